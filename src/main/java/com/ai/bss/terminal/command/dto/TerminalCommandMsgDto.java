/*
 * Envelope for a device command message. It holds a client id, a payload, a serial number, a data
 * type and a topic, plus an HTTP url and an ip and port, all as strings except the payload.
 */
package com.ai.bss.terminal.command.dto;

public class TerminalCommandMsgDto {

    /**
     * The underscored names reach JSON keys through the getters (client_id, serial_number,
     * data_type), so renaming them changes the serialized keys.
     */
    private String client_id;
    /** 指令文本或 MsgDto */
    private Object msg;
    private String serial_number;
    private String data_type;
    private String topic;
    private String httpUrl;
    private String ip;
    /**
     * The port is a String and must be parsed before it can be used as a number; non-numeric text
     * fails at that point.
     */
    private String port;

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public String getSerial_number() {
        return serial_number;
    }

    public void setSerial_number(String serial_number) {
        this.serial_number = serial_number;
    }

    public String getData_type() {
        return data_type;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getHttpUrl() {
        return httpUrl;
    }

    public void setHttpUrl(String httpUrl) {
        this.httpUrl = httpUrl;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }
}
