/*
 * Exercises the terminal-command query, status-update, hourly-statistics and export endpoints
 * against fixed seeded records, checking paging order, filters, display texts and the spreadsheet
 * download. Calls go through the inherited post helper, MockMvc and TestRestTemplate. Some results
 * are also checked in the database through jdbc. The status-update test only asserts on the
 * records it touches.
 */
package com.ai.bss.terminal.command;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.sql.Timestamp;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Records 9001 (10:05, status 3), 9002 (10:45, status 4) and 9003 (11:10, spec 207) of customer 7, device d7, on 2020-01-01. */
public class ResTerminalCommandTest extends BaseTest {

    @Autowired
    TestRestTemplate rest;

    private static final String CMD = "/dmp/terminalCommand/";

    /**
     * Joins terminalCommandId of every row in "data" with commas in answer order, so one string
     * checks both membership and order; rows 9003 then 9002 give "9003,9002". An answer without
     * "data" fails here with a NullPointerException rather than an assertion.
     */
    private String ids(JSONObject answer) {
        JSONArray rows = answer.getJSONArray("data");
        return rows.stream().map(row -> ((JSONObject) row).getString("terminalCommandId")).collect(java.util.stream.Collectors.joining(","));
    }

    /**
     * Sends pageSize 2 and no page number, so each call reads only the first page of at most two
     * rows.
     */
    private JSONObject page(Object businessParams) throws Exception {
        return post(CMD + "findTerminalCommandForPage", json("businessParams", businessParams, "pageSize", 2));
    }

    @Test
    public void pagesRecordsNewestFirstFromTheFirstPage() throws Exception {
        JSONObject answer = page(json("customerId", 7));

        // total counts all three matching records even though only two rows fit the page; newest
        // first puts 9003 (11:10) and 9002 (10:45) on it and leaves 9001 for a second page.
        assertEquals(3L, (long) answer.getLong("total"));
        assertEquals("9003,9002", ids(answer));
        // Index 1 is 9002, the record with status 4, so its code and display text can be checked
        // together.
        JSONObject row = answer.getJSONArray("data").getJSONObject(1);
        assertEquals("4", row.getString("eventState"));
        assertEquals("失败", row.getString("eventStateDisplay"));
        assertEquals("2020-01-01 10:45:00", row.getString("eventTimeStr"));
    }

    @Test
    public void filtersRecordsAndChecksDeviceProduct() throws Exception {
        // Each filter narrows the three records to exactly one: status 4 matches only 9002, spec
        // 207 only 9003, and the 10:00 to 10:30 window only 9001 at 10:05.
        assertEquals("9002", ids(page(json("customerId", 7, "commandStatus", 4))));
        assertEquals("9003", ids(page(json("customerId", 7, "commandSpecId", 207))));
        assertEquals("9001", ids(page(json("resourceId", "d7", "resourceSpecId", 100, "startTime", "2020-01-01 10:00:00", "endTime", "2020-01-01 10:30:00"))));
        // The line above finds d7 under spec 100, so pairing d7 with spec 101 yields a result
        // message instead of rows.
        assertEquals("设备ID不属于所选产品", page(json("resourceId", "d7", "resourceSpecId", 101)).getString("resultMsg"));
    }

    @Test
    public void updatesStatusOfKnownRecordOnly() throws Exception {
        post(CMD + "updateResTerminalCommand", json("terminalCommandId", 9001, "commandStatus", "2"));
        // An update for an id with no record must not create one, as the count query below
        // confirms.
        post(CMD + "updateResTerminalCommand", json("terminalCommandId", 999999, "commandStatus", "2"));

        assertEquals("超时", post(CMD + "findTerminalCommandDetail", json("terminalCommandId", "9001")).getJSONObject("data").getString("commandStatusDisplay"));
        // The update also stamps command_status_time, besides changing the status code "2" shown
        // above as its display text.
        assertNotNull(jdbc.queryForObject("select command_status_time from res_terminal_command where terminal_command_id = 9001", Timestamp.class));
        assertEquals(0, (int) jdbc.queryForObject("select count(*) from res_terminal_command where terminal_command_id = 999999", Integer.class));
        JSONObject unknown = post(CMD + "findTerminalCommandDetail", json("terminalCommandId", "999999"));
        // A detail lookup for an unknown id still succeeds, with null data rather than an error.
        assertEquals(Boolean.TRUE, unknown.getBoolean("success"));
        assertNull(unknown.get("data"));
    }

