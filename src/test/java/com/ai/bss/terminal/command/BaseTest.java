/*
 * Shared setup for the integration tests. A static block launches an in-memory Redis and a local
 * HTTP server that plays the device side, and publishes their ports as the system properties
 * test.redis.port and test.device.port. The HTTP server records every request in received and
 * answers it from answers by path prefix. Both collections are reset before each test. Tests then
 * call controllers through MockMvc with post or failure, and read the resulting database rows with
 * lastRecord.
 */
package com.ai.bss.terminal.command;

import com.alibaba.fastjson.JSONObject;
import com.github.fppt.jedismock.RedisServer;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.jdbc.Sql;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;
import org.springframework.util.StreamUtils;

/** Starts Redis (jedis-mock) and a device side that keeps what reaches it, before the Spring context; loads devices.sql. */
@RunWith(SpringRunner.class)
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@AutoConfigureMockMvc
@ActiveProfiles("test")
@Sql("/devices.sql")
public abstract class BaseTest {

    /** each request that reached the device side: method, path, URL-decoded query, body */
    protected static final List<String[]> received = new CopyOnWriteArrayList<>();
    /** answers by path prefix; others get X_RESULTCODE 0 */
    protected static final Map<String, String> answers = new ConcurrentHashMap<>();
    /**
     * Base URL of the local device server, fixed once the static block has bound a free port.
     */
    protected static final String deviceUrl;

    static {
        try {
            // The port property must be in place before the Spring context reads its
            // configuration.
            RedisServer redis = RedisServer.newRedisServer().start();
            System.setProperty("test.redis.port", String.valueOf(redis.getBindPort()));
            // Port 0 lets the operating system pick a free port; a backlog of 0 uses the system
            // default.
            HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
            server.createContext("/", exchange -> {
                String path = exchange.getRequestURI().getPath();
                String query = exchange.getRequestURI().getRawQuery();
                // Stores the method, the path, the decoded query and the body; a missing query is
                // stored as an empty string, so tests can call contains on it.
                received.add(new String[] {exchange.getRequestMethod(), path, query == null ? "" : URLDecoder.decode(query, "UTF-8"), StreamUtils.copyToString(exchange.getRequestBody(), StandardCharsets.UTF_8)});
                // Map iteration order is unspecified, so with overlapping prefixes such as /a and
                // /ab either answer may win.
                String answer = answers.entrySet().stream().filter(e -> path.startsWith(e.getKey())).map(Map.Entry::getValue)
                        .findFirst().orElse("{\"X_RESULTCODE\":\"0\",\"X_RESULTINFO\":\"ok\"}");
                byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
                // Always status 200 with the exact body length; an empty answer would give length
                // 0, which HttpServer treats as a chunked response of unknown length.
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            });
            server.start();
            System.setProperty("test.device.port", String.valueOf(server.getAddress().getPort()));
            deviceUrl = "http://localhost:" + server.getAddress().getPort();
        } catch (Exception e) {
            // A startup failure aborts class initialisation, so every test in a subclass fails.
            throw new IllegalStateException(e);
        }
    }

    @Autowired
    protected MockMvc mvc;

    @Autowired
    protected JdbcTemplate jdbc;

    @Before
    public void resetDeviceSide() {
        // Both collections are static and shared across tests, so clearing them keeps counts such
        // as received.size() scoped to a single test.
        received.clear();
        answers.clear();
    }

    protected JSONObject post(String url, Object body) throws Exception {
        // Serialises body with fastjson and parses the reply as JSON; the bytes are decoded as
        // UTF-8 explicitly so that Chinese messages compare correctly.
        byte[] json = mvc.perform(MockMvcRequestBuilders.post(url).contentType(MediaType.APPLICATION_JSON_UTF8).content(JSONObject.toJSONString(body)))
                .andReturn().getResponse().getContentAsByteArray();
        return JSONObject.parseObject(new String(json, StandardCharsets.UTF_8));
    }

    /** the message of the exception that a request ends in */
    protected String failure(String url, Object body) {
        try {
            return "no failure: " + post(url, body);
        } catch (Exception e) {
            // MockMvc rethrows an unhandled controller exception wrapped in another, so the
            // original message is read from the cause.
            return e.getCause().getMessage();
        }
    }

    protected static JSONObject json(Object... keysAndValues) {
        // Passing true keeps insertion order, so the request body lists its keys as given.
        JSONObject json = new JSONObject(true);
        // Takes alternating keys and values, for example json("groupId", 1, "specId", 100) gives
        // {"groupId":1,"specId":100}; an odd count fails on the last key with an index error.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            json.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return json;
    }

    /** the newest command record of a device */
    protected Map<String, Object> lastRecord(String resourceId) {
        // queryForMap needs exactly one row, so a device with no command record throws; the
        // highest terminal_command_id counts as the newest.
        return jdbc.queryForMap("select * from res_terminal_command where resource_id = ? order by terminal_command_id desc limit 1", resourceId);
    }
}
