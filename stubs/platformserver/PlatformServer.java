// Replacement for the platform's user and feedback server (it can't be had): serves the four paths that
// FriendRequestManager calls, on localhost. Start: java -cp target/classes platformserver.PlatformServer [port]
// (port 8090 by default, the one the manifest's API_USER_URL / API_FEEDBACK2_URL name).
package platformserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Binds to the loopback address only, so other machines cannot reach it. The questions path
 * rereads its file on every request. Each other path stores what arrived in its synchronized list
 * and answers a Code 0 JSON envelope whose id is that list's new size, so the first request gets
 * 1. Two paths accept only POST; any other method gets 405 with no body and does not update
 * lastHeaders.
 */
public class PlatformServer {
    /** the self-help questions, a JSON array; its path may be set with -Dplatformserver.questions */
    public static final String QUESTIONS_FILE = System.getProperty("platformserver.questions", "stubs/platformserver/questions.json");

    /** what arrived: friend requests (their query), left messages and guest-key requests (their JSON bodies) */
    public final List<String> friendRequests = Collections.synchronizedList(new ArrayList<String>());
    public final List<String> messages = Collections.synchronizedList(new ArrayList<String>());
    public final List<String> guestKeyRequests = Collections.synchronizedList(new ArrayList<String>());
    /** the request headers of the last request */
    public volatile com.sun.net.httpserver.Headers lastHeaders;

    private final HttpServer server;

    public PlatformServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/friend/AddUser", exchange -> {
            friendRequests.add(exchange.getRequestURI().getRawQuery());
            reply(exchange, "{\"Code\":0,\"Message\":\"ok\",\"Data\":{\"RequestId\":" + friendRequests.size() + "}}");
        });
        server.createContext("/api/customerservicesys/urileavemessage", exchange -> {
            if (!post(exchange)) return;
            messages.add(body(exchange));
            reply(exchange, "{\"Code\":0,\"Message\":\"ok\",\"Data\":{\"MessageId\":" + messages.size() + "}}");
        });
        server.createContext("/api/questionandanswer/customerHome", exchange -> {
            String questions = new String(Files.readAllBytes(Paths.get(QUESTIONS_FILE)), StandardCharsets.UTF_8);
            reply(exchange, "{\"Code\":0,\"Message\":\"ok\",\"Data\":" + questions.trim() + "}");
        });
        server.createContext("/api/customerservicesys/urigetguestkeyid", exchange -> {
            if (!post(exchange)) return;
            guestKeyRequests.add(body(exchange));
            reply(exchange, "{\"Code\":0,\"Message\":\"ok\",\"Data\":{\"GuestKeyId\":\"guest-" + guestKeyRequests.size() + "\"}}");
        });
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private boolean post(HttpExchange exchange) throws IOException {
        if ("POST".equals(exchange.getRequestMethod())) {
            return true;
        }
        exchange.sendResponseHeaders(405, -1);
        exchange.close();
        return false;
    }

    private String body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    private void reply(HttpExchange exchange, String json) throws IOException {
        lastHeaders = exchange.getRequestHeaders();
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        new PlatformServer(port).start();
        System.out.println("platform server on http://localhost:" + port + "/");
    }
}
