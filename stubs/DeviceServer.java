// Stand-in for the devices and the servers in front of them (device gateway, LwM2M server, modbus and
// charging services, HTTP devices). Not part of the program. JDK only: java stubs/DeviceServer.java 18090
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceServer {

    private static final Pattern VALUE = Pattern.compile("\"value\"\\s*:\\s*\"?([^\",}]*)");
    private static final Map<String, String> written = new ConcurrentHashMap<>();

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18090;
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", DeviceServer::handle);
        server.start();
        System.out.println("DeviceServer listening on " + port);
    }

    private static void handle(HttpExchange exchange) throws java.io.IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        System.out.println(method + " " + path + (query == null ? "" : " ?" + URLDecoder.decode(query, "UTF-8")) + " " + body);
        String answer = "{\"X_RESULTCODE\":\"0\",\"X_RESULTINFO\":\"ok\"}";
        if (path.startsWith("/lwm2m/")) {
            answer = "{\"success\":true}";
            if (method.equals("GET")) {
                String id = path.substring(path.lastIndexOf('/') + 1);
                answer = "{\"success\":true,\"content\":{\"id\":" + id + ",\"value\":\"" + written.getOrDefault(path, "0") + "\"}}";
            } else if (method.equals("PUT")) {
                Matcher matcher = VALUE.matcher(body);
                if (matcher.find()) {
                    written.put(path, matcher.group(1).trim());
                }
            }
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
