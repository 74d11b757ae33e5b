/*
 * JPA entity for terminal_resource_operation, one row per operation on a device resource. A row
 * holds the device identifiers, the spec, a url, id-and-name pairs for object, instance and
 * resource, and an action with its value, state and result. Each of its two timestamps has a
 * string twin that is a persisted column, unlike ResTerminalCommand's formatted fields, so whoever
 * writes a row must keep both forms in step.
 */
package com.ai.bss.terminal.command.model;

import java.sql.Timestamp;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

/**
 * 设备资源操作记录
 */
@Entity
@Table(name = "terminal_resource_operation")
public class TerminalResourceOperation {

    /**
     * Identity-generated key, so leave it null on new rows. No accessor exposes it, so saved rows
     * can't be told apart by id through this class.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    /**
     * imei and deviceId are separate string columns, and nothing checks that either one is set.
     */
    private String imei;
    private String deviceId;
    private Long specId;
    private String specName;
    private String url;
    /**
     * Object, instance and resource each come as an id plus a name. The names are stored copies,
     * so they are independent of any later change to the source.
     */
    private String objectId;
    private String objectName;
    private String instanceId;
    private String instanceName;
    private String resourceId;
    private String resourceName;
    /**
     * action, actionValue and actionState are free strings; this class defines no set of allowed
     * values.
     */
    private String action;
    private String actionValue;
    private String actionState;
    /**
     * Stored as a large object so long results fit. actionResultDisplay is a separate ordinary
     * column and is not derived from it.
     */
    @Lob
    private String actionResult;
    private String actionResultDisplay;
    /**
     * Persisted together with operationTimeStr. Nothing here derives one from the other, so
     * writing only one leaves them inconsistent.
     */
    private Timestamp operationTime;
    private String operationTimeStr;
    /**
     * actionTime and actionTimeStr follow the same pairing, and both are stored as columns.
     */
    private Timestamp actionTime;
    private String actionTimeStr;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public Long getSpecId() {
        return specId;
    }

    public void setSpecId(Long specId) {
        this.specId = specId;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getActionValue() {
        return actionValue;
    }

    public void setActionValue(String actionValue) {
        this.actionValue = actionValue;
    }

    public String getActionState() {
        return actionState;
    }

    public void setActionState(String actionState) {
        this.actionState = actionState;
    }

    public String getActionResult() {
        return actionResult;
    }

    public void setActionResult(String actionResult) {
        this.actionResult = actionResult;
    }

    public String getActionResultDisplay() {
        return actionResultDisplay;
    }

    public void setActionResultDisplay(String actionResultDisplay) {
        this.actionResultDisplay = actionResultDisplay;
    }

    public Timestamp getOperationTime() {
        return operationTime;
    }

    public void setOperationTime(Timestamp operationTime) {
        this.operationTime = operationTime;
    }

    public String getOperationTimeStr() {
        return operationTimeStr;
    }

    public void setOperationTimeStr(String operationTimeStr) {
        this.operationTimeStr = operationTimeStr;
    }

    public Timestamp getActionTime() {
        return actionTime;
    }

    public void setActionTime(Timestamp actionTime) {
        this.actionTime = actionTime;
    }

    public String getActionTimeStr() {
        return actionTimeStr;
    }

    public void setActionTimeStr(String actionTimeStr) {
        this.actionTimeStr = actionTimeStr;
    }
}
