/*
 * Contract for terminal commands. It saves one and returns its id as a string, and pages by
 * customer, spec, resource and time range using an HbasePageInfo plus a lastRowKey string. It also
 * checks a product and resource id pair and builds time statistics for a spec and resource.
 */
package com.ai.bss.terminal.command.service;

import com.ai.bss.infrastructure.protocol.HbasePageInfo;
import com.ai.bss.terminal.command.dto.CommandTimeStatiscDto;
import com.ai.bss.terminal.command.dto.TerminalCommandDto;
import com.ai.bss.terminal.command.model.TerminalCommand;

import java.sql.Timestamp;
import java.util.List;

public interface TerminalCommandService {
	
	String saveTerminalCommand(TerminalCommand terminalCommand);

	List<TerminalCommand> findTerminalCommandByStartTimeAndEndTimeForPage(Long customerId, Long commandSpecId, Long resourceSpecId, String resourceId,Timestamp startTime,Timestamp endTime, HbasePageInfo pageInfo, String lastRowKey);

	boolean verifyProductAndResouceId(TerminalCommandDto terminalCommandDto);

	List<CommandTimeStatiscDto> statiscTerminalCommand(String specId, String resourceId, String startTime, String endTime);

}
