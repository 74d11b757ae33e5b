/*
 * Accepts commands for devices, checks the target device, resolves its message spec, sends the
 * command according to the device's physical protocol and stores a result record; it also pages
 * through stored commands and counts them per hour. saveTerminalCommand splits a multi-resource
 * request and calls saveTerminalCommandProcess for each resource. That method checks existence,
 * customer permission and online state, then mirrors the command to related member devices before
 * calling sendAndSaveCommand for the main device. sendAndSaveCommand takes a command id from a
 * Redis sequence, may re-encode the payload as hex or binary, hands it to the processing service,
 * saves a ResTerminalCommand and bumps Redis counters. The flag returned by the mirroring step
 * decides whether the main device is sent the command or only recorded.
 */
package com.ai.bss.terminal.command.service.impl;

import com.ai.abc.apimapping.model.binary.BinarySegment;
import com.ai.abc.apimapping.model.binary.BinarySpec;
import com.ai.abc.apimapping.service.JsonToBinaryConvert;
import com.ai.abc.exception.BaseException;
import com.ai.abc.metadata.service.IAiMetaDataService;
import com.ai.bss.business.spec.model.BusinessSpecRelation;
import com.ai.bss.business.spec.service.BusinessSpecRelationService;
import com.ai.bss.infrastructure.constant.ExceptionMsgConsts;
import com.ai.bss.infrastructure.protocol.HbasePageInfo;
import com.ai.bss.infrastructure.protocol.PageInfo;
import com.ai.bss.infrastructure.util.CheckSqlInjection;
import com.ai.bss.infrastructure.util.HexStringUtil;
import com.ai.bss.infrastructure.util.RedisCacheUtil;
import com.ai.bss.resource.spec.constant.ResourceConsts;
import com.ai.bss.resource.spec.dto.TerminalMessageSpecDto;
import com.ai.bss.resource.spec.model.MessageParsing;
import com.ai.bss.resource.spec.model.ResourceSpec;
import com.ai.bss.resource.spec.service.MessageParsingService;
import com.ai.bss.resource.spec.service.ResourceSpecModelService;
import com.ai.bss.resource.spec.service.ResourceSpecService;
import com.ai.bss.terminal.command.constant.TerminalCommandConsts;
import com.ai.bss.terminal.command.dto.CommandTimeStatiscDto;
import com.ai.bss.terminal.command.dto.TerminalCommandDto;
import com.ai.bss.terminal.command.dto.TerminalCommandMsgDto;
import com.ai.bss.terminal.command.model.ResTerminalCommand;
import com.ai.bss.terminal.command.model.TerminalCommand;
import com.ai.bss.terminal.command.service.ResTerminalCommandService;
import com.ai.bss.terminal.command.service.TerminalCommandProcessService;
import com.ai.bss.terminal.command.service.TerminalCommandService;
import com.ai.bss.terminal.constant.TerminalConsts;
import com.ai.bss.terminal.event.service.TerminalEventService;
import com.ai.bss.terminal.message.spec.model.TerminalMessageSpec;
import com.ai.bss.terminal.message.spec.service.TerminalMessageSpecService;
import com.ai.bss.terminal.model.Terminal;
import com.ai.bss.terminal.service.OpCustomerListService;
import com.ai.bss.terminal.service.TerminalRelationService;
import com.ai.bss.terminal.service.TerminalService;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.SQLQuery;
import org.hibernate.transform.Transformers;
import org.hibernate.type.StandardBasicTypes;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring service bean whose fields are all injected collaborators, so each call works only on its
 * arguments and locals and keeps no request state between calls.
 */
@Service
public class TerminalCommandServiceImpl implements TerminalCommandService {
	
	private static final Logger log = LoggerFactory.getLogger(TerminalCommandServiceImpl.class);
	
	@Autowired
	TerminalService terminalService;
	@Autowired
	OpCustomerListService opCustomerListService;
	@Autowired
	TerminalMessageSpecService terminalMessageSpecService;
	@Autowired
	ResourceSpecService resourceSpecService;
	@Autowired 
	ResourceSpecModelService resourceSpecModelService;
	
	@Autowired
	TerminalCommandProcessService terminalCommandProcessService;
	
