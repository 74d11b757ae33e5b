/*
 * Contract for assembling a message spec and its linked event spec into one DTO.
 */
package com.ai.bss.resource.spec.service;

import com.ai.bss.resource.spec.dto.TerminalMessageSpecDto;

public interface ResourceSpecModelService {

    //指令规格及其回报事件，无此规格时为 null
    TerminalMessageSpecDto findTerminalMessageSpecDto(Long specId);
}
