/*
 * Links a main device (resourceId) to one member device (relResourceId); there is one row per
 * member, so a main device with three members has three rows.
 */
package com.ai.bss.terminal.model;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;

/**
 * 主设备与成员设备的关系
 */
@Entity
@Table(name = "terminal_relation")
public class TerminalRelation {

    /**
     * Database-generated key, exposed by no accessor.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    private String resourceId;
    /**
     * Joined to Terminal.resourceId by findRelTerminals to load the member devices.
     */
    private String relResourceId;

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getRelResourceId() {
        return relResourceId;
    }

    public void setRelResourceId(String relResourceId) {
        this.relResourceId = relResourceId;
    }
}
