/*
 * End-to-end checks, through MockMvc, of the command endpoints. They cover listing groups, the
 * specs and devices in a group, and sending a command to a group's devices or to named devices.
 * They also cover issuing certificate files and restarting a server through shell scripts,
 * forwarding a command to a remote platform, and fetching a URL. Each test reads what the
 * device-side server recorded, relying on the per-test reset in BaseTest and on the rows from
 * devices.sql.
 */
package com.ai.bss.terminal.command;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;

import org.junit.Test;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DeviceSelectionAndForwardingTest extends BaseTest {

    private static final String GROUP = "/dmp/deviceTerminalCommand/";

    @Test
    public void choosesGroupDevicesAndSendsToThem() throws Exception {
        assertEquals("g1", post(GROUP + "getGroupList", json()).getJSONArray("data").getJSONObject(0).getString("groupName"));
        // Specs are sorted before comparing, since the distinct query guarantees no order; group 1
        // holds devices of specs 100 and 105.
        assertEquals("[100, 105]", post(GROUP + "getSpecByGroupId", json("groupId", 1)).getJSONArray("data").stream()
                .map(spec -> ((JSONObject) spec).getLong("specId")).sorted().collect(java.util.stream.Collectors.toList()).toString());
        // Group 1 holds exactly two devices of spec 100.
        assertEquals(2, post(GROUP + "getResourcesByGroupIdAndSpecId", json("groupId", 1, "specId", 100)).getJSONArray("data").size());

        // The group-wide send reaches the two spec-100 devices, which produces the first two
        // recorded requests.
        post(GROUP + "saveTerminalCommand", json("groupId", 1, "specId", 100, "commandSpecId", 200, "detailInfo", "g"));
        post(GROUP + "saveTerminalCommand", json("resourceIds", new String[] {"d2"}, "commandSpecId", 200, "detailInfo", "g"));
        // Two requests from the group send plus one for d2 put d2's request at index 2.
        assertEquals(3, received.size());
        assertTrue(received.get(2)[2].contains("\"client_id\":\"d2\""));
        // Group 2 has no devices of spec 100, so the command is refused with this message instead
        // of being sent.
        assertEquals("设备为空，指令无法下发", post(GROUP + "saveTerminalCommand", json("groupId", 2, "specId", 100, "commandSpecId", 200)).getString("resultMsg"));
    }

    @Test
    public void issuesCaFilesThenRestartsServerWhenStopSucceeds() throws Exception {
        // The endpoint runs the scripts, so they are made executable here, and any started marker
        // left by an earlier run is removed first.
        File shell = new File("target/test-classes/shell");
        new File(shell, "started").delete();
        new File(shell, "stop.sh").setExecutable(true);
        new File(shell, "start.sh").setExecutable(true);
        assertEquals("下发证书成功", post("/issuedCaFiles", json("resourceId", "d1")).getString("data"));

        // The command reaches the device side as a query of the form msg= followed by JSON holding
        // the topic and a msg object, whose command_content is itself a JSON string.
        JSONObject msg = JSONObject.parseObject(received.get(0)[2].substring("msg=".length()));
        assertEquals("ic", msg.getString("topic"));
        JSONObject detail = JSONObject.parseObject(msg.getJSONObject("msg").getString("command_content"));
        assertEquals("http://localhost/ca/ipuDmpServer.jks", detail.getString("serverCaUrl"));
        assertEquals("serverPwd", detail.getString("serverCaPassword"));
        assertEquals("http://localhost/ca/client.jks", detail.getString("clientCaUrl"));
        assertEquals("clientPwd", detail.getString("clientCaPassword"));
        // The started marker must exist after a success, which shows the start step ran; deleting
        // it resets the state for the failing case below.
        assertTrue(new File(shell, "started").delete());
        // Also checks that the stop script is not left writable by other users.
        assertFalse(Files.getPosixFilePermissions(new File(shell, "stop.sh").toPath()).contains(PosixFilePermission.OTHERS_WRITE));

        // A failstop marker makes the stop step fail; the start step must then be skipped, so no
        // started marker appears.
        assertTrue(new File(shell, "failstop").createNewFile());
        post("/issuedCaFiles", json("resourceId", "d1"));
        new File(shell, "failstop").delete();
        assertFalse(new File(shell, "started").exists());
    }

    @Test
    public void forwardsCommandToRemotePlatformAndAnswersItsReply() throws Exception {
        // Paths under /remote answer with a success reply that the endpoint must pass back
        // unchanged.
        answers.put("/remote", "{\"success\":true,\"resultMsg\":\"remote\"}");
        String reply = mvc.perform(MockMvcRequestBuilders.post("/dmp/terminalCommandOld/callRemoteCommand")
                .contentType("application/json").content("{\"commandSpecId\":200}")).andReturn().getResponse().getContentAsString();

        assertEquals("{\"success\":true,\"resultMsg\":\"remote\"}", reply);
        // The call is forwarded to the remote saveTerminalCommand path, and its body carries
        // resourceId d1 although the incoming request had none.
        assertEquals("/remote/dmp/terminalCommand/saveTerminalCommand", received.get(0)[1]);
        assertEquals("d1", JSONObject.parseObject(received.get(0)[3]).getString("resourceId"));
    }

    @Test
    public void fetchesUrlForTestPost() throws Exception {
        answers.put("/page", "fetched");
        // A URL on the local device server is fetched and its body is returned as data.
        assertEquals("fetched", post("/dmp/terminalCommandOld/testPost", json("url", deviceUrl + "/page")).getString("data"));
        String otherServer = deviceUrl.replace("localhost", "127.0.0.1") + "/page";
        assertEquals("url不允许访问", post("/dmp/terminalCommandOld/testPost", json("url", otherServer)).getString("resultMsg"));
        // Only the allowed fetch reached the device server.
        assertEquals(1, received.size());
    }
}
