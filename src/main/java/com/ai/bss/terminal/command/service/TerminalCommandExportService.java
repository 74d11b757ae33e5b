/*
 * Contract for writing a customer's filtered terminal commands to an HTTP response as a download.
 */
package com.ai.bss.terminal.command.service;

import com.ai.bss.terminal.command.dto.TerminalCommandDto;

import javax.servlet.http.HttpServletResponse;

public interface TerminalCommandExportService {
    void downloadTerminalCommandDtoInfo(TerminalCommandDto terminalCommandDto,HttpServletResponse response);
}
