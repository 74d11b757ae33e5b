/*
 * JPA entity for res_terminal_command rows, each recording one command sent to a device. It stores
 * the ids and names of the command spec, customer, resource and resource spec, a topic, detail
 * text, and the command status with its display text and timestamps. Names are stored next to ids,
 * so showing a row needs no joins. Five @Transient fields carry formatted time and event data for
 * output only and are never written to the table. toJSONString turns the whole bean into JSON.
 */
package com.ai.bss.terminal.command.model;

import com.alibaba.fastjson.JSONObject;
import java.sql.Timestamp;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 设备指令记录
 */
@Entity
@Table(name = "res_terminal_command")
public class ResTerminalCommand {

    /**
     * Assigned key with no generation strategy, so the caller must set it before saving.
     * TerminalCommand and TerminalCommandDto carry the id as a String, so it has to be parsed into
     * a Long here.
     */
    @Id
    private Long terminalCommandId;
    private Long commandSpecId;
    private String commandSpecName;
    private Timestamp commandTime;
    /**
     * Status is a String in this table but an Integer in TerminalCommandDto. commandStatusDisplay
     * holds its readable text, and commandStatusTime is a separate timestamp column.
     */
    private String commandStatus;
    private String commandStatusDisplay;
    private Timestamp commandStatusTime;
    private Long customerId;
    private String customerName;
    private String resourceId;
    private String resourceName;
    private Long resourceSpecId;
    private String resourceSpecName;
    private String topic;
    /**
     * Mapped as a large object, so the detail text isn't limited by an ordinary column length.
     */
    @Lob
    private String detailInfo;
    /**
     * Not persisted. It holds formatted text of commandTime for output; callers fill it, and
     * nothing here derives it from commandTime.
     */
    @Transient
    private String commandTimeStr;
    /**
     * The event fields are not persisted, so they stay null after a row is loaded until some code
     * sets them.
     */
    @Transient
    private String eventState;
    @Transient
    private String eventStateDisplay;
    @Transient
    private Timestamp eventTime;
    @Transient
    private String eventTimeStr;

    /**
     * Serializes this bean with fastjson, which builds the keys from the getters, so adding or
     * renaming a getter changes the JSON. By fastjson's defaults, null fields are left out and
     * Timestamps come out as epoch milliseconds.
     */
    public String toJSONString() {
        return JSONObject.toJSONString(this);
    }

    public Long getTerminalCommandId() {
        return terminalCommandId;
    }

    public void setTerminalCommandId(Long terminalCommandId) {
        this.terminalCommandId = terminalCommandId;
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

    public Timestamp getCommandTime() {
        return commandTime;
    }

    public void setCommandTime(Timestamp commandTime) {
        this.commandTime = commandTime;
    }

    public String getCommandStatus() {
        return commandStatus;
    }

    public void setCommandStatus(String commandStatus) {
        this.commandStatus = commandStatus;
    }

    public String getCommandStatusDisplay() {
        return commandStatusDisplay;
    }

    public void setCommandStatusDisplay(String commandStatusDisplay) {
        this.commandStatusDisplay = commandStatusDisplay;
    }

    public Timestamp getCommandStatusTime() {
        return commandStatusTime;
    }

    public void setCommandStatusTime(Timestamp commandStatusTime) {
        this.commandStatusTime = commandStatusTime;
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

    public String getCommandTimeStr() {
        return commandTimeStr;
    }

    public void setCommandTimeStr(String commandTimeStr) {
        this.commandTimeStr = commandTimeStr;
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
}
