/*
 * Replacement of the app's API server (the endpoints of model/RainbowApi.java), which can't be had
 * here. Form posts in, JSON out with status "OK" or "NG". The masters are stubs/server/hotels.json;
 * tour orders are looked up among the members of stubs/server/members.tsv; registered tokens and
 * the read and safety reports are kept in memory while it runs. It listens on the port of the
 * app's API_BASE_URL setting (src/main/res/values/strings.xml). Run from the project root:
 *   java stubs/server/apiserver/RainbowApiServer.java
 */
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Handles every request with one handler. A GET of master/hotels.json returns that file's bytes. A
 * POST under /api/public/ is decoded into a form map and answered by post. Any other request,
 * including an unknown endpoint, gets a 404 with no body. post looks up the tour order by the
 * form's imsi_no, wifi_tel and agent_id, matched against the first three cells of each five-cell
 * line of members.tsv that doesn't start with #. A token is deleted only when the agent_id it was
 * registered with matches.
 */
public final class RainbowApiServer {
    private static final Path DATA = Path.of("stubs", "server");

    /** Tour orders by imsi_no|wifi_tel|agent_id: {tour_code, return_day}. */
    public final Map<String, String[]> members = new ConcurrentHashMap<>();
    /** Registered token posts by imsi_no|wifi_tel. */
    public final Map<String, Map<String, String>> tokens = new ConcurrentHashMap<>();
    public final List<Map<String, String>> readReports = Collections.synchronizedList(new ArrayList<>());
    public final List<Map<String, String>> safetyReports = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer server;
    /** Prints each request and its reply (when run on its own). */
    private boolean log;

    private RainbowApiServer(int port) throws IOException {
        for (String line : Files.readAllLines(DATA.resolve("members.tsv"))) {
            String[] cell = line.split("\t");
            if (!line.startsWith("#") && cell.length == 5) {
                members.put(cell[0] + "|" + cell[1] + "|" + cell[2], new String[]{cell[3], cell[4]});
            }
        }
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The port of the app's API_BASE_URL setting. */
    public static int port() throws IOException {
        String strings = Files.readString(Path.of("src", "main", "res", "values", "strings.xml"));
        Matcher url = Pattern.compile("name=\"API_BASE_URL\"[^>]*>https?://[^:/]+:(\\d+)").matcher(strings);
        if (!url.find()) {
            throw new IOException("API_BASE_URL names no port");
        }
        return Integer.parseInt(url.group(1));
    }

    public static RainbowApiServer start(int port) throws IOException {
        return new RainbowApiServer(port);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] reply;
        if (exchange.getRequestMethod().equals("GET") && path.equals("/master/hotels.json")) {
            reply = Files.readAllBytes(DATA.resolve("hotels.json"));
        } else if (exchange.getRequestMethod().equals("POST") && path.startsWith("/api/public/")) {
            Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String json = post(path.substring("/api/public/".length()), form);
            if (log) {
                System.out.println("POST " + path + " " + form + " -> " + json);
            }
            if (json == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            reply = json.getBytes(StandardCharsets.UTF_8);
        } else {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private String post(String endpoint, Map<String, String> form) {
        String device = form.get("imsi_no") + "|" + form.get("wifi_tel");
        String[] member = members.get(device + "|" + form.get("agent_id"));
        switch (endpoint) {
            case "order/data/tour":
                return member == null ? status(false)
                        : "{\"status\":\"OK\",\"data\":{\"tour_code\":" + quote(member[0]) + ",\"return_day\":" + quote(member[1]) + "}}";
            case "fcm/register/token":
                boolean registered = member != null && form.get("token") != null && !form.get("token").isEmpty();
                if (registered) {
                    tokens.put(device, form);
                }
                return status(registered);
            case "fcm/delete/token":
                Map<String, String> token = tokens.get(device);
                boolean deleted = token != null && token.get("agent_id").equals(form.get("agent_id")) && tokens.remove(device) != null;
                return status(deleted);
            case "message/update/read":
                return report(readReports, form);
            case "message/update/safety":
                return report(safetyReports, form);
            default:
                return null;
        }
    }

    private static String report(List<Map<String, String>> reports, Map<String, String> form) {
        boolean valid = form.containsKey("group_id") && form.containsKey("imsi_no");
        if (valid) {
            reports.add(form);
        }
        return status(valid);
    }

    private static String status(boolean ok) {
        return ok ? "{\"status\":\"OK\"}" : "{\"status\":\"NG\"}";
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    public static void main(String[] args) throws IOException {
        int port = port();
        start(port).log = true;
        System.out.println("API server replacement on http://localhost:" + port + "/");
    }
}
