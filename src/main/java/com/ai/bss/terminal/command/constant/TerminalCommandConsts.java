/*
 * Shared constants for terminal commands: event-status codes, each paired with a Chinese display
 * label, plus a topic name, two QoS names with their numeric id strings, and a status id. The
 * codes "1" and "701007003" carry the same display label.
 */
package com.ai.bss.terminal.command.constant;

public class TerminalCommandConsts {

    public final static String COMMAND_EVENT_STATUS_EXE = "1";
    public final static String COMMAND_EVENT_STATUS_EXE_DISPLAY = "执行中";

    public final static String COMMAND_EVENT_STATUS_TIMEOVER = "2";
    public final static String COMMAND_EVENT_STATUS_TIMEOVER_DISPLAY = "超时";

    public final static String COMMAND_EVENT_STATUS_SUCCESS = "3";
    public final static String COMMAND_EVENT_STATUS_SUCCESS_DISPLAY = "成功";

    public final static String COMMAND_EVENT_STATUS_FAILURE = "4";
    public final static String COMMAND_EVENT_STATUS_FAILURE_DISPLAY = "失败";

    /**
     * This code begins with the same digits as COMMAND_STATUS_ID, unlike the single-digit codes
     * above it.
     */
    public final static String COMMAND_EVENT_STATUS_EXECUTING = "701007003";
    public final static String COMMAND_EVENT_STATUS_EXECUTING_DISPLAY = "执行中";

    public static final String TERMINAL_COMMAND_TOPIC = "terminalCommand";
    public static final String COMMAND_QOS1 = "AT_LEAST_ONCE";
    public static final String COMMAND_QOS0 = "AT_MOST_ONCE";
    public static final String COMMAND_QOS1_ID = "701015002";
    public static final String COMMAND_QOS0_ID = "701015001";
    public static final Long COMMAND_STATUS_ID = 701007L;



}
