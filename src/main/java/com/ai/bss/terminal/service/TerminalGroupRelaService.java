/*
 * Lists the product specs in a device group and the devices of one spec in that group.
 */
package com.ai.bss.terminal.service;

import com.ai.bss.terminal.dto.TerminalDto;

import java.util.List;

public interface TerminalGroupRelaService {

    //组内设备的产品，组内无设备时为 null
    List<TerminalDto> querySpec(Long groupId);

    //组内该产品的设备，无设备时为 null
    List<TerminalDto> queryResourceBySpec(Long groupId, Long specId);
}