	@Autowired
	TerminalEventService terminalEventService;
	@Autowired
	JsonToBinaryConvert jsonToBinaryConvert;
	@Autowired
	MessageParsingService messageParsingService;
	@Autowired
    IAiMetaDataService aiMetaDataService;

	/**
	 * Supplies the command id sequence used in sendAndSaveCommand and the per-spec and per-device
	 * counters bumped in updateWebsocketMsg.
	 */
	@Resource
	private RedisCacheUtil redisCacheUtil;
	@Autowired
	ResTerminalCommandService resTerminalCommandService;
	
	@Autowired
	BusinessSpecRelationService businessSpecRelationService;

	@Autowired
	TerminalRelationService terminalRelationService;
	
	/**
	 * Used only by statiscTerminalCommand to run its native hourly-count query.
	 */
	@Autowired
	EntityManager entityManager;

	//a comma-separated resourceId sends the command to each resource in turn
	@Override
	public String saveTerminalCommand(TerminalCommand terminalCommand) {
		// Returns only the message of the last resource processed, and an exception for one
		// resource stops the loop so later resources get nothing. Example: "a,,b" splits to
		// ["a","","b"], the empty part is skipped and b's JSON is returned. When every part is
		// empty, as with ",", nothing is sent and "" is returned.
		String resourceId = terminalCommand.getResourceId();
		String returnMsg  = "";
		if(resourceId.indexOf(",") != -1){
			String[] resourceIdArr = resourceId.split(",");
			for(int i = 0; i < resourceIdArr.length; i++){
				if(!StringUtils.isEmpty(resourceIdArr[i])){
					TerminalCommand resourceTerminalCommand = new TerminalCommand();
					// Each resource gets its own copy, so the timestamps, ids and resolved fields
					// that saveTerminalCommandProcess writes onto it do not carry over to the next
					// resource or back to the caller's object.
					BeanUtils.copyProperties(terminalCommand, resourceTerminalCommand);
					resourceTerminalCommand.setResourceId(resourceIdArr[i]);
					returnMsg = saveTerminalCommandProcess(resourceTerminalCommand);
				}
			}
		}else{
			returnMsg = saveTerminalCommandProcess(terminalCommand);
		}
		return returnMsg;
	}
	
	/**
	 * Mirrors the main device's command onto member devices linked to it by terminal relations.
	 * For every member and every spec related to the command spec, it takes that spec's topic and
	 * looks for a message spec with the same topic under the member's resource spec. When one is
	 * found, a copy retargeted to the member is sent with childCommand false, so the member is
	 * really sent the command and gets its own command id. Returns true once any member got a
	 * command. Exceptions are logged and end the mirroring, keeping the members already sent and
	 * the flag reached so far.
	 */
	private boolean sendTerminalCommandForRelTerminal(TerminalCommand terminalCommand){
		boolean childTerminalCommand = false;
		try{
			List<BusinessSpecRelation> childMessageSpecList = businessSpecRelationService.findBusinessSpecRelations(terminalCommand.getCommandSpecId());
			List<Terminal> childTerminalList = terminalRelationService.findTerminalRelationsByResourceId(terminalCommand.getResourceId());
			if(childTerminalList != null && childTerminalList.size() != 0){
				TerminalMessageSpec terminalMessageSpec = null;
				TerminalMessageSpec childTerminalMessageSpec = null;
				ResourceSpec resourceSpec = null;
				TerminalMessageSpecDto terminalMessageSpecDto = null;
				for(Terminal  childTerminal : childTerminalList){
					resourceSpec = resourceSpecService.findResourceSpecSimpleBySpecId(childTerminal.getSpecId());
					for(BusinessSpecRelation businessSpecRelation : childMessageSpecList){
						childTerminalMessageSpec = terminalMessageSpecService.findBySpecId(businessSpecRelation.getRelSpecId());
						terminalMessageSpec = terminalMessageSpecService.findByMessageTopicAndResoureSpecId(childTerminalMessageSpec.getMessageTopic(), childTerminal.getSpecId());
						if(terminalMessageSpec != null){
							TerminalCommand memberTerminalCommand = new TerminalCommand();
							// The copy carries the main command's detailInfo as raw text, because
							// the main command has not been encoded yet; any hex or binary
							// encoding happens in sendAndSaveCommand against the member's own
							// resource spec.
							BeanUtils.copyProperties(terminalCommand, memberTerminalCommand);
							memberTerminalCommand.setResourceId(childTerminal.getResourceId());
							memberTerminalCommand.setTopic(terminalMessageSpec.getMessageTopic());
							memberTerminalCommand.setResourceSpecId(childTerminal.getSpecId());
							memberTerminalCommand.setCommandSpecId(terminalMessageSpec.getSpecId());
							terminalMessageSpecDto = resourceSpecModelService.findTerminalMessageSpecDto(terminalMessageSpec.getSpecId());
							sendAndSaveCommand(memberTerminalCommand, childTerminal, resourceSpec, terminalMessageSpecDto, false);
							childTerminalCommand = true;
						}
					}
				}
			}
		}catch(Exception e){
			log.error("根据设备及指令关联关系同步将主设备的指令下发到成员设备", e);
		}
		return childTerminalCommand;
	}
	
