/*
 * Store access for terminal-command records: lookup by command id, a filtered paged search that
 * fills in the page total, save, status update and a total count.
 */
package com.ai.bss.terminal.command.service;

import com.ai.bss.infrastructure.protocol.PageInfo;
import com.ai.bss.terminal.command.dto.TerminalCommandDto;
import com.ai.bss.terminal.command.model.ResTerminalCommand;

import java.util.List;

public interface ResTerminalCommandService {
	ResTerminalCommand findResTerminalCommand(String terminalCommandId);

    List<ResTerminalCommand> findTerminalCommandByStartTimeAndEndTime(TerminalCommandDto terminalCommandDto, PageInfo pageInfo);

	ResTerminalCommand saveResTerminalCommand(ResTerminalCommand resTerminalCommand);

	ResTerminalCommand updateResTerminalCommand(ResTerminalCommand resTerminalCommand);

	long countCommand();
}
