/*
 * Returns the member devices of a main device by delegating to the relation repository's join
 * query.
 */
package com.ai.bss.terminal.service.impl;

import com.ai.bss.terminal.model.Terminal;
import com.ai.bss.terminal.repository.TerminalRelationRepository;
import com.ai.bss.terminal.service.TerminalRelationService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TerminalRelationServiceImpl implements TerminalRelationService {

    @Autowired
    TerminalRelationRepository terminalRelationRepository;

    @Override
    public List<Terminal> findTerminalRelationsByResourceId(String resourceId) {
        // Unlike the group service, an empty result stays an empty list and is not turned into
        // null.
        return terminalRelationRepository.findRelTerminals(resourceId);
    }
}
