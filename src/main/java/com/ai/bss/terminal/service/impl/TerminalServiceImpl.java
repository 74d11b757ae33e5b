/*
 * Device lookups over TerminalRepository, each returning null when no device matches.
 */
package com.ai.bss.terminal.service.impl;

import com.ai.bss.terminal.model.Terminal;
import com.ai.bss.terminal.repository.TerminalRepository;
import com.ai.bss.terminal.service.TerminalService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TerminalServiceImpl implements TerminalService {

    @Autowired
    TerminalRepository terminalRepository;

    @Override
    public Terminal findTerminalSimpleByResoureId(String resourceId) {
        // findById returns an Optional, and orElse(null) keeps the null-on-miss contract of the
        // other lookups; a null resourceId makes findById throw.
        return terminalRepository.findById(resourceId).orElse(null);
    }

    @Override
    public Terminal findTerminalByImei(String imei) {
        // When several devices share the IMEI, only one of them is returned.
        return terminalRepository.findFirstByImei(imei);
    }

    @Override
    public Terminal findByResourceIdAndSpecId(String resourceId, Long specId) {
        // Null unless a single device has both this id and this spec.
        return terminalRepository.findByResourceIdAndSpecId(resourceId, specId);
    }
}
