/*
 * Tests the LwM2M resource operation endpoint. Read, write and execute become GET, PUT and POST
 * under /lwm2m/{endpoint}/{url} on the device side, and read values are stored in
 * terminal_resource_operation. It also checks validation messages and the newest-first detail and
 * paging queries.
 */
package com.ai.bss.terminal.command;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class TerminalResourceOperationTest extends BaseTest {

    private static final String OP = "/dmp/terminalResourceOperation/";

    @Test
    public void readsWritesAndExecutesDeviceResources() throws Exception {
        // A fixed reply makes the read value 21.5 regardless of earlier writes.
        answers.put("/lwm2m/", "{\"success\":true,\"content\":{\"id\":5700,\"value\":\"21.5\"}}");
        JSONObject read = post(OP + "operationTerminalResource", json("endpoint", "860001", "url", "3303/0/5700", "operationType", "R", "resourceId", "r1"));
        // A url with a leading slash ends up at the same path as one without, as the PUT below
        // shows.
        post(OP + "operationTerminalResource", json("endpoint", "860001", "url", "/3303/0/5700", "operationType", "W", "operationValue", json("id", 5700, "value", "22")));
        post(OP + "operationTerminalResource", json("endpoint", "860001", "url", "3/0/4", "operationType", "E"));

        assertEquals("21.5", read.getJSONObject("data").getString("value"));
        // A read is a GET with query format=TLV and an empty body; trim drops the trailing space
        // that the empty body leaves.
        assertEquals("GET /lwm2m/860001/3303/0/5700 format=TLV", String.join(" ", received.get(0)).trim());
        assertEquals("PUT", received.get(1)[0]);
        // The string "22" is sent as the number 22.0.
        assertEquals("{\"id\":5700,\"value\":22.0}", received.get(1)[3]);
        assertEquals("POST /lwm2m/860001/3/0/4", received.get(2)[0] + " " + received.get(2)[1]);
        // The read value is saved as action_result_display for resourceId r1.
        assertEquals("21.5", jdbc.queryForObject("select action_result_display from terminal_resource_operation where resource_id = 'r1'", String.class));
    }

    @Test
    public void refusesBadOperations() throws Exception {
        assertEquals("参数不得为空!", failure(OP + "operationTerminalResource", json("endpoint", "860001", "operationType", "R")));
        assertEquals("设备不存在", failure(OP + "operationTerminalResource", json("endpoint", "000", "url", "3/0/4", "operationType", "E")));
        // A write value that is not numeric is refused before any request is sent.
        assertEquals("操作值必须为数字", failure(OP + "operationTerminalResource",
                json("endpoint", "860001", "url", "3/0/1", "operationType", "W", "operationValue", json("id", 1, "value", "high"))));
        // A reply with success false is reported as a failure message.
        answers.put("/lwm2m/", "{\"success\":false}");
        assertEquals("操作资源失败", failure(OP + "operationTerminalResource", json("endpoint", "860001", "url", "3/0/4", "operationType", "E")));
    }

    @Test
    public void findsNewestOperationAndPagesOperations() throws Exception {
        post(OP + "operationTerminalResource", json("endpoint", "860002", "url", "3/0/4", "operationType", "E", "resourceId", "r2"));
        post(OP + "operationTerminalResource", json("endpoint", "860002", "url", "3/0/5", "operationType", "E", "resourceId", "r2"));

        // Of r2's two operations, the detail returns the later one, 3/0/5.
        assertEquals("3/0/5", post(OP + "findTerminalResourceOperationDetail", json("specId", 100, "resourceId", "r2")).getJSONObject("data").getString("url"));
        JSONObject page = post(OP + "findTerminalResourceOperationForPage", json("businessParams", json(), "pageSize", 1));
        assertEquals("3/0/5", page.getJSONArray("data").getJSONObject(0).getString("url"));
        // A window on 2020-01-01 matches no operation here, so total is 0.
        assertEquals(0L, (long) post(OP + "findTerminalResourceOperationForPage",
                json("businessParams", json("startTime", "2020-01-01 00:00:00", "endTime", "2020-01-02 00:00:00"))).getLong("total"));
    }
}
