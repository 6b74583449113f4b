/*
 * Stand-in for the SDK's server, which is not rebuilt here: a small HTTP server on 127.0.0.1, on a
 * port the system picks. It answers each path with what its caller gave for it (plain, or
 * compressed and encrypted with the project's GZIPUtils and AesUtil under the app token, as the
 * SDK expects) and keeps every request it gets. ConstantInfo's URLs are pointed at baseUrl().
 */
package com.talnobex.stub;

import com.sun.net.httpserver.HttpServer;
import com.talnobex.okhttp.utils.AesUtil;
import com.talnobex.okhttp.utils.GZIPUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class SdkServer {

    public static class Request {
        public final String method;
        public final String path;
        public final String query;
        public final byte[] body;

        Request(String method, String path, String query, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }
    }

    public final String appToken;
    public final HttpServer server;
    public final Map<String, byte[]> answers = new ConcurrentHashMap<>();
    public final LinkedBlockingQueue<Request> requests = new LinkedBlockingQueue<>();

    public SdkServer(String appToken) throws Exception {
        this.appToken = appToken;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = readAll(exchange.getRequestBody());
            String path = exchange.getRequestURI().getPath();
            requests.add(new Request(exchange.getRequestMethod(), path, exchange.getRequestURI().getQuery(), body));
            byte[] answer = answers.get(path);
            exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null || answer.length == 0 ? -1 : answer.length);
            if (answer != null && answer.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(answer);
                }
            }
            exchange.close();
        });
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Answers path with these bytes as they are. */
    public void answer(String path, byte[] body) {
        answers.put(path, body);
    }

    /** Answers path with the text compressed and encrypted under the app token. */
    public void answerEncrypted(String path, String json) {
        answer(path, AesUtil.encryptByt(GZIPUtils.compress(json, "UTF-8"), appToken));
    }

    /** The next request the server got, waiting up to the given seconds; null when none came. */
    public Request nextRequest(long seconds) throws InterruptedException {
        return requests.poll(seconds, TimeUnit.SECONDS);
    }

    /** Reads a body the SDK sent: decrypted under the app token and uncompressed. */
    public String decode(byte[] body) {
        return GZIPUtils.unZipStringToByte(AesUtil.decryptToByte(body, appToken, "server"));
    }

    public void stop() {
        server.stop(0);
    }

    static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }
}
