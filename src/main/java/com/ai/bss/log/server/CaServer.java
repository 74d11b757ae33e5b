/*
 * Contract for fetching the certificate record the service treats as current.
 */
package com.ai.bss.log.server;

import com.ai.bss.log.entity.CaEntity;

public interface CaServer {

    //最新的证书
    CaEntity findCa();
}
