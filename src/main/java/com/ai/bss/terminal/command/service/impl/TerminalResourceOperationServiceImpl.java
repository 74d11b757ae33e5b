/*
 * Performs read, write and execute operations on a terminal's resource paths through the lwm2m
 * client service and logs each attempt. operationTerminalResource validates the request, finds the
 * terminal by IMEI along with its spec, and builds the URL from IMEI, path and a TLV format
 * suffix. It then issues a GET, PUT or POST, reads the success and content fields of the reply,
 * and saves a TerminalResourceOperation record. Two finders read those records back: the newest
 * match for an example, and a time-ranged page.
 */
package com.ai.bss.terminal.command.service.impl;

import com.ai.abc.exception.BaseException;
import com.ai.bss.infrastructure.constant.ExceptionMsgConsts;
import com.ai.bss.infrastructure.protocol.PageInfo;
import com.ai.bss.infrastructure.util.HttpServiceUtil;
import com.ai.bss.resource.spec.model.ResourceSpec;
import com.ai.bss.resource.spec.service.ResourceSpecService;
import com.ai.bss.terminal.command.model.TerminalResourceOperation;
import com.ai.bss.terminal.command.repository.TerminalResourceOperationRepository;
import com.ai.bss.terminal.command.service.TerminalResourceOperationService;
import com.ai.bss.terminal.dto.ResourceOperationResultDto;
import com.ai.bss.terminal.dto.TerminalResourceOperationParameterDto;
import com.ai.bss.terminal.model.Terminal;
import com.ai.bss.terminal.service.TerminalService;
import com.alibaba.fastjson.JSONObject;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Example;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * @描述 设备资源操作 service
 */
@Service
public class TerminalResourceOperationServiceImpl implements TerminalResourceOperationService {

    private static final Logger log = LoggerFactory.getLogger(TerminalResourceOperationServiceImpl.class);
    @Autowired
    TerminalResourceOperationRepository terminalResourceOperationRepository;

    @Autowired
    TerminalService terminalService;

    @Autowired
    ResourceSpecService resourceSpecService;

    /**
     * Base URL that the built resource path is appended to. It is the literal "Empty" when the
     * property is unset.
     */
    @Value("${lwm2m.client.url:Empty}")
    private String lwm2mClientUrl;

    /**
     * Query suffix appended to every resource URL.
     */
    private String lwm2mClientUrlFormat = "?format=TLV";

    /**
     * Operation codes compared with operationType using equals, so matching is case-sensitive. A
     * value matching none of them sends no request.
     */
    private String OPERATION_TYPE_E  = "E";
    private String OPERATION_TYPE_W  = "W";
    private String OPERATION_TYPE_R  = "R";