	/**
	 * Stamps the command with one current time as both create and event time, plus its text form
	 * and an initial success status, which the modbus path may later turn into failure. Rejects a
	 * missing device, a device whose customer fails the permission check, and a device that is
	 * disabled or offline (error code 23001). Returns the saved result record as a JSON string.
	 */
	public String saveTerminalCommandProcess(TerminalCommand terminalCommand){
		Timestamp eventTime = new Timestamp(System.currentTimeMillis());
		terminalCommand.setCreateDate(eventTime);
        terminalCommand.setEventTime(eventTime);
        
        // A new formatter on each call, since SimpleDateFormat is not thread-safe and this
        // singleton bean is shared; the pattern gives a 19-character local time.
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
		terminalCommand.setEventTimeStr(sdf.format(eventTime));
		terminalCommand.setEventState(TerminalCommandConsts.COMMAND_EVENT_STATUS_SUCCESS);
        terminalCommand.setEventStateDisplay(TerminalCommandConsts.COMMAND_EVENT_STATUS_SUCCESS_DISPLAY);
		
		//对设备进行指令发送
		Terminal terminal = terminalService.findTerminalSimpleByResoureId(terminalCommand.getResourceId());
    	if(terminal == null){
    		throw new BaseException("设备为空！");
    	}else{
			if(!opCustomerListService.customerHasPermissions(terminal.getCustomerId())){
				throw new BaseException(ExceptionMsgConsts.paramNotPermissions("设备"));
			}
    	}
    	// 设备必须在线
		if(TerminalConsts.RESOURCE_STATUS_DISABLE.equals(terminal.getMgmtState()) || TerminalConsts.RESOURCE_STATUS_OFFLINE.equals(terminal.getResourceState())){
			throw new BaseException("23001", "设备不在线"); 
		}
		terminalCommand.getDetailInfo();
		
		ResourceSpec resourceSpec = resourceSpecService.findResourceSpecSimpleBySpecId(terminal.getSpecId());
		TerminalMessageSpecDto terminalMessageSpecDto = null;
		// An explicit commandSpecId wins over topic. The topic is only matched among message specs
		// of this device's resource spec, so the same topic under another resource spec is never
		// picked. If both are missing, or neither resolves, the exception below is thrown.
		if(terminalCommand.getCommandSpecId() != null){
			terminalMessageSpecDto = resourceSpecModelService.findTerminalMessageSpecDto(terminalCommand.getCommandSpecId());
		}else if(!StringUtils.isEmpty(terminalCommand.getTopic())){
			TerminalMessageSpec terminalMessageSpec = terminalMessageSpecService.findByMessageTopicAndResoureSpecId(terminalCommand.getTopic(), terminal.getSpecId());
			if(terminalMessageSpec != null){
				terminalMessageSpecDto = resourceSpecModelService.findTerminalMessageSpecDto(terminalMessageSpec.getSpecId());
			}
		}
		if(terminalMessageSpecDto == null){
			throw new BaseException("messageTopic或commandSpecId不正确！");
		}
		terminalCommand.setCommandSpecId(terminalMessageSpecDto.getSpecId());

		// The resolved spec, topic and device data overwrite whatever the caller sent, so
		// mirroring, sending and the stored record all use the device's real customer and spec
		// ids.
		terminalCommand.setCommandSpecId(terminalMessageSpecDto.getSpecId());
		terminalCommand.setCommandSpecName(terminalMessageSpecDto.getSpecName());
		terminalCommand.setTopic(terminalMessageSpecDto.getMessageTopic());
		terminalCommand.setCustomerId(terminal.getCustomerId());
		terminalCommand.setResourceId(terminal.getResourceId());
		terminalCommand.setResourceSpecId(terminal.getSpecId());
		terminalCommand.setResourceName(terminal.getResourceName());
		

		//根据设备及指令关联关系同步将主设备的指令下发到成员设备
		boolean childCommand = sendTerminalCommandForRelTerminal(terminalCommand);
		
		// When any member device received a mirrored command, childCommand is true and this call
		// only stores the main command, without sending or re-encoding it.
		ResTerminalCommand resTerminalCommand = sendAndSaveCommand(terminalCommand, terminal, resourceSpec, terminalMessageSpecDto, childCommand);

        return JSONObject.toJSONString(resTerminalCommand);
	}

