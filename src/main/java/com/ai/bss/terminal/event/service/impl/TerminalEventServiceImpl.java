/*
 * Registers the terminal event service as a Spring bean; it adds no behaviour.
 */
package com.ai.bss.terminal.event.service.impl;

import com.ai.bss.terminal.event.service.TerminalEventService;

import org.springframework.stereotype.Service;

@Service
public class TerminalEventServiceImpl implements TerminalEventService {
}
