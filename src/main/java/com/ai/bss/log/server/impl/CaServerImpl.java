/*
 * Returns the ca row with the highest id by delegating to the repository. An empty table gives
 * null, which callers must handle.
 */
package com.ai.bss.log.server.impl;

import com.ai.bss.log.entity.CaEntity;
import com.ai.bss.log.repository.CaRepository;
import com.ai.bss.log.server.CaServer;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CaServerImpl implements CaServer {

    @Autowired
    CaRepository caRepository;

    @Override
    public CaEntity findCa() {
        return caRepository.findFirstByOrderByIdDesc();
    }
}
