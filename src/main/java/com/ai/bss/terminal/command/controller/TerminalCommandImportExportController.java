/*
 * Exports terminal commands that match optional time, customer, command spec and device filters by
 * writing them to the HTTP response through TerminalCommandExportService. The request parameters
 * are packed into a TerminalCommandDto, which the export service receives together with the
 * response.
 */
package com.ai.bss.terminal.command.controller;

import com.ai.bss.infrastructure.annotations.EnableExportException;
import com.ai.bss.infrastructure.protocol.ResponseResult;
import com.ai.bss.terminal.command.dto.TerminalCommandDto;
import com.ai.bss.terminal.command.service.TerminalCommandExportService;
import com.ai.bss.terminal.command.service.TerminalCommandService;

import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/dmp/terminalCommand")
public class TerminalCommandImportExportController {
	
	private static final Logger log = LoggerFactory.getLogger(TerminalCommandImportExportController.class);
	
	@Autowired
	TerminalCommandService terminalCommandService;
   
    @Autowired
    private TerminalCommandExportService terminalCommandExportService;

	@EnableExportException
	@RequestMapping(value = "/exportTerminalCommandList", method = RequestMethod.GET)
	public ResponseResult downloadTerminalCommandInfo(
			@RequestParam(required = false) String startTime,
			@RequestParam(required = false) String endTime,
			@RequestParam(required = false) Long customerId,
			@RequestParam(required = false) Long commandSpecId,
			@RequestParam(required = false) String resourceIdOrNa, HttpServletResponse response) {
		TerminalCommandDto terminalCommandDto = new TerminalCommandDto();
		terminalCommandDto.setStartTime(startTime);
		terminalCommandDto.setEndTime(endTime);
		terminalCommandDto.setCustomerId(customerId);
		terminalCommandDto.setCommandSpecId(commandSpecId);
		// The resourceIdOrNa value is stored in the resourceId field as given.
		terminalCommandDto.setResourceId(resourceIdOrNa);
		terminalCommandExportService.downloadTerminalCommandDtoInfo(terminalCommandDto, response);
		// This success result is returned only after the export call completes without throwing;
		// the export service writes the exported content into response itself.
		return ResponseResult.sucess();
	}
	
}
