/*
 * Stand-in for the app's backend servers (not reachable here): the v1/* form-POST API of
 * http/ApiManager, the v1/* multipart uploads the screens post with OkHttp, and the map SDK's cloud
 * licence server (FMCloud/sdk/*, theme/*). A plain in-memory store: a table per resource name, rows
 * as JSON objects of the posted fields plus an id from one counter. The seed rows come from data.json
 * beside this file (some in tables the app also writes). Replies are {"status", "msg", "data"}.
 * Run: java -cp <classes>:<gson jar> backend.BackendStub [port]; the app reaches it through the
 * system property patrol.backend=http://127.0.0.1:<port>.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public class BackendStub {

    /** One v1 endpoint: gets the posted fields (uploaded files as "/files/<name>") and answers a reply. */
    public interface Api {
        JsonObject answer(Map<String, String> f) throws IOException;
    }

    /** v1 endpoints by name. Area work adds its endpoints here, a line or two each. */
    public static final Map<String, Api> V1 = new HashMap<>();
    static final Map<String, List<JsonObject>> tables = new HashMap<>();
    static final Gson gson = new Gson();
    static final SecureRandom random = new SecureRandom();
    static int seq;
    static File files;
    static HttpServer server;

    static {
        // The start and login
        V1.put("SendSmsCode", BackendStub::sendSmsCode);
        V1.put("LoginByCode", BackendStub::loginByCode);
        V1.put("GetToken", f -> one("user", "uid", f.get("uid")) == null ? fail("用户不存在")
                : ok(orAdd("im_token", "uid", f.get("uid"), () -> row("uid", f.get("uid"), "token", f.get("uid") + ":" + hex(16)))));
        V1.put("GetUser", f -> found(GuideApi.card(PatrolApi.withScope(one("user", "uid", f.get("uid")))), "用户不存在"));
        V1.put("Test", f -> found(first(rows("start_image", f, "scenic_id")), "暂无启动图"));
        V1.put("GetExamineSetting", f -> found(first(table("examine_setting")), "暂无配置"));
        V1.put("GetUserProtocol", f -> found(first(table("protocol")), "暂无协议"));
        V1.put("OutLogin", f -> {
            table("device").removeIf(r -> is(r, "uid", f.get("uid")) && is(r, "deviceid", f.get("deviceid")));
            return ok("", "退出成功");
        });
        // Patrol: stubs/backend/PatrolApi.java
        PatrolApi.register();
        // Account, home tabs, notices and meetings: stubs/backend/HomeApi.java
        HomeApi.register();
        // The mall, orders, payment and refunds: stubs/backend/MallApi.java
        MallApi.register();
        // Problems, IM chat, the messaging hub and meetings: stubs/backend/MessageApi.java
        MessageApi.register();
        // Smart facilities, travel notes, footprints and messages: stubs/backend/ServiceApi.java
        ServiceApi.register();
        // The tourist guide, its map and navigation, the services tab: stubs/backend/GuideApi.java
        GuideApi.register();
    }

    /** Issues a fresh 6-digit code for the mobile and prints it, the way an SMS would deliver it. */
    static JsonObject sendSmsCode(Map<String, String> f) {
        String mobile = f.get("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) return fail("手机号格式不正确");
        String code = String.format("%06d", random.nextInt(1000000));
        table("sms").removeIf(r -> is(r, "mobile", mobile));
        add("sms", row("mobile", mobile, "code", code));
        System.out.println("SMS code for " + mobile + ": " + code);
        return ok("", "验证码已发送");
    }

    /** Takes the code once for that mobile; returns false when it was not the code last sent to it. */
    public static boolean takeCode(String mobile, String code) {
        return code != null && table("sms").removeIf(r -> is(r, "mobile", mobile) && is(r, "code", code));
    }

    static JsonObject loginByCode(Map<String, String> f) {
        String mobile = f.get("mobile");
        if (!takeCode(mobile, f.get("code"))) return fail("验证码错误");
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        // A new user has no home address yet: its names and codes are empty, which the screens read as "none" and ask for.
        JsonObject user = orAdd("user", "mobile", mobile, () -> row("mobile", mobile, "nickname", "用户" + mobile.substring(7),
                "avatar", "", "createtime", now, "atprovince", "", "atcity", "", "atarea", "", "astreet", "", "avillage", "",
                "province_code", "", "city_code", "", "area_code", "", "street_code", "", "village_code", "", "is_js", "0", "is_admin", "0"));
        user.addProperty("uid", user.get("id").getAsString());
        user.addProperty("lastlogintime", now);
        table("device").removeIf(r -> is(r, "deviceid", f.get("deviceid")));
        add("device", row("uid", user.get("uid").getAsString(), "deviceid", f.get("deviceid"), "token", f.get("token"), "types", f.get("types")));
        return ok(PatrolApi.withScope(user), "登录成功");
    }

    // ---- store ----

    public static List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** A row of the given field/value pairs (null values left out). */
    public static JsonObject row(String... kv) {
        JsonObject r = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) r.addProperty(kv[i], kv[i + 1]);
        return r;
    }

    /** A row of the posted fields, only the named ones when any are named. */
    public static JsonObject row(Map<String, String> f, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys.length > 0 ? List.of(keys) : f.keySet()) if (f.get(k) != null) r.addProperty(k, f.get(k));
        return r;
    }

    /** Stores the row with a fresh id and returns it. */
    public static JsonObject add(String table, JsonObject r) {
        r.addProperty("id", ++seq);
        table(table).add(r);
        return r;
    }

    /** Rows whose named fields equal the posted ones; a field posted empty or not at all does not filter. */
    public static synchronized List<JsonObject> rows(String table, Map<String, String> f, String... keys) {
        Predicate<JsonObject> p = r -> true;
        for (String k : keys) if (f.get(k) != null && !f.get(k).isEmpty()) p = p.and(r -> is(r, k, f.get(k)));
        return table(table).stream().filter(p).collect(Collectors.toList());
    }

    public static synchronized JsonObject one(String table, String key, String value) {
        return first(table(table).stream().filter(r -> is(r, key, value)).collect(Collectors.toList()));
    }

    public static JsonObject orAdd(String table, String key, String value, Supplier<JsonObject> make) {
        JsonObject r = one(table, key, value);
        return r != null ? r : add(table, make.get());
    }

    /** Writes the fields of from into the row. */
    public static JsonObject set(JsonObject r, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) if (!e.getKey().equals("id")) r.add(e.getKey(), e.getValue());
        return r;
    }

    /** Page f["page"] (from 1) of the rows, size rows a page; all rows when no page is posted. */
    public static List<JsonObject> page(List<JsonObject> rows, Map<String, String> f, int size) {
        String p = f.get("page");
        if (p == null || p.isEmpty()) return rows;
        int from = Math.max(0, ((int) Double.parseDouble(p) - 1) * size);
        return rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()));
    }

    public static boolean is(JsonObject r, String key, String value) {
        JsonElement e = r.get(key);
        return value != null && e != null && e.isJsonPrimitive() && e.getAsString().equals(value);
    }

    static JsonObject first(List<JsonObject> rows) {
        return rows.isEmpty() ? null : rows.get(0);
    }

    static String hex(int bytes) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < bytes; i++) s.append(String.format("%02x", random.nextInt(256)));
        return s.toString();
    }

    // ---- replies ----

    public static JsonObject ok(Object data) {
        return ok(data, "请求成功");
    }

    public static JsonObject ok(Object data, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.addProperty("msg", msg);
        o.add("data", gson.toJsonTree(data));
        return o;
    }

    public static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", false);
        o.addProperty("msg", msg);
        return o;
    }

    /** ok(data), or fail(msg) when there is none. */
    public static JsonObject found(Object data, String msg) {
        return data == null ? fail(msg) : ok(data);
    }

    // ---- server ----

    /** Starts on 127.0.0.1 with a fresh store (port 0: any free port) and returns the bound port. */
    public static synchronized int start(int port) throws IOException {
        tables.clear();
        seq = 1000; // ids above those of data.json
        files = Files.createTempDirectory("backend-files").toFile();
        BufferedImage start = new BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = start.createGraphics();
        g.setColor(new Color(0x2E7D32));
        g.fillRect(0, 0, 360, 640);
        ImageIO.write(start, "png", new File(files, "start.png"));
        InputStream in = BackendStub.class.getResourceAsStream("data.json");
        try (Reader r = new InputStreamReader(in != null ? in : Files.newInputStream(new File("stubs/backend/data.json").toPath()), StandardCharsets.UTF_8)) {
            for (Map.Entry<String, JsonElement> e : new JsonParser().parse(r).getAsJsonObject().entrySet())
                if (e.getValue().isJsonArray()) e.getValue().getAsJsonArray().forEach(x -> table(e.getKey()).add(x.getAsJsonObject()));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", BackendStub::handle);
        server.start();
        return server.getAddress().getPort();
    }

    /** Stops outside the store's lock: stop waits for a request in hand, which needs that lock to finish. */
    public static void stop() {
        HttpServer running;
        synchronized (BackendStub.class) {
            running = server;
            server = null;
        }
        if (running != null) running.stop(0);
    }

    static synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> f = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), f);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (b.find()) multipart(body, b.group(1), f);
            else if (type.startsWith("application/x-www-form-urlencoded")) form(new String(body, StandardCharsets.UTF_8), f);

            if (path.startsWith("/v1/") && V1.containsKey(path.substring(4))) {
                String json = gson.toJson(V1.get(path.substring(4)).answer(f));
                send(ex, 200, json.replace("\"/files/", "\"http://" + ex.getRequestHeaders().getFirst("Host") + "/files/"), "application/json; charset=utf-8");
            } else if (path.startsWith("/files/") && new File(files, new File(path).getName()).isFile()) {
                File file = new File(files, new File(path).getName());
                ex.getResponseHeaders().set("Content-Type", String.valueOf(URLConnection.guessContentTypeFromName(file.getName())));
                ex.sendResponseHeaders(200, file.length());
                Files.copy(file.toPath(), ex.getResponseBody());
                ex.close();
            } else if (path.equals("/FMCloud/sdk/check")) {
                send(ex, 200, "{\"success\":true}", "application/json");
            } else if (path.startsWith("/FMCloud/sdk/")) {
                // Licence server: the map key is never authorised; version and map requests get the SDK's 2062 (key refused).
                send(ex, 403, "{\"success\":false,\"error_code\":2062}", "application/json");
            } else if (path.startsWith("/theme/")) {
                send(ex, 404, "", "application/zip");
            } else {
                System.out.println("Backend stand-in has no answer for " + ex.getRequestMethod() + " " + path);
                send(ex, 404, gson.toJson(fail("接口不存在")), "application/json; charset=utf-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, gson.toJson(fail(String.valueOf(e))), "application/json; charset=utf-8");
        }
    }

    static void send(HttpExchange ex, int code, String body, String type) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    static void form(String s, Map<String, String> f) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) f.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    /** Text parts become fields; file parts are kept in the files dir and their field is "/files/<name>". */
    static void multipart(byte[] body, String boundary, Map<String, String> f) throws IOException {
        String s = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : s.split("--" + Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(part), file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part);
            if (h < 0 || !name.find() || name.start() > h) continue;
            byte[] data = part.substring(h + 4, Math.max(h + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
            if (file.find() && file.start() < h) {
                File out = new File(files, (++seq) + "_" + file.group(1).replaceAll("[^\\w.-]", "_"));
                Files.write(out.toPath(), data);
                f.put(name.group(1), "/files/" + out.getName());
            } else {
                f.put(name.group(1), new String(data, StandardCharsets.UTF_8));
            }
        }
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + port);
    }
}
