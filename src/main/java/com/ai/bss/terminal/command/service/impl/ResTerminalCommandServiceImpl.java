/*
 * Serves stored terminal-command records through a JPA repository: single lookups, filtered paged
 * queries, saves and status updates. Both read paths attach a readable status from
 * CharacteristicSpecValueService under COMMAND_STATUS_ID. The paged path also copies command
 * fields into the event fields. Filters arrive as a TerminalCommandDto, which a private builder
 * turns into a Specification.
 */
package com.ai.bss.terminal.command.service.impl;

import com.ai.abc.util.datatype.TimestampUtils;
import com.ai.bss.characteristic.spec.service.CharacteristicSpecValueService;
import com.ai.bss.infrastructure.protocol.PageInfo;
import com.ai.bss.terminal.command.constant.TerminalCommandConsts;
import com.ai.bss.terminal.command.dto.TerminalCommandDto;
import com.ai.bss.terminal.command.model.ResTerminalCommand;
import com.ai.bss.terminal.command.repository.ResTerminalCommandRepository;
import com.ai.bss.terminal.command.service.ResTerminalCommandService;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;

@Service
public class ResTerminalCommandServiceImpl implements ResTerminalCommandService {

	private static final Logger log = LoggerFactory.getLogger(ResTerminalCommandServiceImpl.class);

	@Autowired
	ResTerminalCommandRepository resTerminalCommandRepository;

	@Autowired
	CharacteristicSpecValueService characteristicSpecValueService;

	/**
	 * Returns null for a null id or when no record matches. A non-numeric id makes Long.parseLong
	 * throw NumberFormatException.
	 */
	@Override
	public ResTerminalCommand findResTerminalCommand(String terminalCommandId) {
		if (terminalCommandId != null) {
			ResTerminalCommand resTerminalCommand = resTerminalCommandRepository.findByTerminalCommandId(Long.parseLong(terminalCommandId));
			if (resTerminalCommand == null) {
				return null;
			}
			String status = characteristicSpecValueService.findBusinessSpecValueDisplayValue(TerminalCommandConsts.COMMAND_STATUS_ID, resTerminalCommand.getCommandStatus());
			resTerminalCommand.setCommandStatusDisplay(status);
			return resTerminalCommand;
		} else {
			return null;
		}
	}

	/**
	 * Runs the specification with the newest commandTime first. pageInfo is both input and output:
	 * its zero-based page number and size pick the page, and its total is set to the full match
	 * count. For example, 25 matches with size 10 give a total of 25 and pages 0 to 2.
	 */
	@Override
	public List<ResTerminalCommand> findTerminalCommandByStartTimeAndEndTime(TerminalCommandDto terminalCommandDto, PageInfo pageInfo) {
		Specification<ResTerminalCommand> specification = getSpecificationResTerminalCommand(terminalCommandDto);
		Sort sort = new Sort(Sort.Direction.DESC, "commandTime");
		Pageable pageable = new PageRequest(pageInfo.getPageNumber(), pageInfo.getPageSize(), sort);
		Page<ResTerminalCommand> page = resTerminalCommandRepository.findAll(specification, pageable);
		pageInfo.setTotalNumber(page.getTotalElements());

		List<ResTerminalCommand> resTerminalCommands = page.getContent();
		DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Each row on the page is changed in place. The event time, state and state display end up
		// holding the same values as the command time, status and status display.
		for (ResTerminalCommand resTerminalCommand : resTerminalCommands) {
			String status = characteristicSpecValueService.findBusinessSpecValueDisplayValue(TerminalCommandConsts.COMMAND_STATUS_ID, resTerminalCommand.getCommandStatus());
			resTerminalCommand.setCommandTimeStr(sdf.format(resTerminalCommand.getCommandTime()));
			resTerminalCommand.setCommandStatusDisplay(status);
			resTerminalCommand.setEventState(resTerminalCommand.getCommandStatus());
			resTerminalCommand.setEventStateDisplay(resTerminalCommand.getCommandStatusDisplay());
			resTerminalCommand.setEventTime(resTerminalCommand.getCommandTime());
			resTerminalCommand.setEventTimeStr(resTerminalCommand.getCommandTimeStr());


		}
		// The returned content holds the same entities just decorated above.
		return page.getContent();
	}



