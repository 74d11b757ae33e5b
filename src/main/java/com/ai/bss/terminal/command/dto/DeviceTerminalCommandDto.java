/*
 * DTO for sending one command spec to several devices. It carries a group id, a spec id, the
 * command spec id, a list of resource ids, the command's detail text and a topic.
 */
package com.ai.bss.terminal.command.dto;

import java.util.List;

public class DeviceTerminalCommandDto {

    private Long groupId;
    private Long specId;
    private Long commandSpecId;
    /**
     * May be null or empty when not supplied. The setter stores the list reference and the getter
     * returns it, so changes made by either side are shared.
     */
    private List<String> resourceIds;
    private String detailInfo;
    private String topic;

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public Long getSpecId() {
        return specId;
    }

    public void setSpecId(Long specId) {
        this.specId = specId;
    }

    public Long getCommandSpecId() {
        return commandSpecId;
    }

    public void setCommandSpecId(Long commandSpecId) {
        this.commandSpecId = commandSpecId;
    }

    public List<String> getResourceIds() {
        return resourceIds;
    }

    public void setResourceIds(List<String> resourceIds) {
        this.resourceIds = resourceIds;
    }

    public String getDetailInfo() {
        return detailInfo;
    }

    public void setDetailInfo(String detailInfo) {
        this.detailInfo = detailInfo;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