    /**
     * Throws BaseException 10013 when the DTO, url, operationType or endpoint is empty or the
     * terminal is unknown, and 10012 for a non-numeric write value. It throws 23001 when the call
     * fails or the reply reports success false. The saved record and the returned DTO are built
     * side by side, and saving is best-effort.
     */
    @Override
    public ResourceOperationResultDto operationTerminalResource(TerminalResourceOperationParameterDto terminalResourceOperationParameterDto) {
        log.warn("设备  操作 terminalResourceOperationParameterDto :  "
                + JSONObject.toJSONString(terminalResourceOperationParameterDto));

        if(terminalResourceOperationParameterDto== null
                || StringUtils.isEmpty(terminalResourceOperationParameterDto.getUrl())
                || StringUtils.isEmpty(terminalResourceOperationParameterDto.getOperationType())
                || StringUtils.isEmpty(terminalResourceOperationParameterDto.getEndpoint())){

            throw new BaseException("10013", "参数不得为空!");
        }

        TerminalResourceOperation terminalResourceOperation = new TerminalResourceOperation();

        String imei = terminalResourceOperationParameterDto.getEndpoint();
        Terminal terminal = terminalService.findTerminalByImei(imei);
        // The operation time is stamped before the terminal check, but the record is dropped if
        // that check throws.
        Timestamp operationTime = new Timestamp(System.currentTimeMillis());
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        terminalResourceOperation.setOperationTime(operationTime);
        terminalResourceOperation.setOperationTimeStr(sdf.format(operationTime));

        if(terminal==null){
            throw new BaseException("10013",ExceptionMsgConsts.paramNotExist("设备"));
        }

        log.warn("设备  操作 terminal :  " + JSONObject.toJSONString(terminal));
        // The spec may be null; it is dereferenced only in the save block, where any failure is
        // logged and swallowed.
        ResourceSpec resourceSpec = resourceSpecService.findResourceSpecSimpleBySpecId(terminal.getSpecId());

        log.warn("设备  操作 resourceSpec :  " + JSONObject.toJSONString(resourceSpec));
        String url = terminalResourceOperationParameterDto.getUrl();
        String returnMsg = "";
        ResourceOperationResultDto resourceOperationResultDto = new ResourceOperationResultDto(); //操作行为 R,W,E 的 返回值
        terminalResourceOperation.setUrl(terminalResourceOperationParameterDto.getUrl());
        ResourceOperationResultDto operationValue = null;   //操作值
        try {
            // A leading slash is kept and a missing one is added. So url "3/0/1" or "/3/0/1" with
            // endpoint 123 both become "123/3/0/1?format=TLV".
            if (url.indexOf("/") == 0) {
                url = imei + url + lwm2mClientUrlFormat;
            } else {
                url = imei + "/" + url + lwm2mClientUrlFormat;
            }
            // At most one of these three checks can match. An unknown type leaves returnMsg empty,
            // so the record stays failed and the DTO carries only the operation time.
            if(terminalResourceOperationParameterDto.getOperationType().equals(OPERATION_TYPE_R)){
                log.warn("设备 Read 操作 :  " + lwm2mClientUrl + url);
                returnMsg = HttpServiceUtil.sendGet(lwm2mClientUrl + url, null);
            }
            if(terminalResourceOperationParameterDto.getOperationType().equals(OPERATION_TYPE_W)){
                operationValue = terminalResourceOperationParameterDto.getOperationValue();
                log.warn("设备 Writer 操作 :operationValue=  " + operationValue);
                // A write needs both id and value, and the value must parse as a double. For
                // example, "25" is sent as 25.0 and "abc" raises 10012.
                if(operationValue==null || operationValue.getId()==null ||operationValue.getValue()==null  ){
                    throw new BaseException("10013", "参数不得为空!");
                }
                resourceOperationResultDto.setId(operationValue.getId());
                Map paramMap = new HashMap();
                paramMap.put("id" ,operationValue.getId());
                double value = 0d;
                try{
                    value= Double.parseDouble(operationValue.getValue());
                    paramMap.put("value" ,value);
                }catch (Exception e){
                    throw new BaseException("10012","操作值必须为数字");
                }
                JSONObject.toJSONString(operationValue);

                log.warn("设备 Writer 操作 :  " + lwm2mClientUrl + url);
                returnMsg = HttpServiceUtil.sendPut(lwm2mClientUrl + url, paramMap, null);
            }
            if(terminalResourceOperationParameterDto.getOperationType().equals(OPERATION_TYPE_E)){
                log.warn("设备 Exec 操作 :  " + lwm2mClientUrl + url);
                returnMsg = HttpServiceUtil.sendPost(lwm2mClientUrl + url, null, null);
            }
            log.warn("设备 操作 结果 :  " + returnMsg);

            // Defaults to failed before the reply is read, so an empty reply is recorded as 0 /
            // 失败.
            terminalResourceOperation.setActionState("0");
            terminalResourceOperation.setActionResultDisplay("失败");

            if (!StringUtils.isEmpty(returnMsg)) {
                Timestamp actionTime = new Timestamp(System.currentTimeMillis());
                JSONObject js = JSONObject.parseObject(returnMsg);
                boolean resultState = true;
                // A missing success field counts as success. A non-Boolean value fails the cast
                // and surfaces as 23001 through the outer catch.
                if (js.get("success")!=null){
                    resultState = (Boolean) js.get("success");
                }
                // A false success throws before the save block, so this attempt leaves no saved
                // record.
                if(!resultState){
                    terminalResourceOperation.setActionState("0");
                    terminalResourceOperation.setActionResultDisplay("失败");
                    throw new BaseException("23001","操作资源失败");
                }
                terminalResourceOperation.setActionState("1");
                terminalResourceOperation.setActionResultDisplay("成功");
                // When content is present, it replaces the DTO built earlier, so a write's id
                // survives only if content carries one. The display text becomes the content
                // value, e.g. 25 gives "25".
                if (js.get("content")!=null){
                    resourceOperationResultDto = JSONObject.parseObject(js.get("content").toString(), ResourceOperationResultDto.class);
                    terminalResourceOperation.setActionResultDisplay(resourceOperationResultDto.getValue()+"");
                }

                terminalResourceOperation.setActionTime(actionTime);
                terminalResourceOperation.setActionTimeStr(sdf.format(actionTime));

            }
            // Set on the DTO returned to the caller whatever the reply was.
            resourceOperationResultDto.setOperationTime(new Date());
        }catch (BaseException e){
            throw e;
        }catch (Exception e){
            throw new BaseException("23001","操作资源失败："+e.getMessage());
        }

        // Best-effort persistence: any exception here, such as one from a null spec, is logged and
        // swallowed, and the result is still returned.
        try{
            terminalResourceOperation.setImei(imei);
            terminalResourceOperation.setSpecId(resourceSpec.getSpecId());
            terminalResourceOperation.setSpecName(resourceSpec.getSpecName());
            terminalResourceOperation.setDeviceId(terminal.getResourceId());
            // Overwrites the endpoint IMEI set above with the one stored on the terminal.
            terminalResourceOperation.setImei(terminal.getImei());
            terminalResourceOperation.setObjectId(terminalResourceOperationParameterDto.getObjectId());
            terminalResourceOperation.setObjectName(terminalResourceOperationParameterDto.getObjectName());
            terminalResourceOperation.setResourceName(terminalResourceOperationParameterDto.getResourceName());
            terminalResourceOperation.setResourceId(terminalResourceOperationParameterDto.getResourceId());
            terminalResourceOperation.setInstanceId(terminalResourceOperationParameterDto.getInstanceId());
            terminalResourceOperation.setInstanceName(terminalResourceOperationParameterDto.getInstanceName());
            //Action【R读/W写/E执行】
            terminalResourceOperation.setAction(terminalResourceOperationParameterDto.getOperationType());
            if(operationValue!=null) {
                terminalResourceOperation.setActionValue(operationValue.getValue()+"");
            }
            if(resourceOperationResultDto!=null) {
                terminalResourceOperation.setActionResult(JSONObject.toJSONString(resourceOperationResultDto));
            }
            terminalResourceOperationRepository.saveTerminalResourceOperation(terminalResourceOperation);
        }catch (Exception e){
            log.error("保存操作记录失败！");
        }


        return resourceOperationResultDto;
    }

