/*
 * JPA entity storing one parsing-code string per message spec, keyed directly by that spec's id.
 */
package com.ai.bss.resource.spec.model;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 指令规格的二进制解析编码
 */
@Entity
@Table(name = "message_parsing")
public class MessageParsing {

    /**
     * Assigned, not generated: the message spec id is the primary key, so there is at most one row
     * per spec, and the id must be set before saving.
     */
    @Id
    private Long messageSpecId;
    private String messageParsingCode;

    public Long getMessageSpecId() {
        return messageSpecId;
    }

    public void setMessageSpecId(Long messageSpecId) {
        this.messageSpecId = messageSpecId;
    }

    public String getMessageParsingCode() {
        return messageParsingCode;
    }

    public void setMessageParsingCode(String messageParsingCode) {
        this.messageParsingCode = messageParsingCode;
    }
}
