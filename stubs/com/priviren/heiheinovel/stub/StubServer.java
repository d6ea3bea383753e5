/*
 * Stands in for the app's server (the host http://203.0.113.1/ that HNetManager and
 * VideoListFragment name). A small HTTP server on 127.0.0.1 that answers every request the app
 * makes, each computed from the request and the data file stubs/stubserver-data.json (books with
 * their chapters, categories, ranks, discover sections, hot words, the app config, videos).
 * Clients reach it only through the JVM proxy setting (http.proxyHost=127.0.0.1,
 * http.proxyPort=<port>), so requests arrive with the absolute URI and are answered by path.
 */
package com.priviren.heiheinovel.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

public class StubServer {

    private static final String HOST = "http://203.0.113.1/";
    private static final String DATA_FILE = "stubs/stubserver-data.json";

    private static HttpServer server;
    private static JsonObject data;

    /** Starts the server on a free port of 127.0.0.1 and returns the port; a second call returns the same port. */
    public static synchronized int start() {
        if (server == null) {
            try (Reader reader = new InputStreamReader(Files.newInputStream(Paths.get(DATA_FILE)), StandardCharsets.UTF_8)) {
                data = JsonParser.parseReader(reader).getAsJsonObject();
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.createContext("/", StubServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread thread = new Thread(r, "stub-server");
                thread.setDaemon(true);
                return thread;
            }));
            server.start();
        }
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        Map<String, String> query = parseQuery(uri.getRawQuery());
        String[] path = uri.getPath().replaceAll("^/+|/+$", "").split("/");
        JsonElement answer;
        try {
            answer = answer(path, query, exchange);
        } catch (RuntimeException e) {
            answer = null;
        }
        if (exchange.getResponseCode() == 302) {
            return;
        }
        byte[] body = (answer == null ? "{\"code\":0}" : answer.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The answer for a path, or null for 404. */
    private static JsonElement answer(String[] path, Map<String, String> q, HttpExchange exchange) throws IOException {
        String first = path[0];
        String second = path.length > 1 ? path[1] : "";
        if (path.length == 1 && first.equals("config")) {
            return data.getAsJsonObject("config").get(q.getOrDefault("package", ""));
        } else if (first.equals("books") && second.equals("recommend")) {
            JsonArray list = new JsonArray();
            for (JsonObject book : books()) {
                if (book.get("gender").getAsString().equals(q.get("gender"))) list.add(shelfBook(book));
            }
            return list;
        } else if (first.equals("books") && second.equals("update")) {
            JsonArray list = new JsonArray();
            for (String id : q.getOrDefault("ids", "").split(",")) {
                JsonObject book = book(id);
                if (book == null) continue;
                JsonObject item = new JsonObject();
                item.addProperty("bid", id);
                item.addProperty("chapter_num", String.valueOf(chapters(book).size()));
                list.add(item);
            }
            return wrap(list);
        } else if (first.equals("books") && second.equals("author")) {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject book : books()) {
                if (book.get("author").getAsString().equals(q.get("author"))) found.add(book);
            }
            return wrap(cards(found));
        } else if (first.equals("books") && second.equals("popular")) {
            // Same category first, then same site, then the rest; most followers first within each.
            String category = q.getOrDefault("category", "");
            String site = q.getOrDefault("site", "");
            List<JsonObject> found = books();
            found.sort(Comparator.<JsonObject>comparingInt(b -> b.get("category").getAsString().equals(category) ? 0
                            : b.get("site").getAsString().equals(site) ? 1 : 2)
                    .thenComparing(Comparator.comparingLong(StubServer::follow).reversed()));
            return wrap(cards(found));
        } else if (first.equals("book") && path.length >= 2) {
            JsonObject book = book(second);
            if (book == null) return null;
            if (path.length == 2) return wrap(detail(book));
            if (path.length == 3 && path[2].equals("chapters")) {
                JsonArray list = new JsonArray();
                JsonArray chapters = chapters(book);
                for (int i = 0; i < chapters.size(); i++) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", second + "-" + (i + 1));
                    item.addProperty("title", chapters.get(i).getAsJsonObject().get("title").getAsString());
                    item.addProperty("link", String.valueOf(i + 1));
                    list.add(item);
                }
                return list;
            }
            if (path.length == 3 && path[2].equals("chapter")) {
                JsonObject chapter = chapters(book).get(Integer.parseInt(q.get("link")) - 1).getAsJsonObject();
                List<String> paragraphs = new ArrayList<>();
                chapter.getAsJsonArray("text").forEach(p -> paragraphs.add(p.getAsString()));
                JsonObject item = new JsonObject();
                item.addProperty("body", String.join("\n", paragraphs));
                return item;
            }
            return null;
        } else if (path.length == 1 && first.equals("category")) {
            JsonArray groups = new JsonArray();
            for (String gender : new String[]{"male", "female"}) {
                JsonArray list = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("categories")) {
                    JsonObject category = e.getAsJsonObject();
                    if (!category.get("gender").getAsString().equals(gender)) continue;
                    JsonObject item = new JsonObject();
                    item.add("id", category.get("id"));
                    item.add("name", category.get("name"));
                    item.add("info", category.get("site"));
                    // The cover of the category's first book.
                    for (JsonObject book : books()) {
                        if (book.get("category").equals(category.get("name"))) {
                            item.addProperty("covers", cover(book));
                            break;
                        }
                    }
                    list.add(item);
                }
                JsonObject group = new JsonObject();
                group.addProperty("gender", gender);
                group.add("list", list);
                groups.add(group);
            }
            return wrap(groups);
        } else if (first.equals("category") && second.equals("books")) {
            String major = q.getOrDefault("major", "");
            String minor = q.getOrDefault("minor", "");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject book : books()) {
                if (book.get("gender").getAsString().equals(q.get("gender"))
                        && (major.isEmpty() || book.get("site").getAsString().equals(major))
                        && (minor.isEmpty() || book.get("category").getAsString().equals(minor))) {
                    found.add(book);
                }
            }
            return wrap(cards(page(found, q)));
        } else if (path.length == 1 && first.equals("rank")) {
            return wrap(data.getAsJsonArray("ranks"));
        } else if (first.equals("rank") && path.length == 2) {
            for (JsonElement e : data.getAsJsonArray("ranks")) {
                JsonObject group = e.getAsJsonObject();
                for (JsonElement r : group.getAsJsonArray("list")) {
                    if (r.getAsJsonObject().get("id").getAsString().equals(second)) {
                        String gender = group.get("gender").getAsString().replaceAll(".*_", "");
                        return wrap(cards(rank(gender, r.getAsJsonObject().get("sort").getAsString())));
                    }
                }
            }
            return null;
        } else if (path.length == 1 && first.equals("discover")) {
            JsonArray books = new JsonArray();
            for (JsonElement e : data.getAsJsonObject("discover").getAsJsonArray(q.get("gender"))) {
                List<JsonObject> found = new ArrayList<>();
                e.getAsJsonObject().getAsJsonArray("bids").forEach(bid -> found.add(book(bid.getAsString())));
                JsonObject section = new JsonObject();
                section.add("title", e.getAsJsonObject().get("title"));
                section.add("list", cards(found));
                books.add(section);
            }
            JsonObject mix = new JsonObject();
            mix.add("books", books);
            return wrap(mix);
        } else if (path.length == 1 && first.equals("search")) {
            String text = q.getOrDefault("q", "").trim();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject book : books()) {
                if (!text.isEmpty() && (book.get("title").getAsString().contains(text)
                        || book.get("author").getAsString().contains(text)
                        || book.get("category").getAsString().contains(text))) {
                    found.add(book);
                }
            }
            return wrap(cards(found));
        } else if (first.equals("search") && second.equals("suggest")) {
            String text = q.getOrDefault("q", "").trim();
            Set<String> words = new LinkedHashSet<>();
            for (JsonObject book : books()) {
                for (String key : new String[]{"title", "author"}) {
                    String word = book.get(key).getAsString();
                    if (!text.isEmpty() && word.contains(text)) words.add(word);
                }
            }
            JsonArray list = new JsonArray();
            words.forEach(list::add);
            return list;
        } else if (first.equals("search") && second.equals("hot")) {
            return data.getAsJsonArray("hotWords");
        } else if (path.length == 1 && first.equals("log")) {
            JsonObject ok = new JsonObject();
            ok.addProperty("code", 1);
            return ok;
        } else if ((first.equals("video") && second.equals("list")) || first.equals("video_rank")) {
            // Both answer with a redirect; the lists are read from its target.
            String kind = first.equals("video_rank") ? second : "list";
            exchange.getResponseHeaders().set("Location", HOST + "video_data/" + kind + ".json");
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
            return null;
        } else if (first.equals("video_data") && path.length == 2) {
            return wrap(videoList(second.replaceAll("\\.json$", "")));
        }
        return null;
    }

    private static JsonArray videoList(String kind) {
        JsonArray list = new JsonArray();
        if (kind.startsWith("d-")) {
            for (JsonElement e : data.getAsJsonArray("videoSections")) {
                JsonArray videos = new JsonArray();
                e.getAsJsonObject().getAsJsonArray("ids").forEach(id -> videos.add(videoItem(video(id.getAsString()))));
                JsonObject section = new JsonObject();
                section.add("title", e.getAsJsonObject().get("title"));
                section.add("list", videos);
                list.add(section);
            }
            return list;
        }
        List<JsonObject> videos = new ArrayList<>();
        data.getAsJsonArray("videos").forEach(e -> videos.add(e.getAsJsonObject()));
        if (kind.equals("all")) {
            videos.sort(Comparator.comparingInt((JsonObject v) -> v.get("click").getAsInt()).reversed());
        } else if (kind.equals("new")) {
            videos.sort(Comparator.comparing((JsonObject v) -> v.get("date").getAsString()).reversed());
        } else if (Arrays.asList("day", "week", "month").contains(kind)) {
            videos.sort(Comparator.comparingInt((JsonObject v) -> v.get(kind).getAsInt()).reversed());
        } else if (!kind.equals("list")) {
            return null;
        }
        videos.forEach(v -> list.add(videoItem(v)));
        return list;
    }

    private static JsonObject video(String id) {
        for (JsonElement e : data.getAsJsonArray("videos")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject videoItem(JsonObject video) {
        JsonObject item = new JsonObject();
        item.add("id", video.get("id"));
        item.add("title", video.get("title"));
        item.add("num", video.get("num"));
        item.add("click", video.get("click"));
        return item;
    }

    /** The books of a gender in the order a rank's sort key gives. */
    private static List<JsonObject> rank(String gender, String sort) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject book : books()) {
            if (book.get("gender").getAsString().equals(gender)
                    && (!sort.equals("finished") || book.get("status").getAsString().equals("1"))) {
                found.add(book);
            }
        }
        Map<String, Comparator<JsonObject>> orders = new HashMap<>();
        orders.put("follow", Comparator.comparingLong(StubServer::follow));
        orders.put("finished", Comparator.comparingLong(StubServer::follow));
        orders.put("update", Comparator.comparingLong(b -> Long.parseLong(b.get("update").getAsString())));
        orders.put("grade", Comparator.comparingDouble(b -> Double.parseDouble(b.get("grade").getAsString())));
        orders.put("chapters", Comparator.comparingInt(b -> chapters(b).size()));
        found.sort(orders.get(sort).reversed());
        return found;
    }

    private static List<JsonObject> page(List<JsonObject> found, Map<String, String> q) {
        int start = Integer.parseInt(q.getOrDefault("start", "0"));
        int limit = Integer.parseInt(q.getOrDefault("limit", "20"));
        return found.subList(Math.min(start, found.size()), Math.min(start + limit, found.size()));
    }

    private static List<JsonObject> books() {
        List<JsonObject> list = new ArrayList<>();
        data.getAsJsonArray("books").forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    private static JsonObject book(String bid) {
        for (JsonObject book : books()) {
            if (book.get("bid").getAsString().equals(bid)) return book;
        }
        return null;
    }

    private static JsonArray chapters(JsonObject book) {
        return book.getAsJsonArray("chapters");
    }

    private static long follow(JsonObject book) {
        return Long.parseLong(book.get("follow_num").getAsString());
    }

    private static String cover(JsonObject book) {
        return HOST + "cover/" + book.get("site").getAsString() + "/" + book.get("bid").getAsString() + ".jpg";
    }

    private static String lastChapter(JsonObject book) {
        JsonArray chapters = chapters(book);
        return chapters.get(chapters.size() - 1).getAsJsonObject().get("title").getAsString();
    }

    /**
     * A book as the lists show it: bid, title, author, cover, category, intro, grade, and the site
     * a search hit builds its cover from.
     */
    private static JsonArray cards(List<JsonObject> books) {
        JsonArray list = new JsonArray();
        for (JsonObject book : books) {
            JsonObject item = new JsonObject();
            for (String key : new String[]{"bid", "title", "author", "category", "intro", "grade", "site"}) {
                item.add(key, book.get(key));
            }
            item.addProperty("cover", cover(book));
            list.add(item);
        }
        return list;
    }

    /** A book as the shelf keeps it (HBookInfo). */
    private static JsonObject shelfBook(JsonObject book) {
        JsonObject item = new JsonObject();
        item.add("_id", book.get("bid"));
        item.add("title", book.get("title"));
        item.add("author", book.get("author"));
        item.addProperty("cover", cover(book));
        item.add("intro", book.get("intro"));
        item.add("updated", book.get("update"));
        item.addProperty("lastChapter", lastChapter(book));
        item.addProperty("chaptersCount", chapters(book).size());
        return item;
    }

    private static JsonObject detail(JsonObject book) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"bid", "title", "author", "category", "intro", "site", "status", "update",
                "follow_num", "grade"}) {
            item.add(key, book.get(key));
        }
        item.addProperty("cover", cover(book));
        item.addProperty("chapter_num", chapters(book).size());
        item.addProperty("last_chapter", lastChapter(book));
        return item;
    }

    private static JsonObject wrap(JsonElement payload) {
        if (payload == null) return null;
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 1);
        answer.add("data", payload);
        return answer;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }
}
