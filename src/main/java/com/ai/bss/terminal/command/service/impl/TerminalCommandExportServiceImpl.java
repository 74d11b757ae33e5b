/*
 * Exports a customer's terminal commands as a pipe-delimited file written to the HTTP response. It
 * checks the customer id and turns optional time strings into timestamps. It then fetches one
 * large page through TerminalCommandService, formats each command as a line, and hands the lines
 * with a header row to ExportExcelUtils.
 */
package com.ai.bss.terminal.command.service.impl;

import com.ai.abc.exception.BaseException;
import com.ai.abc.util.datatype.TimestampUtils;
import com.ai.bss.infrastructure.constant.ExceptionMsgConsts;
import com.ai.bss.infrastructure.protocol.HbasePageInfo;
import com.ai.bss.infrastructure.util.DateUtils;
import com.ai.bss.infrastructure.util.ExportExcelUtils;
import com.ai.bss.terminal.command.dto.TerminalCommandDto;
import com.ai.bss.terminal.command.model.TerminalCommand;
import com.ai.bss.terminal.command.service.TerminalCommandExportService;
import com.ai.bss.terminal.command.service.TerminalCommandService;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TerminalCommandExportServiceImpl implements TerminalCommandExportService {
	private static final Logger log = LoggerFactory.getLogger(TerminalCommandExportServiceImpl.class);
	/**
	 * Fixed paging for the export: the query asks for page 1 with up to 999999 rows, so the export
	 * is a single fetch.
	 */
	private int pageNum = 1;
	private int pageSize = 999999;
	@Autowired
	TerminalCommandService terminalCommandService;

    @Override
    public void downloadTerminalCommandDtoInfo(TerminalCommandDto terminalCommandDto,HttpServletResponse response) {
		Timestamp ts = null;
		Timestamp te = null;
		// A missing DTO or customer id is rejected before any query runs. All other filters are
		// optional.
		if (terminalCommandDto == null || terminalCommandDto.getCustomerId() == null) {
			throw new BaseException(ExceptionMsgConsts.paramNotNull("客户ID"));
		}

		// An empty start or end string leaves that bound null, and no default window is applied
		// here.
		if (!StringUtils.isEmpty(terminalCommandDto.getStartTime())) {
			ts = TimestampUtils.dateTimeStringToTimestamp(terminalCommandDto.getStartTime());

		}
		if (!StringUtils.isEmpty(terminalCommandDto.getEndTime())) {
			te = TimestampUtils.dateTimeStringToTimestamp(terminalCommandDto.getEndTime());
		}
		// Resource spec id and lastRowKey are both passed as null.
		List<TerminalCommand> terminalCommandList = terminalCommandService.findTerminalCommandByStartTimeAndEndTimeForPage(terminalCommandDto.getCustomerId(), terminalCommandDto.getCommandSpecId(), null, terminalCommandDto.getResourceId(), ts, te, new HbasePageInfo(pageNum, pageSize), null);
		//组装csv数据
		List<String> csvList = new ArrayList<>();
		// A null result list writes nothing to the response, not even the header.
		if (null != terminalCommandList) {
			for (TerminalCommand terminalCommand : terminalCommandList) {
				// Nine fields per line, in the header's column order, each followed by '|', so
				// every line ends with a trailing separator. Null fields other than the command id
				// become empty strings.
				StringBuffer lineData = new StringBuffer()
                        .append(terminalCommand.getTerminalCommandId()).append("|")
						.append(terminalCommand.getResourceId()== null ? "" : terminalCommand.getResourceId()).append("|")
						.append(terminalCommand.getResourceName() == null ? "" : terminalCommand.getResourceName()).append("|")
						.append(terminalCommand.getCustomerName() == null ? "" : terminalCommand.getCustomerName()).append("|")
						.append(terminalCommand.getResourceSpecName() == null ? "" : terminalCommand.getResourceSpecName()).append("|")
						.append(terminalCommand.getDetailInfo()==null ? "" : terminalCommand.getDetailInfo()).append("|")
						.append(terminalCommand.getCommandSpecName()==null ? "" : terminalCommand.getCommandSpecName()).append("|")
                        .append(terminalCommand.getEventTimeStr() == null ? "" : terminalCommand.getEventTimeStr()).append("|")
                        .append(terminalCommand.getEventStateDisplay() == null ? "" : terminalCommand.getEventStateDisplay()).append("|");
				csvList.add(lineData.toString());
			}
			String sTitle = "指令ID|设备ID|设备名称|所属EC客户|所属产品|指令内容|指令|指令下发时间|执行结果";
			String fileName = "设备指令跟踪导出结果_" + DateUtils.getCurFullDateString();

			// A false result is only logged, and the method returns normally.
			boolean isSuccess = ExportExcelUtils.exportFile(fileName, sTitle, csvList, 1000000, response);
			if (!isSuccess) {
				log.error("生成xls文件失败");
			}
		}
	}
}
