/*
 * JPA entity for the terminal_message_spec table, with one row per message spec under an assigned
 * key. A spec is found by its topic together with the device product spec it belongs to, and it
 * can point to another spec through eventSpecId.
 */
package com.ai.bss.terminal.message.spec.model;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 产品的指令或事件规格
 */
@Entity
@Table(name = "terminal_message_spec")
public class TerminalMessageSpec {

    /**
     * Not generated, so specId must be set before saving.
     */
    @Id
    private Long specId;
    private String specName;
    /**
     * Matched together with resourceSpecId in the repository's topic lookup; the same topic may
     * appear under different product specs.
     */
    private String messageTopic;
    private Long resourceSpecId;
    /** 回报指令结果的事件 */
    private Long eventSpecId;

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

    public String getMessageTopic() {
        return messageTopic;
    }

    public void setMessageTopic(String messageTopic) {
        this.messageTopic = messageTopic;
    }

    public Long getResourceSpecId() {
        return resourceSpecId;
    }

    public void setResourceSpecId(Long resourceSpecId) {
        this.resourceSpecId = resourceSpecId;
    }

    public Long getEventSpecId() {
        return eventSpecId;
    }

    public void setEventSpecId(Long eventSpecId) {
        this.eventSpecId = eventSpecId;
    }
}
