/*
 * Stand-in for the problem, chat, messaging-hub and meeting part of the app's backend (not
 * reachable here): reported problems and their replies, follows, temporary chat
 * sessions, contacts, responsible units and reports, the pushable areas (built from the region
 * tree) and pushed notices, the hall and suggestion feeds with comments and likes, and meetings
 * with attendees, speakers, speak requests and mutes, plus the text/image censor the content audit
 * calls. Over BackendStub's store; reported problems and feed posts come from data.json.
 */
package backend;

import static backend.BackendStub.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

class MessageApi {

    /** The newest feed post each user has been given, per feed. */
    static final Map<String, Long> seen = new HashMap<>();

    static void register() {
        // Problems
        V1.put("GetProblemList", MessageApi::problemList);
        V1.put("GetMyProblem", f -> problems(f, table("problem").stream().filter(p -> is(p, "uid", f.get("uid")) || is(p, "handler", f.get("uid"))).collect(Collectors.toList())));
        V1.put("GetAnswerList", MessageApi::answers);
        V1.put("AddGuanzu", f -> {
            String key = f.get("uid") + "/" + f.get("pid");
            table("follow").removeIf(r -> is(r, "key", key));
            if ("1".equals(f.get("lx"))) add("follow", row("key", key, "uid", f.get("uid"), "pid", f.get("pid")));
            return ok("", "1".equals(f.get("lx")) ? "关注成功" : "已取消关注");
        });
        V1.put("GetReplyList", f -> ok(table("user").stream().filter(u -> is(u, "is_js", "1") && !is(u, "uid", f.get("uid")))
                .map(u -> row("uid", s(u, "uid"), "name", name(u), "logo", s(u, "avatar"), "address", s(u, "address"))).collect(Collectors.toList())));
        V1.put("GetUnitList", f -> ok(table("unit").stream().map(u -> row("id", s(u, "id"), "name", s(u, "name"))).collect(Collectors.toList())));
        V1.put("AddReport", f -> f.get("unit_id") == null || one("unit", "id", f.get("unit_id")) == null ? fail("负责单位不存在")
                : ok(add("report", row(f)).get("id").getAsString(), "举报成功"));
        // Chat
        V1.put("GetRecord", f -> ok(row("zt", record(f.get("uid"), f.get("pid")) ? "1" : "0")));
        V1.put("GetTemporaryByID", MessageApi::temporary);
        V1.put("SetTemporary", f -> {
            table("temporary").removeIf(r -> pair(r, f.get("uid"), f.get("pid")));
            add("temporary", row("uid", f.get("uid"), "pid", f.get("pid"), "zt", "1", "end", String.valueOf(System.currentTimeMillis() / 1000 + 24 * 3600)));
            return ok("", "临时会话已开启");
        });
        V1.put("SetConversation", f -> {
            JsonObject t = one("temporary", "id", f.get("id"));
            if (t == null) return fail("会话不存在");
            set(t, row("zt", "0", "end", String.valueOf(System.currentTimeMillis() / 1000)));
            return ok("", "临时会话已结束");
        });
        V1.put("GetSearchPeople", f -> ok(table("user").stream().filter(u -> !is(u, "uid", f.get("uid")) && has(u, "truename", f.get("title"))
                && has(u, "street_code", f.get("town")) && has(u, "village_code", f.get("village"))).map(u -> row("uid", s(u, "uid"), "name", name(u))).collect(Collectors.toList())));
        // The messaging hub, notices and the content audit
        V1.put("GetJurisdiction", f -> ok(areas(null)));
        V1.put("GetUserSearch", f -> ok(areas(f.get("title"))));
        V1.put("SendOut", MessageApi::sendOut);
        V1.put("AddPlay", f -> {
            String id = add("live", row(f)).get("id").getAsString();
            return ok(row("token", hex(8), "tui", "rtmp://live/push/" + id, "play", "http://live/play/" + id + ".flv"), "直播已创建");
        });
        V1.put("Alliyun", MessageApi::censor);
        V1.put("GetMyNotice", f -> {
            List<JsonObject> mine = rows("notice", f, "uid");
            List<JsonObject> items = page(mine, f, 10).stream().map(n -> row("id", s(n, "id"), "title", s(n, "title"), "content", s(n, "content"),
                    "logo", s(n, "logo"), "lx", s(n, "lx"), "stream", s(n, "stream"), "start", sent(n))).collect(Collectors.toList());
            JsonObject d = new JsonObject();
            d.add("page", gson.toJsonTree(row("current", f.getOrDefault("page", "1"), "average", "10")));
            d.add("items", gson.toJsonTree(items));
            return ok(d);
        });
        for (String feed : new String[]{"hall", "suggest"}) {
            String list = feed.equals("hall") ? "GetHallList" : "GetXiaoxiList", news = feed.equals("hall") ? "GetHallNewsList" : "GetNewsXiaoxi";
            V1.put(list, f -> feed(feed, f, false));
            V1.put(news, f -> feed(feed, f, true));
        }
        V1.put("AddTop", f -> {
            JsonObject p = add("2".equals(f.get("team_id")) ? "suggest" : "hall", post(f));
            return ok(p.get("id").getAsString(), "发送成功");
        });
        V1.put("AddPingLun", f -> {
            JsonObject c = row(f, "uid", "pid", "xid", "pl_id", "types", "lx", "content", "is_quick", "audio");
            c.addProperty("time", String.valueOf(System.currentTimeMillis() / 1000));
            files(c, f);
            return ok(add("comment", c).get("id").getAsString(), "回复成功");
        });
        V1.put("GetTwoByID", f -> ok(table("comment").stream().filter(c -> is(c, "pl_id", f.get("pl_id"))).map(c -> comment(c, f.get("uid"))).collect(Collectors.toList())));
        V1.put("AddPraise", f -> {
            String key = f.get("uid") + "/" + f.get("pid");
            if (!table("praise").removeIf(r -> is(r, "key", key))) add("praise", row("key", key, "uid", f.get("uid"), "pid", f.get("pid"), "lx", f.get("lx")));
            return ok("", "操作成功");
        });
        V1.put("SetTransmit", f -> ok(add("transmit", row(f, "xid", "pid", "uid")).get("id").getAsString(), "转发成功"));
        // Meetings
        V1.put("SetMeeting", f -> {
            JsonObject m = add("meeting", row(f));
            m.addProperty("hy_status", "0");
            JsonObject d = new JsonObject();
            d.addProperty("id", m.get("id").getAsInt());
            d.add("array", gson.toJsonTree(ids(f.get("attendee"))));
            return ok(d, "会议已提交");
        });
        V1.put("SetMeetingData", f -> one("meeting", "id", f.get("hid")) == null ? fail("会议不存在")
                : ok(set(one("meeting", "id", f.get("hid")), row(f, "broadcast", "is_record", "is_people", "is_open")).get("id").getAsString(), "修改成功"));
        V1.put("SetTidings", f -> {
            for (String uid : ids(f.get("in"))) {
                String key = f.get("hid") + "/" + uid;
                orAdd("meeting_invite", "key", key, () -> row("key", key, "hid", f.get("hid"), "uid", uid));
            }
            return ok("", "已通知参会人");
        });
        V1.put("GetMeeting", f -> ok(table("meeting").stream().filter(m -> !is(m, "hy_status", "2") && (is(m, "uid", f.get("uid")) || is(m, "hosts", f.get("uid"))
                || ids(s(m, "attendee")).contains(f.get("uid")) || is(m, "is_open", "1") && openTo(m, f.get("uid")))).map(m -> {
            JsonObject host = one("user", "uid", s(m, "hosts"));
            return row("id", s(m, "id"), "title", s(m, "title"), "content", s(m, "content"), "name", host == null ? "" : name(host), "avatar", host == null ? "" : s(host, "avatar"));
        }).collect(Collectors.toList())));
        V1.put("GetCanshu", f -> {
            JsonObject m = one("meeting", "id", f.get("id"));
            return m == null || is(m, "hy_status", "2") ? fail("会议不存在或已结束")
                    : ok(row("id", s(m, "id"), "title", s(m, "title"), "content", s(m, "content"), "hy_status", s(m, "hy_status"), "delayed", s(m, "delayed")));
        });
        V1.put("EndMeeting", f -> one("meeting", "id", f.get("id")) == null ? fail("会议不存在")
                : ok(set(one("meeting", "id", f.get("id")), row("hy_status", "2")).get("id").getAsString(), "会议已结束"));
        V1.put("AddSpeak", f -> {
            String key = f.get("pid") + "/" + f.get("uid");
            orAdd("speak_request", "key", key, () -> row("key", key, "hid", f.get("pid"), "uid", f.get("uid")));
            return ok("", "已申请发言");
        });
        V1.put("GetAttendee", MessageApi::attendees);
        V1.put("SetProhibit", f -> {
            JsonObject m = one("meeting", "id", f.get("hid"));
            if (m == null) return fail("会议不存在");
            boolean all = "0".equals(f.get("uid"));
            List<String> who = all ? ids(s(m, "attendee")) : List.of(f.get("uid"));
            for (String uid : who) {
                String key = f.get("hid") + "/" + uid;
                table("prohibit").removeIf(r -> is(r, "key", key));
                if ((all ? "2" : "1").equals(f.get("status"))) add("prohibit", row("key", key, "hid", f.get("hid"), "uid", uid));
            }
            return ok("", "操作成功");
        });
        V1.put("SetSpeak", f -> {
            String key = f.get("id") + "/" + f.get("uid");
            table("speak_request").removeIf(r -> is(r, "key", key));
            orAdd("speaker", "key", key, () -> row("key", key, "hid", f.get("id"), "uid", f.get("uid"), "duration", f.get("duration")));
            return ok("", "已允许发言");
        });
        V1.put("GetPeople", f -> ok(people(f)));
        V1.put("GetSpokesman", f -> ok(people(f)));
        V1.put("SetSpokesman", f -> {
            for (String uid : ids(f.get("spokesman"))) {
                String key = f.get("id") + "/" + uid;
                orAdd("spokesman", "key", key, () -> row("key", key, "hid", f.get("id"), "uid", uid, "number", f.get("number"), "duration", f.get("duration")));
            }
            return ok("", "邀请成功");
        });
    }

