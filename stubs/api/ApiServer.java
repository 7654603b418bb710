package api;

import com.blongho.Keys;
import com.blongho.tr;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the API server, on loopback: registration, server list, error reports, address check. */
public final class ApiServer {
    public final HttpServer http;
    public final Set<String> registered = ConcurrentHashMap.newKeySet();
    public volatile int error;

    public ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public String url() {
        return "http://localhost:" + http.getAddress().getPort() + "/";
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String answer = "";
        int code = 200;
        if (path.equals(tr.g(-7849283479828L))) {
            try {
                registered.add(new JSONObject(body).getString(Keys.INSTALL_ID));
                answer = new JSONObject().put(Keys.TOKEN, UUID.randomUUID()).put(Keys.USER_ID, UUID.randomUUID()).toString();
            } catch (JSONException e) {
                code = 400;
            }
        } else if (path.equals(tr.g(-7544340801812L))) {
            String id = exchange.getRequestURI().getQuery().replace(tr.g(-7578700540180L) + "=", "");
            if (error == 0 && registered.contains(id)) {
                answer = Files.readString(Path.of("stubs/servers.json"));
            } else {
                code = error == 0 ? 401 : error;
            }
        } else if (path.equals("report")) {
            System.out.println("error report: " + body);
        } else if (path.equals("ip")) {
            answer = exchange.getRemoteAddress().getAddress().getHostAddress();
        } else {
            code = 404;
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