    /**
     * Generates the command id, optionally encodes the payload, sends it according to the physical
     * protocol and saves the result record. detailInfo is read once at the start, so the HTTP, OPC
     * UA and IEC104 envelope uses the caller's original text as params even after encoding has
     * replaced it on the command.
     */
    private ResTerminalCommand sendAndSaveCommand(TerminalCommand terminalCommand, Terminal terminal,
            ResourceSpec resourceSpec, TerminalMessageSpecDto terminalMessageSpecDto, boolean childCommand) {
        String detailInfo = terminalCommand.getDetailInfo();
		
        //redis 序列化流水号
		try {
			// The id comes from a Redis sequence and is later parsed with Long.parseLong, so it
			// must stay numeric; a failure here aborts before anything is sent or saved.
			terminalCommand.setTerminalCommandId(String.valueOf(redisCacheUtil.getRedisTerminalCommandIdSeq()));
		} catch (Exception e) {
			throw new BaseException("指令ID生成失败！");
		}
		
		//根据指令规范校验和解析messageInfo
		String detailInfoHEX = "";
		String serialNumber = terminalCommand.getTerminalCommandId();
		
		// Appending "" makes a null protocol value the text "null", which simply skips this block.
		// Only an unmirrored main command and each member copy get encoded here.
		if("701002002".equals(resourceSpec.getDataExchangeProtocol()+"") && !childCommand){
			MessageParsing messageParsing = new MessageParsing();
			messageParsing.setMessageSpecId(terminalCommand.getCommandSpecId());
			messageParsing = messageParsingService.findMessageParsing(messageParsing);
			
			terminalCommand.setSerialNumber(HexStringUtil.encodeHex(serialNumber));
			if(messageParsing != null){
				try {
					// For each segment of the binary spec named by the parsing code, a {name,
					// description, value} map is built and keyed by field name, with the value
					// taken from detailInfo under the same field name; a field absent from
					// detailInfo gets null. Example: detailInfo {"temp":5} and one segment temp
					// give {"temp":{"name":"temp","description":...,"value":5}}. Non-JSON
					// detailInfo, a metadata object that is not a BinarySpec, or a conversion
					// error all end in the parsing exception below.
					JSONObject detailInfoJson = JSONObject.parseObject(detailInfo);
					BinarySpec binarySpec = (BinarySpec) aiMetaDataService
			        		.getMetaDataObject(messageParsing.getMessageParsingCode());
					List<BinarySegment> binarySegmentList = binarySpec.getSegments();
					Map metaJson = new HashMap();
					Map jsonMap = new HashMap();
					//构造json
					for(BinarySegment binarySegment : binarySegmentList){
						jsonMap = new HashMap();
						jsonMap.put("name", binarySegment.getFieldName());
						jsonMap.put("description", binarySegment.getDescription());
						jsonMap.put("value", detailInfoJson.get(binarySegment.getFieldName()));
						metaJson.put(binarySegment.getFieldName(), jsonMap);
					}
					detailInfoHEX = jsonToBinaryConvert
			                .toBinary(messageParsing.getMessageParsingCode(),JSONObject.toJSONString(metaJson));
				} catch (Exception e) {
					throw new BaseException("指令解析异常");
				}		
				
			}else{
				// With no parsing config for the command spec, the whole raw text is hex-encoded
				// instead.
				detailInfoHEX = HexStringUtil.encodeHex(detailInfo);
			}
			terminalCommand.setDetailInfo(detailInfoHEX);
		}
		
		String returnMsg  = "OK";
		// With childCommand true nothing is sent for the main device and only the record at the
		// end is stored. Outside the modbus branch returnMsg stays "OK", because
		// processTerminalCommand's outcome is not read.
		if(childCommand){
			log.info("指令下发到成员设备，主设备不需要执行，只保存记录");
		}else if(resourceSpec.getPhysicalProtocol().toString().equals(ResourceConsts.PHYSICAL_PROTOCOL_MODBUS+"")){//modbus
			terminalCommand.setModbus(true);
			TerminalCommandMsgDto terminalCommandMsgDto = new TerminalCommandMsgDto();
			terminalCommandMsgDto.setTopic(terminalCommand.getTopic());
			terminalCommandMsgDto.setMsg(terminalCommand.getDetailInfo());
			terminalCommandMsgDto.setIp(terminal.getIp());
			terminalCommandMsgDto.setPort(terminal.getPort());
			terminalCommandMsgDto.setClient_id(terminal.getResourceId()+"");
			try {
				returnMsg = terminalCommandProcessService.sendCommandToDevice(terminalCommandMsgDto, resourceSpec.getPhysicalProtocol().toString());
			} catch (BaseException e) {
				throw new BaseException(e.getMessage());
			}
			// A non-null reply from sendCommandToDevice is taken as error text: it marks the
			// command failed and becomes its description. A null reply keeps the success status,
			// and the stored output then reads "null".
			if(null != returnMsg){
				terminalCommand.setEventState(TerminalCommandConsts.COMMAND_EVENT_STATUS_FAILURE);
				terminalCommand.setEventStateDisplay(TerminalCommandConsts.COMMAND_EVENT_STATUS_FAILURE_DISPLAY);
				terminalCommand.setDescription(returnMsg);
			}
			ResTerminalCommand resTerminalCommand = buildResTerminalCommand(terminalCommand, returnMsg);
			resTerminalCommandService.saveResTerminalCommand(resTerminalCommand);
			
		}else if(resourceSpec.getPhysicalProtocol() != ResourceConsts.PHYSICAL_PROTOCOL_HTTP  && resourceSpec.getPhysicalProtocol() != ResourceConsts.PHYSICAL_PROTOCOL_OPCUA 
					&& resourceSpec.getPhysicalProtocol() != ResourceConsts.PHYSICAL_PROTOCOL_IEC104){
			//非http、opcua、iec104协议直接交由指令处理服务
			 terminalCommandProcessService.processTerminalCommand(terminalCommand, resourceSpec.getPhysicalProtocol().toString());
		}else{
			//http、opcua、iec104
			String basePath = resourceSpec.getBasePath();
			// For HTTP, OPC UA and IEC104 the payload is wrapped in a JSON envelope built from the
			// resource spec: url, requestType, paramType, headers, params (the original
			// detailInfo) and callBackEvent. Example: with no terminal event on the message spec
			// it holds "url":basePath and "callBackEvent":{}.
			String requestType = resourceSpec.getRequestType();
			String paramType = resourceSpec.getParamType();
			String headers = resourceSpec.getHeaders();
			Map detailInfoMap = new HashMap();
			detailInfoMap.put("url", basePath);
			detailInfoMap.put("requestType", requestType);
			detailInfoMap.put("paramType", paramType);
			detailInfoMap.put("headers", headers);
			detailInfoMap.put("params", detailInfo);
			
			Map callBackEventMap = new HashMap();
			// callBackEventMap stays empty when the message spec has no terminal event, so
			// callBackEvent serializes as {}.
			TerminalMessageSpec callBackEvent = terminalMessageSpecDto.getTerminalevent();
			if(callBackEvent != null){
				terminalMessageSpecDto.getTerminalevent().getSpecId();
				callBackEventMap.put("eventId", callBackEvent.getSpecId());
				callBackEventMap.put("topic", callBackEvent.getMessageTopic());
			}
			detailInfoMap.put("callBackEvent", callBackEventMap);
			
			terminalCommand.setDetailInfo(JSONObject.toJSONString(detailInfoMap));
			
			terminalCommand.setHttpUrl(basePath);
			terminalCommandProcessService.processTerminalCommand(terminalCommand, resourceSpec.getPhysicalProtocol().toString());
		}
		//返回信息处理
        ResTerminalCommand resTerminalCommand = new ResTerminalCommand();
        // This record takes spec name and topic from the resolved message spec, and device and
        // spec names from the terminal and resource spec, rather than from the command.
        resTerminalCommand.setTerminalCommandId(Long.parseLong(terminalCommand.getTerminalCommandId()));
		//转换规格ID
		resTerminalCommand.setCommandSpecId(terminalMessageSpecDto.getSpecId());
		resTerminalCommand.setCommandSpecName(terminalMessageSpecDto.getSpecName());
        resTerminalCommand.setCommandTime(terminalCommand.getEventTime());
        resTerminalCommand.setCommandTimeStr(terminalCommand.getEventTimeStr());
        resTerminalCommand.setCustomerId(terminalCommand.getCustomerId());
        resTerminalCommand.setCustomerName(terminalCommand.getCustomerName());
        resTerminalCommand.setCommandStatus(terminalCommand.getEventState());
        resTerminalCommand.setCommandStatusDisplay(terminalCommand.getEventStateDisplay());
        //output 与input 处理后待确认
        StringBuilder info = new StringBuilder();
        // input embeds detailInfo as-is when it parses as a JSON object and as a quoted JSON
        // string otherwise; output is returnMsg quoted, with null becoming "null". Example:
        // detailInfo 0A1B and returnMsg OK give { "input":"0A1B", CRLF, "output":"OK"}.
        info.append("{ \"input\":").append(JSON.isValidObject(terminalCommand.getDetailInfo()) ? terminalCommand.getDetailInfo() : JSON.toJSONString(terminalCommand.getDetailInfo())).append(",\r\n").append("\"output\":").append(JSON.toJSONString(returnMsg + "")).append("}");
        resTerminalCommand.setDetailInfo(info.toString());
        resTerminalCommand.setTopic(terminalMessageSpecDto.getMessageTopic());
        //返回消息增加设备信息
        resTerminalCommand.setResourceId(terminal.getResourceId());
        resTerminalCommand.setResourceName(terminal.getResourceName());
        resTerminalCommand.setResourceSpecId(resourceSpec.getSpecId());
        resTerminalCommand.setResourceSpecName(resourceSpec.getSpecName());
        // The record is stored before the counter update, and any exception from that update is
        // swallowed, so the saved record is returned even when Redis fails.
        resTerminalCommandService.saveResTerminalCommand(resTerminalCommand);
        try{
        	updateWebsocketMsg(resTerminalCommand);
        }catch(Exception e){
        	
        }
        
		log.info("完成主线程");
        return resTerminalCommand;
    }

