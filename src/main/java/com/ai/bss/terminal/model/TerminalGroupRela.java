/*
 * Join entity that puts a device (resourceId) into a group (groupId); the group queries in
 * TerminalGroupRelaRepository join it to Terminal and ResourceSpec.
 */
package com.ai.bss.terminal.model;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;

/**
 * 分组成员设备
 */
@Entity
@Table(name = "terminal_group_rela")
public class TerminalGroupRela {

    /**
     * Generated surrogate key with no getter; because only id is the key, a device may belong to
     * several groups.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    private Long groupId;
    private String resourceId;

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }
}
