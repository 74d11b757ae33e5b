/*
 * Handles the /dmp/terminalCommand endpoints for paging, saving, updating, looking up and counting
 * terminal commands. Paged queries, updates and detail lookups use ResTerminalCommandService. The
 * product check, saves, the unfiltered list and the statistics use TerminalCommandService. Each
 * handler returns a ResponseResult and turns a BaseException into an error result that carries its
 * message.
 */
package com.ai.bss.terminal.command.controller;

import com.ai.abc.exception.BaseException;
import com.ai.bss.infrastructure.protocol.PageInfo;
import com.ai.bss.infrastructure.protocol.RequestParams;
import com.ai.bss.infrastructure.protocol.ResponseResult;
import com.ai.bss.terminal.command.dto.TerminalCommandDto;
import com.ai.bss.terminal.command.model.ResTerminalCommand;
import com.ai.bss.terminal.command.model.TerminalCommand;
import com.ai.bss.terminal.command.service.ResTerminalCommandService;
import com.ai.bss.terminal.command.service.TerminalCommandService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/dmp/terminalCommand")
public class ResTerminalCommandController {

	@Autowired
	ResTerminalCommandService resTerminalCommandService;

	@Autowired
	TerminalCommandService terminalCommandService;

	@ResponseBody
	@RequestMapping(value = "/findTerminalCommandForPage", method = RequestMethod.POST)
	public ResponseResult findTerminalCommandByStartTimeAndEndTimeForPage(@RequestBody RequestParams<TerminalCommandDto> requestParams) {
		try {
			TerminalCommandDto terminalCommandDto = requestParams.getBusinessParams();
			// check resouceid with productID
			boolean haveResource = terminalCommandService.verifyProductAndResouceId(terminalCommandDto);
			if (!haveResource) {
				return ResponseResult.error("设备ID不属于所选产品");
			}
			// find command list
			int pageNumber = requestParams.getPageNumber() == null ? 0 : requestParams.getPageNumber() - 1;
			int pageSize = requestParams.getPageSize() == null ? 10 : requestParams.getPageSize();
			PageInfo pageInfo = new PageInfo(pageNumber, pageSize);
			List<ResTerminalCommand> resTerminalCommandList = resTerminalCommandService.findTerminalCommandByStartTimeAndEndTime(terminalCommandDto, pageInfo);

			// The total is read back from the same PageInfo object that was passed to the query,
			// so it has to be read after the query call.
			return ResponseResult.sucess(pageInfo.getTotalNumber(), resTerminalCommandList);
		} catch (BaseException be) {
			return ResponseResult.error(be.getMessage());
		}
	}

	@ResponseBody
	@RequestMapping(value = "/saveTerminalCommand", method = RequestMethod.POST)
	public ResponseResult saveTerminalCommand(@RequestBody TerminalCommand terminalCommand) {
		try {
			terminalCommandService.saveTerminalCommand(terminalCommand);
		} catch (BaseException be) {
			return ResponseResult.error(be.getMessage());
		}
		return ResponseResult.sucess();
	}
	
	@ResponseBody
	@RequestMapping(value = "/updateResTerminalCommand", method = RequestMethod.POST)
	public ResponseResult updateTerminalCommand(@RequestBody ResTerminalCommand resTerminalCommand) {
		try {
		    resTerminalCommandService.updateResTerminalCommand(resTerminalCommand);
		} catch (BaseException be) {
			return ResponseResult.error(be.getMessage());
		}
		return ResponseResult.sucess();
	}

	@ResponseBody
	@RequestMapping(value = "/findTerminalCommand", method = RequestMethod.GET)
	public ResponseResult findTerminalCommand(@RequestParam(required = false) Long customerId) {

		// Only the customer filter is passed; every other filter and the paging argument are null.
		return ResponseResult.sucess(terminalCommandService.findTerminalCommandByStartTimeAndEndTimeForPage(customerId, null, null, null, null, null, null, null));
	}

	@ResponseBody
	@RequestMapping(value = "/findTerminalCommandDetail", method = RequestMethod.POST)
	public ResponseResult findTerminalCommandDetail(@RequestBody TerminalCommandDto terminalCommandDto) {
		try {
			String terminalCommandId = terminalCommandDto.getTerminalCommandId();
			// find res term cmd
			ResTerminalCommand resTerminalCommand = resTerminalCommandService.findResTerminalCommand(terminalCommandId);

			return ResponseResult.sucess(resTerminalCommand);
		} catch (BaseException be) {
			return ResponseResult.error(be.getMessage());
		}
	}

	@ResponseBody
	@RequestMapping(value = "/statiscTerminalCommand", method = RequestMethod.POST)
	public ResponseResult statiscTerminalCommand(@RequestBody TerminalCommandDto terminalCommandDto) {
		try {
			// The resource spec id is turned into a string for the service. A null id stays null
			// rather than becoming the text "null".
			return ResponseResult.sucess(
					terminalCommandService.statiscTerminalCommand(terminalCommandDto.getResourceSpecId() == null ? null : terminalCommandDto.getResourceSpecId().toString(), terminalCommandDto.getResourceId(), terminalCommandDto.getStartTime(), terminalCommandDto.getEndTime()));
		} catch (BaseException be) {
			return ResponseResult.error(be.getMessage());
		}
	}

}