    // ---- problems ----

    /** Problems this user handles: types 0 all, 1 not yet replied to by a handler, 2 replied to; 8 a page ("pages"). */
    static JsonObject problemList(Map<String, String> f) {
        List<JsonObject> rows = table("problem").stream().filter(p -> is(p, "handler", f.get("uid"))
                && ("1".equals(f.get("types")) ? !handled(p) : !"2".equals(f.get("types")) || handled(p))).collect(Collectors.toList());
        Map<String, String> g = new HashMap<>(f);
        g.put("page", f.get("pages"));
        return problems(g, rows);
    }

    static boolean handled(JsonObject p) {
        return table("reply").stream().anyMatch(r -> is(r, "tid", s(p, "id")) && !is(r, "uid", s(p, "uid")));
    }

    /** {status, data: {page, items}} with 8 items a page, each with its reporter and whether the asker follows them. */
    static JsonObject problems(Map<String, String> f, List<JsonObject> rows) {
        List<JsonObject> items = page(rows, f, 8).stream().map(p -> person(p.deepCopy(), s(p, "uid"), f.get("uid"))).collect(Collectors.toList());
        JsonObject d = new JsonObject();
        d.add("page", gson.toJsonTree(row("current", String.valueOf(f.get("page") == null ? 1 : (int) Double.parseDouble(f.get("page"))), "average", "8")));
        d.add("items", gson.toJsonTree(items));
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.add("data", d);
        return o;
    }

