// Stand-in for the maker's library com.ai.bss.infrastructure: a small working replacement, not the original.
package com.ai.bss.infrastructure.util;

import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StreamUtils;

/** Plain HttpURLConnection calls; a map goes as a JSON body. Answers the body, or "" when no answer comes. */
public class HttpServiceUtil {

    private static final Logger log = LoggerFactory.getLogger(HttpServiceUtil.class);

    public static String sendGet(String url, Charset charset) {
        return send("GET", url, null, charset, null);
    }

    public static String sendRequest(String url) {
        return send("GET", url, null, null, null);
    }

    public static String sendPost(String url, Map params, Charset charset) {
        return send("POST", url, params, charset, null);
    }

    public static String sendPost(String url, Map params, Charset charset, Map<String, String> headers) {
        return send("POST", url, params, charset, headers);
    }

    public static String sendPut(String url, Map params, Charset charset) {
        return send("PUT", url, params, charset, null);
    }

    private static String send(String method, String url, Map params, Charset charset, Map<String, String> headers) {
        Charset cs = charset == null ? StandardCharsets.UTF_8 : charset;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            if (headers != null) {
                headers.forEach(connection::setRequestProperty);
            }
            if (params != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json;charset=" + cs.name());
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(JSONObject.toJSONString(params).getBytes(cs));
                }
            }
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in == null) {
                return "";
            }
            try (InputStream stream = in) {
                return StreamUtils.copyToString(stream, cs);
            }
        } catch (Exception e) {
            log.error("调用接口失败：" + url, e);
            return "";
        }
    }
}
