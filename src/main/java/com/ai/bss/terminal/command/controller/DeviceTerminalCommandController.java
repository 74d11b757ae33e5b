/*
 * Serves the device command page under /dmp/deviceTerminalCommand. It lists groups, the specs in a
 * group and the devices for a group and spec, then fans one command out into a separate
 * TerminalCommand per device. Lookups go through GroupService and TerminalGroupRelaService, and
 * saving goes through TerminalCommandService one device at a time. Each handler wraps its data or
 * error message in a ResponseResult.
 */
package com.ai.bss.terminal.command.controller;

import com.ai.abc.exception.BaseException;
import com.ai.bss.infrastructure.protocol.ResponseResult;
import com.ai.bss.terminal.command.dto.DeviceTerminalCommandDto;
import com.ai.bss.terminal.command.model.TerminalCommand;
import com.ai.bss.terminal.command.service.TerminalCommandService;
import com.ai.bss.terminal.dto.TerminalDto;
import com.ai.bss.terminal.model.Group;
import com.ai.bss.terminal.service.GroupService;
import com.ai.bss.terminal.service.TerminalGroupRelaService;
import com.ai.bss.terminal.service.TerminalService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/dmp/deviceTerminalCommand")
public class DeviceTerminalCommandController {

	@Autowired
	TerminalCommandService terminalCommandService;
	
	@Autowired
	TerminalService terminalService;
	
	@Autowired
	TerminalGroupRelaService terminalGroupRelaService;
	
	@Autowired
	GroupService groupService;
	
	@ResponseBody
	@RequestMapping(value = "/getGroupList", method = RequestMethod.POST)
	public ResponseResult getGroupList(){
		List<Group> groups = groupService.groupList();
		return ResponseResult.sucess(groups);
	}
	
	@ResponseBody
	@RequestMapping(value = "/getSpecByGroupId", method = RequestMethod.POST)
	public ResponseResult getSpecByGroupId(@RequestBody DeviceTerminalCommandDto deviceTerminalCommandDto){
		// 根据Group Id 获取组内所有Spec
	    List<TerminalDto>  terminalDtos = terminalGroupRelaService.querySpec(deviceTerminalCommandDto.getGroupId());
		return ResponseResult.sucess(terminalDtos);
	}
	
	@ResponseBody
	@RequestMapping(value = "/getResourcesByGroupIdAndSpecId", method = RequestMethod.POST)
	public ResponseResult getResourcesByGroupIdAndSpecId(@RequestBody DeviceTerminalCommandDto deviceTerminalCommandDto){
	    // Uses the same group filter as getSpecByGroupId, narrowed to one spec;
	    // saveTerminalCommand reuses this query when no explicit device list is sent.
	    List<TerminalDto>  terminalDtos = terminalGroupRelaService.queryResourceBySpec(deviceTerminalCommandDto.getGroupId(), deviceTerminalCommandDto.getSpecId());
		return ResponseResult.sucess(terminalDtos);
	}
	
	@ResponseBody
	@RequestMapping(value = "/saveTerminalCommand", method = RequestMethod.POST)
	public ResponseResult saveTerminalCommand(@RequestBody DeviceTerminalCommandDto deviceTerminalCommandDto){
		// An explicit resourceIds list takes precedence over groupId and specId, which are used
		// only when resourceIds is null. An empty list saves nothing and still returns success.
		if(null != deviceTerminalCommandDto.getResourceIds()) {
		    List<String> resourceIds = deviceTerminalCommandDto.getResourceIds();
		    for(int i = 0; i < resourceIds.size(); i ++) {
	           // A fresh command is built for each device: detail, command spec and topic are
	           // copied from the request, and only the resource id differs.
	           TerminalCommand terminalCommand = new TerminalCommand();
	    		terminalCommand.setDetailInfo(deviceTerminalCommandDto.getDetailInfo());
	    		terminalCommand.setCommandSpecId(deviceTerminalCommandDto.getCommandSpecId());
	    		terminalCommand.setTopic(deviceTerminalCommandDto.getTopic());
	    		terminalCommand.setResourceId(resourceIds.get(i));
	    		try {
	    			terminalCommandService.saveTerminalCommand(terminalCommand);
	    		} catch (BaseException be) {
	    			return ResponseResult.error(be.getMessage());
	    		}
		    }
		}else if(null != deviceTerminalCommandDto.getGroupId() && null != deviceTerminalCommandDto.getSpecId()) {
		    List<TerminalDto> terminalDtos = terminalGroupRelaService.queryResourceBySpec(deviceTerminalCommandDto.getGroupId(), deviceTerminalCommandDto.getSpecId());
		    // Only a null result is rejected. An empty device list skips the loop and returns
		    // success with nothing saved.
		    if(null == terminalDtos) {
		        return ResponseResult.error("设备为空，指令无法下发");
		    }else {
		        for(int i = 0; i < terminalDtos.size(); i ++) {
	                  TerminalCommand terminalCommand = new TerminalCommand();
                    terminalCommand.setDetailInfo(deviceTerminalCommandDto.getDetailInfo());
                    terminalCommand.setCommandSpecId(deviceTerminalCommandDto.getCommandSpecId());
                    terminalCommand.setTopic(deviceTerminalCommandDto.getTopic());
                    terminalCommand.setResourceId(terminalDtos.get(i).getResourceId());
                    try {
                        terminalCommandService.saveTerminalCommand(terminalCommand);
                    } catch (BaseException be) {
                        return ResponseResult.error(be.getMessage());
                    }
                }
		    }
		}else {
		     // Reached when neither resourceIds nor both groupId and specId were given.
		     return ResponseResult.error("无传入数据");
		}
		return ResponseResult.sucess();
	}
	
}
