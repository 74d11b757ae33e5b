package com.ai.bss.terminal.command;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class TerminalCommandSendTest extends BaseTest {

    @Test
    public void sendsMqttCommandAndRecordsItsSuccess() throws Exception {
        JSONObject answer = post("/dmp/terminalCommand/saveTerminalCommand", json("resourceId", "d1", "commandSpecId", 200, "detailInfo", "{\"a\":1}"));

        assertEquals(Boolean.TRUE, answer.getBoolean("success"));
        assertEquals(1, received.size());
        assertEquals("/mgmt", received.get(0)[1]);
        JSONObject msg = JSONObject.parseObject(received.get(0)[2].substring("msg=".length()));
        assertEquals("d1", msg.getString("client_id"));
        assertEquals("reboot", msg.getString("topic"));
        assertEquals("{\"a\":1}", msg.getJSONObject("msg").getString("command_content"));
        Map<String, Object> record = lastRecord("d1");
        assertEquals("3", record.get("COMMAND_STATUS"));
        JSONObject detail = post("/dmp/terminalCommand/findTerminalCommandDetail", json("terminalCommandId", record.get("TERMINAL_COMMAND_ID").toString()));
        assertEquals("成功", detail.getJSONObject("data").getString("commandStatusDisplay"));
    }
}
