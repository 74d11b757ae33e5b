/*
 * Wraps the group queries and maps empty results to null, so callers must test for null rather
 * than isEmpty.
 */
package com.ai.bss.terminal.service.impl;

import com.ai.bss.terminal.dto.TerminalDto;
import com.ai.bss.terminal.repository.TerminalGroupRelaRepository;
import com.ai.bss.terminal.service.TerminalGroupRelaService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TerminalGroupRelaServiceImpl implements TerminalGroupRelaService {

    @Autowired
    TerminalGroupRelaRepository terminalGroupRelaRepository;

    @Override
    public List<TerminalDto> querySpec(Long groupId) {
        // Example: for a group with no members the query returns an empty list, which is returned
        // here as null.
        return nullIfEmpty(terminalGroupRelaRepository.querySpec(groupId));
    }

    @Override
    public List<TerminalDto> queryResourceBySpec(Long groupId, Long specId) {
        return nullIfEmpty(terminalGroupRelaRepository.queryResourceBySpec(groupId, specId));
    }

    private List<TerminalDto> nullIfEmpty(List<TerminalDto> terminalDtos) {
        // Expects a non-null list, which Spring Data list queries return even when there are no
        // rows.
        return terminalDtos.isEmpty() ? null : terminalDtos;
    }
}
