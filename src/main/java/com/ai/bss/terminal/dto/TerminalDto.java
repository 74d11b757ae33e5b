/*
 * Lightweight projection of a device and its product spec, built by JPQL constructor expressions
 * in TerminalGroupRelaRepository.
 */
package com.ai.bss.terminal.dto;

public class TerminalDto {

    private String resourceId;
    private String resourceName;
    private Long specId;
    private String specName;

    /**
     * Spec-only form used by the distinct spec query; resourceId and resourceName stay null, so
     * devices of the same spec collapse into one row.
     */
    public TerminalDto(Long specId, String specName) {
        this.specId = specId;
        this.specName = specName;
    }

    public TerminalDto(String resourceId, String resourceName, Long specId, String specName) {
        // Chains to the spec-only constructor first, so both forms set the spec fields the same
        // way.
        this(specId, specName);
        this.resourceId = resourceId;
        this.resourceName = resourceName;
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
}
