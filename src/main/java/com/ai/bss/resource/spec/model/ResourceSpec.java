/*
 * JPA entity for a row of resource_spec, holding the product's names, product key, two protocol
 * codes and connection strings, all as simple columns. ResourceSpecServiceImpl loads it by spec
 * id.
 */
package com.ai.bss.resource.spec.model;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 产品
 */
@Entity
@Table(name = "resource_spec")
public class ResourceSpec {

    /**
     * Assigned primary key with no generation strategy, so set it before saving.
     */
    @Id
    private Long specId;
    private String specName;
    private String productKey;
    /** 701002002 二进制 */
    private Long dataExchangeProtocol;
    /**
     * This is a boxed Long and may be null. Comparing it with a primitive long constant unboxes
     * it, which throws NullPointerException when it is null.
     */
    private Long physicalProtocol;
    private String basePath;
    private String requestType;
    private String paramType;
    /**
     * Stored as one string; any structure inside it is left to the code that reads it.
     */
    private String headers;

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

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public Long getDataExchangeProtocol() {
        return dataExchangeProtocol;
    }

    public void setDataExchangeProtocol(Long dataExchangeProtocol) {
        this.dataExchangeProtocol = dataExchangeProtocol;
    }

    public Long getPhysicalProtocol() {
        return physicalProtocol;
    }

    public void setPhysicalProtocol(Long physicalProtocol) {
        this.physicalProtocol = physicalProtocol;
    }

    public String getBasePath() {
        return basePath;
    }

    public void setBasePath(String basePath) {
        this.basePath = basePath;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public String getParamType() {
        return paramType;
    }

    public void setParamType(String paramType) {
        this.paramType = paramType;
    }

    public String getHeaders() {
        return headers;
    }

    public void setHeaders(String headers) {
        this.headers = headers;
    }
}
