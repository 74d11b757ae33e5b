/*
 * Read access to single devices by resource id, by IMEI, or by resource id together with spec.
 */
package com.ai.bss.terminal.service;

import com.ai.bss.terminal.model.Terminal;

public interface TerminalService {

    Terminal findTerminalSimpleByResoureId(String resourceId);

    Terminal findTerminalByImei(String imei);

    Terminal findByResourceIdAndSpecId(String resourceId, Long specId);
}
