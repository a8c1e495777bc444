/*
 * Stand-in for the patrol part of the app's backend (not reachable here): patrol runs and their
 * tracks and marks, tasks, patrol points, inspection items, inspectors and their permissions, over
 * BackendStub's store. Ids sent as comma lists are turned back into the rows they name. What the
 * app reads but never writes (projects, people to score, slogans, regions, roles, levels, help
 * pages) comes from data.json.
 */
package backend;

import static backend.BackendStub.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

class PatrolApi {

    static void register() {
        // Patrol runs
        V1.put("GetItemizeList", f -> ok(like(table("patrol_project"), "title", f.get("title"))));
        V1.put("SetPatrolByID", f -> {
            JsonObject p = add("patrol", row(f, "uid", "project_id", "is_mark", "type"));
            p.addProperty("start", now());
            p.addProperty("mileage", "0");
            JsonObject d = row("pid", p.get("id").getAsString(), "service_id", "83137");
            d.addProperty("terminal_id", 900000 + p.get("id").getAsLong());
            p.add("terminal_id", d.get("terminal_id"));
            return ok(d);
        });
        V1.put("SetRoute", f -> done(add("route", with(row(f, "uid", "pid", "rid", "service_id", "terminal_id", "mark"), "start", now())), "保存成功"));
        V1.put("SetMileage", f -> one("patrol", "id", f.get("pid")) == null ? fail("巡查不存在")
                : done(with(one("patrol", "id", f.get("pid")), "mileage", f.get("mileage")), "巡查结束"));
        // A mark keeps its scored person (posted as pid) and belongs to the patrol of the inspector's latest route.
        V1.put("AddMark", f -> done(add("mark", with(with(with(row(f), "person", f.get("pid")), "pid", rows("route", f, "uid").stream().reduce((x, y) -> y).map(r -> s(r, "pid")).orElse("")), "time", now())), "评分成功"));
        V1.put("GetScorePeople", f -> ok(items(like(table("score_people"), "name", f.get("title")))));
        V1.put("GetInspectorList", PatrolApi::inspectorList);
        V1.put("GetUserByID", f -> {
            JsonObject d = row("pid", f.get("pid"), "is_show", "1");
            d.add("list", gson.toJsonTree(rows("route", row2("pid", f.get("pid")), "pid")));
            d.add("news", gson.toJsonTree(rows("mark", row2("pid", f.get("pid")), "pid")));
            d.add("pl_list", new JsonArray());
            return ok(d);
        });
        V1.put("GetPaging", f -> ok(items(page(rows("patrol", f, "uid").stream().sorted((a, b) -> num(s(b, "id")) - num(s(a, "id")))
                .map(p -> row("id", s(p, "id"), "time", s(p, "start"), "number", s(p, "id"))).collect(Collectors.toList()), f, 8))));
        V1.put("GetDailyInspection", f -> ok(report("巡查日报", "day_" + f.get("uid") + "_" + f.get("date"), rows("patrol", f, "uid").stream()
                .filter(p -> onDay(p, f.get("date"))).collect(Collectors.toList()), null, null)));
        V1.put("GetTaskSynthesis", f -> ok(report("任务巡查报告", "task_" + f.get("tid") + "_" + f.get("xc_id") + "_" + f.get("date"),
                rows("patrol", row2("project_id", f.get("tid")), "project_id").stream().filter(p -> onDay(p, f.get("date"))).collect(Collectors.toList()),
                f.get("xc_id"), f.get("file"))));
        V1.put("GetSloganList", f -> ok(table("patrol_slogan")));
        V1.put("AddPatrol", f -> done(add("patrol_score", row(f)), "评分成功"));
        V1.put("AddTaskScore", f -> done(add("task_score", row(f)), "评分成功"));
        V1.put("GetTimeSlot", PatrolApi::timeSlots);
        V1.put("GetPatrolTaskByID", PatrolApi::patrolTask);
        // Tasks
        V1.put("AddPatrolTask", PatrolApi::addTask);
        V1.put("GetPatrolConduct", f -> ok(items(tasks(f).stream().filter(t -> is(t, "task_status", "2") || is(t, "task_status", "3"))
                .filter(t -> t.get("id").getAsInt() > num(f.get("page"))).limit(4).map(PatrolApi::taskItem).collect(Collectors.toList()))));
        V1.put("GetPatrolList", f -> ok(items(page(tasks(f).stream().map(PatrolApi::taskItem).collect(Collectors.toList()), f, 8))));
        V1.put("GetPatrolRecord", f -> ok(items(tasks(f).stream().filter(t -> t.get("id").getAsInt() > num(f.get("page")))
                .limit(8).map(PatrolApi::taskItem).collect(Collectors.toList()))));
        V1.put("GetTaskByID", f -> found(task(one("patrol_task", "id", f.get("id"))), "任务不存在"));
        V1.put("SetTask", f -> one("patrol_task", "id", f.get("id")) == null ? fail("任务不存在")
                : done(with(one("patrol_task", "id", f.get("id")), "task_status", "1".equals(f.get("types")) ? "3" : "2"), "操作成功"));
        V1.put("DelTask", f -> table("patrol_task").removeIf(t -> is(t, "id", f.get("id"))) ? ok("", "删除成功") : fail("任务不存在"));
        V1.put("AddCheckTask", PatrolApi::addCheckTask);
        V1.put("GetUserQuYu", f -> {
            JsonObject d = new JsonObject();
            d.add("town_array", gson.toJsonTree(level(4)));
            d.add("village_array", gson.toJsonTree(level(5)));
            return ok(d);
        });
        V1.put("GetHelp", f -> found(help(first(rows("patrol_help", f, "type"))), "暂无说明"));
        // Patrol points and inspection items
        V1.put("AddPatrolPoint", f -> save("patrol_point", f));
        V1.put("GetMyPatrolPoint", f -> ok(items(page(like(table("patrol_point").stream().filter(p -> area(f, p, "street_code") && area(f, p, "village_code"))
                .collect(Collectors.toList()), "title", f.get("title"))
                .stream().map(PatrolApi::pointItem).collect(Collectors.toList()), f, 8))));
        V1.put("GetPatrolPointByID", f -> found(point(one("patrol_point", "id", f.get("id"))), "巡查点不存在"));
        V1.put("DelInspectionPoint", f -> table("patrol_point").removeIf(r -> is(r, "id", f.get("id"))) ? ok("", "删除成功") : fail("巡查点不存在"));
        V1.put("AddInspect", f -> save("inspect_item", f));
        V1.put("GetInspectList", f -> ok(like(table("inspect_item").stream().filter(i -> num(f.get("level")) == 0 || is(i, "level", f.get("level")))
                .collect(Collectors.toList()), "title", f.get("title")).stream().map(PatrolApi::inspectItem).collect(Collectors.toList())));
        V1.put("GetInspectByID", f -> {
            JsonObject r = one("inspect_item", "id", f.get("id"));
            if (r == null) return fail("巡查项不存在");
            JsonObject d = inspectItem(r).deepCopy();
            d.add("score_list", json(s(r, "score_list"), new JsonArray()));
            d.addProperty("is_edit", 1);
            for (String k : new String[]{"progress_array", "complete_array", "suspend_array", "plan_array"}) d.add(k, new JsonArray());
            return ok(d);
        });
        V1.put("GetInspectLevel", f -> {
            JsonObject d = new JsonObject();
            String[] names = {"one", "two", "three"};
            // Under each level the items a new item of that level may hang from: none for level 1, else the level above.
            for (int l = 1; l <= 3; l++) d.add(names[l - 1], gson.toJsonTree(rows("inspect_item", row2("level", "" + (l - 1)), "level").stream()
                    .map(i -> row("id", s(i, "id"), "name", s(i, "title"))).collect(Collectors.toList())));
            return ok(d);
        });
        V1.put("DelInspectionItems", f -> table("inspect_item").removeIf(r -> is(r, "id", f.get("id"))) ? ok("", "删除成功") : fail("巡查项不存在"));
        // Inspectors and permissions
        V1.put("GetInspector", f -> ok(like(table("inspector").stream().filter(i -> area(f, i, "street_code") && area(f, i, "village_code"))
                .collect(Collectors.toList()), "name", f.get("title"))));
        V1.put("GetAddress", f -> ok(table("region")));
        V1.put("GetPowerConfigure", f -> ok(table("patrol_power")));
        V1.put("GetProjectScope", f -> found(first(table("project_scope")), "暂无范围"));
        V1.put("GetUserRange", f -> ok(like(table("resident"), "name", f.get("title")).stream().map(PatrolApi::granted).collect(Collectors.toList())));
        V1.put("AddPowerConfigure", f -> {
            JsonObject p = row(f, "name", "tel", "content", "jurisdiction", "atprovince", "atcity", "atarea", "astreet", "avillage",
                    "province_code", "city_code", "area_code", "street_code", "village_code", "isTemp");
            p.addProperty("uid", f.get("sid"));
            p.addProperty("address", s(p, "astreet") + s(p, "avillage"));
            JsonObject old = one("inspector", "uid", f.get("sid")), user = one("user", "uid", f.get("sid"));
            if (user != null) user.addProperty("is_js", role(f.get("jurisdiction")));
            return done(old != null ? set(old, p) : add("inspector", p), "设置成功");
        });
    }

