/*
 * Older command endpoints under /dmp/terminalCommandOld cover paged and detail queries through
 * TerminalCommandService, a local save, a relay that forwards a command to a remote service, and a
 * test GET limited to configured origins. The paged query parses optional start and end times into
 * Timestamps. Unlike the newer controller, it keeps page numbers 1-based. Remote and test calls go
 * out through HttpServiceUtil, using the URL and resource id injected from configuration.
 */
package com.ai.bss.terminal.command.controller;

import com.ai.abc.exception.BaseException;
import com.ai.abc.util.datatype.TimestampUtils;
import com.ai.bss.infrastructure.protocol.HbasePageInfo;
import com.ai.bss.infrastructure.protocol.RequestParams;
import com.ai.bss.infrastructure.protocol.ResponseResult;
import com.ai.bss.infrastructure.util.HttpServiceUtil;
import com.ai.bss.terminal.command.dto.TerminalCommandDto;
import com.ai.bss.terminal.command.model.TerminalCommand;
import com.ai.bss.terminal.command.service.TerminalCommandService;
import com.ai.bss.terminal.service.TerminalService;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;

import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/dmp/terminalCommandOld")
public class TerminalCommandController {

	@Autowired
	TerminalCommandService terminalCommandService;

	@Autowired
	TerminalService terminalService;

	@Value("${aiot.remote.service.url:Empty}")
	private String aiotRemoteServiceUrl;
	
	/**
	 * This resource id is stamped onto every relayed command in callRemoteCommand, replacing
	 * whatever the caller sent.
	 */
	@Value("${dmp.monitor.resourceId:Empty}")
    private String localResourceId;

	@Value("${test.post.allowed.origins:}")
	private String[] testPostAllowedOrigins;

	@ResponseBody
	@RequestMapping(value = "/findTerminalCommand", method = RequestMethod.GET)
	public ResponseResult findTerminalCommand(@RequestParam(required = false) Long customerId) {

		return ResponseResult.sucess(terminalCommandService.findTerminalCommandByStartTimeAndEndTimeForPage(customerId, null, null, null, null, null, null, null));
	}

	@ResponseBody
	@RequestMapping(value = "/findTerminalCommandForPage", method = RequestMethod.POST)
	public ResponseResult findTerminalCommandByStartTimeAndEndTimeForPage(@RequestBody RequestParams<TerminalCommandDto> requestParams) {

		Timestamp ts = null;
		Timestamp te = null;
		TerminalCommandDto terminalCommandDto = requestParams.getBusinessParams();
		// A blank or missing time leaves that bound null, so the query is open on that side; a set
		// value is parsed with TimestampUtils.
		if (!StringUtils.isEmpty(terminalCommandDto.getStartTime())) {
			ts = TimestampUtils.dateTimeStringToTimestamp(terminalCommandDto.getStartTime());
		}

		if (!StringUtils.isEmpty(terminalCommandDto.getEndTime())) {
			te = TimestampUtils.dateTimeStringToTimestamp(terminalCommandDto.getEndTime());
		}

		// check resouceid with productID
		boolean haveResource = terminalCommandService.verifyProductAndResouceId(terminalCommandDto);
		if (!haveResource) {
			return ResponseResult.error("设备ID不属于所选产品");
		}

		// HbasePageInfo receives the page number as sent, defaulting to 1, and the size,
		// defaulting to 10.
		return ResponseResult.sucess(terminalCommandService.findTerminalCommandByStartTimeAndEndTimeForPage(terminalCommandDto.getCustomerId(), terminalCommandDto.getCommandSpecId(), terminalCommandDto.getResourceSpecId(), terminalCommandDto.getResourceId(), ts, te, new HbasePageInfo(requestParams.getPageNumber() == null ? 1 : requestParams.getPageNumber(), requestParams.getPageSize() == null ? 10 : requestParams.getPageSize()), null));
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
	@RequestMapping(value = "/callRemoteCommand", method = RequestMethod.POST)
	public String callRemoteCommand(@RequestBody TerminalCommand terminalCommand) {
		String responseStr = "";
		try {
			
			terminalCommand.setResourceId(localResourceId);

			// The command is turned into a generic Map by a fastjson round trip, so it can be
			// handed to HttpServiceUtil.sendPost.
			Map requestMap = JSONObject.parseObject(JSONObject.toJSONString(terminalCommand), new TypeReference<Map>() {
			});

			// Posts to the remote service's saveTerminalCommand endpoint and returns its raw
			// response text unchanged. Only a BaseException becomes a local error result,
			// serialized to JSON so the return type stays String.
			responseStr = HttpServiceUtil.sendPost(aiotRemoteServiceUrl + "/dmp/terminalCommand/saveTerminalCommand", requestMap, Charset.defaultCharset());
			return responseStr;
		} catch (BaseException e) {
			return ResponseResult.error(e.getMessage()).toJSONString();
		}

	}

	@ResponseBody
	@RequestMapping(value = "/findTerminalCommandDetail", method = RequestMethod.POST)
	public ResponseResult findTerminalCommandDetail(@RequestBody TerminalCommandDto terminalCommandDto) {
		TerminalCommand terminalCommand = new TerminalCommand();

		terminalCommand.setCustomerId(terminalCommandDto.getCustomerId());
		terminalCommand.setCommandSpecId(terminalCommandDto.getCommandSpecId());
		terminalCommand.setResourceSpecId(terminalCommandDto.getResourceSpecId());
		terminalCommand.setResourceId(terminalCommandDto.getResourceId());
		// String concatenation turns the state into text, so a null state becomes the text "null".
		terminalCommand.setEventState(terminalCommandDto.getEventState() + "");

		if (terminalCommandDto.getEventTime() != null)
			terminalCommand.setEventTime(new Timestamp(terminalCommandDto.getEventTime()));

		// When an event time is set, it is used as both start and end, so only commands at exactly
		// that time match; without it, both bounds are null. No paging is passed.
		return ResponseResult.sucess(terminalCommandService.findTerminalCommandByStartTimeAndEndTimeForPage(terminalCommand.getCustomerId(), terminalCommand.getCommandSpecId(), terminalCommand.getResourceSpecId(), terminalCommand.getResourceId(), terminalCommand.getEventTime(), terminalCommand.getEventTime(), null, null));
	}

	@ResponseBody
	@RequestMapping(value = "/testPost", method = RequestMethod.POST)
	public ResponseResult testPost(@RequestBody Map map) throws MalformedURLException {
		String url = map.get("url").toString();
		// only the servers of test.post.allowed.origins may be fetched
		URL target = new URL(url);
		if (!Arrays.asList(testPostAllowedOrigins).contains(target.getProtocol() + "://" + target.getAuthority())) {
			return ResponseResult.error("url不允许访问");
		}
		String returnMsg = HttpServiceUtil.sendGet(url, Charset.forName("UTF-8"));
		return ResponseResult.sucess(returnMsg);
	}

}
