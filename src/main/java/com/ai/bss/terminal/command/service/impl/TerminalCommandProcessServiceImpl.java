/*
 * Sends a terminal command to a device and records the outcome. processTerminalCommand runs
 * asynchronously: it fills the command from its resource spec and builds a TerminalCommandMsgDto.
 * It hands the DTO to sendCommandToDevice and reads X_RESULTCODE from the reply to set the event
 * state. It then copies the command into a ResTerminalCommand and saves it. sendCommandToDevice
 * serializes the DTO to JSON, picks a target URL from the physical protocol and topic, calls it
 * through HttpServiceUtil and normalises the reply.
 */
package com.ai.bss.terminal.command.service.impl;

import com.ai.bss.infrastructure.util.HttpServiceUtil;
import com.ai.bss.resource.spec.constant.ResourceConsts;
import com.ai.bss.resource.spec.model.ResourceSpec;
import com.ai.bss.resource.spec.service.ResourceSpecService;
import com.ai.bss.terminal.command.constant.TerminalCommandConsts;
import com.ai.bss.terminal.command.dto.MsgDto;
import com.ai.bss.terminal.command.dto.TerminalCommandMsgDto;
import com.ai.bss.terminal.command.model.ResTerminalCommand;
import com.ai.bss.terminal.command.model.TerminalCommand;
import com.ai.bss.terminal.command.service.ResTerminalCommandService;
import com.ai.bss.terminal.command.service.TerminalCommandProcessService;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;
import org.springframework.web.util.UriUtils;

/**
 * @描述 设备命令处理 service
 */
@Service
public class TerminalCommandProcessServiceImpl implements TerminalCommandProcessService {

    private static final Logger log = LoggerFactory.getLogger(TerminalCommandProcessServiceImpl.class);

    @Autowired
    ResourceSpecService resourceSpecService;

    /**
     * Each URL property below falls back to the literal text "Empty" when unset, so a missing
     * setting only shows up once a request is built from it.
     */
    @Value("${dmpmgmt.service.url:Empty}")
    private String dmpMgmtServiceUrl;

    @Value("${dmp.gateway.service.url:Empty}")
    private String dmpGatewayServiceUrl;

    @Value("${modbus.service.url:Empty}")
    private String modbusServiceUrl;

    @Value("${modbus.th.service.url:Empty}")
    private String modbusTempHumiServiceUrl;//温湿度

    @Value("${charging.pile.service.url:Empty}")
    private String chargingPileServiceUrl;//充电桩

    @Value("${charge.pile.service.url:Empty}")
    private String chargeServiceUrl;//充电宝

    @Value("${vedio.service.url:Empty}")
    private String vedioServiceUrl;

    @Value("${http.service.url:Empty}")
    private String httpServiceUrl;

    @Value("${kafka.producer.servers:Empty}")
    private String kafkaProducerServers;


    @Autowired
    ResTerminalCommandService resTerminalCommandService;

