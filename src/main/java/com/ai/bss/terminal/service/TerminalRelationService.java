/*
 * Contract for loading the member devices related to a main device.
 */
package com.ai.bss.terminal.service;

import com.ai.bss.terminal.model.Terminal;

import java.util.List;

public interface TerminalRelationService {

    //主设备的成员设备
    List<Terminal> findTerminalRelationsByResourceId(String resourceId);
}
