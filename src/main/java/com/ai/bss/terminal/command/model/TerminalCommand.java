/*
 * Plain bean with no JPA mapping, so nothing here is saved directly. It gathers the ids and names
 * that ResTerminalCommand stores, plus delivery details such as product key, serial number, data
 * type, HTTP url and a modbus flag, and the event fields that the entity keeps transient. Copying
 * it into the entity means converting terminalCommandId from String to Long and dropping the
 * fields the entity lacks.
 */
package com.ai.bss.terminal.command.model;

import java.sql.Timestamp;

/**
 * 设备指令（请求体及下发中的指令）
 */
public class TerminalCommand {

    /**
     * A String id, while the entity key is a Long. A non-numeric value fails with
     * NumberFormatException when parsed with Long.parseLong or Long.valueOf.
     */
    private String terminalCommandId;
    private Long customerId;
    private String customerName;
    private Long commandSpecId;
    private String commandSpecName;
    private String resourceId;
    private String resourceName;
    private Long resourceSpecId;
    private String resourceSpecName;
    /**
     * Kept as plain text, the same kind of value as ResourceSpec's productKey column; nothing in
     * this class ties it to a spec row.
     */
    private String productKey;
    private String topic;
    private String detailInfo;
    private String description;
    /**
     * The serial number and data type travel together. dataType is an Integer here but a String
     * named data_type in MsgDto and TerminalCommandMsgDto, so a conversion is needed between them.
     */
    private String serialNumber;
    private Integer dataType;
    private String httpUrl;
    /**
     * A primitive boolean, so it defaults to false when unset and can't be null. Bean tools see it
     * through isModbus, which gives the property name modbus.
     */
    private boolean modbus;
    private String eventState;
    private String eventStateDisplay;
    /**
     * eventTime and eventTimeStr are stored separately, and neither is computed from the other in
     * this class.
     */
    private Timestamp eventTime;
    private String eventTimeStr;
    /**
     * ResTerminalCommand has no field named createDate, so copying this value there needs an
     * explicit choice of target field.
     */
    private Timestamp createDate;

    public String getTerminalCommandId() {
        return terminalCommandId;
    }

    public void setTerminalCommandId(String terminalCommandId) {
        this.terminalCommandId = terminalCommandId;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public Long getCommandSpecId() {
        return commandSpecId;
    }

    public void setCommandSpecId(Long commandSpecId) {
        this.commandSpecId = commandSpecId;
    }

    public String getCommandSpecName() {
        return commandSpecName;
    }

    public void setCommandSpecName(String commandSpecName) {
        this.commandSpecName = commandSpecName;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public Long getResourceSpecId() {
        return resourceSpecId;
    }

    public void setResourceSpecId(Long resourceSpecId) {
        this.resourceSpecId = resourceSpecId;
    }

    public String getResourceSpecName() {
        return resourceSpecName;
    }

    public void setResourceSpecName(String resourceSpecName) {
        this.resourceSpecName = resourceSpecName;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getDetailInfo() {
        return detailInfo;
    }

    public void setDetailInfo(String detailInfo) {
        this.detailInfo = detailInfo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public String getHttpUrl() {
        return httpUrl;
    }

    public void setHttpUrl(String httpUrl) {
        this.httpUrl = httpUrl;
    }

    public boolean isModbus() {
        return modbus;
    }

    public void setModbus(boolean modbus) {
        this.modbus = modbus;
    }

    public String getEventState() {
        return eventState;
    }

    public void setEventState(String eventState) {
        this.eventState = eventState;
    }

    public String getEventStateDisplay() {
        return eventStateDisplay;
    }

    public void setEventStateDisplay(String eventStateDisplay) {
        this.eventStateDisplay = eventStateDisplay;
    }

    public Timestamp getEventTime() {
        return eventTime;
    }

    public void setEventTime(Timestamp eventTime) {
        this.eventTime = eventTime;
    }

    public String getEventTimeStr() {
        return eventTimeStr;
    }

    public void setEventTimeStr(String eventTimeStr) {
        this.eventTimeStr = eventTimeStr;
    }

    public Timestamp getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Timestamp createDate) {
        this.createDate = createDate;
    }
}