    @Override
    @Async
    public void processTerminalCommand(TerminalCommand terminalCommand, String physicalProtocol) {
        log.info("进入子线程");

        // When the spec is found, its id, name and product key overwrite those on the command.
        // When it is not found, the command keeps its own values and takes the MsgDto branch
        // below.
        ResourceSpec resourceSpec = resourceSpecService.findResourceSpecSimpleBySpecId(terminalCommand.getResourceSpecId());
        if (resourceSpec != null) {
            terminalCommand.setResourceSpecId(resourceSpec.getSpecId());
            terminalCommand.setResourceSpecName(resourceSpec.getSpecName());
            terminalCommand.setProductKey(resourceSpec.getProductKey());
        }
        // Starts as executing. Only a reply of exactly empty text skips the result block below and
        // is saved still in this state.
        terminalCommand.setEventState(TerminalCommandConsts.COMMAND_EVENT_STATUS_EXE);
        terminalCommand.setEventStateDisplay(TerminalCommandConsts.COMMAND_EVENT_STATUS_EXE_DISPLAY);
        TerminalCommandMsgDto terminalCommandMsgDto = new TerminalCommandMsgDto();
        terminalCommandMsgDto.setClient_id(terminalCommand.getResourceId().toString());

        // Spec protocol code 701002002 sends raw text: msg becomes the serial number followed by
        // the detail info, e.g. "SN01" + "ABCD" gives "SN01ABCD", with dataType 1. Every other
        // case wraps id, content and data type in a MsgDto with dataType 0.
        if(resourceSpec != null && "701002002".equals(resourceSpec.getDataExchangeProtocol()+"")){
            terminalCommand.setDataType(1);
            terminalCommandMsgDto.setMsg(terminalCommand.getSerialNumber() + terminalCommand.getDetailInfo());
        } else {
            terminalCommand.setDataType(0);
            MsgDto msg = new MsgDto();
            msg.setCommand_id(terminalCommand.getTerminalCommandId());
            msg.setCommand_content(terminalCommand.getDetailInfo());
            msg.setData_type(terminalCommand.getDataType() == null?"0":terminalCommand.getDataType().toString());
            terminalCommandMsgDto.setMsg(msg);
        }
        terminalCommandMsgDto.setSerial_number(terminalCommand.getSerialNumber());


        terminalCommandMsgDto.setData_type(terminalCommand.getDataType() == null?"0":terminalCommand.getDataType().toString());
        terminalCommandMsgDto.setTopic(terminalCommand.getTopic());
        terminalCommandMsgDto.setClient_id(terminalCommand.getResourceId() + "");
        terminalCommandMsgDto.setHttpUrl(terminalCommand.getHttpUrl()); //http下发地址
        // The reply may be the device service's text, the fixed text 接口调用失败, an X_RESULTINFO text,
        // or null for a modbus reply whose code is not -1. See sendCommandToDevice.
        String returnMsg = sendCommandToDevice(terminalCommandMsgDto, physicalProtocol);
        log.info("下发指令到设备  sendCommandToDevice  :\n" + returnMsg);
        // X_RESULTCODE 为 0 表示成功，其余视为失败
        if (!"".equals(returnMsg)) {
            // A reply that is not JSON, or that has no X_RESULTCODE so that code is null, throws
            // here. The catch then records a failure with the reply as detail.
            try {
                String code = JSONObject.parseObject(returnMsg).getString("X_RESULTCODE");
                if (!code.equals("0")) {
                    terminalCommand.setEventState(TerminalCommandConsts.COMMAND_EVENT_STATUS_FAILURE);
                    terminalCommand.setEventStateDisplay(TerminalCommandConsts.COMMAND_EVENT_STATUS_FAILURE_DISPLAY);
                    terminalCommand.setDetailInfo(returnMsg);
                } else {
                    terminalCommand.setEventState(TerminalCommandConsts.COMMAND_EVENT_STATUS_SUCCESS);
                    terminalCommand.setEventStateDisplay(TerminalCommandConsts.COMMAND_EVENT_STATUS_SUCCESS_DISPLAY);
                }
            } catch (Exception e) {
                terminalCommand.setEventState(TerminalCommandConsts.COMMAND_EVENT_STATUS_FAILURE);
                terminalCommand.setEventStateDisplay(TerminalCommandConsts.COMMAND_EVENT_STATUS_FAILURE_DISPLAY);
                terminalCommand.setDetailInfo(returnMsg);
            }

            // Description keeps the raw reply for both outcomes. detailInfo is overwritten only on
            // failure, so on success it still holds the sent command content.
            terminalCommand.setDescription(returnMsg);
        }

        // Event state and event time on the command map to command status and command time on the
        // persisted record.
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
        resTerminalCommand.setDetailInfo(terminalCommand.getDetailInfo());
        resTerminalCommand.setTopic(terminalCommand.getTopic());
        resTerminalCommand.setResourceId(terminalCommand.getResourceId());
        resTerminalCommand.setResourceName(terminalCommand.getResourceName());
        resTerminalCommand.setResourceSpecId(terminalCommand.getResourceSpecId());
        resTerminalCommand.setResourceSpecName(terminalCommand.getResourceSpecName());

        // Saved on every path that gets here: success, failure or still executing.
        resTerminalCommandService.saveResTerminalCommand(resTerminalCommand);

    }

    /**
     * Non-empty, so the modbus branch of sendCommandToDevice appends the message to a URL rather
     * than taking the form-post path.
     */
    String modbusWorkingMode = "TCPClient";//modbus工作模式

