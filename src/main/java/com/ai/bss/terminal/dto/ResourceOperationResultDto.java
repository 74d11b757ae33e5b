/*
 * Carries one result of a resource operation: a numeric id, the value as text and when the
 * operation happened. It is nested in TerminalResourceOperationParameterDto as operationValue.
 */
package com.ai.bss.terminal.dto;

import java.util.Date;

public class ResourceOperationResultDto {

    private Integer id;
    private String value;
    private Date operationTime;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Date getOperationTime() {
        return operationTime;
    }

    public void setOperationTime(Date operationTime) {
        this.operationTime = operationTime;
    }
}
