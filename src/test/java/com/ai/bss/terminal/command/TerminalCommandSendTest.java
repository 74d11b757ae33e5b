/*
 * Drives saveTerminalCommand of both controllers for devices of several product kinds. Through the
 * requests captured on the device side, it checks where each command goes and in what form. It
 * then reads back the stored command record and the Redis counters. Each captured request in
 * received is read by index as method, path, query and body. answers sets what a device-side path
 * replies, which is how send failures are produced. The size assertions expect received to hold
 * only the current test's requests.
 */
package com.ai.bss.terminal.command;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TerminalCommandSendTest extends BaseTest {

    private static final String SAVE = "/dmp/terminalCommand/saveTerminalCommand";

    @Autowired
    StringRedisTemplate redis;

    /**
     * Takes the i-th captured request's query, drops the leading "msg=" and parses the rest as
     * JSON. It only works for commands that went out as a msg query parameter.
     */
    private JSONObject sentMsg(int i) {
        return JSONObject.parseObject(received.get(i)[2].substring("msg=".length()));
    }

    @Test
    public void sendsMqttCommandAndRecordsItsSuccess() throws Exception {
        // detailInfo goes out unchanged as command_content inside the msg envelope.
        JSONObject answer = post(SAVE, json("resourceId", "d1", "commandSpecId", 200, "detailInfo", "{\"a\":1}"));

        assertEquals(Boolean.TRUE, answer.getBoolean("success"));
        assertEquals(1, received.size());
        assertEquals("/mgmt", received.get(0)[1]);
        JSONObject msg = sentMsg(0);
        assertEquals("d1", msg.getString("client_id"));
        assertEquals("reboot", msg.getString("topic"));
        assertEquals("{\"a\":1}", msg.getJSONObject("msg").getString("command_content"));
        Map<String, Object> record = lastRecord("d1");
        // "3" is the status the record gets after the device side answers with result code 0; the
        // detail endpoint below shows it as display text.
        assertEquals("3", record.get("COMMAND_STATUS"));
        JSONObject detail = post("/dmp/terminalCommand/findTerminalCommandDetail", json("terminalCommandId", record.get("TERMINAL_COMMAND_ID").toString()));
        assertEquals("成功", detail.getJSONObject("data").getString("commandStatusDisplay"));
    }

    @Test
    public void sendsByTopicToEachListedDeviceAndCountsThem() throws Exception {
        // Read first so the expected value holds whether or not the counter already exists: absent
        // gives 1, otherwise one more than before.
        String before = redis.opsForValue().get("terminalTotalDownKeyd2");
        // A comma-separated resourceId yields one send per device, three requests in listed order,
        // so d2's message is the second.
        post("/dmp/terminalCommandOld/saveTerminalCommand", json("resourceId", "d1,d2,dbin", "topic", "reboot", "detailInfo", "x"));

        assertEquals(3, received.size());
        assertEquals("d2", sentMsg(1).getString("client_id"));
        // The request named only a topic, yet dbin's record carries spec id 208.
        assertEquals(208L, lastRecord("dbin").get("COMMAND_SPEC_ID"));
        assertEquals(before == null ? 1 : Long.parseLong(before) + 1, Long.parseLong(redis.opsForValue().get("terminalTotalDownKeyd2")));
        // Besides the per-device total, a per-product daily key for product 100 is written.
        assertTrue(redis.hasKey("productTodayDownKey100"));
    }

    @Test
    public void sendsGatewayTopicsToGatewayAndOwnUrlToIt() throws Exception {
        // Topic "am" is routed to /gateway, while an httpUrl given in the request overrides the
        // usual target for that send.
        post(SAVE, json("resourceId", "d1", "topic", "am", "detailInfo", "x"));
        post(SAVE, json("resourceId", "d1", "commandSpecId", 200, "detailInfo", "x", "httpUrl", deviceUrl + "/own?msg="));

        assertEquals("/gateway", received.get(0)[1]);
        assertEquals("/own", received.get(1)[1]);
    }

    @Test
    public void postsHttpProductRequestToItsBasePath() throws Exception {
        // Points product 101's base_path at the device server so the dhttp command is posted
        // there. The row stays changed in the database.
        jdbc.update("update resource_spec set base_path = ? where spec_id = 101", deviceUrl + "/httpdev");
        post(SAVE, json("resourceId", "dhttp", "commandSpecId", 201, "detailInfo", "{\"on\":1}"));

        assertEquals("POST", received.get(0)[0]);
        assertEquals("/httpdev", received.get(0)[1]);
        // Only detailInfo came with the request, so url, headers, requestType, paramType and
        // callBackEvent all come from stored configuration.
        JSONObject request = JSONObject.parseObject(received.get(0)[3]).getJSONObject("msg").getJSONObject("command_content");
        assertEquals(deviceUrl + "/httpdev", request.getString("url"));
        assertEquals("POST", request.getString("requestType"));
        assertEquals("json", request.getString("paramType"));
        assertEquals("{\"token\":\"t\"}", request.getString("headers"));
        assertEquals("{\"on\":1}", request.getString("params"));
        assertEquals(json("eventId", 301, "topic", "opened"), request.getJSONObject("callBackEvent"));
    }

    @Test
    public void recordsModbusFailureAndSendsJt808AndChargeContent() throws Exception {
        // A result code of -1 from /modbus makes the dmodbus record end with status 4 and the
        // failure display text.
        answers.put("/modbus", "{\"X_RESULTCODE\":\"-1\",\"X_RESULTINFO\":\"busy\"}");
        post(SAVE, json("resourceId", "dmodbus", "commandSpecId", 202, "detailInfo", "{\"sl\":1}"));
        post(SAVE, json("resourceId", "djt", "commandSpecId", 203, "detailInfo", "{\"gun\":1}"));
        post(SAVE, json("resourceId", "dcharge", "commandSpecId", 204, "detailInfo", "{\"slot\":2}"));

        assertEquals("/modbus", received.get(0)[1]);
        assertEquals("4", lastRecord("dmodbus").get("COMMAND_STATUS"));
        assertEquals("失败", lastRecord("dmodbus").get("COMMAND_STATUS_DISPLAY"));
        assertEquals("/jt808", received.get(1)[1]);
        // jt808 and charge devices get the raw detailInfo as the msg parameter, not the JSON
        // envelope that /mgmt receives.
        assertEquals("msg={\"gun\":1}", received.get(1)[2]);
        assertEquals("/charge", received.get(2)[1]);
        assertEquals("msg={\"slot\":2}", received.get(2)[2]);
    }

    @Test
    public void encodesBinaryProductCommandsAsHex() throws Exception {
        post(SAVE, json("resourceId", "dbin", "commandSpecId", 205, "detailInfo", "AB"));
        post(SAVE, json("resourceId", "dbin", "commandSpecId", 206, "detailInfo", "{\"light\":1,\"level\":300}"));

        JSONObject text = sentMsg(0);
        // "AB" is sent as the hex of its UTF-8 bytes, 41 and 42, after the serial number, with
        // data_type "1".
        assertEquals("1", text.getString("data_type"));
        assertEquals(text.getString("serial_number") + "4142", text.getString("msg"));
        JSONObject parsed = sentMsg(1);
        // The JSON is encoded field by field: light 1 gives "01" and level 300 gives "012C" (300
        // is 0x12C in two bytes).
        assertEquals(parsed.getString("serial_number") + "01012C", parsed.getString("msg"));
    }

    @Test
    public void relaysParentCommandToMemberDevices() throws Exception {
        // A command to dparent is relayed to its member dchild, so only dchild receives a request.
        // dchild's record has spec 208, while the parent's keeps 200 and stores the input under
        // "input" in DETAIL_INFO.
        post(SAVE, json("resourceId", "dparent", "commandSpecId", 200, "detailInfo", "r"));

        assertEquals(1, received.size());
        assertEquals("dchild", sentMsg(0).getString("client_id"));
        assertEquals(208L, lastRecord("dchild").get("COMMAND_SPEC_ID"));
        assertEquals(200L, lastRecord("dparent").get("COMMAND_SPEC_ID"));
        assertEquals("r", JSONObject.parseObject((String) lastRecord("dparent").get("DETAIL_INFO")).getString("input"));
    }

    @Test
    public void refusesCommandsThatCannotBeSent() throws Exception {
        assertEquals("设备为空！", post(SAVE, json("resourceId", "none", "commandSpecId", 200)).getString("resultMsg"));
        assertEquals("没有设备的操作权限", post(SAVE, json("resourceId", "dother", "commandSpecId", 200)).getString("resultMsg"));
        assertEquals("设备不在线", post(SAVE, json("resourceId", "doff", "commandSpecId", 200)).getString("resultMsg"));
        assertEquals("设备不在线", post(SAVE, json("resourceId", "ddis", "commandSpecId", 200)).getString("resultMsg"));
        assertEquals("messageTopic或commandSpecId不正确！", post(SAVE, json("resourceId", "d1", "topic", "open")).getString("resultMsg"));
        // None of the refused commands reached the device side: unknown device, device of another
        // owner, two offline states, and an unknown topic without a spec.
        assertEquals(0, received.size());
    }

    @Test
    public void recordsFailureWhenDeviceSideDoesNotAnswer() throws Exception {
        // Nothing listens on port 1, so the connection failure itself must be recorded as status
        // 4.
        post(SAVE, json("resourceId", "d2", "commandSpecId", 200, "detailInfo", "x", "httpUrl", "http://localhost:1/none?msg="));

        assertEquals("4", lastRecord("d2").get("COMMAND_STATUS"));
        // A /mgmt reply that is not JSON also ends as status 4.
        answers.put("/mgmt", "busy");
        post(SAVE, json("resourceId", "d1", "commandSpecId", 200, "detailInfo", "x"));
        assertEquals("4", lastRecord("d1").get("COMMAND_STATUS"));
    }
}
