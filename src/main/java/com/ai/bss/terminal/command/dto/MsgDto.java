/*
 * Holds a command id, its content and a data type as strings. The underscored getter names make
 * bean-based JSON mappers emit the same underscored keys, so renaming them changes the wire
 * format.
 */
package com.ai.bss.terminal.command.dto;

public class MsgDto {

    private String command_id;
    private String command_content;
    private String data_type;

    public String getCommand_id() {
        return command_id;
    }

    public void setCommand_id(String command_id) {
        this.command_id = command_id;
    }

    public String getCommand_content() {
        return command_content;
    }

    public void setCommand_content(String command_content) {
        this.command_content = command_content;
    }

    public String getData_type() {
        return data_type;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }
}