    /**
     * Increments four Redis counters: total and today's down counts per resource spec id and per
     * resource id, each key being a fixed prefix followed by the id, such as productTotalDownKey
     * plus the spec id. Failures are only logged.
     */
    private void updateWebsocketMsg(ResTerminalCommand resTerminalCommand) {

        try {
            log.info("指令下发更新缓存：resTerminalCommand:{}",resTerminalCommand.toJSONString());
            redisCacheUtil.increase("productTotalDownKey"+resTerminalCommand.getResourceSpecId());
            redisCacheUtil.increase("productTodayDownKey"+resTerminalCommand.getResourceSpecId());
            redisCacheUtil.increase("terminalTotalDownKey"+resTerminalCommand.getResourceId());
            redisCacheUtil.increase("terminalTodayDownKey"+resTerminalCommand.getResourceId());
        } catch (Exception e) {
            log.error(e.getMessage());
        }
    }

    /**
     * Builds a result record purely from the command's own fields, unlike the end of
     * sendAndSaveCommand, which takes spec and device data from the looked-up objects; input and
     * output are formatted the same way.
     */
    private ResTerminalCommand buildResTerminalCommand(TerminalCommand terminalCommand, String returnMsg) {
        ResTerminalCommand resTerminalCommand = new ResTerminalCommand();
        resTerminalCommand.setTerminalCommandId(Long.parseLong(terminalCommand.getTerminalCommandId()));
        resTerminalCommand.setCommandSpecId(terminalCommand.getCommandSpecId());
        resTerminalCommand.setCommandSpecName(terminalCommand.getCommandSpecName());
        resTerminalCommand.setCommandTime(terminalCommand.getEventTime());
        resTerminalCommand.setCommandTimeStr(terminalCommand.getEventTimeStr());
        resTerminalCommand.setCustomerId(terminalCommand.getCustomerId());
        resTerminalCommand.setCustomerName(terminalCommand.getCustomerName());
        resTerminalCommand.setCommandStatus(terminalCommand.getEventState());
        resTerminalCommand.setCommandStatusDisplay(terminalCommand.getEventStateDisplay());
        //output 与input 处理后待确认
        StringBuilder info = new StringBuilder();
        info.append("{ \"input\":").append(JSON.isValidObject(terminalCommand.getDetailInfo()) ? terminalCommand.getDetailInfo() : JSON.toJSONString(terminalCommand.getDetailInfo())).append(",\r\n").append("\"output\":").append(JSON.toJSONString(returnMsg + "")).append("}");
        resTerminalCommand.setDetailInfo(info.toString());
        resTerminalCommand.setTopic(terminalCommand.getTopic());
        resTerminalCommand.setResourceId(terminalCommand.getResourceId());
        resTerminalCommand.setResourceName(terminalCommand.getResourceName());
        resTerminalCommand.setResourceSpecId(terminalCommand.getResourceSpecId());
        resTerminalCommand.setResourceSpecName(terminalCommand.getResourceSpecName());
        return resTerminalCommand;
    }

