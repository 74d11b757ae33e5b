/*
 * Pairs a spec id and a resource id with a start and end window given as strings, plus a numeric
 * operation time.
 */
package com.ai.bss.terminal.command.dto;

public class TerminalResourceOperationDto {

    private Long specId;
    private String resourceId;
    private String startTime;
    private String endTime;
    /**
     * A Long here, while the TerminalResourceOperation entity stores a Timestamp and a separate
     * string form. Converting between them is up to the caller.
     */
    private Long operationTime;

    public Long getSpecId() {
        return specId;
    }

    public void setSpecId(Long specId) {
        this.specId = specId;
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

    public Long getOperationTime() {
        return operationTime;
    }

    public void setOperationTime(Long operationTime) {
        this.operationTime = operationTime;
    }
}
