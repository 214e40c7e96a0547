/*
 * STAND-IN for the app's HTTP backend (not part of the app): a small working server on this
 * machine serving the endpoints of net/ellazo/EllatiaApi.java with the JSON shapes of the entity
 * classes. The catalog (series, tags, featured batches, reward tasks, check-in days, coin packs)
 * comes from data.json beside this file; users, tokens, coins, lists and progress live in memory.
 * Episode media URLs point back at this server, which serves a tiny WAV clip for each quality, a
 * WebVTT file for each subtitle language, and each series' cover in its own solid colour.
 * Run: mvn -B -q -pl app exec:java -Dexec.mainClass=stubs.server.EllatiaServer -Dexec.args=8080
 * (the app then needs -Dellatia.api.base.url=http://127.0.0.1:8080/). Plain JDK + Gson only.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

public final class EllatiaServer {
    /** An HTTP error answer: status and JSON body. */
    static final class Fail extends RuntimeException {
        final int status;
        final Object body;

        Fail(int status, Object body) {
            super(String.valueOf(body), null, false, false);
            this.status = status;
            this.body = body;
        }
    }

    static final class User {
        String id, token, deviceId, googleId = "", googleEmail = "", name = "", avatar = "", guestName;
        int coins;
        final Map<String, Set<Integer>> unlocked = new HashMap<>();
        final Map<String, Map<String, Object>> watch = new HashMap<>();
        final LinkedHashMap<String, Long> myList = new LinkedHashMap<>();
        final LinkedHashMap<String, Long> recent = new LinkedHashMap<>();
        final LinkedHashMap<String, Long> favorites = new LinkedHashMap<>(); // "sid#idx" -> time
        final Set<String> seriesFavorite = new HashSet<>();
        LocalDate lastCheckIn;
        int streak;
        LocalDate adsDay;
        int adsToday;
        final Set<String> claimed = new HashSet<>(); // task ids; daily ones as "id@date"
        final Set<String> purchases = new HashSet<>();
    }

    /** The video sources of every episode: id and ladder, as the app's quality picker names them. */
    private static final String[][] QUALITIES = {{"low", "540p"}, {"mid", "720p"}, {"high", "1080p"}};
    /** The subtitle languages of every episode, each with the one line its WebVTT file says. */
    private static final String[][] SUBTITLES = {{"en-US", "Hello"}, {"es-ES", "Hola"}};

    private final Gson gson = new Gson();
    private final JsonObject data;
    private final Map<String, JsonObject> series = new LinkedHashMap<>();
    private final Map<String, JsonObject> tags = new HashMap<>();
    private final Map<String, User> byToken = new HashMap<>();
    private final Map<String, User> byId = new HashMap<>();
    private final Map<String, User> byDevice = new HashMap<>();
    private final Map<String, User> byGoogle = new HashMap<>();
    private final String apiKey = System.getProperty("ellatia.api.key", "");
    private HttpServer http;
    private String base;
    private int nextUser = 1;

    public EllatiaServer(JsonObject data) {
        this.data = data;
        for (JsonElement e : data.getAsJsonArray("series")) series.put(str(e, "id"), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("tags")) tags.put(str(e, "slug"), e.getAsJsonObject());
    }

    /** Reads data.json: -Dellatia.server.data, the class path, or the source folder. */
    public static JsonObject loadData() throws IOException {
        String file = System.getProperty("ellatia.server.data");
        if (file == null) {
            InputStream in = EllatiaServer.class.getResourceAsStream("data.json");
            if (in != null) try (in) { return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject(); }
            for (String dir : new String[]{"stubs/src/main/java/stubs/server", "../stubs/src/main/java/stubs/server"}) {
                if (Files.exists(Path.of(dir, "data.json"))) file = dir + "/data.json";
            }
        }
        if (file == null) throw new IOException("data.json not found");
        return JsonParser.parseString(Files.readString(Path.of(file))).getAsJsonObject();
    }

    public static EllatiaServer start(String host, int port) throws IOException {
        EllatiaServer server = new EllatiaServer(loadData());
        server.http = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.http.createContext("/", server::handle);
        server.http.setExecutor(Executors.newFixedThreadPool(4));
        server.http.start();
        server.base = "http://" + host + ":" + server.http.getAddress().getPort() + "/";
        return server;
    }

    /** The base URL the app should use, ending in '/'. */
    public String baseUrl() { return base; }

    public void stop() { http.stop(0); }

    public static void main(String[] args) throws IOException {
        EllatiaServer server = start("127.0.0.1", args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Ellatia stand-in server at " + server.baseUrl());
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object body;
        byte[] raw = null;
        String type = "application/json; charset=utf-8";
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Map<String, String> q = parse(ex.getRequestURI().getRawQuery());
            if (ex.getRequestBody() != null) q.putAll(parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            if (path.startsWith("media/")) {
                raw = path.endsWith(".vtt") ? vtt(path) : path.endsWith(".png") ? png(path) : wav();
                type = path.endsWith(".vtt") ? "text/vtt" : path.endsWith(".png") ? "image/png" : "audio/wav";
                body = null;
            } else {
                synchronized (this) { body = route(ex.getRequestMethod(), path.replaceFirst("^drama/", ""), q, ex.getRequestHeaders().getFirst("Authorization"), ex.getRequestHeaders().getFirst("X-API-Key")); }
            }
        } catch (Fail f) {
            status = f.status;
            body = f.body;
        } catch (RuntimeException e) {
            status = 400;
            body = Map.of("error", String.valueOf(e.getMessage()));
        }
        if (raw == null) raw = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, raw.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(raw); }
    }

    private static Map<String, String> parse(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            m.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    /** One second of 8 kHz mono 8-bit silence. */
    private static byte[] wav() {
        int n = 8000;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("RIFF".getBytes());
        le(out, 36 + n, 4);
        out.writeBytes("WAVEfmt ".getBytes());
        le(out, 16, 4); le(out, 1, 2); le(out, 1, 2); le(out, 8000, 4); le(out, 8000, 4); le(out, 1, 2); le(out, 8, 2);
        out.writeBytes("data".getBytes());
        le(out, n, 4);
        for (int i = 0; i < n; i++) out.write(128);
        return out.toByteArray();
    }

    /** The subtitle file of media/ID-eN.LANG.vtt: one cue with the line of that language. */
    private static byte[] vtt(String path) {
        String line = SUBTITLES[0][1];
        for (String[] s : SUBTITLES) if (path.endsWith("." + s[0] + ".vtt")) line = s[1];
        return ("WEBVTT\n\n00:00.000 --> 00:01.000\n" + line + "\n").getBytes(StandardCharsets.UTF_8);
    }

    /** An 8x8 cover of media/ID.png (or ID-wide.png) in one colour, its hue set by the series' place in the catalog. */
    private byte[] png(String path) throws IOException {
        String id = path.substring("media/".length()).replaceFirst("(-wide)?\\.png$", "");
        int colour = java.awt.Color.HSBtoRGB((new ArrayList<>(series.keySet()).indexOf(id) + 1) * 0.618034f % 1f, 0.55f, 0.75f);
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 8; y++) for (int x = 0; x < 8; x++) img.setRGB(x, y, colour);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void le(ByteArrayOutputStream out, int v, int bytes) {
        for (int i = 0; i < bytes; i++) out.write((v >> (8 * i)) & 0xff);
    }

    // ---- routing ----

    private Object route(String method, String path, Map<String, String> q, String auth, String key) {
        String[] p = path.split("/");
        String bearer = auth == null ? "" : auth.replaceFirst("^Bearer ", "");
        switch (method + " " + path) {
            case "POST auth/login": return login(q.getOrDefault("token", ""), q.getOrDefault("device_id", ""));
            case "POST auth/google": return google(need(bearer), q);
            case "POST auth/logout": {
                User u = need(bearer);
                byToken.remove(u.token);
                // A Google account signing out leaves its device: the device's next login is a new guest.
                if (!u.googleId.isEmpty() && u.deviceId != null) byDevice.remove(u.deviceId, u);
                return Map.of("logout", true, "token_expired", false);
            }
            case "POST auth/account/reset": return reset(need(q.get("token")), q.get("device_id"), q.get("google_id"));
            case "POST auth/device/status": {
                // Asked before any login (the app keys it by the device), so it needs no session:
                // the account of this device, and whether it is bound to Google.
                User d = byDevice.get(q.getOrDefault("device_id", ""));
                return Map.of("account_exists", d != null, "google_bound", d != null && !d.googleId.isEmpty());
            }
            case "POST internal/test/clear-google": return clearGoogle(key, q);
            case "GET user/info": { User u = need(bearer); return Map.of("user_id", u.id, "coin", u.coins, "google_bound", !u.googleId.isEmpty()); }
            case "GET api/v1/playlets": return page(list(optional(bearer), q.get("category")), q);
            case "GET api/v1/playlets/ranking": {
                List<Map<String, Object>> l = list(optional(bearer), q.get("type"));
                for (int i = 0; i < l.size(); i++) l.get(i).put("rank", i + 1);
                Map<String, Object> r = page(l, q);
                r.put("type", q.getOrDefault("type", "popular"));
                r.put("window_days", 30);
                return r;
            }
            case "GET api/v1/playlets/search": {
                String needle = q.getOrDefault("q", "").toLowerCase(Locale.ROOT).trim();
                User u = optional(bearer);
                return page(series.values().stream().filter(s -> !needle.isEmpty() && (str(s, "title") + " " + str(s, "synopsis") + " " + s.get("tags")).toLowerCase(Locale.ROOT).contains(needle))
                        .map(s -> ellatia(s, u)).collect(Collectors.toList()), q);
            }
            case "GET api/v1/featured-episodes": return featured(optional(bearer), q);
            case "GET api/v1/favorites": return favorites(need(bearer), q);
            case "POST api/v1/favorites": {
                User u = need(bearer);
                String sid = known(q.get("ellatia_id")).get("id").getAsString();
                u.favorites.put(sid + "#" + Integer.parseInt(q.get("episode_index")), System.currentTimeMillis());
                return favorites(u, q);
            }
            case "DELETE api/v1/favorites": {
                User u = need(bearer);
                for (String i : q.getOrDefault("episode_indexes", "").split(",")) u.favorites.remove(q.get("ellatia_id") + "#" + i.trim());
                return favorites(u, q);
            }
            case "GET api/v1/mylist": { User u = need(bearer); return page(ids(u, u.myList), q); }
            case "DELETE api/v1/mylist": { User u = need(bearer); drop(u.myList, q.get("ellatia_ids")); return page(ids(u, u.myList), q); }
            case "GET api/v1/recent": { User u = need(bearer); return page(ids(u, u.recent), q); }
            case "DELETE api/v1/recent": { User u = need(bearer); drop(u.recent, q.get("ellatia_ids")); return page(ids(u, u.recent), q); }
            case "POST reward/checkin/status": return checkInStatus(need(q.get("token")));
            case "POST reward/checkin": return checkIn(need(q.get("token")));
            case "POST reward/tasks": { User u = need(q.get("token")); return Map.of("daily", tasks(u, "daily"), "normal", tasks(u, "normal")); }
            case "POST reward/tasks/claim": return claim(need(q.get("token")), q.getOrDefault("task_id", ""));
            case "POST reward/ads/watch": return watchAd(need(q.get("token")));
            case "POST payment/google/coin/purchase": return purchase(need(q.get("token")), q);
            case "POST user/ellatia/state": return state(need(q.get("token")), q);
            default:
        }
        if (method.equals("POST") && p.length == 4 && path.startsWith("api/v1/mylist/")) {
            User u = need(bearer);
            u.myList.put(known(p[3]).get("id").getAsString(), System.currentTimeMillis());
            return page(ids(u, u.myList), q);
        }
        if (method.equals("GET") && p.length == 4 && path.startsWith("api/v1/playlets/")) return ellatia(known(p[3]), optional(bearer));
        if (method.equals("GET") && p.length == 5 && path.startsWith("api/v1/playlets/") && p[4].equals("episodes")) {
            JsonObject s = known(p[3]);
            User u = optional(bearer);
            List<Map<String, Object>> eps = new ArrayList<>();
            for (int i = 1; i <= s.get("episodes").getAsInt(); i++) eps.add(episode(s, i, u));
            return Map.of("episodes", slice(eps, q));
        }
        if (method.equals("POST") && p.length == 6 && path.startsWith("user/ellatia/") && p[5].equals("unlock")) return unlock(need(q.get("token")), known(p[2]), Integer.parseInt(p[4]));
        throw new Fail(404, Map.of("error", "no route " + method + " " + path));
    }

    // ---- users and sessions ----

    private User need(String token) {
        User u = token == null ? null : byToken.get(token);
        if (u == null) throw new Fail(401, Map.of("error", "invalid token"));
        return u;
    }

    /** Catalog calls may come before login (empty token); a token that is given must be valid. */
    private User optional(String token) {
        return token == null || token.isEmpty() ? null : need(token);
    }

    private String issue(User u, boolean google) {
        if (u.token != null) byToken.remove(u.token);
        u.token = (google ? "google_" : "guest_") + UUID.randomUUID().toString().replace("-", "");
        byToken.put(u.token, u);
        return u.token;
    }

    private User newUser(String deviceId) {
        User u = new User();
        u.id = String.valueOf(100000 + nextUser++);
        u.guestName = "Guest " + u.id;
        u.coins = data.get("new_user_coins").getAsInt();
        u.deviceId = deviceId;
        byId.put(u.id, u);
        if (deviceId != null && !deviceId.isEmpty()) byDevice.put(deviceId, u);
        return u;
    }

    private Map<String, Object> session(User u) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("user_id", u.id);
        user.put("token", u.token);
        user.put("name", u.name);
        user.put("avatar", u.avatar);
        user.put("email", u.googleEmail);
        user.put("coin", u.coins);
        user.put("guest_name", u.guestName);
        return Map.of("token", u.token, "user", user);
    }

    /** A stored token logs in again as the same user; otherwise the device id picks or makes a guest. */
    private Object login(String token, String deviceId) {
        if (!token.isEmpty()) {
            User u = need(token);
            return session(u);
        }
        if (deviceId.isEmpty()) throw new Fail(400, Map.of("error", "device_id required"));
        User u = byDevice.get(deviceId);
        if (u == null) u = newUser(deviceId);
        issue(u, !u.googleId.isEmpty());
        return session(u);
    }

    private Object google(User current, Map<String, String> q) {
        String gid = q.getOrDefault("googleId", "");
        if (gid.isEmpty()) throw new Fail(400, Map.of("error", "googleId required"));
        User u = byGoogle.get(gid);
        if (u == null) {
            u = current;
            u.googleId = gid;
            byGoogle.put(gid, u);
        }
        u.name = q.getOrDefault("name", u.name);
        u.avatar = q.getOrDefault("avatar", u.avatar);
        issue(u, true);
        return session(u);
    }

    /** With device_id: a fresh guest account for this device. With google_id: the account bound to it. */
    private Object reset(User u, String deviceId, String googleId) {
        if (deviceId != null && !deviceId.isEmpty()) {
            User owner = byDevice.get(deviceId);
            if (owner != null && owner != u) throw new Fail(403, Map.of("error", "device_id not owned by current user"));
            byToken.remove(u.token);
            if (!u.googleId.isEmpty()) byGoogle.remove(u.googleId);
            User fresh = newUser(deviceId);
            issue(fresh, false);
            return session(fresh);
        }
        User bound = googleId == null ? null : byGoogle.get(googleId);
        if (bound == null) throw new Fail(404, Map.of("error", "google account not found"));
        issue(bound, true);
        return session(bound);
    }

    private Object clearGoogle(String key, Map<String, String> q) {
        if (!apiKey.equals(key == null ? "" : key)) throw new Fail(403, Map.of("error", "bad api key"));
        User u = byId.get(q.getOrDefault("user_id", ""));
        if (u == null) throw new Fail(404, Map.of("error", "user not found"));
        String old = u.googleId;
        if (!old.isEmpty()) byGoogle.remove(old);
        u.googleId = "";
        u.googleEmail = "";
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("success", true); r.put("changed", !old.isEmpty()); r.put("old_google_id", old);
        r.put("user_id", u.id); r.put("google_id", ""); r.put("google_email", "");
        return r;
    }

    // ---- catalog ----

    private JsonObject known(String id) {
        JsonObject s = id == null ? null : series.get(id);
        if (s == null) throw new Fail(404, Map.of("error", "unknown ellatia " + id));
        return s;
    }

    private static String str(JsonElement e, String k) { return e.getAsJsonObject().get(k).getAsString(); }

    /** Series ordered for a list or ranking: popular/hot by views, new by date added, else recommended (a category filter first). */
    private List<Map<String, Object>> list(User u, String kind) {
        List<JsonObject> all = new ArrayList<>(series.values());
        String k = kind == null ? "recommend" : kind;
        Comparator<JsonObject> byViews = Comparator.comparingInt(s -> -s.get("views").getAsInt());
        if (k.equals("new")) all.sort(Comparator.comparingInt(s -> -s.get("added").getAsInt()));
        else if (k.equals("popular") || k.equals("hot")) all.sort(byViews);
        else if (k.equals("recommend")) all.sort(Comparator.comparingDouble(s -> -s.get("star").getAsDouble()));
        else all.removeIf(s -> !str(s, "category").equals(k) && !s.get("tags").toString().contains("\"" + k + "\""));
        return all.stream().map(s -> ellatia(s, u)).collect(Collectors.toList());
    }

    private List<Map<String, Object>> ids(User u, Map<String, Long> set) {
        List<String> keys = new ArrayList<>(set.keySet());
        keys.sort(Comparator.comparingLong(id -> -set.get(id)));
        return keys.stream().filter(series::containsKey).map(id -> ellatia(series.get(id), u)).collect(Collectors.toList());
    }

    private static void drop(Map<String, Long> set, String ids) {
        if (ids != null) for (String id : ids.split(",")) set.remove(id.trim());
    }

    private static <T> List<T> slice(List<T> l, Map<String, String> q) {
        int off = Math.max(0, Integer.parseInt(q.getOrDefault("offset", "0")));
        int lim = q.containsKey("limit") ? Integer.parseInt(q.get("limit")) : l.size();
        return new ArrayList<>(l.subList(Math.min(off, l.size()), Math.min(l.size(), off + Math.max(0, lim))));
    }

    private static Map<String, Object> page(List<Map<String, Object>> l, Map<String, String> q) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("list", slice(l, q));
        r.put("limit", Integer.parseInt(q.getOrDefault("limit", String.valueOf(l.size()))));
        r.put("offset", Integer.parseInt(q.getOrDefault("offset", "0")));
        return r;
    }

    private List<Object> tagList(JsonObject s) {
        List<Object> l = new ArrayList<>();
        for (JsonElement t : s.getAsJsonArray("tags")) l.add(tags.get(t.getAsString()));
        return l;
    }

    private Map<String, Object> ellatia(JsonObject s, User u) {
        String id = str(s, "id");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ellatia_id", id);
        m.put("title", str(s, "title"));
        m.put("cover", base + "media/" + id + ".png");
        m.put("poster_landscape", base + "media/" + id + "-wide.png");
        m.put("episode_count", s.get("episodes").getAsInt());
        m.put("is_ongoing", s.get("ongoing").getAsBoolean());
        m.put("tags", tagList(s));
        m.put("actors", s.get("actors"));
        m.put("synopsis", str(s, "synopsis"));
        m.put("feature", List.of(str(s, "category")));
        m.put("star", s.get("star").getAsFloat());
        m.put("views", s.get("views").getAsInt());
        m.put("last_play", userState(s, u));
        return m;
    }

    private Set<Integer> unlockedOf(JsonObject s, User u) {
        Set<Integer> set = new java.util.TreeSet<>();
        for (int i = 1; i <= s.get("free").getAsInt(); i++) set.add(i);
        if (u != null) set.addAll(u.unlocked.getOrDefault(str(s, "id"), Set.of()));
        return set;
    }

    private Map<String, Object> userState(JsonObject s, User u) {
        String id = str(s, "id");
        Map<String, Object> w = u == null ? Map.of() : u.watch.getOrDefault(id, Map.of());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ellatia_id", id);
        m.put("is_favorite", u != null && u.seriesFavorite.contains(id));
        m.put("is_in_my_list", u != null && u.myList.containsKey(id));
        m.put("unlocked_episodes", new ArrayList<>(unlockedOf(s, u)));
        m.put("last_episode_id", w.getOrDefault("last_episode_id", ""));
        m.put("last_episode_index", w.getOrDefault("last_episode_index", 0));
        m.put("last_episode_progress", w.getOrDefault("last_episode_progress", 0));
        m.put("last_episode_duration", w.getOrDefault("last_episode_duration", 0));
        m.put("last_episode_play_time", w.getOrDefault("last_episode_play_time", 0L));
        return m;
    }

    private Map<String, Object> episode(JsonObject s, int index, User u) {
        String id = str(s, "id");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("episode_id", id + "-e" + index);
        m.put("ellatia_id", id);
        m.put("title", str(s, "title") + " " + index);
        m.put("index", index);
        m.put("duration_ms", 1000L);
        m.put("cover_url", base + "media/" + id + ".png");
        m.put("synopsis", str(s, "synopsis"));
        List<Map<String, Object>> subtitles = new ArrayList<>();
        for (String[] t : SUBTITLES) subtitles.add(Map.of("lang_code", t[0], "url", base + "media/" + id + "-e" + index + "." + t[0] + ".vtt"));
        m.put("subtitle", subtitles);
        List<Map<String, Object>> sources = new ArrayList<>();
        for (String[] v : QUALITIES) sources.add(Map.of("id", v[0], "ladder", v[1], "url", base + "media/" + id + "-e" + index + "-" + v[1] + ".wav"));
        m.put("video_source", sources);
        boolean free = index <= s.get("free").getAsInt();
        m.put("coin_cost", free ? 0 : s.get("coin_cost").getAsInt());
        m.put("unlock_price_coin", free ? 0 : s.get("coin_cost").getAsInt());
        Long favTime = u == null ? null : u.favorites.get(id + "#" + index);
        m.put("is_favorite", favTime != null);
        m.put("favorite_time", favTime == null ? "" : String.valueOf(favTime / 1000));
        Map<String, Object> parent = new LinkedHashMap<>();
        parent.put("ellatia_id", id);
        parent.put("title", str(s, "title"));
        parent.put("ellatia_episode_count", s.get("episodes").getAsInt());
        parent.put("synopsis", str(s, "synopsis"));
        parent.put("cover", base + "media/" + id + ".png");
        parent.put("tags", tagList(s));
        parent.put("unlocked_episodes", new ArrayList<>(unlockedOf(s, u)));
        m.put("ellatia", parent);
        m.put("ellatia_title", str(s, "title"));
        m.put("ellatia_episode_count", s.get("episodes").getAsInt());
        m.put("tags", tagList(s));
        m.put("cover", base + "media/" + id + ".png");
        return m;
    }

    private Object featured(User u, Map<String, String> q) {
        JsonArray batches = data.getAsJsonArray("featured_batches");
        int batch = Integer.parseInt(q.getOrDefault("batch", "1"));
        List<Map<String, Object>> eps = new ArrayList<>();
        if (batch >= 1 && batch <= batches.size()) {
            for (JsonElement e : batches.get(batch - 1).getAsJsonArray()) {
                JsonArray pair = e.getAsJsonArray();
                eps.add(episode(known(pair.get(0).getAsString()), pair.get(1).getAsInt(), u));
            }
        }
        return Map.of("featured_episodes", slice(eps, q));
    }

    private Object favorites(User u, Map<String, String> q) {
        List<String> keys = new ArrayList<>(u.favorites.keySet());
        keys.sort(Comparator.comparingLong(k -> -u.favorites.get(k)));
        List<Map<String, Object>> l = new ArrayList<>();
        for (String k : keys) {
            String[] sk = k.split("#");
            if (series.containsKey(sk[0])) l.add(episode(series.get(sk[0]), Integer.parseInt(sk[1]), u));
        }
        return page(l, q);
    }

    // ---- watching and unlocking ----

    private Object state(User u, Map<String, String> q) {
        JsonObject s = known(q.get("ellatia_id"));
        String id = str(s, "id");
        Map<String, Object> w = u.watch.computeIfAbsent(id, k -> new HashMap<>());
        if (q.containsKey("episode_id")) w.put("last_episode_id", q.get("episode_id"));
        if (q.containsKey("episode_index")) w.put("last_episode_index", Integer.parseInt(q.get("episode_index")));
        if (q.containsKey("progress")) w.put("last_episode_progress", Integer.parseInt(q.get("progress")));
        if (q.containsKey("duration")) w.put("last_episode_duration", Integer.parseInt(q.get("duration")));
        w.put("last_episode_play_time", System.currentTimeMillis() / 1000);
        if ("1".equals(q.get("is_favorite"))) u.seriesFavorite.add(id);
        if ("0".equals(q.get("is_favorite"))) u.seriesFavorite.remove(id);
        if ("1".equals(q.get("is_in_my_list"))) u.myList.put(id, System.currentTimeMillis());
        if ("0".equals(q.get("is_in_my_list"))) u.myList.remove(id);
        u.recent.put(id, System.currentTimeMillis());
        return userState(s, u);
    }

    private Object unlock(User u, JsonObject s, int index) {
        if (index < 1 || index > s.get("episodes").getAsInt()) throw new Fail(404, Map.of("error", "no such episode"));
        Set<Integer> have = unlockedOf(s, u);
        int cost = s.get("coin_cost").getAsInt();
        Map<String, Object> r = new LinkedHashMap<>();
        boolean enough = have.contains(index) || u.coins >= cost;
        if (enough && !have.contains(index)) {
            u.coins -= cost;
            u.unlocked.computeIfAbsent(str(s, "id"), k -> new HashSet<>()).add(index);
        }
        r.put("enough_coin", enough);
        r.put("required_coin", cost);
        r.put("total_coin", u.coins);
        r.put("unlocked_episodes", new ArrayList<>(unlockedOf(s, u)));
        if (!enough) throw new Fail(409, r);
        return r;
    }

    // ---- rewards and coins ----

    private static LocalDate today() { return LocalDate.now(ZoneOffset.UTC); }

    private Object checkInStatus(User u) {
        JsonArray rewards = data.getAsJsonArray("checkin_rewards");
        boolean checked = today().equals(u.lastCheckIn);
        // current_streak is today's day of the cycle (1 for a new user or a broken streak): the
        // day already checked in today, else the day that checking in today would give.
        boolean going = today().minusDays(1).equals(u.lastCheckIn) && u.streak < rewards.size();
        int day = checked ? u.streak : going ? u.streak + 1 : 1;
        List<Map<String, Object>> days = new ArrayList<>();
        for (int d = 1; d <= rewards.size(); d++) {
            days.add(Map.of("day", d, "coin", rewards.get(d - 1).getAsInt(), "received", d < day || checked && d == day, "isToDay", d == day));
        }
        return Map.of("today_checked", checked, "current_streak", day, "reward_list", days);
    }

    private Object checkIn(User u) {
        if (today().equals(u.lastCheckIn)) throw new Fail(409, Map.of("error", "already checked in today"));
        JsonArray rewards = data.getAsJsonArray("checkin_rewards");
        u.streak = today().minusDays(1).equals(u.lastCheckIn) && u.streak < rewards.size() ? u.streak + 1 : 1;
        u.lastCheckIn = today();
        int coin = rewards.get(u.streak - 1).getAsInt();
        u.coins += coin;
        return Map.of("reward_coin", coin, "total_coin", u.coins, "current_streak", u.streak);
    }

    private int adsToday(User u) { return today().equals(u.adsDay) ? u.adsToday : 0; }

    private String claimKey(JsonObject t) {
        return str(t, "type").equals("daily") ? str(t, "task_id") + "@" + today() : str(t, "task_id");
    }

    private Map<String, Object> task(User u, JsonObject t) {
        String id = str(t, "task_id");
        int target = t.get("target").getAsInt();
        int progress;
        switch (id) {
            case "daily_watch_ads": progress = adsToday(u); break;
            case "normal_login": progress = u.googleId.isEmpty() ? 0 : 1; break;
            case "normal_add_my_list": progress = u.myList.size(); break;
            case "normal_like_drama": progress = u.favorites.size(); break;
            default: progress = 0;
        }
        progress = Math.min(progress, target);
        boolean claimed = u.claimed.contains(claimKey(t));
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[]{"task_id", "type", "title", "des"}) m.put(k, str(t, k));
        m.put("reward_coin", t.get("reward_coin").getAsInt());
        m.put("target", target);
        m.put("progress", progress);
        m.put("status", claimed ? "claimed" : progress >= target ? "completed" : "in_progress");
        m.put("claimed", claimed);
        return m;
    }

    private List<Map<String, Object>> tasks(User u, String group) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (JsonElement t : data.getAsJsonObject("tasks").getAsJsonArray(group)) l.add(task(u, t.getAsJsonObject()));
        return l;
    }

    private JsonObject taskDef(String id) {
        for (String g : new String[]{"daily", "normal"})
            for (JsonElement t : data.getAsJsonObject("tasks").getAsJsonArray(g)) if (str(t, "task_id").equals(id)) return t.getAsJsonObject();
        throw new Fail(404, Map.of("error", "unknown task " + id));
    }

    private Object claim(User u, String id) {
        JsonObject t = taskDef(id);
        Map<String, Object> now = task(u, t);
        // Not complete yet: nothing claimed and no coins, the task as it stands (the top-up sheet claims after each ad).
        if ("in_progress".equals(now.get("status"))) return Map.of("claimed", false, "task_id", id, "reward_coin", 0, "total_coin", u.coins, "task", now);
        if (!"completed".equals(now.get("status"))) throw new Fail(409, Map.of("error", "task already claimed", "task", now));
        int coin = t.get("reward_coin").getAsInt();
        u.claimed.add(claimKey(t));
        u.coins += coin;
        return Map.of("claimed", true, "task_id", id, "reward_coin", coin, "total_coin", u.coins, "task", task(u, t));
    }

    private Object watchAd(User u) {
        JsonObject t = taskDef("daily_watch_ads");
        int before = adsToday(u);
        boolean recorded = before < t.get("target").getAsInt();
        if (recorded) {
            u.adsDay = today();
            u.adsToday = before + 1;
        }
        return Map.of("recorded", recorded, "task", task(u, t));
    }

    private Object purchase(User u, Map<String, String> q) {
        String product = q.getOrDefault("product_id", "");
        JsonElement coins = data.getAsJsonObject("products").get(product);
        if (coins == null) throw new Fail(400, Map.of("error", "unknown product " + product));
        String purchaseToken = q.getOrDefault("purchase_token", "");
        boolean fresh = u.purchases.add(purchaseToken);
        int added = fresh ? coins.getAsInt() : 0;
        u.coins += added;
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("success", fresh);
        r.put("status", fresh ? "credited" : "duplicate");
        r.put("product_id", product);
        r.put("coin_added", added);
        r.put("total_coin", u.coins);
        r.put("order_id", q.getOrDefault("order_id", ""));
        r.put("purchase_token", purchaseToken);
        return r;
    }
}
