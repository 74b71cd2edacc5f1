/*
 * Stand-in for the app's own REST backend (bot service, chat service, experiences, store, bot creation and the time
 * page), on one loopback HTTP server. State is kept in memory and seeded from stubs/backend-data.json (or the file
 * the system property gardetor.backend.data names). Port: system property gardetor.backend.port, else env
 * GARDETOR_BACKEND_PORT, else 8089 (0 picks a free port). Endpoints and shapes follow the app's Retrofit interfaces.
 */
package ai.gardetor.backendstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Starts, stops and routes the stand-in backend; also serves the files it hands out. */
public final class BackendStub {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static HttpServer server;
    private static ExecutorService executor;
    private static Strapi strapi;
    private static ChatModel chat;
    private static Creation creation;
    /** Files the server hands out (uploads, generated images), by path under /files/. */
    static final Map<String, StoredFile> FILES = new ConcurrentHashMap<>();
    /** Bodies of the record-only calls (reactions, edits, deletions, feedback, surveys), by path. */
    private static final Map<String, List<String>> RECORDS = new ConcurrentHashMap<>();

    private BackendStub() {
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Backend stand-in listening on " + baseUrl());
    }

    /** Starts on the configured port and returns the port it listens on. */
    public static synchronized int start() throws IOException {
        return start(configuredPort());
    }

    /** Starts on the given port (0: any free one), with fresh state from the data file; returns the port. */
    public static synchronized int start(int port) throws IOException {
        stop();
        JsonObject seed = JsonParser.parseString(Files.readString(dataFile(), StandardCharsets.UTF_8)).getAsJsonObject();
        FILES.clear();
        RECORDS.clear();
        strapi = new Strapi(seed);
        chat = new ChatModel(strapi);
        creation = new Creation();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", BackendStub::handle);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.start();
        return port();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdown();
            server = null;
        }
    }

    /** The port the server listens on, or -1 when stopped. */
    public static synchronized int port() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    /** The one base URL all the app's clients use, e.g. http://127.0.0.1:8089/ */
    public static String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The JSON bodies received so far on a record-only path such as /reactions/v2/add_reaction. */
    public static List<String> records(String path) {
        return List.copyOf(RECORDS.getOrDefault(path, List.of()));
    }

    static void record(String path, JsonElement body) {
        RECORDS.computeIfAbsent(path, p -> new CopyOnWriteArrayList<>()).add(GSON.toJson(body));
    }

    static int configuredPort() {
        String value = System.getProperty("gardetor.backend.port");
        if (value == null || value.isEmpty()) value = System.getenv("GARDETOR_BACKEND_PORT");
        return value == null || value.isEmpty() ? 8089 : Integer.parseInt(value.trim());
    }

    private static Path dataFile() {
        String value = System.getProperty("gardetor.backend.data");
        return Path.of(value == null || value.isEmpty() ? "stubs/backend-data.json" : value);
    }

    /** Makes a path the server serves ("/files/...") into an absolute URL on this server; other values stay. */
    static String url(String path) {
        return path != null && path.startsWith("/") ? "http://127.0.0.1:" + port() + path : path;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange);
        Response response;
        try {
            response = route(request);
        } catch (RuntimeException e) {
            response = Response.error(400, "BadRequestError", String.valueOf(e.getMessage()));
        }
        if (response == null) response = Response.error(404, "NotFoundError", "Not Found");
        exchange.getResponseHeaders().set("Date", httpDate(new Date()));
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(response.body);
        }
    }

    private static Response route(Request r) {
        String p = r.path;
        if (p.equals("/") && r.is("GET")) return Response.text(httpDate(new Date()));
        if (p.startsWith("/files/") && r.is("GET")) return file(r);
        if (p.startsWith("/strapi/api/")) return strapi.handle(r, p.substring("/strapi/api/".length()));
        if (p.equals("/metadata_manager/v2/experiences") && r.is("GET")) return Response.json(strapi.experiences());
        if (p.startsWith("/chatbot/") || p.startsWith("/reactions/") || p.startsWith("/dialog_quality_survey/")
            || p.startsWith("/chat_images_manager/")) return chat.handle(r);
        if (p.startsWith("/animations/") || p.startsWith("/image_generation/") || p.startsWith("/underage_clf/")) {
            return creation.handle(r);
        }
        return null;
    }

    /** Serves a stored file; an image path nothing stored yet is drawn on the fly (sizes from ?w= and ?h=). */
    private static Response file(Request r) {
        String name = r.path.substring("/files/".length());
        StoredFile stored = FILES.get(name);
        if (stored != null) return new Response(200, stored.contentType, stored.bytes);
        if (!name.endsWith(".png") && !name.endsWith(".mp4")) return null;
        int width = Integer.parseInt(r.query.getOrDefault("w", "256"));
        int height = Integer.parseInt(r.query.getOrDefault("h", String.valueOf(width * 3 / 2)));
        // No video encoder here: an idle "video" is served as a still picture of the bot.
        return new Response(200, "image/png", Png.draw(width, height, name.replace("_idle.mp4", ".png")));
    }

    static String httpDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(date);
    }

    /** A file the server hands out. */
    record StoredFile(String contentType, byte[] bytes) {
    }

    /** One HTTP request, read whole. */
    static final class Request {
        final String method;
        final String path;
        final Map<String, String> query = new LinkedHashMap<>();
        final String contentType;
        final byte[] body;
        /** The user the bot-service client's JWT names (claim "id"), or null. */
        final String user;

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                    // A name written with %24 in the client is sent encoded once more; both forms mean '$'.
                    query.put(key.replace("%24", "$"), eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            }
            contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                body = out.toByteArray();
            }
            user = userFromToken(exchange.getRequestHeaders().getFirst("Authorization"));
        }

        boolean is(String m) {
            return method.equalsIgnoreCase(m);
        }

        JsonObject json() {
            return body.length == 0 ? new JsonObject() : JsonParser.parseString(new String(body, StandardCharsets.UTF_8))
                .getAsJsonObject();
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        /** Reads claim "id" of a "Bearer <JWT>" value; the signature is not checked. */
        private static String userFromToken(String header) {
            if (header == null) return null;
            String token = header.startsWith("Bearer ") ? header.substring(7).trim() : header.trim();
            String[] parts = token.split("\\.");
            if (parts.length < 2) return null;
            try {
                JsonObject claims = JsonParser.parseString(
                    new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
                return claims.has("id") && !claims.get("id").isJsonNull() ? claims.get("id").getAsString() : null;
            } catch (RuntimeException e) {
                return null;
            }
        }
    }

    /** One HTTP response. */
    static final class Response {
        final int status;
        final String contentType;
        final byte[] body;

        Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Response json(JsonElement json) {
            return json(200, json);
        }

        static Response json(int status, JsonElement json) {
            return new Response(status, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
        }

        static Response text(String text) {
            return new Response(200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        /** A Strapi-style error body: {data: null, error: {status, name, message, details}}. */
        static Response error(int status, String name, String message) {
            JsonObject error = new JsonObject();
            error.addProperty("status", status);
            error.addProperty("name", name);
            error.addProperty("message", message);
            error.add("details", new JsonObject());
            JsonObject body = new JsonObject();
            body.add("error", error);
            return json(status, body);
        }
    }
}
