/*
 * Plain DTO for a message spec's id, name and topic, with a second TerminalMessageSpec nested
 * inside. ResourceSpecModelServiceImpl copies the fields and fills the nested spec from a separate
 * lookup.
 */
package com.ai.bss.resource.spec.dto;

import com.ai.bss.terminal.message.spec.model.TerminalMessageSpec;

public class TerminalMessageSpecDto {

    private Long specId;
    private String specName;
    private String messageTopic;
    /**
     * Holds the spec found under the outer spec's event spec id; it is null when that lookup
     * returns null.
     */
    private TerminalMessageSpec terminalevent;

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

    public TerminalMessageSpec getTerminalevent() {
        return terminalevent;
    }

    public void setTerminalevent(TerminalMessageSpec terminalevent) {
        this.terminalevent = terminalevent;
    }
}
