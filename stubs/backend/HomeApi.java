/*
 * Stand-in for the account, home and notice part of the app's backend (not reachable here):
 * WeChat and carrier login, phone binding, the profile and home address, region lists, the
 * archives and environment tabs, notices with their replies, feedback and read marks, and meeting
 * invitations, over BackendStub's store. What the app reads but never writes (archives,
 * monitoring data, notices, units, towns, help pages, the people of the area) comes from data.json.
 */
package backend;

import static backend.BackendStub.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

class HomeApi {

    static void register() {
        // Account
        V1.put("LoginByWechat", f -> loginAs(orAdd("user", "wechatopenid", "wx_" + f.get("code"), () -> row("wechatopenid", "wx_" + f.get("code"),
                "mobile", "", "nickname", "微信用户", "avatar", "", "atprovince", "", "atcity", "", "atarea", "", "astreet", "", "avillage", "",
                "province_code", "", "city_code", "", "area_code", "", "street_code", "", "village_code", "", "is_js", "0", "is_admin", "0")), f));
        // Carrier one-tap login cannot be checked here: every carrier token is refused.
        V1.put("GetTel", f -> fail("一键登录不可用，请用验证码登录"));
        V1.put("UpdateUserMobile", f -> one("user", "uid", f.get("uid")) == null ? fail("用户不存在")
                : !takeCode(f.get("mobile_new"), f.get("code_new")) ? fail("验证码错误")
                : ok(set(one("user", "uid", f.get("uid")), row("mobile", f.get("mobile_new"))), "绑定成功"));
        V1.put("UserEdit", f -> found(editUser(f), "用户不存在"));
        V1.put("AddOtherArea", f -> editUser(f) == null ? fail("用户不存在") : ok("", "设置成功"));
        V1.put("SetUserImages", f -> editUser(row("uid", f.get("uid"), "avatar", f.get("file"))) == null ? fail("用户不存在") : ok(f.get("file"), "上传成功"));
        V1.put("GetProvinceList", f -> ok(children(f.get("id"))));
        for (String name : new String[]{"GetCityList", "GetAreaList", "GetStreetList", "GetVillageList"}) V1.put(name, f -> ok(children(f.get("code"))));
        V1.put("GetByCode", HomeApi::regionCodes);
        V1.put("GetImagesTypes", f -> {
            JsonObject help = one("help_images", "types", f.get("types"));
            return ok((help != null ? help : one("help_images", "types", "9")).get("urls"));
        });
        // Home tabs
        V1.put("GetArchives", HomeApi::archives);
        V1.put("GetMonitorings", f -> one("user", "uid", f.get("uid")) == null ? fail("用户不存在")
                : found(ofVillage("monitoring", one("user", "uid", f.get("uid"))), "暂无监测数据"));
        V1.put("AddRecord", f -> ok(add("record", set(row(f, "uid", "pid", "tid", "lx"), row("time", String.valueOf(System.currentTimeMillis() / 1000)))).get("id").getAsString(), "记录成功"));
        // Notices and meetings
        V1.put("TidingsList", f -> notices(f, table("notice").stream().filter(r -> !"1".equals(f.get("all"))
                || (matches(r, "unit_id", f.get("unit")) && matches(r, "town", f.get("town")) && matches(r, "village", f.get("village")))).collect(Collectors.toList())));
        // The notices of the user's village; none for a user with no village yet.
        V1.put("GetMyNotifications", f -> {
            String village = s(one("user", "uid", f.get("uid")), "village_code");
            return notices(f, "".equals(village) ? new ArrayList<>() : where("notice", row("village", village), "village"));
        });
        V1.put("GetSearch", f -> ok(row2("unit", table("unit"), "two", table("town").stream()
                .map(t -> { JsonObject r = t.deepCopy(); r.add("list", gson.toJsonTree(children(s(t, "code")))); return r; }).collect(Collectors.toList()))));
        V1.put("GetPushByID", HomeApi::pushById);
        V1.put("AddReply", f -> ok(add("reply", row(f, "uid", "pid", "tid", "types", "content", "audio", "file0", "file1", "file2")).get("id").getAsString(), "回复成功"));
        V1.put("AddFeedback", f -> ok(add("feedback", row(f, "uid", "pid", "content", "audio", "file0", "file1", "file2")).get("id").getAsString(), "评论成功"));
        V1.put("setPlay", f -> ok(add("replay", row(f, "uid", "pid", "number")).get("id").getAsString(), "重发成功"));
        V1.put("GetRecording", f -> {
            JsonObject n = one("notice", "stream", f.get("stream"));
            return n == null ? fail("直播不存在") : ok(row("gx_status", s(n, "gx_status"), "url", s(n, "url")));
        });
        // Who of the notice's village has not read it; who of a meeting's invitees has not confirmed.
        V1.put("GetHallmarkList", f -> {
            JsonObject n = one("notice", "id", f.get("hid"));
            return n == null ? fail("通知不存在") : people(u -> !is(u, "uid", s(n, "uid")) && is(u, "village_code", s(n, "village"))
                    && one("read", "key", f.get("hid") + "/" + s(u, "uid")) == null);
        });
        V1.put("GetUnconfirmed", f -> people(u -> one("meeting_invite", "key", f.get("hid") + "/" + s(u, "uid")) != null
                && one("attendee", "key", f.get("hid") + "/" + s(u, "uid")) == null));
        V1.put("SetAttendee", f -> ok(orAdd("attendee", "key", f.get("hid") + "/" + f.get("uid"),
                () -> row("key", f.get("hid") + "/" + f.get("uid"), "hid", f.get("hid"), "uid", f.get("uid"))).get("id").getAsString(), "已确认"));
    }

