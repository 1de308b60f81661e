// A stand-in for the college's PHP backend, which can't be had here: a small HTTP server that
// answers the app's endpoints with real look-ups in dataDir/data.json and serves dataDir/photos.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    private static final String MOBILE = "/BackEndMuc/mobile/";
    private static final String PHOTOS = "/BackEndMuc/photos/";
    private static final String TOKEN_REFRESH = "/backend/mobile/token_refresh.php";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final Data data;
    private final File photoDir;
    /** Event token -> id of the event article it was issued for. */
    private final Map<String, Integer> eventTokens = new ConcurrentHashMap<>();
    private final Map<String, String> notificationTokens = new ConcurrentHashMap<>();
    private final List<String> submittedAnswers = new CopyOnWriteArrayList<>();

    // The shape of data.json.
    private static final class Data {
        List<User> users = new ArrayList<>();
        List<Section> sections = new ArrayList<>();
        List<Article> articles = new ArrayList<>();
    }

    private static final class User {
        String username;
        String password;
    }

    private static final class Section {
        int section_id;
        String section_name;
    }

    private static final class Article {
        int id;
        int section_id;
        String title;
        String date;
        String article_text;
        String media_name;
        List<String> images = new ArrayList<>();
        String password;
        List<Question> questions = new ArrayList<>();
    }

    private static final class Question {
        int question_id;
        String qtype;
        String question;
        List<String> options = new ArrayList<>();
    }

    /** A request that gets an error status with body {"code":status,"message":message}. */
    private static final class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private BackendServer(HttpServer server, ExecutorService executor, Data data, File photoDir) {
        this.server = server;
        this.executor = executor;
        this.data = data;
        this.photoDir = photoDir;
    }

    public static BackendServer start(int port, File dataDir) throws IOException {
        Data data;
        try (Reader reader = Files.newBufferedReader(new File(dataDir, "data.json").toPath(),
                StandardCharsets.UTF_8)) {
            data = GSON.fromJson(reader, Data.class);
        } catch (JsonParseException e) {
            throw new IOException("bad data.json in " + dataDir, e);
        }
        HttpServer httpServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ExecutorService executor = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "backend-stub");
            thread.setDaemon(true);
            return thread;
        });
        BackendServer backend = new BackendServer(httpServer, executor, data, new File(dataDir, "photos"));
        httpServer.createContext("/", backend::handle);
        httpServer.setExecutor(executor);
        httpServer.start();
        return backend;
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public Map<String, String> getNotificationTokens() {
        return Collections.unmodifiableMap(notificationTokens);
    }

    public List<String> getSubmittedAnswers() {
        return Collections.unmodifiableList(submittedAnswers);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File dataDir = new File(args.length > 1 ? args[1] : "stubs/backend");
        System.out.println(start(port, dataDir).getBaseUrl());
    }

    // ---- dispatch ----

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            try {
                route(exchange, exchange.getRequestURI().getPath());
            } catch (HttpError e) {
                sendError(exchange, e.status, e.getMessage());
            } catch (RuntimeException e) {
                sendError(exchange, 500, "server error: " + e);
            }
        }
    }

    private void route(HttpExchange exchange, String path) throws IOException {
        if (path.startsWith(PHOTOS)) {
            requireMethod(exchange, "GET");
            sendPhoto(exchange, path.substring(PHOTOS.length()));
            return;
        }
        switch (path) {
            case MOBILE + "mobile_login.php" -> sendJson(exchange, login(body(exchange)));
            case MOBILE + "getHashes.php" -> sendJson(exchange, hashes(body(exchange)));
            case MOBILE + "articleOps.php" -> sendJson(exchange, articleOps(body(exchange)));
            case MOBILE + "getJWT.php" -> sendText(exchange, jwt(body(exchange)));
            case MOBILE + "getEventQuestions.php" -> sendJson(exchange, eventQuestions(body(exchange)));
            case MOBILE + "submitResults.php" -> sendText(exchange, submitResult(body(exchange)));
            case MOBILE + "searchOps.php" -> sendJson(exchange, searchOps(body(exchange)));
            case TOKEN_REFRESH -> sendJson(exchange, tokenRefresh(body(exchange)));
            default -> throw new HttpError(404, "unknown path: " + path);
        }
    }

    // ---- endpoints ----

    private JsonElement login(JsonObject body) {
        String username = string(body, "username");
        String password = string(body, "password");
        boolean auth = data.users.stream()
                .anyMatch(u -> u.username.equals(username) && u.password.equals(password));
        JsonObject reply = new JsonObject();
        reply.addProperty("auth", auth);
        return reply;
    }

    private JsonElement hashes(JsonObject body) {
        String hash = string(body, "hash");
        if (!hash.equals("section")) {
            throw new HttpError(400, "unknown hash: " + hash);
        }
        JsonArray reply = new JsonArray();
        for (Section section : data.sections) {
            JsonObject row = new JsonObject();
            row.addProperty("section_id", section.section_id);
            row.addProperty("section_name", section.section_name);
            reply.add(row);
        }
        return reply;
    }

    private JsonElement articleOps(JsonObject body) {
        String operation = string(body, "operation");
        JsonArray reply = new JsonArray();
        switch (operation) {
            case "section_articles" -> {
                int sectionId = integer(body, "section_id");
                for (Article article : data.articles) {
                    if (article.section_id == sectionId) {
                        JsonObject row = new JsonObject();
                        row.addProperty("id", article.id);
                        row.addProperty("title", article.title);
                        row.addProperty("date", article.date);
                        row.addProperty("article_text", article.article_text);
                        row.addProperty("media_name", article.media_name);
                        reply.add(row);
                    }
                }
            }
            case "article_images" -> {
                Article article = findArticle(integer(body, "article_id"));
                if (article != null) {
                    for (String image : article.images) {
                        JsonObject row = new JsonObject();
                        row.addProperty("media_name", image);
                        reply.add(row);
                    }
                }
            }
            default -> throw new HttpError(400, "unknown operation: " + operation);
        }
        return reply;
    }

    private String jwt(JsonObject body) {
        Article article = findArticle(integer(body, "user_id"));
        String password = string(body, "password");
        if (article == null || article.password == null || !article.password.equals(password)) {
            return "-1";
        }
        String token = UUID.randomUUID().toString();
        eventTokens.put(token, article.id);
        return token;
    }

    private JsonElement eventQuestions(JsonObject body) {
        int eventId = integer(body, "event_id");
        Integer issuedFor = eventTokens.get(string(body, "token"));
        if (issuedFor == null || issuedFor != eventId) {
            throw new HttpError(401, "token not issued for event " + eventId);
        }
        JsonArray reply = new JsonArray();
        for (Question question : findArticle(eventId).questions) {
            if (question.qtype.equals("MCQ")) {
                for (int i = 0; i < question.options.size(); i++) {
                    reply.add(questionRow(question, String.valueOf((char) ('A' + i)), question.options.get(i)));
                }
            } else {
                reply.add(questionRow(question, "", ""));
            }
        }
        return reply;
    }

    private String submitResult(JsonObject body) {
        int questionId = integer(body, "question_id");
        String operation = string(body, "operation");
        String token = string(body, "token");
        String answer = switch (operation) {
            case "mcq" -> string(body, "letter");
            case "text" -> string(body, "text");
            default -> throw new HttpError(400, "unknown operation: " + operation);
        };
        Integer eventId = eventTokens.get(token);
        Article event = eventId == null ? null : findArticle(eventId);
        if (event == null || event.questions.stream().noneMatch(q -> q.question_id == questionId)) {
            return "Invalid";
        }
        submittedAnswers.add(questionId + ":" + answer);
        return "Operation";
    }

    private JsonElement searchOps(JsonObject body) {
        String operation = string(body, "operation");
        JsonArray reply = new JsonArray();
        switch (operation) {
            case "search" -> {
                String query = string(body, "query").toLowerCase(Locale.ROOT);
                for (Article article : data.articles) {
                    if (article.title.toLowerCase(Locale.ROOT).contains(query)
                            || article.article_text.toLowerCase(Locale.ROOT).contains(query)) {
                        JsonObject row = new JsonObject();
                        row.addProperty("article_id", String.valueOf(article.id));
                        row.addProperty("article_name", article.title);
                        row.addProperty("article_date", article.date);
                        reply.add(row);
                    }
                }
            }
            case "searchid" -> {
                Article article = findArticle(integer(body, "article_id"));
                if (article != null) {
                    JsonObject row = new JsonObject();
                    row.addProperty("article_text", article.article_text);
                    row.addProperty("article_image", article.media_name);
                    reply.add(row);
                }
            }
            default -> throw new HttpError(400, "unknown operation: " + operation);
        }
        return reply;
    }

    private JsonElement tokenRefresh(JsonObject body) {
        notificationTokens.put(string(body, "login_id"), string(body, "token"));
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 200);
        reply.addProperty("message", "token updated");
        return reply;
    }

    private void sendPhoto(HttpExchange exchange, String name) throws IOException {
        File file = new File(photoDir, name);
        if (name.isEmpty() || name.contains("/") || name.contains("..") || !file.isFile()) {
            throw new HttpError(404, "no such photo: " + name);
        }
        send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
    }

    // ---- helpers ----

    private Article findArticle(int id) {
        return data.articles.stream().filter(a -> a.id == id).findFirst().orElse(null);
    }

    private static JsonObject questionRow(Question question, String letter, String answer) {
        JsonObject row = new JsonObject();
        row.addProperty("question_id", question.question_id);
        row.addProperty("qtype", question.qtype);
        row.addProperty("question", question.question);
        row.addProperty("letter", letter);
        row.addProperty("answer", answer);
        return row;
    }

    private static void requireMethod(HttpExchange exchange, String method) {
        if (!exchange.getRequestMethod().equals(method)) {
            throw new HttpError(405, "method " + exchange.getRequestMethod() + " not allowed, use " + method);
        }
    }

    /** Checks the request is a POST and returns its body, which must be a JSON object. */
    private static JsonObject body(HttpExchange exchange) throws IOException {
        requireMethod(exchange, "POST");
        String text;
        try (InputStream in = exchange.getRequestBody()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        JsonElement json;
        try {
            json = GSON.fromJson(text, JsonElement.class);
        } catch (JsonParseException e) {
            throw new HttpError(400, "body is not valid JSON");
        }
        if (json == null || !json.isJsonObject()) {
            throw new HttpError(400, "body is not a JSON object");
        }
        return json.getAsJsonObject();
    }

    private static String string(JsonObject body, String name) {
        JsonElement value = body.get(name);
        if (value == null || !value.isJsonPrimitive()) {
            throw new HttpError(400, "missing field: " + name);
        }
        return value.getAsString();
    }

    /** A whole number, sent either as a JSON number or as a string such as "12". */
    private static int integer(JsonObject body, String name) {
        try {
            return Integer.parseInt(string(body, name).trim());
        } catch (NumberFormatException e) {
            throw new HttpError(400, "field " + name + " is not a whole number");
        }
    }

    private static void sendJson(HttpExchange exchange, JsonElement json) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void sendText(HttpExchange exchange, String text) throws IOException {
        send(exchange, 200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void sendError(HttpExchange exchange, int status, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("code", status);
        error.addProperty("message", message);
        send(exchange, status, "application/json; charset=utf-8", GSON.toJson(error).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes)
            throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