    // ---- patrol runs ----

    static JsonObject inspectorList(Map<String, String> f) {
        List<JsonObject> patrols = table("patrol");
        JsonObject me = person(f.get("uid"));
        List<JsonObject> mine = rows("patrol", f, "uid");
        JsonObject last = mine.isEmpty() ? null : mine.get(mine.size() - 1);
        JsonObject info = summary(me, last);
        info.add("list", gson.toJsonTree(last == null ? new ArrayList<>() : rows("route", row2("pid", s(last, "id")), "pid")));
        JsonObject d = new JsonObject();
        d.add("info", info);
        d.add("list", gson.toJsonTree(page(patrols.stream().map(p -> summary(person(s(p, "uid")), p)).collect(Collectors.toList()), f, 8)));
        return ok(d);
    }

    /** One inspector's patrol as the lists show it: who, where, how far, score and marks. */
    static JsonObject summary(JsonObject who, JsonObject p) {
        String pid = p == null ? "" : s(p, "id");
        return row("uid", s(who, "uid"), "pid", pid, "name", s(who, "name"), "logo", s(who, "logo"), "address", s(who, "address"),
                "avillage", s(who, "avillage"), "mileage", p == null ? "0" : s(p, "mileage"),
                "score", String.valueOf(rows("mark", row2("pid", pid), "pid").size()), "ranking", "1", "alteration", "0",
                "people", String.valueOf(rows("mark", row2("pid", pid), "pid").size()), "time", p == null ? now() : s(p, "start"),
                "riqi", new SimpleDateFormat("yyyy年MM月dd日").format(new Date(1000L * num(p == null ? now() : s(p, "start")))));
    }