    static JsonObject loginAs(JsonObject user, Map<String, String> f) {
        user.addProperty("uid", user.get("id").getAsString());
        table("device").removeIf(r -> is(r, "deviceid", f.get("deviceid")));
        add("device", row("uid", s(user, "uid"), "deviceid", f.get("deviceid"), "token", f.get("token"), "types", f.get("types")));
        return ok(user, "登录成功");
    }

    /** Writes the posted fields (but uid) into the user; null when there is no such user. */
    static JsonObject editUser(Map<String, String> f) {
        return editUser(row(f));
    }

    static JsonObject editUser(JsonObject from) {
        JsonObject user = one("user", "uid", s(from, "uid"));
        from.remove("uid");
        return user == null ? null : set(user, from);
    }

    static String s(JsonObject r, String key) {
        return r == null || r.get(key) == null || r.get(key).isJsonNull() ? null : r.get(key).getAsString();
    }

    static JsonObject row2(String k1, Object v1, String k2, Object v2) {
        JsonObject r = new JsonObject();
        r.add(k1, gson.toJsonTree(v1));
        r.add(k2, gson.toJsonTree(v2));
        return r;
    }

    /** A filter posted empty (or not at all) lets every row pass. */
    static boolean matches(JsonObject r, String key, String value) {
        return value == null || value.isEmpty() || is(r, key, value);
    }

    // ---- regions: the tree of data.json's "region" table ----

    /** The regions under a code ("0": the provinces), as {code, name}. */
    static List<JsonObject> children(String code) {
        List<JsonObject> nodes = "0".equals(code) ? table("region") : list(find(table("region"), code));
        return nodes.stream().map(n -> row("code", s(n, "code"), "name", s(n, "name"))).collect(Collectors.toList());
    }

    static JsonObject find(List<JsonObject> nodes, String code) {
        for (JsonObject n : nodes) {
            if (is(n, "code", code)) return n;
            JsonObject in = find(list(n), code);
            if (in != null) return in;
        }
        return null;
    }

    static List<JsonObject> list(JsonObject n) {
        List<JsonObject> out = new ArrayList<>();
        if (n != null && n.has("list")) for (JsonElement e : n.getAsJsonArray("list")) out.add(e.getAsJsonObject());
        return out;
    }

    static JsonObject named(List<JsonObject> nodes, String name) {
        return nodes.stream().filter(n -> is(n, "name", name)).findFirst().orElse(null);
    }

    /** Codes of a province, a city in it and a district in that, by their names. */
    static JsonObject regionCodes(Map<String, String> f) {
        JsonObject p = named(table("region"), f.get("province"));
        JsonObject c = named(list(p), f.get("city"));
        JsonObject a = named(list(c), f.get("area"));
        return a == null ? fail("未找到该地区") : ok(row("province_code", s(p, "code"), "city_code", s(c, "code"), "area_code", s(a, "code")));
    }

    // ---- home tabs ----

    /** The table's row for the user's village; none for a user with no village yet or a village the table has no row for. */
    static JsonObject ofVillage(String table, JsonObject user) {
        if ("".equals(s(user, "village_code"))) return null;
        return one(table, "village_code", s(user, "village_code"));
    }

    /** The user's village card and radar, the category lists, and a page (10) of the archives of the chosen category. */
    static JsonObject archives(Map<String, String> f) {
        JsonObject user = one("user", "uid", f.get("uid"));
        if (user == null) return fail("用户不存在");
        JsonObject info = ofVillage("archive", user);
        JsonObject d = row2("info", info, "select", table("archive_select"));
        Map<String, String> q = new java.util.HashMap<>(f);
        // No choice posted yet (the first page): the first group's first entry, which the spinners open on.
        if (f.get("rid") == null || f.get("rid").isEmpty()) q.put("rid", s(list(table("archive_select").get(0)).get(0), "id"));
        d.add("list", gson.toJsonTree(page(rows("archive", q, "rid"), f, 10)));
        d.add("tu", gson.toJsonTree(where("archive_tu", row("village_code", s(info, "village_code")), "village_code")));
        return ok(d);
    }

