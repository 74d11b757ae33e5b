/*
 * JPA entity for a device in the terminal table, keyed by a string resourceId that is assigned
 * rather than generated. It records the device's IMEI, product spec, owning customer, management
 * and resource states, and network address. Services look devices up by id, by IMEI, or by id
 * together with spec.
 */
package com.ai.bss.terminal.model;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 设备
 */
@Entity
@Table(name = "terminal")
public class Terminal {

    /**
     * Must be set before saving, because no generator is declared.
     */
    @Id
    private String resourceId;
    private String resourceName;
    /**
     * Not declared unique; findFirstByImei takes a single match when several devices share the
     * same IMEI.
     */
    private String imei;
    private Long specId;
    private Long customerId;
    /**
     * Holds codes such as those in TerminalConsts, stored as strings.
     */
    private String mgmtState;
    private String resourceState;
    private String ip;
    /**
     * Kept as a string, so no numeric range check applies.
     */
    private String port;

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

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public Long getSpecId() {
        return specId;
    }

    public void setSpecId(Long specId) {
        this.specId = specId;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public String getMgmtState() {
        return mgmtState;
    }

    public void setMgmtState(String mgmtState) {
        this.mgmtState = mgmtState;
    }

    public String getResourceState() {
        return resourceState;
    }

    public void setResourceState(String resourceState) {
        this.resourceState = resourceState;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }
}
