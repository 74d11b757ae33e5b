/*
 * Contract for sending CA certificate details to a terminal as a command.
 */
package com.ai.bss.terminal.command.service;

import com.ai.bss.terminal.command.model.TerminalCommand;

import org.json.JSONException;

public interface JksIssuedServer {
    void issuedCaFiles(TerminalCommand terminalCommand) throws JSONException;
}