	@Override
	public ResTerminalCommand saveResTerminalCommand(ResTerminalCommand resTerminalCommand) {
		return resTerminalCommandRepository.save(resTerminalCommand);
	}



	/**
	 * Only status and status time are copied onto the stored record, and other fields of the
	 * argument are ignored. A missing status time becomes the current time. An unknown
	 * terminalCommandId returns null without saving.
	 */
	@Override
	public ResTerminalCommand updateResTerminalCommand(ResTerminalCommand resTerminalCommand) {
		ResTerminalCommand resTerminalCommandOld = resTerminalCommandRepository.findByTerminalCommandId(resTerminalCommand.getTerminalCommandId());
		if (resTerminalCommandOld == null) {
			return null;
		} else {
			if (resTerminalCommand.getCommandStatusTime() == null) {
				resTerminalCommand.setCommandStatusTime(new Timestamp(System.currentTimeMillis()));
			}
			resTerminalCommandOld.setCommandStatus(resTerminalCommand.getCommandStatus());
			resTerminalCommandOld.setCommandStatusTime(resTerminalCommand.getCommandStatusTime());
			return resTerminalCommandRepository.save(resTerminalCommandOld);
		}
	}

	/**
	 * Builds an AND of whichever filters the DTO carries. With none present the conjunction has no
	 * terms and matches every row.
	 */
	private Specification<ResTerminalCommand> getSpecificationResTerminalCommand(TerminalCommandDto terminalCommandDto) {
		final Long customerId = terminalCommandDto.getCustomerId();
		Specification<ResTerminalCommand> specification = new Specification<ResTerminalCommand>() {
			@Override
			public Predicate toPredicate(Root<ResTerminalCommand> root, CriteriaQuery<?> criteriaQuery, CriteriaBuilder criteriaBuilder) {
				List<Predicate> list = new ArrayList<Predicate>();
				if (customerId != null) {
					list.add(criteriaBuilder.equal(root.get("customerId"), terminalCommandDto.getCustomerId()));
				}
				if (terminalCommandDto.getCommandSpecId() != null) {
					list.add(criteriaBuilder.equal(root.get("commandSpecId"), terminalCommandDto.getCommandSpecId()));
				}
				// The time range applies only when both start and end strings are non-empty; a
				// lone bound is ignored. between is inclusive at both ends. The strings are parsed
				// each time the predicate is built.
				Date startTime = null;
				if (!StringUtils.isEmpty(terminalCommandDto.getStartTime())) {
					startTime = TimestampUtils.dateTimeStringToTimestamp(terminalCommandDto.getStartTime());
				}
				Date endTime = null;
				if (!StringUtils.isEmpty(terminalCommandDto.getEndTime())) {
					endTime = TimestampUtils.dateTimeStringToTimestamp(terminalCommandDto.getEndTime());
				}
				if (startTime != null && endTime != null) {
					list.add(criteriaBuilder.between(root.get("commandTime"), startTime, endTime));
				}
				Long resourceSpecId = terminalCommandDto.getResourceSpecId();
				if (resourceSpecId != null) {
					list.add(criteriaBuilder.equal(root.get("resourceSpecId"), resourceSpecId));
				}
				String resourceId = terminalCommandDto.getResourceId();
				// Only null skips this filter, so an empty resourceId still filters for records
				// whose resourceId equals the empty string.
				if (resourceId != null) {
					list.add(criteriaBuilder.equal(root.get("resourceId"), resourceId));
				}
				Integer commandStatus = terminalCommandDto.getCommandStatus();
				if (commandStatus != null) {
					list.add(criteriaBuilder.equal(root.get("commandStatus"), commandStatus));
				}
				Predicate[] p = new Predicate[list.size()];
				return criteriaBuilder.and(list.toArray(p));
			}
		};
		return specification;
	}


	/**
	 * Counts every stored record, with no filter applied.
	 */
	@Override
	public long countCommand(){
		return resTerminalCommandRepository.count();
	}

}
