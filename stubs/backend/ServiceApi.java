/*
 * Stand-in for the service part of the app's backend (not reachable here): the smart
 * traffic setup (projects, direction groups, their points and sort numbers) and live readings,
 * narration spots, sign points, smart parking and WC, travel-note material, footprints and user
 * messages, over BackendStub's store. What the app reads but never writes (scenic areas and their
 * spots, vehicle readings, parking lots, toilets, material, footprints) comes from data.json.
 */
package backend;

import static backend.BackendStub.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

class ServiceApi {

    static final int PAGE = 10;

    static void register() {
        // Smart traffic setup
        V1.put("AddProject", f -> {
            JsonObject p = add("wisdom_project", row(f, "title", "scope", "content", "lng", "lat"));
            p.addProperty("tid", p.get("id").getAsString());
            return ok("", "添加成功");
        });
        V1.put("GetProject", f -> ok(table("wisdom_project")));
        V1.put("AddGroup", f -> one("wisdom_project", "id", f.get("pid")) == null ? fail("项目不存在")
                : ok(add("wisdom_group", row(f, "pid", "tid", "start", "sort", "title", "position", "road", "content", "lng", "lat")).get("id").getAsString(), "添加成功"));
        V1.put("GetGroup", f -> ok(rows("wisdom_group", f, "pid")));
        V1.put("GetGroupByID", f -> found(one("wisdom_group", "id", f.get("gid")), "方向组不存在"));
        V1.put("EditGroup", f -> one("wisdom_group", "id", f.get("id")) == null ? fail("方向组不存在")
                : ok(set(one("wisdom_group", "id", f.get("id")), row(f, "title", "position", "road", "direction", "content")).get("id").getAsString(), "修改成功"));
        // Points: lx 1 start, 2 limit, 3 danger (gid may list several groups), 4 end, 5 sensor.
        V1.put("AddOrigin", f -> ok(add("wisdom_point", row(f)).get("id").getAsString(), "添加成功"));
        V1.put("GetCheck", f -> ok(points(f.get("gid")).stream().filter(r -> !s(r, "group_id").isEmpty())
                .map(r -> row("id", s(r, "id"), "group_name", s(r, "group_name"), "group_id", s(r, "group_id"), "gid", f.get("gid"), "tid", s(r, "lx")))
                .collect(Collectors.toList())));
        // spacing: the highest sort of the limit points; danger: the highest sort of the others.
        V1.put("getSortById", f -> ok(row("spacing", maxSort(f.get("gid"), true), "danger", maxSort(f.get("gid"), false))));
        V1.put("GetDot", f -> ok(rows("wisdom_group", f, "pid").stream().flatMap(g -> points(s(g, "id")).stream()).distinct()
                .map(p -> jsonOf("id", s(p, "id"), "type", Integer.parseInt(s(p, "lx").isEmpty() ? "0" : s(p, "lx")), "sort", s(p, "sort"),
                        "group_name", s(p, "group_name"), "content", s(p, "mode"), "lat", s(p, "lat"), "lng", s(p, "lng")))
                .collect(Collectors.toList())));
        // Live readings: the vehicles' offsets in metres east (x) and north (y) of the asker.
        V1.put("GetTraffic", f -> ok(table("traffic").stream().map(r -> {
            double lat = num(f.get("lat")), dy = (num(s(r, "lat")) - lat) * 111320, dx = (num(s(r, "lng")) - num(f.get("lng"))) * 111320 * Math.cos(Math.toRadians(lat));
            return row("x_distance", String.valueOf(Math.round(dx)), "y_distance", String.valueOf(Math.round(dy)), "speed", s(r, "speed"), "d", String.valueOf(Math.hypot(dx, dy)));
        }).sorted(Comparator.comparingDouble(r -> num(s(r, "d")))).peek(r -> r.remove("d")).collect(Collectors.toList())));
        // Scenic areas, narration spots and sign points
        V1.put("GetScenic", f -> ok(table("scenic").stream().filter(r -> match(r, "province", f.get("atprovince"))
                && match(r, "city", f.get("atcity")) && match(r, "area", f.get("atarea"))).collect(Collectors.toList())));
        V1.put("Addspot", f -> one("scenic", "id", f.get("scenic_id")) == null ? fail("景区不存在")
                : ok(add("spot", set(row(f, "uid", "scenic_id", "name", "logo", "sea_dis_self", "lng", "lat"),
                        row("scenic_name", s(one("scenic", "id", f.get("scenic_id")), "name")))).get("id").getAsString(), "添加成功"));
        V1.put("MySpots", f -> ok(table("spot").stream().filter(r -> is(r, "uid", f.get("uid"))).collect(Collectors.toList())));
        V1.put("GetSpotList", f -> ok(rows("spot", f, "scenic_id")));
        V1.put("AddBiaoshi", f -> one("spot", "id", f.get("spot_id")) == null ? fail("景点不存在")
                : ok(add("mark_point", row(f, "scenic_id", "spot_id", "scope", "title", "logo", "lng", "lat")).get("id").getAsString(), "添加成功"));
        // The posted file, whatever its part is named (file, file0, ...).
        V1.putIfAbsent("Upload", f -> f.values().stream().filter(v -> v.startsWith("/files/")).findFirst().map(v -> ok(v, "上传成功")).orElse(fail("没有文件")));
        // Smart parking and WC; a spot's status is 0 free, 1 taken.
        V1.put("GetCarByID", f -> {
            JsonObject lot = one("parking", "id", f.get("id"));
            if (lot == null) return fail("停车场不存在");
            JsonArray spots = lot.getAsJsonArray("list");
            int spare = 0;
            for (JsonElement e : spots) if (is(e.getAsJsonObject(), "status", "0")) spare++;
            lot.addProperty("total", spots.size());
            lot.addProperty("spare", spare);
            return ok(lot);
        });
        V1.put("SetCarStatus", f -> ok(add("car_status", row(f, "terminal_id", "uid", "status", "duration")).get("id").getAsString(), "设置成功"));
        V1.put("GetToiletByID", f -> found(one("toilet", "id", f.get("id")), "厕所不存在"));
        // Travel-note material of a spot
        V1.put("GetMaterial", f -> ok(jsonOf("audio", material(f, "audio"), "video", material(f, "video"), "images", material(f, "images"), "content", material(f, "content"))));
        V1.put("GetAudioMaterial", f -> ok(material(f, "audio")));
        V1.put("GetContentMaterial", f -> ok(material(f, "content")));
        // Footprints and messages
        V1.put("GetFootprint", f -> {
            List<JsonObject> all = rows("footprint", f, "uid"), items = new ArrayList<>();
            // Each row's record page is its spot's served page, as SearchSpot answers it.
            for (JsonObject r : page(all, f, PAGE)) {
                JsonObject sp = one("spot", "id", s(r, "spot_id"));
                items.add(sp == null ? r : set(r.deepCopy(), row("shareurl", GuideApi.spotPage(GuideApi.info(sp)))));
            }
            return ok(jsonOf("total", all.size(), "page", jsonOf("current", Math.max(1, (all.size() + PAGE - 1) / PAGE), "average", PAGE), "items", items));
        });
        V1.put("AddMessage", f -> {
            if (f.get("content") == null || f.get("content").trim().isEmpty()) return fail("请输入留言内容");
            add("user_message", row(f, "uid", "content", "name", "tel"));
            return ok("success", "提交成功");
        });
    }

    /** Points of the direction group gid; a danger point lists several groups in its gid. */
    static List<JsonObject> points(String gid) {
        List<String> ids = Arrays.asList(String.valueOf(gid).split(","));
        return table("wisdom_point").stream().filter(p -> Arrays.stream(s(p, "gid").split(",")).anyMatch(ids::contains)).collect(Collectors.toList());
    }

    static String maxSort(String gid, boolean limit) {
        return String.valueOf(points(gid).stream().filter(p -> is(p, "lx", "2") == limit).mapToInt(p -> (int) num(s(p, "sort"))).max().orElse(0));
    }

    static List<JsonObject> material(Map<String, String> f, String type) {
        return table("material").stream().filter(r -> is(r, "spot_id", f.get("spot_id")) && is(r, "type", type)).collect(Collectors.toList());
    }

    static boolean match(JsonObject r, String key, String value) {
        return value == null || value.isEmpty() || is(r, key, value);
    }

    static double num(String v) {
        try {
            return Double.parseDouble(v);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String s(JsonObject r, String key) {
        JsonElement e = r == null ? null : r.get(key);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    static JsonObject jsonOf(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], gson.toJsonTree(kv[i + 1]));
        return o;
    }
}
