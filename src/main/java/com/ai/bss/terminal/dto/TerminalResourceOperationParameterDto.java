/*
 * Describes one operation on a device resource: the target URL, the operation type, the device
 * endpoint, the object, instance and resource ids with their names, and an optional result. It is
 * a plain mutable bean with no validation or defaults, so every field starts null and holds
 * whatever a caller sets. The path parts are kept as separate strings, with no check that they
 * agree with url.
 */
package com.ai.bss.terminal.dto;

public class TerminalResourceOperationParameterDto {

    /**
     * Stored as given; nothing here builds it from the object, instance and resource ids or checks
     * it against them.
     */
    private String url;
    /** R 读, W 写, E 执行 */
    private String operationType;
    /** IMEI */
    private String endpoint;
    /**
     * Result of the operation; stays null until a caller sets it.
     */
    private ResourceOperationResultDto operationValue;
    /**
     * The ids below are strings with no format check, and each name field is independent of its
     * id.
     */
    private String objectId;
    private String objectName;
    private String instanceId;
    private String instanceName;
    private String resourceId;
    private String resourceName;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getOperationType() {
        return operationType;
    }

    /**
     * Accepts any string; the R, W and E codes are not enforced here.
     */
    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public ResourceOperationResultDto getOperationValue() {
        return operationValue;
    }

    public void setOperationValue(ResourceOperationResultDto operationValue) {
        this.operationValue = operationValue;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public String getInstanceName() {
        return instanceName;
    }

    public void setInstanceName(String instanceName) {
        this.instanceName = instanceName;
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
}