    /**
     * Turns the query arguments into a TerminalCommandDto and pages through stored records. Start
     * and end times go out as Timestamp.toString text, in the form yyyy-mm-dd hh:mm:ss.fffffffff,
     * or null. The incoming page number is treated as 1-based and PageInfo as 0-based: page 3 of
     * size 20 becomes PageInfo(2, 20). A null page asks for page 0 with Integer.MAX_VALUE rows,
     * that is everything. Records become TerminalCommand objects by a JSON round trip, so only
     * same-named properties carry over.
     */
    @Override
	public List<TerminalCommand> findTerminalCommandByStartTimeAndEndTimeForPage(
			Long customerId, Long commandSpecId, Long resourceSpecId,
			String resourceId, Timestamp startTime, Timestamp endTime,
			HbasePageInfo page, String objKey) {
		
		// These two commands only carry filter values into the DTO: the first holds the ids and
		// start time, the second the end time.
		TerminalCommand terminalCommandSt = new TerminalCommand();
		TerminalCommand terminalCommandEt = new TerminalCommand();

		terminalCommandSt.setCustomerId(customerId);
		if(commandSpecId != null){
			terminalCommandSt.setCommandSpecId(commandSpecId);
			terminalCommandEt.setCommandSpecId(commandSpecId);
			
		}
		if(resourceSpecId != null){
			terminalCommandSt.setResourceSpecId(resourceSpecId);
			terminalCommandEt.setResourceSpecId(resourceSpecId);
		}
		if(resourceId != null){
			terminalCommandSt.setResourceId(resourceId);
			terminalCommandEt.setResourceId(resourceId);
		}
		
		terminalCommandSt.setEventTime(startTime);
		terminalCommandEt.setEventTime(endTime);

		TerminalCommandDto terminalCommandDto = new TerminalCommandDto();
		terminalCommandDto.setCustomerId(terminalCommandSt.getCustomerId());
		terminalCommandDto.setCommandSpecId(terminalCommandSt.getCommandSpecId());
		terminalCommandDto.setResourceSpecId(terminalCommandSt.getResourceSpecId());
		terminalCommandDto.setResourceId(terminalCommandSt.getResourceId());
		terminalCommandDto.setStartTime(startTime == null ? null : terminalCommandSt.getEventTime().toString());
		terminalCommandDto.setEndTime(endTime == null ? null : terminalCommandEt.getEventTime().toString());
		PageInfo pageInfo = page == null ? new PageInfo(0, Integer.MAX_VALUE) : new PageInfo(page.getPageNumber() - 1, page.getPageSize());
		List<TerminalCommand> terminalCommandList = JSONArray.parseArray(JSONObject.toJSONString(
				resTerminalCommandService.findTerminalCommandByStartTimeAndEndTime(terminalCommandDto, pageInfo)), TerminalCommand.class);
		return terminalCommandList;
	}

