/*
 * Flat DTO describing a device command by its ids, a time window given as strings, and numeric
 * event and status values. Unlike ResTerminalCommand, it keeps the command id as a String and the
 * status as an Integer.
 */
package com.ai.bss.terminal.command.dto;

public class TerminalCommandDto {

    /**
     * This is a String, while ResTerminalCommand uses a Long. Moving ids between them needs
     * parsing, which throws NumberFormatException on non-numeric text.
     */
    private String terminalCommandId;
    private Long customerId;
    private Long commandSpecId;
    private Long resourceSpecId;
    private String resourceId;
    /**
     * startTime and endTime are free strings. Their format isn't checked here, so whoever parses
     * them defines it.
     */
    private String startTime;
    private String endTime;
    private Integer eventState;
    /**
     * A Long, not a Timestamp like the entity's eventTime; the unit is left to whoever sets and
     * reads it.
     */
    private Long eventTime;
    /**
     * An Integer here, whereas ResTerminalCommand stores commandStatus as a String.
     */
    private Integer commandStatus;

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

    public Long getCommandSpecId() {
        return commandSpecId;
    }

    public void setCommandSpecId(Long commandSpecId) {
        this.commandSpecId = commandSpecId;
    }

    public Long getResourceSpecId() {
        return resourceSpecId;
    }

    public void setResourceSpecId(Long resourceSpecId) {
        this.resourceSpecId = resourceSpecId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Integer getEventState() {
        return eventState;
    }

    public void setEventState(Integer eventState) {
        this.eventState = eventState;
    }

    public Long getEventTime() {
        return eventTime;
    }

    public void setEventTime(Long eventTime) {
        this.eventTime = eventTime;
    }

    public Integer getCommandStatus() {
        return commandStatus;
    }

    public void setCommandStatus(Integer commandStatus) {
        this.commandStatus = commandStatus;
    }
}
