/*
 * Describes one HTTP call whose response body is parsed as a JSON object. Callers set the method,
 * headers and an optional JSON body. RequestManager then calls execute on a worker thread and
 * gives the result to the listener held here.
 */
package com.cymevo.m.cthttp.request;

import com.cymevo.m.cthttp.listener.JsonListener;
import com.uc108.gamecenter.commonutils.utils.Utils;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * 一次 HTTP 请求，应答为 JSON 对象
 */
public class JsonRequest<T> {
    private final String url;
    private final JsonListener<T> listener;
    /**
     * Defaults to GET with no headers and no body.
     */
    private String requestMethod = "GET";
    private JSONObject requestData;
    private Map<String, String> requestHeaders = new HashMap<>();

    public JsonRequest(String url, JsonListener<T> listener) {
        this.url = url;
        this.listener = listener;
    }

    public void setRequestHeaders(Map<String, String> requestHeaders) {
        // Replaces the whole header map rather than merging into it; changes the caller makes to
        // that map before execute still take effect.
        this.requestHeaders = requestHeaders;
    }

    public void setRequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
    }

    public void setRequestData(JSONObject requestData) {
        this.requestData = requestData;
    }

    public JsonListener<T> getListener() {
        return listener;
    }

    /**
     * 阻塞执行，须在工作线程调用；非 2xx 应答抛出 IOException
     */
    @SuppressWarnings("unchecked")
    public T execute() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Both connecting and reading give up after 15 seconds, and the timeout surfaces as an
            // exception from execute.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod(requestMethod);
            for (Map.Entry<String, String> header : requestHeaders.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            // A body turns on output and sets a JSON content type after the caller's headers, so
            // it overrides any Content-Type they passed.
            if (requestData != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(requestData.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            // Integer division keeps only the hundreds digit: 204 gives 2 and passes, while 304
            // gives 3 and throws.
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code + " " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                // The parsed value is always a JSONObject; the cast is unchecked, so T must be
                // JSONObject or a supertype for the listener to receive it as declared.
                return (T) new JSONObject(Utils.readString(in));
            }
        } finally {
            // Runs on every path, success or exception, releasing the connection.
            connection.disconnect();
        }
    }
}
