/*
 * Implements message spec lookups over the repository and turns absent rows into null instead of
 * Optional.
 */
package com.ai.bss.terminal.message.spec.service.impl;

import com.ai.bss.terminal.message.spec.model.TerminalMessageSpec;
import com.ai.bss.terminal.message.spec.repository.TerminalMessageSpecRepository;
import com.ai.bss.terminal.message.spec.service.TerminalMessageSpecService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TerminalMessageSpecServiceImpl implements TerminalMessageSpecService {

    @Autowired
    TerminalMessageSpecRepository terminalMessageSpecRepository;

    @Override
    public TerminalMessageSpec findBySpecId(Long specId) {
        // A null specId short-circuits to null, because findById rejects a null id with an
        // exception.
        return specId == null ? null : terminalMessageSpecRepository.findById(specId).orElse(null);
    }

    @Override
    public TerminalMessageSpec findByMessageTopicAndResoureSpecId(String messageTopic, Long resourceSpecId) {
        // Passes both arguments through unchanged; no match returns null.
        return terminalMessageSpecRepository.findFirstByMessageTopicAndResourceSpecId(messageTopic, resourceSpecId);
    }
}
