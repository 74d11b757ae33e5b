/*
 * Serves resource-operation data for terminals through three POST endpoints under
 * /dmp/terminalResourceOperation. Each endpoint hands its work to TerminalResourceOperationService
 * and wraps the result in ResponseResult. The paged search fills in a default time window. The
 * detail lookup builds a probe entity from the request DTO. The operation endpoint passes its body
 * straight through.
 */
package com.ai.bss.terminal.command.controller;

import com.ai.abc.util.datatype.TimestampUtils;
import com.ai.bss.infrastructure.protocol.PageInfo;
import com.ai.bss.infrastructure.protocol.RequestParams;
import com.ai.bss.infrastructure.protocol.ResponseResult;
import com.ai.bss.terminal.command.dto.TerminalResourceOperationDto;
import com.ai.bss.terminal.command.model.TerminalResourceOperation;
import com.ai.bss.terminal.command.service.TerminalResourceOperationService;
import com.ai.bss.terminal.dto.ResourceOperationResultDto;
import com.ai.bss.terminal.dto.TerminalResourceOperationParameterDto;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/dmp/terminalResourceOperation")
public class TerminalResourceOperationController {
	/**
	 * The only collaborator. Every endpoint delegates to it, and the controller keeps no state of
	 * its own.
	 */
	@Autowired
	TerminalResourceOperationService terminalResourceOperationService;


	/**
	 * Pages through resource operations within a time window. A missing start defaults to seven
	 * days before now and a missing end to the current moment, so an empty body returns the last
	 * week.
	 */
	@ResponseBody
	@RequestMapping(value = "/findTerminalResourceOperationForPage", method = RequestMethod.POST)
	public ResponseResult findTerminalResourceOperationForPage(@RequestBody RequestParams<TerminalResourceOperationDto> requestParams) {
		Timestamp ts = null;
		Timestamp te = null;
		// A null businessParams falls back to an empty DTO, so the getters below still run and
		// both bounds take their defaults.
		TerminalResourceOperationDto terminalResourceOperationDto = new TerminalResourceOperationDto();
		if (requestParams.getBusinessParams() != null) {
			terminalResourceOperationDto = requestParams.getBusinessParams();
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Calendar c = Calendar.getInstance();
		c.setTime(new Date());
		c.add(Calendar.DATE, -7);
		Date d = c.getTime();
		// The default start is formatted and then reparsed with the same second-precision pattern,
		// which drops milliseconds: a moment 500 ms past a second becomes that whole second, seven
		// days earlier.
		String day = format.format(d);
		if (!StringUtils.isEmpty(terminalResourceOperationDto.getStartTime())) {
			ts = TimestampUtils.dateTimeStringToTimestamp(terminalResourceOperationDto.getStartTime());

		}
		else{
			ts = TimestampUtils.dateTimeStringToTimestamp(day);

		}
		if (!StringUtils.isEmpty(terminalResourceOperationDto.getEndTime())) {
			te = TimestampUtils.dateTimeStringToTimestamp(terminalResourceOperationDto.getEndTime());
		}
		else{
			te = new Timestamp(System.currentTimeMillis());
		}
		// Client page numbers are one-based and PageInfo is zero-based, so page 3 becomes 2 and a
		// missing page becomes 0, the first page. Page size defaults to 10.
		int pageNumber = requestParams.getPageNumber() == null ? 0 : requestParams.getPageNumber() - 1;
		int pageSize = requestParams.getPageSize() == null ? 10 : requestParams.getPageSize();
		PageInfo pageInfo = new PageInfo(pageNumber, pageSize);
		List<TerminalResourceOperation> terminalResourceOperationList = terminalResourceOperationService.findTerminalResourceOperationForPage(ts, te, pageInfo);
		// The total is read from pageInfo after the query, so it reports whatever count the
		// service stored there during the call.
		return ResponseResult.sucess(pageInfo.getTotalNumber(), terminalResourceOperationList);

	}

	/**
	 * Fetches one operation by spec id, resource id and an optional operation time sent as epoch
	 * milliseconds. A missing time leaves that field unset on the probe object.
	 */
	@ResponseBody
	@RequestMapping(value = "/findTerminalResourceOperationDetail", method = RequestMethod.POST)
	public ResponseResult findTerminalResourceOperationDetail(@RequestBody TerminalResourceOperationDto terminalResourceOperationDto) {
		TerminalResourceOperation terminalResourceOperation = new TerminalResourceOperation();
		terminalResourceOperation.setSpecId(terminalResourceOperationDto.getSpecId());
		terminalResourceOperation.setResourceId(terminalResourceOperationDto.getResourceId());
		if(terminalResourceOperationDto.getOperationTime()!=null){
			terminalResourceOperation.setOperationTime(new Timestamp(terminalResourceOperationDto.getOperationTime()));
		}
		TerminalResourceOperation result = terminalResourceOperationService.findTerminalResourceOperation(terminalResourceOperation);
		return ResponseResult.sucess(result);
	}



    /**
     * The body is optional, so the service may receive null here. Its result is wrapped unchanged.
     */
    @ResponseBody
    @RequestMapping(value = "/operationTerminalResource", method = RequestMethod.POST)
    public ResponseResult operationTerminalResource(@RequestBody(required = false) TerminalResourceOperationParameterDto terminalResourceOperationParameterDto){
		ResourceOperationResultDto resourceOperationResultDto = terminalResourceOperationService.operationTerminalResource(terminalResourceOperationParameterDto);
        return ResponseResult.sucess(resourceOperationResultDto);
    }

}