    // ---- notices ----

    /** A page (10) of the notices, newest first, as {page: {current, average}, items}. */
    static JsonObject notices(Map<String, String> f, List<JsonObject> rows) {
        rows.forEach(HomeApi::recordings);
        List<JsonObject> sorted = new ArrayList<>(rows);
        sorted.sort((a, b) -> s(b, "riqi").compareTo(s(a, "riqi")));
        JsonObject page = new JsonObject();
        page.addProperty("current", Integer.parseInt(f.getOrDefault("page", "1")));
        page.addProperty("average", 10);
        return ok(row2("page", page, "items", page(sorted, f, 10)));
    }

    /** Writes a notice's recordings (audio, url) into the files dir when they are missing: one second of silence as 8 kHz 8-bit mono WAV. */
    static void recordings(JsonObject notice) {
        for (String key : new String[]{"audio", "url"}) if (s(notice, key) != null && s(notice, key).startsWith("/files/")) recording(new File(files, new File(s(notice, key)).getName()));
    }

    static void recording(File wav) {
        if (wav.isFile()) return;
        byte[] b = new byte[44 + 8000];
        ByteBuffer h = ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
        h.put("RIFF".getBytes()).putInt(36 + 8000).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(8000);
        java.util.Arrays.fill(b, 44, b.length, (byte) 128);
        try {
            Files.write(wav.toPath(), b);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * An uploaded recording's length in whole seconds, summed over its MP3 frames (MPEG 1, 2 or 2.5 layer III, as the
     * app's recorder writes them); "0" for no stored file.
     */
    static String seconds(String audio) {
        File file = audio == null || !audio.startsWith("/files/") ? null : new File(files, new File(audio).getName());
        if (file == null || !file.isFile()) return "0";
        byte[] b;
        try {
            b = Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        int i = 0;
        double seconds = 0;
        while (i + 4 <= b.length && (b[i] & 255) == 255 && (b[i + 1] & 0xE6) == 0xE2) {
            // version (3: MPEG 1, 2: MPEG 2, 0: MPEG 2.5), sample rate and bitrate indexes
            int v = b[i + 1] >> 3 & 3, r = b[i + 2] >> 2 & 3, k = b[i + 2] >> 4 & 15;
            if (v == 1 || r == 3 || k == 0 || k == 15) break;
            int rate = new int[]{44100, 48000, 32000}[r] >> (v == 3 ? 0 : v == 2 ? 1 : 2), samples = v == 3 ? 1152 : 576;
            int kbps = (v == 3 ? new int[]{0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320}
                    : new int[]{0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160})[k];
            i += samples / 8 * kbps * 1000 / rate + (b[i + 2] >> 1 & 1);
            seconds += (double) samples / rate;
        }
        return String.valueOf((int) seconds);
    }

    /** Rows whose field equals the one in r. */
    static List<JsonObject> where(String table, JsonObject r, String key) {
        return rows(table, Map.of(key, String.valueOf(s(r, key))), key);
    }

    /** The notice with its feedback list; reading it marks it read for the user. */
    static JsonObject pushById(Map<String, String> f) {
        JsonObject n = one("notice", "id", f.get("id"));
        if (n == null) return fail("通知不存在");
        String key = f.get("id") + "/" + f.get("uid");
        orAdd("read", "key", key, () -> row("key", key, "pid", f.get("id"), "uid", f.get("uid")));
        JsonArray feedback = new JsonArray();
        for (JsonObject r : where("feedback", row("pid", f.get("id")), "pid")) {
            JsonObject u = one("user", "uid", s(r, "uid"));
            JsonArray images = new JsonArray();
            for (int i = 0; s(r, "file" + i) != null; i++) images.add(s(r, "file" + i));
            JsonObject pl = row("user_name", name(u), "user_logo", s(u, "avatar"), "user_address", s(u, "avillage"),
                    "content", s(r, "content"), "audio", s(r, "audio") == null ? "" : s(r, "audio"), "audio_leng", seconds(s(r, "audio")));
            pl.add("images_list", images);
            feedback.add(pl);
        }
        recordings(n);
        JsonObject reply = n.deepCopy();
        reply.add("feedback_list", feedback);
        return ok(reply);
    }

    static String name(JsonObject u) {
        return s(u, "truename") != null && !s(u, "truename").isEmpty() ? s(u, "truename") : s(u, "nickname");
    }

    /** The users that pass the test, as {name, tel, address, avatar}. */
    static JsonObject people(Predicate<JsonObject> test) {
        return ok(table("user").stream().filter(test).map(u -> row("name", name(u), "tel", s(u, "mobile"),
                "address", (s(u, "astreet") == null ? "" : s(u, "astreet")) + (s(u, "avillage") == null ? "" : s(u, "avillage")),
                "avatar", s(u, "avatar"))).collect(Collectors.toList()));
    }
}
