/*
 * Contract for the two directions of command traffic, each tied to a physical protocol name.
 */
package com.ai.bss.terminal.command.service;

import com.ai.bss.terminal.command.dto.TerminalCommandMsgDto;
import com.ai.bss.terminal.command.model.TerminalCommand;

public interface TerminalCommandProcessService {

	//将请求发送到设备端，保存并返回命令id
	String sendCommandToDevice(TerminalCommandMsgDto terminalCommandMsgDto, String physicalProtocol);
	
	//发送响应的信息给前台
	void processTerminalCommand(TerminalCommand terminalCommand,String physicalProtocol);

}