    /** The problem itself, then its replies, oldest first. */
    static JsonObject answers(Map<String, String> f) {
        JsonObject p = one("problem", "id", f.get("tid"));
        if (p == null) return fail("问题不存在");
        JsonArray list = new JsonArray();
        list.add(person(p.deepCopy(), s(p, "uid"), f.get("uid")));
        for (JsonObject r : table("reply")) {
            if (!is(r, "tid", f.get("tid"))) continue;
            JsonObject a = row("id", s(r, "id"), "uid", s(r, "uid"), "title", s(p, "title"), "content", s(r, "content"), "lx", s(p, "lx"),
                    "time", s(r, "time") == null ? String.valueOf(System.currentTimeMillis() / 1000) : s(r, "time"),
                    "audio", s(r, "audio") == null ? "" : s(r, "audio"), "audio_leng", HomeApi.seconds(s(r, "audio")));
            JsonArray images = new JsonArray();
            for (int i = 0; s(r, "file" + i) != null; i++) images.add(s(r, "file" + i));
            a.add("images_list", images);
            list.add(person(a, s(r, "uid"), f.get("uid")));
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.add("data", list);
        return o;
    }

    /** Adds the user's name, logo, address, score and unit, and is_gz: whether viewer follows them. */
    static JsonObject person(JsonObject r, String uid, String viewer) {
        JsonObject u = one("user", "uid", uid);
        r.addProperty("user_name", u == null ? "" : name(u));
        r.addProperty("user_logo", u == null ? "" : s(u, "avatar"));
        r.addProperty("user_address", u == null ? "" : t(u, "astreet") + t(u, "avillage"));
        r.addProperty("user_score", u == null || s(u, "score") == null ? "0" : s(u, "score"));
        r.addProperty("user_unit", u == null || s(u, "occupation") == null ? "" : s(u, "occupation"));
        r.addProperty("is_gz", one("follow", "key", viewer + "/" + uid) != null ? 1 : 0);
        return r;
    }

    // ---- chat ----

    static boolean record(String a, String b) {
        return table("record").stream().anyMatch(r -> pair(r, a, b)) || table("temporary").stream().anyMatch(r -> pair(r, a, b));
    }

    static boolean pair(JsonObject r, String a, String b) {
        return (is(r, "uid", a) && is(r, "pid", b)) || (is(r, "uid", b) && is(r, "pid", a));
    }

    /**
     * The temporary session between uid and pid: zt 1 open, end its expiry in seconds, is_qx 1 when
     * uid opened it (and may end it), is_yj 1 when both follow each other (no session needed). A
     * pair linked only by a contact record (AddRecord) has a session open for a day from its time.
     */
    static JsonObject temporary(Map<String, String> f) {
        String uid = f.get("uid"), pid = f.get("pid");
        JsonObject t = first(table("temporary").stream().filter(r -> pair(r, uid, pid)).collect(Collectors.toList()));
        JsonObject c = t != null ? null : first(table("record").stream().filter(r -> pair(r, uid, pid)).collect(Collectors.toList()));
        if (c != null) t = row("zt", "1", "end", String.valueOf(Long.parseLong(s(c, "time")) + 24 * 3600));
        boolean mutual = one("follow", "key", uid + "/" + pid) != null && one("follow", "key", pid + "/" + uid) != null;
        return ok(row("id", t == null ? "" : s(t, "id"), "end", t == null ? "0" : s(t, "end"), "zt", t == null ? "0" : s(t, "zt"),
                "is_gz", one("follow", "key", uid + "/" + pid) != null ? "1" : "0", "is_qx", t != null && is(t, "uid", uid) ? "1" : "0", "is_yj", mutual ? "1" : "0"));
    }

    // ---- the messaging hub ----

    /** The county's towns (level 2) and their villages (level 1) from the region tree, as level-3 areas. */
    static JsonObject areas(String title) {
        List<JsonObject> out = new ArrayList<>();
        collect(table("region"), null, title, out);
        JsonObject d = new JsonObject();
        d.add("area", gson.toJsonTree(out));
        d.add("scenic", new JsonArray());
        return d;
    }

    static void collect(List<JsonObject> nodes, String parent, String title, List<JsonObject> out) {
        for (JsonObject n : nodes) {
            List<JsonObject> kids = HomeApi.list(n);
            boolean county = !kids.isEmpty() && !HomeApi.list(kids.get(0)).isEmpty() && HomeApi.list(HomeApi.list(kids.get(0)).get(0)).isEmpty();
            if (!county) {
                collect(kids, s(n, "name"), title, out);
                continue;
            }
            JsonArray towns = new JsonArray();
            for (JsonObject t : kids) {
                JsonArray villages = new JsonArray();
                for (JsonObject v : HomeApi.list(t)) {
                    if (title == null || s(v, "name").contains(title) || s(t, "name").contains(title)) villages.add(node(s(v, "name"), s(t, "name"), "1", new JsonArray()));
                }
                if (villages.size() > 0) towns.add(node(s(t, "name"), s(n, "name"), "2", villages));
            }
            if (towns.size() > 0) out.add(node(s(n, "name"), parent, "3", towns));
        }
    }

    static JsonObject node(String name, String pname, String level, JsonArray list) {
        JsonObject o = row("name", name, "pname", pname, "level", level);
        o.add("list", list);
        return o;
    }

    /**
     * Stores the notice once per village it reaches (named villages, and every village of a named town or county), with the
     * fields the seeded notices carry: the sender's unit (his address) and introduction (his occupation), the village's county,
     * town and village names as its address, its uploaded recording's length, and no link, live recording, files or meeting people.
     */
    static JsonObject sendOut(Map<String, String> f) {
        JsonObject user = one("user", "uid", f.get("uid"));
        if (user == null) return fail("用户不存在");
        List<String> names = new ArrayList<>();
        for (String k : new String[]{"code", "street_code", "area_code"}) names.addAll(ids(f.get(k)));
        List<String> villages = new ArrayList<>();
        villages(table("region"), names, false, villages);
        if (villages.isEmpty() && (f.get("scenic_id") == null || f.get("scenic_id").isEmpty())) return fail("请选择发布对象");
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        for (String v : villages.isEmpty() ? List.of("") : villages) {
            JsonObject n = row(f, "uid", "title", "content", "types", "audio", "start", "end", "broadcast", "scenic_id");
            List<String> place = v.isEmpty() ? List.of() : path(table("region"), v);
            set(n, row("lx", "1", "village", v, "town", v.length() > 9 ? v.substring(0, 9) : "", "name", name(user), "logo", s(user, "avatar"),
                    "unit", t(user, "address"), "introduce", t(user, "occupation"), "address", String.join("", place.subList(Math.max(0, place.size() - 3), place.size())),
                    "riqi", now, "audio_leng", HomeApi.seconds(f.get("audio")), "images", "", "browse", "0", "gx_status", "0", "stream", "", "is_show", "1",
                    "link", "", "url", "", "duration", "0", "file_lx", "0", "hosts_name", ""));
            for (String k : new String[]{"attendee", "spokesman", "other", "mp_array", "video_array"}) n.add(k, new JsonArray());
            add("notice", n);
        }
        return ok("", "发布成功");
    }

    /** The names of the regions from the top down to the one with this code; null when it is not under these nodes. */
    static List<String> path(List<JsonObject> nodes, String code) {
        for (JsonObject n : nodes) {
            List<String> p = is(n, "code", code) ? new ArrayList<>() : path(HomeApi.list(n), code);
            if (p != null) {
                p.add(0, s(n, "name"));
                return p;
            }
        }
        return null;
    }

    static void villages(List<JsonObject> nodes, List<String> names, boolean all, List<String> out) {
        for (JsonObject n : nodes) {
            boolean hit = all || names.contains(s(n, "name"));
            List<JsonObject> kids = HomeApi.list(n);
            if (kids.isEmpty()) {
                if (hit) out.add(s(n, "code"));
            } else {
                villages(kids, names, hit, out);
            }
        }
    }

    /** A page of the feed ("pages", 10 a page from the newest, each page oldest first), or with news the posts the user has not had yet. */
    static JsonObject feed(String feed, Map<String, String> f, boolean news) {
        List<JsonObject> all = table(feed);
        long max = all.stream().mapToLong(p -> p.get("id").getAsLong()).max().orElse(0);
        String key = feed + "/" + f.get("uid");
        List<JsonObject> items;
        if (news) {
            long last = seen.getOrDefault(key, max);
            items = all.stream().filter(p -> p.get("id").getAsLong() > last).collect(Collectors.toList());
        } else {
            int p = f.get("pages") == null ? 1 : Integer.parseInt(f.get("pages"));
            items = all.subList(Math.max(0, all.size() - p * 10), Math.max(0, all.size() - (p - 1) * 10));
        }
        seen.put(key, Math.max(max, seen.getOrDefault(key, 0L)));
        JsonObject d = row("title", feed.equals("hall") ? "大厅" : "建议", "max_id", news && items.isEmpty() ? "0" : String.valueOf(max));
        d.addProperty("is_people", 1);
        d.add("quick", gson.toJsonTree(Arrays.asList("收到", "已处理", "谢谢")));
        d.add("people", gson.toJsonTree(table("user").stream().filter(u -> !is(u, "uid", f.get("uid")))
                .map(u -> row("uid", s(u, "uid"), "tid", feed.equals("hall") ? "1" : "2", "name", name(u))).collect(Collectors.toList())));
        d.add("items", gson.toJsonTree(items.stream().map(p -> item(p, f.get("uid"))).collect(Collectors.toList())));
        d.add("atlist", new JsonArray());
        return ok(d);
    }

    static JsonObject post(Map<String, String> f) {
        JsonObject u = one("user", "uid", f.get("uid"));
        JsonObject p = row(f, "uid", "pid", "team_id", "types", "content", "audio");
        set(p, row("user_name", u == null ? "" : name(u), "avatar", u == null ? "" : s(u, "avatar"), "address", u == null ? "" : s(u, "avillage"),
                "title", "", "time", String.valueOf(System.currentTimeMillis() / 1000), "audio_leng", "0"));
        files(p, f);
        return p;
    }

    static void files(JsonObject r, Map<String, String> f) {
        JsonArray images = new JsonArray();
        for (int i = 0; f.get("file" + i) != null; i++) images.add(f.get("file" + i));
        r.add("images_list", images);
    }

    /** A post with its top-level comments. */
    static JsonObject item(JsonObject p, String viewer) {
        JsonObject i = p.deepCopy();
        if (!i.has("audio")) i.addProperty("audio", "");
        if (!i.has("images_list")) i.add("images_list", new JsonArray());
        i.add("pl_list", gson.toJsonTree(table("comment").stream().filter(c -> is(c, "xid", s(p, "id")) && (is(c, "pl_id", "0") || !c.has("pl_id")))
                .map(c -> comment(c, viewer)).collect(Collectors.toList())));
        i.add("forward_list", new JsonArray());
        return i;
    }

    static JsonObject comment(JsonObject c, String viewer) {
        JsonObject u = one("user", "uid", s(c, "uid"));
        JsonObject o = c.deepCopy();
        o.addProperty("user_name", u == null ? "" : name(u));
        o.addProperty("logo", u == null ? "" : s(u, "avatar"));
        if (!o.has("audio")) o.addProperty("audio", "");
        o.addProperty("audio_leng", "0");
        o.addProperty("praise", table("praise").stream().filter(r -> is(r, "pid", s(c, "id"))).count());
        o.addProperty("is_praise", one("praise", "key", viewer + "/" + s(c, "id")) != null ? 1 : 0);
        o.add("list", gson.toJsonTree(table("comment").stream().filter(x -> is(x, "pl_id", s(c, "id"))).map(x -> comment(x, viewer)).collect(Collectors.toList())));
        return o;
    }

    /** The text check: one finding per word of the censor list the content holds, none when it is clean. */
    static JsonObject censor(Map<String, String> f) {
        String text = f.getOrDefault("content", "");
        JsonArray details = new JsonArray();
        String filtered = text;
        for (JsonObject w : table("censor_word")) {
            if (!text.contains(s(w, "word"))) continue;
            JsonObject d = row("label", s(w, "label"));
            JsonArray contexts = new JsonArray();
            contexts.add(row("context", s(w, "word"), "libName", s(w, "libName")));
            d.add("contexts", contexts);
            details.add(d);
            filtered = filtered.replace(s(w, "word"), "*".repeat(s(w, "word").length()));
        }
        JsonArray out = new JsonArray();
        if (details.size() > 0) {
            JsonObject result = row("label", "customized", "suggestion", "block", "scene", "antispam");
            result.add("details", details);
            JsonObject finding = row("code", "200", "content", text, "filteredContent", filtered, "msg", "OK");
            JsonArray results = new JsonArray();
            results.add(result);
            finding.add("results", results);
            out.add(finding);
        }
        return ok(out);
    }

    // ---- meetings ----

    /** The host as the header user, then the attendees, the invited speakers and the speak requests. */
    static JsonObject attendees(Map<String, String> f) {
        JsonObject m = one("meeting", "id", f.get("id"));
        if (m == null) return fail("会议不存在");
        String hid = f.get("id"), viewer = f.get("uid");
        JsonObject d = new JsonObject();
        d.add("user", gson.toJsonTree(speakers(hid, viewer, ids(s(m, "hosts")))));
        d.add("attendee", gson.toJsonTree(speakers(hid, viewer, ids(s(m, "attendee")))));
        d.add("spokesman", gson.toJsonTree(speakers(hid, viewer, rows("spokesman", Map.of("hid", hid), "hid").stream().map(r -> s(r, "uid")).collect(Collectors.toList()))));
        d.add("speak", gson.toJsonTree(speakers(hid, viewer, rows("speak_request", Map.of("hid", hid), "hid").stream().map(r -> s(r, "uid")).collect(Collectors.toList()))));
        return ok(d);
    }

    /** Whether the user's village lies in the meeting's open address (the villages, towns and counties it names). */
    static boolean openTo(JsonObject m, String uid) {
        List<String> names = new ArrayList<>(), villages = new ArrayList<>();
        for (String k : new String[]{"code", "street_code", "area_code"}) names.addAll(ids(s(m, k)));
        villages(table("region"), names, false, villages);
        return villages.contains(t(one("user", "uid", uid), "village_code"));
    }

    static List<JsonObject> speakers(String hid, String viewer, List<String> uids) {
        List<JsonObject> out = new ArrayList<>();
        for (String uid : uids) {
            JsonObject u = one("user", "uid", uid);
            if (u == null) continue;
            out.add(row("id", hid, "uid", uid, "name", name(u), "unit", s(u, "occupation") == null ? "" : s(u, "occupation"), "logo", s(u, "avatar"),
                    "address", t(u, "astreet") + t(u, "avillage"), "status", one("follow", "key", viewer + "/" + uid) != null ? "1" : "0",
                    "is_prohibit", one("prohibit", "key", hid + "/" + uid) != null ? "1" : "0"));
        }
        return out;
    }

    /** Users of the chosen town / village whose name holds the title, as {uid, name, avatar, address, unit}. */
    static List<JsonObject> people(Map<String, String> f) {
        return table("user").stream().filter(u -> has(u, "truename", f.get("title")) && has(u, "street_code", f.get("town")) && has(u, "village_code", f.get("village")))
                .map(u -> row("uid", s(u, "uid"), "name", name(u), "avatar", s(u, "avatar"), "address", t(u, "astreet") + t(u, "avillage"),
                        "unit", s(u, "occupation") == null ? "" : s(u, "occupation"))).collect(Collectors.toList());
    }

    // ---- small helpers ----

    static List<String> ids(String list) {
        List<String> out = new ArrayList<>();
        if (list != null) for (String x : list.split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
        return out;
    }

    /** True when nothing is asked for, or the field holds it. */
    static boolean has(JsonObject r, String key, String wanted) {
        return wanted == null || wanted.isEmpty() || (s(r, key) != null && s(r, key).contains(wanted));
    }

    static String s(JsonObject r, String key) {
        return r == null || r.get(key) == null || r.get(key).isJsonNull() ? null : r.get(key).getAsString();
    }

    /** The field, or "" when absent. */
    static String t(JsonObject r, String key) {
        return s(r, key) == null ? "" : s(r, key);
    }

    static String name(JsonObject u) {
        return s(u, "truename") != null && !s(u, "truename").isEmpty() ? s(u, "truename") : s(u, "nickname");
    }

    /** When the notice was sent (its riqi), in seconds. */
    static String sent(JsonObject notice) {
        try {
            return String.valueOf(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s(notice, "riqi")).getTime() / 1000);
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }
}