    /**
     * Null or empty replies become 接口调用失败 and non-JSON text is returned unchanged. A JSON reply
     * with X_RESULTCODE "-1" becomes the full JSON for modbus or its X_RESULTINFO text otherwise;
     * other modbus replies give null. physicalProtocol must be non-null and is compared with the
     * ResourceConsts codes turned into strings.
     */
    @Override
    public String sendCommandToDevice(TerminalCommandMsgDto terminalCommandMsgDto, String physicalProtocol) {
        String retStr = "";
        log.info("下发指令到设备START........ " );
        // Round-trips the DTO through fastjson so that branches can read nested fields such as
        // msg.command_content. msgStr first keeps the unencoded text for logging.
        JSONObject msg = JSONObject.parseObject(JSONObject.toJSONString(terminalCommandMsgDto));
        String msgStr = msg.toString();
        log.info("下发指令内容........ "  + msgStr);
        try {
            // URL-encoded copy used by every branch that appends the message to a base URL. If
            // encoding fails, msgStr stays the raw JSON.
            msgStr = URLEncoder.encode(msg.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            log.error("指令编码异常....... ", e);
        }
        String httpUrl = terminalCommandMsgDto.getHttpUrl();

        if (physicalProtocol.equals(ResourceConsts.PHYSICAL_PROTOCOL_MODBUS + "")) {
            // Form-post path: msg must be JSON text, from which sl, ps, le and wv are read. These
            // are sent alongside ip, port and the topic as function.
            if(modbusWorkingMode.equals("")){
                Map<String,String> params = new HashMap<String,String>();
                Object detailInfo = terminalCommandMsgDto.getMsg();
                JSONObject jsonObject = JSONObject.parseObject((String)detailInfo);
                params.put("ip", terminalCommandMsgDto.getIp());
                params.put("port", terminalCommandMsgDto.getPort());
                params.put("function", terminalCommandMsgDto.getTopic());
                params.put("sl", jsonObject.getString("sl"));
                params.put("ps", jsonObject.getString("ps"));
                params.put("le", jsonObject.getString("le"));
                params.put("wv", jsonObject.getString("wv"));
                retStr = HttpServiceUtil.sendPost(modbusServiceUrl, params, Charset.forName("UTF-8"));
            } else {
                // This one client id goes to the temperature-humidity URL; every other modbus
                // device uses the general modbus URL.
                if(terminalCommandMsgDto.getClient_id().equals("30025266")) {
                    retStr = HttpServiceUtil.sendRequest(modbusTempHumiServiceUrl + msgStr);
                } else{
                    retStr = HttpServiceUtil.sendRequest(modbusServiceUrl + msgStr);
                }
            }
        } else if (physicalProtocol.equals(ResourceConsts.PHYSICAL_PROTOCOL_HTTP + "")) {
            // An absent or empty per-command URL falls back to the configured HTTP service URL.
            // The JSON object itself is posted, not the encoded string.
            if (terminalCommandMsgDto.getHttpUrl() == null || terminalCommandMsgDto.getHttpUrl().equals("")) {
                httpUrl = httpServiceUrl;
            }
            log.info("下发HTTP请求：\n" + httpUrl + "\n" + msg);
            retStr = HttpServiceUtil.sendPost(httpUrl, msg, Charset.forName("UTF-8"), null);
        } else if (physicalProtocol.equals(ResourceConsts.PHYSICAL_PROTOCOL_JT808 + "")) {
            // Only the command_content object under msg is sent, encoded with UriUtils and
            // appended to the charging-pile URL. msg must be a JSON object containing
            // command_content.
            JSONObject data = msg.getJSONObject("msg").getJSONObject("command_content");
            log.debug("下发充电柜消息" + data.toJSONString());
            retStr = HttpServiceUtil.sendRequest(chargingPileServiceUrl + UriUtils.encode(data.toJSONString(), "UTF-8"));
        }else if (physicalProtocol.equals(ResourceConsts.PHYSICAL_PROTOCOL_CHARGE + "")) {
            // Same extraction as the JT808 branch, but encoded with URLEncoder, which writes
            // spaces as '+', before it is appended to the power-bank URL.
            JSONObject data = msg.getJSONObject("msg").getJSONObject("command_content");
            log.debug("下发充电宝消息" + data.toJSONString());
            try {
                retStr = HttpServiceUtil.sendRequest(chargeServiceUrl + URLEncoder.encode(data.toJSONString(),"utf-8"));
            } catch (UnsupportedEncodingException e) {
                log.error(e.getMessage(),e);
            }
        } else if (terminalCommandMsgDto.getTopic().equals("am") || terminalCommandMsgDto.getTopic().equals("sd") || terminalCommandMsgDto.getTopic().equals("sa")
                || terminalCommandMsgDto.getTopic().equals("sp"))
        {
            // Topics am, sd, sa and sp go to the gateway URL. The topic must be non-null for any
            // command that reaches these checks.
            retStr = HttpServiceUtil.sendRequest(dmpGatewayServiceUrl + msgStr);
        }else {
            // For any other topic, a per-command URL takes precedence over the management URL.
            // isNotEmpty treats null and "" alike.
            if (StringUtils.isNotEmpty(httpUrl)) {
                log.debug("下发指令的url：\n{}", httpUrl + msgStr);
                retStr = HttpServiceUtil.sendRequest(httpUrl + msgStr);
            } else {
                retStr = HttpServiceUtil.sendRequest(dmpMgmtServiceUrl + msgStr);
            }
        }
        log.info("下发指令到设备END........ " + retStr);

        // Null or empty replies from every branch become this fixed text. processTerminalCommand
        // cannot parse it and so records a failure.
        if (retStr == null || "".equals(retStr)) {
            return "接口调用失败";
        }

        log.info("retStr:" + retStr);
        // Text that is not a JSON object, including a JSON array, is returned as is.
        if (!JSON.isValidObject(retStr)) {
            return retStr;
        }
        JSONObject returnJson = JSONObject.parseObject(retStr);

        // For modbus, only a -1 result keeps the reply, re-serialized from the parsed object; any
        // other code yields null.
        if (physicalProtocol.equals(ResourceConsts.PHYSICAL_PROTOCOL_MODBUS + "")) {
            if ("-1".equals(returnJson.get("X_RESULTCODE"))) {
                return String.valueOf(returnJson);
            }
            return null;
        } else {
            // For other protocols a -1 result returns only X_RESULTINFO, which must be present or
            // toString throws. Any other reply text is returned unchanged.
            if ("-1".equals(returnJson.get("X_RESULTCODE"))) {
                return returnJson.get("X_RESULTINFO").toString();
            }
        }
        return retStr;
    }


}
