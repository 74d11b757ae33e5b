/*
 * Contract for resource operations on terminals. It performs one from a parameter DTO, looks one
 * up from a probe entity, and pages operations between a start and an end timestamp.
 */
package com.ai.bss.terminal.command.service;

import com.ai.bss.infrastructure.protocol.PageInfo;
import com.ai.bss.terminal.command.model.TerminalResourceOperation;
import com.ai.bss.terminal.dto.ResourceOperationResultDto;
import com.ai.bss.terminal.dto.TerminalResourceOperationParameterDto;

import java.sql.Timestamp;
import java.util.List;

public interface TerminalResourceOperationService {
	ResourceOperationResultDto operationTerminalResource(TerminalResourceOperationParameterDto terminalResourceOperationParameterDto);
	TerminalResourceOperation findTerminalResourceOperation(TerminalResourceOperation terminalResourceOperation);
	List<TerminalResourceOperation> findTerminalResourceOperationForPage(Timestamp startTime, Timestamp endTime, PageInfo pageInfo);
}
