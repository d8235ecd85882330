/*
 * Stand-in for the game's server, which is not part of this app. It answers the two calls that the
 * app makes: get_games with the games of stubs/games.json, and get_user_profile by looking the
 * posted user_id up in stubs/users.properties (user id = profile status). Run from the project's
 * root: java stubs/ApiServer.java [port], by default 8080.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ApiServer {

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/get_games", exchange -> reply(exchange, Files.readString(Path.of("stubs", "games.json"))));
        server.createContext("/api/get_user_profile", exchange -> {
            String userId = "";
            for (String field : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
                if (field.startsWith("user_id=")) {
                    userId = URLDecoder.decode(field.substring(8), UTF_8);
                }
            }
            Properties users = new Properties();
            try (FileReader reader = new FileReader("stubs/users.properties", UTF_8)) {
                users.load(reader);
            }
            String status = users.getProperty(userId);
            reply(exchange, status == null ? "{\"status\":false,\"result\":[]}"
                    : "{\"status\":true,\"result\":[{\"status\":\"" + status + "\"}]}");
        });
        server.start();
        return server;
    }

    static void reply(HttpExchange exchange, String json) throws IOException {
        byte[] body = json.getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