    static JsonObject person(String uid) {
        JsonObject r = one("inspector", "uid", uid);
        return r != null ? r : row("uid", uid, "name", "巡查员" + uid, "logo", "", "address", "", "avillage", "");
    }

    /**
     * Writes the report page of the patrols (their routes and marks, only those at point xcId when
     * one is named, and the posted route picture) and answers its address; no address without patrols.
     */
    static JsonObject report(String title, String key, List<JsonObject> patrols, String xcId, String picture) throws IOException {
        if (patrols.isEmpty()) return row("url", "", "title", title, "description", "", "logo", "");
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        StringBuilder h = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>");
        if (picture != null) h.append("<img src=\"").append(picture).append("\" style=\"width:100%\">");
        for (JsonObject p : patrols) {
            h.append("<h4>").append(s(person(s(p, "uid")), "name")).append(" ").append(time.format(new Date(1000L * num(s(p, "start")))))
                    .append("，里程 ").append(s(p, "mileage")).append(" 公里</h4><ul>");
            for (JsonObject r : rows("route", row2("pid", s(p, "id")), "pid"))
                h.append("<li>轨迹 ").append(s(r, "rid")).append("，").append(time.format(new Date(1000L * num(s(r, "start"))))).append(" 起</li>");
            for (JsonObject m : rows("mark", row2("pid", s(p, "id")), "pid"))
                if (xcId == null || xcId.isEmpty() || is(m, "xc_id", xcId))
                    h.append("<li>").append(time.format(new Date(1000L * num(s(m, "time"))))).append(" 评分 ").append(s(m, "score")).append("：")
                            .append(s(m, "content").replace("<", "&lt;")).append(s(m, "audio").isEmpty() ? "" : " <audio controls src=\"" + s(m, "audio") + "\"></audio>").append("</li>");
            h.append("</ul>");
        }
        String name = "report_" + key.replaceAll("[^\\w-]", "_") + ".html";
        Files.write(new File(files, name).toPath(), h.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
        return row("url", "/files/" + name, "title", title, "description", patrols.size() + " 次巡查", "logo", "");
    }

    /** Whether the patrol started on the day (yyyy-MM-dd); no day: any. */
    static boolean onDay(JsonObject p, String day) {
        return day == null || day.isEmpty() || day.equals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(1000L * num(s(p, "start")))));
    }

    /** Writes the help row's page (its html) into the files dir, where its url points. */
    static JsonObject help(JsonObject h) throws IOException {
        if (h != null) Files.write(new File(files, new File(s(h, "url")).getName()).toPath(), s(h, "html").getBytes(StandardCharsets.UTF_8));
        return h;
    }

    static JsonObject timeSlots(Map<String, String> f) {
        JsonObject t = one("patrol_task", "id", f.get("tid"));
        if (t == null) return fail("任务不存在");
        List<JsonObject> out = new ArrayList<>();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        for (int i = 0; i < Math.min(7, num(s(t, "days")) * Math.max(1, num(s(t, "circulate")))); i++)
            for (String slot : s(t, "time_slot").split(","))
                if (slot.contains("/")) out.add(row("id", String.valueOf(out.size() + 1), "tid", s(t, "id"),
                        "riqi", day.format(new Date(1000L * (num(s(t, "start")) + i * 86400L))), "start", slot.split("/")[0], "end", slot.split("/")[1]));
        return ok(out);
    }

    static JsonObject patrolTask(Map<String, String> f) {
        JsonObject t = one("patrol_task", "id", f.get("id"));
        if (t == null) return fail("任务不存在");
        JsonObject d = row("title", s(t, "title"), "inspector", s(t, "inspector"), "sid", f.get("sid"), "zt", "0",
                "task_status", s(t, "task_status"), "isSpotCheck", s(t, "isSpotCheck"), "allocInfoEnable", "1");
        JsonArray points = new JsonArray();
        for (JsonObject p : byIds("patrol_point", s(t, "patrol_point"))) {
            JsonObject q = row("id", s(p, "id"), "pid", s(t, "id"), "title", s(p, "title"), "pname", s(p, "title"), "zt", "0",
                    "lat", s(p, "lat"), "lng", s(p, "lng"), "range", s(p, "self_check_point_gps_range"), "inspect", s(p, "inspect"), "content", s(p, "content"));
            q.add("path", gson.toJsonTree(paths(p)));
            q.add("list", gson.toJsonTree(byIds("inspect_item", s(t, "detection_item")).stream()
                    .map(i -> row("id", s(i, "id"), "title", s(i, "title"), "zt", "0")).collect(Collectors.toList())));
            points.add(q);
        }
        d.add("list", points);
        List<String> pids = rows("patrol", row2("project_id", s(t, "id")), "project_id").stream().map(p -> s(p, "id")).collect(Collectors.toList());
        d.add("route_list", gson.toJsonTree(table("route").stream().filter(r -> pids.contains(s(r, "pid"))).collect(Collectors.toList())));
        d.add("news", gson.toJsonTree(table("mark").stream().filter(m -> pids.contains(s(m, "pid"))).collect(Collectors.toList())));
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.add("data", d);
        return o;
    }

    // ---- tasks ----

    /** Adds a task, or updates the one named by id; the start date comes as MM-dd of this year. */
    static JsonObject addTask(Map<String, String> f) {
        JsonObject t = row(f, "uid", "title", "content", "number", "days", "circulate", "time_slot", "patrol_point", "detection_item",
                "inspector", "superior_inspector", "task_type", "is_share", "inspection_mode", "structure");
        t.addProperty("images", uploads(f));
        try {
            Calendar c = Calendar.getInstance();
            Date d = new SimpleDateFormat("yyyy-MM-dd").parse(c.get(Calendar.YEAR) + "-" + f.get("start"));
            t.addProperty("start", String.valueOf(d.getTime() / 1000));
            t.addProperty("task_status", d.getTime() <= System.currentTimeMillis() ? "2" : "1");
        } catch (Exception e) {
            return fail("开始日期不正确");
        }
        JsonObject old = one("patrol_task", "id", f.get("id"));
        if (old != null) set(old, t);
        else add("patrol_task", with(t, "isSpotCheck", "0"));
        return ok(old != null ? "修改成功" : "添加成功");
    }

    /** A spot-check task over spot_number points drawn from the chosen towns and villages. */
    static JsonObject addCheckTask(Map<String, String> f) {
        List<JsonObject> pool = table("patrol_point").stream().filter(p -> in(f.get("street_code"), s(p, "street_code"))
                && in(f.get("village_code"), s(p, "village_code"))).collect(Collectors.toList());
        java.util.Collections.shuffle(pool, random);
        String points = pool.stream().limit(Math.max(1, num(f.get("spot_number")))).map(p -> s(p, "id")).collect(Collectors.joining(","));
        if (points.isEmpty()) return fail("所选范围内没有巡查点");
        JsonObject t = add("patrol_task", row("uid", f.get("uid"), "title", "随机抽查", "content", "随机抽查" + f.get("spot_number") + "个巡查点",
                "patrol_point", points, "detection_item", f.get("term"), "inspector", "", "superior_inspector", "", "task_type", "1", "is_share", "0",
                "inspection_mode", "2", "number", "1", "days", "1", "circulate", "1", "time_slot", "", "images", "", "start", now(),
                "task_status", "1", "isSpotCheck", "1", "structure", "[]"));
        return ok(task(t));
    }

    static List<JsonObject> tasks(Map<String, String> f) {
        return table("patrol_task").stream().filter(t -> !"2".equals(f.get("lx")) || in(s(t, "inspector"), f.get("uid")))
                .collect(Collectors.toList());
    }

    /** A task as the task lists show it. */
    static JsonObject taskItem(JsonObject t) {
        long start = num(s(t, "start"));
        JsonObject r = row("id", s(t, "id"), "title", s(t, "title"), "status", "4".equals(s(t, "task_status")) ? "1" : "0",
                "task_status", s(t, "task_status"), "allocInfoEnable", "1", "start", String.valueOf(start),
                "end", String.valueOf(start + 86400L * num(s(t, "days")) * Math.max(1, num(s(t, "circulate")))),
                "score", "0", "ranking", "1", "ranking_alter", "0", "people", String.valueOf(byIds("inspector", s(t, "inspector"), "uid").size()));
        r.add("path", gson.toJsonTree(split(s(t, "images"))));
        r.add("list", gson.toJsonTree(byIds("patrol_point", s(t, "patrol_point")).stream()
                .map(p -> row("id", s(p, "id"), "title", s(p, "title"), "pname", s(p, "title"), "zt", "0", "lat", s(p, "lat"), "lng", s(p, "lng")))
                .collect(Collectors.toList())));
        return r;
    }

    /** A task with the rows its id lists name, for the task screen. */
    static JsonObject task(JsonObject t) {
        if (t == null) return null;
        JsonObject r = t.deepCopy();
        for (String k : "task_type,isSpotCheck,title,content,time_slot,number,inspection_mode,score,is_share,circulate,days,every_day,time,ranking,ranking_alter,images".split(","))
            if (!r.has(k)) r.addProperty(k, "");
        r.addProperty("is_edit", 1);
        r.addProperty("allocInfoEnable", "1");
        r.add("patrol_array", gson.toJsonTree(byIds("patrol_point", s(t, "patrol_point")).stream().map(PatrolApi::pointItem).collect(Collectors.toList())));
        r.add("user_array", gson.toJsonTree(byIds("inspector", s(t, "inspector"), "uid")));
        r.add("superior_array", gson.toJsonTree(byIds("inspector", s(t, "superior_inspector"), "uid")));
        r.add("inspect_array", gson.toJsonTree(byIds("inspect_item", s(t, "detection_item")).stream().map(PatrolApi::inspectItem).collect(Collectors.toList())));
        r.add("structure_array", json(s(t, "structure"), new JsonArray()));
        return r;
    }

    // ---- points and items ----

    /** Adds the posted row (uploaded files joined to images_path), or updates the one named by id. */
    static JsonObject save(String table, Map<String, String> f) {
        JsonObject r = row(f);
        r.remove("id");
        r.addProperty("images", uploads(f));
        JsonObject old = one(table, "id", f.get("id"));
        if (old != null) set(old, r);
        else add(table, r);
        return ok(old != null ? "修改成功" : "添加成功");
    }

    static JsonObject pointItem(JsonObject p) {
        JsonObject r = row("id", s(p, "id"), "title", s(p, "title"), "avillage", s(p, "avillage"), "content", s(p, "content"),
                "inspect", s(p, "inspect"), "inspector", s(p, "inspector"), "score", "0", "ranking", "1", "ranking_alter", "0",
                "news_score", "0", "news_ranking", "1");
        r.add("path", gson.toJsonTree(paths(p)));
        return r;
    }

    static JsonObject point(JsonObject p) {
        if (p == null) return null;
        JsonObject r = p.deepCopy();
        r.addProperty("is_edit", 1);
        r.add("path", gson.toJsonTree(paths(p).stream().map(u -> row("url", u, "images_path", u)).collect(Collectors.toList())));
        r.add("inspect_list", gson.toJsonTree(byIds("inspect_item", s(p, "inspect")).stream().map(i -> row("id", s(i, "id"), "title", s(i, "title"))).collect(Collectors.toList())));
        r.add("people_list", gson.toJsonTree(byIds("inspector", s(p, "inspector"), "uid").stream().map(i -> row("uid", s(i, "uid"), "name", s(i, "name"), "mobile", s(i, "tel"))).collect(Collectors.toList())));
        for (String k : new String[]{"complete_array", "plan_array", "progress_array", "suspend_array", "self_check_point_image_array", "self_check_point_image_directaion_array"})
            r.add(k, new JsonArray());
        return r;
    }

    static JsonObject inspectItem(JsonObject i) {
        return row("id", s(i, "id"), "title", s(i, "title"), "content", s(i, "content"), "logo", split(s(i, "images")).stream().findFirst().orElse(""),
                "lowerlimit", s(i, "lowerlimit"), "toplimit", s(i, "toplimit"), "rule", s(i, "rule"), "weight", s(i, "weight"), "level", s(i, "level"), "pid", s(i, "pid"));
    }

    static List<String> paths(JsonObject r) {
        return split(s(r, "images"));
    }

    // ---- regions ----

    /** A copy of the user with the counts of towns, villages and patrol points in the region scope (a granted patrol scope first). */
    static JsonObject withScope(JsonObject user) {
        if (user == null) return null;
        JsonObject granted = one("inspector", "uid", s(user, "uid"));
        String scope = deepest(granted != null && !deepest(granted).isEmpty() ? granted : user);
        JsonObject r = user.deepCopy();
        r.addProperty("town_number", String.valueOf(scope.isEmpty() ? 0 : level(4).stream().filter(n -> s(n, "code").startsWith(scope) || scope.startsWith(s(n, "code"))).count()));
        r.addProperty("village_number", String.valueOf(scope.isEmpty() ? 0 : level(5).stream().filter(n -> s(n, "code").startsWith(scope)).count()));
        r.addProperty("spot_number", String.valueOf(scope.isEmpty() ? 0 : table("patrol_point").stream().filter(p -> deepest(p).startsWith(scope)).count()));
        return r;
    }

    /** The deepest region code of the row (province to village); "", "0" and "-1" (all) name none. */
    static String deepest(JsonObject r) {
        String code = "";
        for (String k : new String[]{"province_code", "city_code", "area_code", "street_code", "village_code"})
            if (s(r, k).matches("[1-9]\\d*") && s(r, k).startsWith(code)) code = s(r, k);
        return code;
    }

    /**
     * A resident as the grant screen picks him: with his inspector row's powers, intro, isTemp and id as edit_id ("" without one),
     * and its region as the grant's scope (his home region without one).
     */
    static JsonObject granted(JsonObject resident) {
        JsonObject i = one("inspector", "uid", s(resident, "uid")), r = resident.deepCopy();
        for (String k : new String[]{"jurisdiction", "content", "isTemp"}) r.addProperty(k, s(i, k));
        if (i != null) for (String k : "atprovince,atcity,atarea,astreet,avillage,province_code,city_code,area_code,street_code,village_code".split(","))
            r.addProperty(k, s(i, k));
        r.addProperty("edit_id", s(i, "id"));
        return r;
    }

    /** The patrol role (is_js) of the granted powers: 1 inspector, 2 manager (a power titled 管理), 3 both. */
    static String role(String powers) {
        int js = 0;
        for (JsonObject p : byIds("patrol_power", powers)) js |= s(p, "title").contains("管理") ? 2 : 1;
        return String.valueOf(js);
    }

    /** Towns (4) or villages (5) of the region tree as code/name rows. */
    static List<JsonObject> level(int depth) {
        List<JsonObject> out = new ArrayList<>();
        walk(table("region"), 1, depth, out);
        return out;
    }

    static void walk(List<JsonObject> nodes, int d, int depth, List<JsonObject> out) {
        for (JsonObject n : nodes) {
            if (d == depth) out.add(row("code", s(n, "code"), "name", s(n, "name")));
            else if (n.has("list"))
                walk(gson.fromJson(n.get("list"), new com.google.gson.reflect.TypeToken<List<JsonObject>>() {}.getType()), d + 1, depth, out);
        }
    }

    // ---- small helpers ----

    /** The reply of a write whose data the app reads as text: the row is stored, the data is empty. */
    static JsonObject done(JsonObject stored, String msg) {
        return ok("", msg);
    }

    static JsonObject items(List<JsonObject> items) {
        JsonObject d = new JsonObject();
        d.add("items", gson.toJsonTree(items));
        return d;
    }

    static List<JsonObject> like(List<JsonObject> rows, String key, String text) {
        return rows.stream().filter(r -> text == null || text.isEmpty() || s(r, key).contains(text)).collect(Collectors.toList());
    }

    static List<JsonObject> byIds(String table, String ids) {
        return byIds(table, ids, "id");
    }

    static List<JsonObject> byIds(String table, String ids, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : split(ids)) {
            JsonObject r = one(table, key, id);
            if (r != null) out.add(r);
        }
        return out;
    }

    /** Files posted as file0, file1 ... after the already uploaded images_path, comma-joined. */
    static String uploads(Map<String, String> f) {
        List<String> all = new ArrayList<>(split(f.get("images_path")));
        for (int i = 0; f.containsKey("file" + i); i++) all.add(f.get("file" + i));
        return String.join(",", all);
    }

    static List<String> split(String csv) {
        List<String> out = new ArrayList<>();
        if (csv != null) for (String x : csv.split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
        return out;
    }

    /** Whether the row lies in the posted town or village code; "0" or none means all. */
    static boolean area(Map<String, String> f, JsonObject r, String key) {
        return num(f.get(key)) == 0 || is(r, key, f.get(key));
    }

    /** Whether the comma list is empty (no filter) or holds the value. */
    static boolean in(String csv, String value) {
        return split(csv).isEmpty() || split(csv).contains(value);
    }

    static JsonObject with(JsonObject r, String key, String value) {
        r.addProperty(key, value);
        return r;
    }

    static Map<String, String> row2(String key, String value) {
        Map<String, String> m = new java.util.HashMap<>();
        m.put(key, value);
        return m;
    }

    static JsonElement json(String text, JsonElement otherwise) {
        try {
            return text.isEmpty() ? otherwise : new JsonParser().parse(text);
        } catch (Exception e) {
            return otherwise;
        }
    }

    static String s(JsonObject r, String key) {
        return r != null && r.has(key) && r.get(key).isJsonPrimitive() ? r.get(key).getAsString() : "";
    }

    static int num(String v) {
        try {
            return (int) Double.parseDouble(v);
        } catch (Exception e) {
            return 0;
        }
    }

    static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
