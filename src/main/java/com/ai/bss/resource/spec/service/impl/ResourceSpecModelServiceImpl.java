/*
 * Builds a TerminalMessageSpecDto from two lookups through TerminalMessageSpecService: first the
 * requested spec, then the spec named by its event spec id.
 */
package com.ai.bss.resource.spec.service.impl;

import com.ai.bss.resource.spec.dto.TerminalMessageSpecDto;
import com.ai.bss.resource.spec.service.ResourceSpecModelService;
import com.ai.bss.terminal.message.spec.model.TerminalMessageSpec;
import com.ai.bss.terminal.message.spec.service.TerminalMessageSpecService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ResourceSpecModelServiceImpl implements ResourceSpecModelService {

    @Autowired
    TerminalMessageSpecService terminalMessageSpecService;

    @Override
    public TerminalMessageSpecDto findTerminalMessageSpecDto(Long specId) {
        TerminalMessageSpec terminalMessageSpec = terminalMessageSpecService.findBySpecId(specId);
        // Returns early so that a missing spec gives null rather than an empty DTO.
        if (terminalMessageSpec == null) {
            return null;
        }
        TerminalMessageSpecDto terminalMessageSpecDto = new TerminalMessageSpecDto();
        terminalMessageSpecDto.setSpecId(terminalMessageSpec.getSpecId());
        terminalMessageSpecDto.setSpecName(terminalMessageSpec.getSpecName());
        terminalMessageSpecDto.setMessageTopic(terminalMessageSpec.getMessageTopic());
        // The second lookup uses the first spec's event spec id, and its result, null included, is
        // stored as-is. For example, spec 10 with eventSpecId 20 yields a DTO with specId 10 and
        // terminalevent holding spec 20.
        terminalMessageSpecDto.setTerminalevent(terminalMessageSpecService.findBySpecId(terminalMessageSpec.getEventSpecId()));
        return terminalMessageSpecDto;
    }
}
