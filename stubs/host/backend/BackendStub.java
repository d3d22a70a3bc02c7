// Stand-in for the shop's backend (InterfaceUrl.Base_url), which can't be reached here: a small
// HTTP server on 127.0.0.1 that answers the app's three calls from the users and orders in
// data.json beside this file, and serves the avatar files of static/.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class BackendStub {

    public static final String DIR = "stubs/host/backend/";

    private final HttpServer server;
    private final JsonArray users;
    private final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();

    public BackendStub(int port) throws IOException {
        users = JsonParser.parseString(new String(Files.readAllBytes(new File(DIR + "data.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("users");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/login", exchange -> {
            JsonObject body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject user = find(body.get("user_name").getAsString());
            if (user == null || !user.get("password").getAsString().equals(body.get("password").getAsString())) {
                reply(exchange, "{\"result\":0,\"message\":\"账号或密码错误\"}");
                return;
            }
            JsonObject data = new JsonObject();
            data.addProperty("access_token", issueToken(user.get("user_name").getAsString()));
            reply(exchange, result(data));
        });
        server.createContext("/v1/api/user/user_info", exchange -> {
            JsonObject user = signedIn(exchange);
            if (user == null) {
                return;
            }
            JsonObject data = new JsonObject();
            data.addProperty("user_name", user.get("name").getAsString());
            data.addProperty("user_tel", user.get("tel").getAsString());
            data.addProperty("img", baseUrl() + user.get("avatar").getAsString());
            reply(exchange, result(data));
        });
        server.createContext("/v1/api/xwkjmall_system_order/list", exchange -> {
            JsonObject user = signedIn(exchange);
            if (user == null) {
                return;
            }
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            int state = Integer.parseInt(query.get("state"));
            int page = Integer.parseInt(query.get("page"));
            int pageSize = Integer.parseInt(query.get("pagesize"));
            JsonArray records = new JsonArray();
            int index = 0;
            for (JsonElement order : user.getAsJsonArray("orders")) {
                if (order.getAsJsonObject().getAsJsonObject("system_order").get("state").getAsInt() == state
                        && index++ / pageSize == page - 1) {
                    records.add(order);
                }
            }
            JsonObject data = new JsonObject();
            data.add("records", records);
            reply(exchange, result(data));
        });
        server.createContext("/static/", exchange -> {
            File file = new File(DIR + exchange.getRequestURI().getPath());
            byte[] bytes = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Gives the user a new access token, as a login does. */
    public String issueToken(String userName) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, find(userName));
        return token;
    }

    private JsonObject find(String userName) {
        for (JsonElement user : users) {
            if (user.getAsJsonObject().get("user_name").getAsString().equals(userName)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user of the request's token; an unknown or missing token is answered with 1004. */
    private JsonObject signedIn(HttpExchange exchange) throws IOException {
        String token = exchange.getRequestHeaders().getFirst("token");
        JsonObject user = tokens.get(token == null ? "" : token);
        if (user == null) {
            reply(exchange, "{\"result\":1004,\"message\":\"登录已失效\"}");
        }
        return user;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    private static String result(JsonObject data) {
        JsonObject result = new JsonObject();
        result.addProperty("result", 1);
        result.add("data", data);
        return result.toString();
    }

    private static void reply(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
