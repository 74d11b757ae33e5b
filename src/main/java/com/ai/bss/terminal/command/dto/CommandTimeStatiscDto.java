/*
 * Pairs a time label string with a command count. The label's format is whatever the code filling
 * it writes.
 */
package com.ai.bss.terminal.command.dto;

public class CommandTimeStatiscDto {

    private String commandTime;
    private Long commandCount;

    public String getCommandTime() {
        return commandTime;
    }

    public void setCommandTime(String commandTime) {
        this.commandTime = commandTime;
    }

    public Long getCommandCount() {
        return commandCount;
    }

    public void setCommandCount(Long commandCount) {
        this.commandCount = commandCount;
    }
}
