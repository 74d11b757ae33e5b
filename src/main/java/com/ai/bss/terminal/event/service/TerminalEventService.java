/*
 * Marker interface for terminal event handling with no declared operations.
 */
package com.ai.bss.terminal.event.service;

public interface TerminalEventService {
}