	@Override
	public boolean verifyProductAndResouceId(TerminalCommandDto terminalCommandDto){
		// Returns false only when both resourceId and resourceSpecId are given and no terminal has
		// that pair; a null DTO or a missing id passes.
		if(terminalCommandDto == null){
			return true;
		}
		Terminal terminal = null;
		if(terminalCommandDto.getResourceId() != null && terminalCommandDto.getResourceSpecId() != null){
			terminal = terminalService.findByResourceIdAndSpecId(terminalCommandDto.getResourceId(), terminalCommandDto.getResourceSpecId());
			if(terminal == null){
				return false;
			}else{
				return true;
			}
		}else{
			return true;
		}
	}


	@Override
	public List<CommandTimeStatiscDto> statiscTerminalCommand(String specId,
			String resourceId, String startTime, String endTime) {
		// Counts stored commands per hour: substr(COMMAND_TIME,1,13) keeps the first 13 characters
		// and rows are grouped on that text. Each id filter is added only when non-empty, and the
		// time range only when both bounds are given, with both bounds exclusive. The SQL text and
		// the parameter binding below test the same conditions, so every placeholder gets a value.
		CheckSqlInjection.checkObject(specId);
		CheckSqlInjection.checkObject(resourceId);
		CheckSqlInjection.checkObject(startTime);
		CheckSqlInjection.checkObject(endTime);
		StringBuilder sqlStr = new StringBuilder(
				"select count(1) commandCount,t.commandTime from( select rtc.TERMINAL_COMMAND_ID , substr(rtc.COMMAND_TIME,1,13) commandTime from res_terminal_command rtc where 1=1 ");
		if(!StringUtils.isEmpty(specId)){
			sqlStr.append("and rtc.RESOURCE_SPEC_ID  = :specId ");
		}
		if(!StringUtils.isEmpty(resourceId)){
			sqlStr.append("and rtc.RESOURCE_ID  = :resourceId ");
		}
		if(!StringUtils.isEmpty(startTime) && !StringUtils.isEmpty(endTime)){
			sqlStr.append("and (rtc.COMMAND_TIME > :startTime and rtc.COMMAND_TIME < :endTime) ");
		}
		sqlStr.append(") t group by t.commandTime");
		Query query = entityManager.createNativeQuery(sqlStr.toString());
		// bind values as parameters instead of concatenating them into the SQL
		if(!StringUtils.isEmpty(specId)){
			query.setParameter("specId", specId);
		}
		if(!StringUtils.isEmpty(resourceId)){
			query.setParameter("resourceId", resourceId);
		}
		if(!StringUtils.isEmpty(startTime) && !StringUtils.isEmpty(endTime)){
			query.setParameter("startTime", startTime);
			query.setParameter("endTime", endTime);
		}
		// Hibernate scalar mapping declares the two result aliases and their types, so aliasToBean
		// can fill CommandTimeStatiscDto through its commandTime and commandCount properties.
		query.unwrap(SQLQuery.class).addScalar("commandTime", StandardBasicTypes.STRING)
				.addScalar("commandCount", StandardBasicTypes.LONG)
				.setResultTransformer(Transformers.aliasToBean(CommandTimeStatiscDto.class));
		List<CommandTimeStatiscDto> commandTimeStatiscDtoList = query.getResultList();
		if(commandTimeStatiscDtoList != null){
			for(CommandTimeStatiscDto commandTimeStatiscDto : commandTimeStatiscDtoList){
				// Pads the hour text to full seconds: a 13-character value gets ":00:00" and a
				// 16-character value gets ":00". The second check is not an else branch, but it
				// cannot also fire, because the padded value is already 19 characters.
				if(commandTimeStatiscDto.getCommandTime().length() == 13){
					commandTimeStatiscDto.setCommandTime(commandTimeStatiscDto.getCommandTime()+":00:00");
				}if(commandTimeStatiscDto.getCommandTime().length() == 16){
					commandTimeStatiscDto.setCommandTime(commandTimeStatiscDto.getCommandTime()+":00");
				}
			}
		}
		return commandTimeStatiscDtoList;
	}
}
