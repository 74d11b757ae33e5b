/*
 * JPA entity for a named device group stored in terminal_group; members are linked through
 * TerminalGroupRela rows keyed by groupId.
 */
package com.ai.bss.terminal.model;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;

/**
 * 设备分组（group 是 SQL 关键字，表名为 terminal_group）
 */
@Entity
@Table(name = "terminal_group")
public class Group {

    /**
     * With IDENTITY generation the database assigns groupId on insert, so it is null until the
     * entity is saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long groupId;
    private String groupName;

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