    /**
     * Left-pads str with twenty zeros and keeps its last length characters: subStr("123", 5) gives
     * "00123" and subStr("1234567", 3) gives "567". A length above str.length() + 20 makes the
     * start index negative and throws.
     */
    private String subStr(String str, int length) {
        StringBuffer stringBuffer = new StringBuffer("00000000000000000000"); //20位补零前缀，取末尾 length 位
        stringBuffer.append(str);
        return stringBuffer.toString().substring(stringBuffer.length()-length, stringBuffer.length());
    }

    @Override
    public TerminalResourceOperation findTerminalResourceOperation(TerminalResourceOperation terminalResourceOperation) {
        // Matches on the example's non-null properties, as Spring Data's default matcher does, and
        // returns the record with the highest id, or null when nothing matches.
        List<TerminalResourceOperation> terminalResourceOperations = terminalResourceOperationRepository.findAll(Example.of(terminalResourceOperation), new Sort(Sort.Direction.DESC, "id"));
        return terminalResourceOperations.isEmpty() ? null : terminalResourceOperations.get(0);
    }

    @Override
    public List<TerminalResourceOperation> findTerminalResourceOperationForPage(Timestamp startTime, Timestamp endTime, PageInfo pageInfo) {
        // pageNumber goes straight to PageRequest, which counts from zero, and results come newest
        // first by operationTime. The total count is written back into the caller's pageInfo,
        // while only the page content is returned.
        Page<TerminalResourceOperation> page = terminalResourceOperationRepository.findByOperationTimeBetween(startTime, endTime,
                new PageRequest(pageInfo.getPageNumber(), pageInfo.getPageSize(), new Sort(Sort.Direction.DESC, "operationTime")));
        pageInfo.setTotalNumber(page.getTotalElements());
        return page.getContent();
    }
}