    @Test
    public void countsCommandsAnHourAndRefusesInjection() throws Exception {
        JSONArray counts = post(CMD + "statiscTerminalCommand", json("resourceId", "d7", "startTime", "2020-01-01 00:00:00", "endTime", "2020-01-02 00:00:00")).getJSONArray("data");
        // Sorted by commandTime so the assertions do not depend on the order the endpoint returns.
        counts.sort((a, b) -> ((JSONObject) a).getString("commandTime").compareTo(((JSONObject) b).getString("commandTime")));

        // 9001 at 10:05 and 9002 at 10:45 fall into the 10:00 hour, giving 2; 9003 at 11:10 alone
        // fills 11:00.
        assertEquals(json("commandTime", "2020-01-01 10:00:00", "commandCount", 2), counts.getJSONObject(0));
        assertEquals(json("commandTime", "2020-01-01 11:00:00", "commandCount", 1), counts.getJSONObject(1));
        // A quote or an SQL keyword in resourceId makes the call fail with success false instead
        // of running the query.
        assertEquals(Boolean.FALSE, post(CMD + "statiscTerminalCommand", json("resourceId", "d7' or '1'='1")).getBoolean("success"));
        assertEquals(Boolean.FALSE, post(CMD + "statiscTerminalCommand", json("resourceId", "d7 union select 1")).getBoolean("success"));
    }

    @Test
    public void exportsCustomerRecordsAsXlsx() throws Exception {
        byte[] xlsx = rest.getForObject(CMD + "exportTerminalCommandList?customerId=7&commandSpecId=200", byte[].class);
        Sheet sheet = new XSSFWorkbook(new ByteArrayInputStream(xlsx)).getSheetAt(0);

        assertEquals("指令ID", sheet.getRow(0).getCell(0).getStringCellValue());
        // One header row plus two record rows: 9003 has spec 207, so the commandSpecId=200 filter
        // drops it.
        assertEquals(3, sheet.getPhysicalNumberOfRows());
        // 9002 precedes 9001, so the export is newest first as well.
        assertEquals("9002", sheet.getRow(1).getCell(0).getStringCellValue());
        assertEquals("失败", sheet.getRow(1).getCell(8).getStringCellValue());
        // Without customerId the export answers with JSON whose error text is under "message", not
        // under resultMsg as on the other endpoints.
        assertEquals("客户ID不能为空", JSONObject.parseObject(rest.getForObject(CMD + "exportTerminalCommandList", String.class)).getString("message"));
    }

    @Test
    public void findsCommandsOfCustomerWindowAndEventTime() throws Exception {
        // With only customerId this endpoint returns all three records unpaged, newest first.
        JSONObject found = JSONObject.parseObject(mvc.perform(MockMvcRequestBuilders.get(CMD + "findTerminalCommand").param("customerId", "7"))
                .andReturn().getResponse().getContentAsString());
        assertEquals("9003,9002,9001", ids(found));
        // The window 10:30 to 12:00 matches 9002 and 9003; with pageSize 1 only the newer, 9003,
        // comes back.
        JSONObject old = post("/dmp/terminalCommandOld/findTerminalCommandForPage", json("businessParams",
                json("customerId", 7, "startTime", "2020-01-01 10:30:00", "endTime", "2020-01-01 12:00:00"), "pageSize", 1));
        assertEquals("9003", ids(old));
        assertEquals("3", old.getJSONArray("data").getJSONObject(0).getString("eventState"));
        // Timestamp.valueOf reads the text in the JVM's default time zone, and the millisecond
        // value must equal 9002's stored 10:45 for the lookup to find it.
        long eventTime = Timestamp.valueOf("2020-01-01 10:45:00").getTime();
        assertEquals("9002", ids(post("/dmp/terminalCommandOld/findTerminalCommandDetail", json("customerId", 7, "eventTime", eventTime))));
    }
}
