/*
 * Serves JSON from stubs/server/api-data.json on a free loopback port; start() creates the server
 * only while port is 0 and sets the HTTP proxy properties on every call. Only /animeindo/api.php
 * gets data: cat_list, genre_list and sticky_list return stored arrays, and gen_id=N returns the
 * categories whose comma-separated gen_names contain genre N's name. Any other request, or a JSON
 * or number error, gets 404.
 */
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/**
 * Stand-in for the API server that the app names (http://anime-api.example/animeindo/api.php),
 * which can't be had here. It answers on a free loopback port, reached through the JVM's HTTP
 * proxy setting, and computes each answer from stubs/server/api-data.json. Unknown paths get 404.
 */
public class ApiServer {

    private static int port;

    /** Starts the server once and points the JVM's HTTP proxy at it. */
    public static synchronized void start() throws IOException, JSONException {
        if (port == 0) {
            final JSONObject data = new JSONObject(new String(
                    Files.readAllBytes(Paths.get("stubs/server/api-data.json")), StandardCharsets.UTF_8));
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    byte[] body = null;
                    try {
                        JSONArray answer = exchange.getRequestURI().getPath().equals("/animeindo/api.php")
                                ? answer(data, String.valueOf(exchange.getRequestURI().getQuery())) : null;
                        if (answer != null) {
                            body = new JSONObject().put("BENKKSTUDIO", answer).toString().getBytes(StandardCharsets.UTF_8);
                        }
                    } catch (JSONException | NumberFormatException e) {
                        body = null;
                    }
                    if (body == null) {
                        exchange.sendResponseHeaders(404, -1);
                    } else {
                        exchange.sendResponseHeaders(200, body.length);
                        exchange.getResponseBody().write(body);
                    }
                    exchange.close();
                }
            });
            server.start();
            port = server.getAddress().getPort();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    private static JSONArray answer(JSONObject data, String query) throws JSONException {
        switch (query) {
            case "cat_list":
                return data.getJSONArray("categories");
            case "genre_list":
                return data.getJSONArray("genres");
            case "sticky_list":
                return data.getJSONArray("stickies");
        }
        if (!query.startsWith("gen_id=")) {
            return null;
        }
        int genreId = Integer.parseInt(query.substring("gen_id=".length()));
        JSONArray genres = data.getJSONArray("genres");
        JSONArray categories = data.getJSONArray("categories");
        JSONArray found = new JSONArray();
        for (int g = 0; g < genres.length(); g++) {
            if (genres.getJSONObject(g).getInt("gid") != genreId) {
                continue;
            }
            String name = genres.getJSONObject(g).getString("gen_name");
            for (int c = 0; c < categories.length(); c++) {
                JSONObject category = categories.getJSONObject(c);
                if (Arrays.asList(category.getString("gen_names").split(",")).contains(name)) {
                    found.put(category);
                }
            }
        }
        return found;
    }
}
