/*
 * Stand-in for the tourist-guide part of the app's backend (not reachable here):
 * the scenic area at a position, recommended areas and their news (each article a page written into
 * the files dir), narration of a spot with its popups and share page, favourites, the map's footprints, the user's
 * points and routes, nearby toilets and parking, smart-traffic projects, the services tab's user card,
 * travels put together from spot notes (their share pages written into the files dir, the
 * files uploaded for them),
 * version and company pages, over BackendStub's store. Scenic areas, spots, material,
 * toilets, parking lots and traffic readings are the service part's tables; what only the guide reads
 * (area introductions, news, languages, beacons, map footprints, version, company) comes from
 * data.json. No payment can be made here, so a priced spot stays unpaid.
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

class GuideApi {

    static void register() {
        // Guide home
        V1.put("GetCurrentScenic", GuideApi::currentScenic);
        V1.put("GetCountry", f -> ok(table("guide_language")));
        V1.put("GetVersion", f -> found(first(table("app_version")), "暂无版本"));
        V1.put("GetOffline", f -> ok(spots(f.get("scenic_id")).stream().map(sp -> obj("info", info(sp), "list", material(sp))).collect(Collectors.toList())));
        V1.put("Ads", f -> ok(obj("range", row("degrees", "60", "radius", "500"), "list", nearSpots(f).stream().map(GuideApi::viewpoint).collect(Collectors.toList()))));
        V1.put("GetRecScenic", f -> ok(page(table("scenic").stream().filter(sc -> !spots(s(sc, "id")).isEmpty())
                .map(sc -> row("id", s(sc, "id"), "name", s(sc, "name"), "logo", s(intro(sc), "logo"), "shortdec", s(intro(sc), "shortdec"),
                        "distance", String.format(Locale.ROOT, "%.1f", dist(f, centre(sc)) / 1000)))
                .sorted(Comparator.comparingDouble(r -> Double.parseDouble(s(r, "distance")))).collect(Collectors.toList()), f, 10)));
        V1.put("GetNewsListByScenicIds", f -> ok(page(table("guide_news").stream()
                .filter(n -> Arrays.asList(String.valueOf(f.get("scenicids")).split(",")).contains(s(n, "scenic_id"))).collect(Collectors.toList()), f, 10)));
        // Narration
        V1.put("SearchSpot", GuideApi::searchSpot);
        V1.put("SearchBluetoothMajor", f -> ok(table("bluetooth_major")));
        V1.put("GetRadii", f -> found(one("bluetooth_major", "sn_main", f.get("sn_main")) == null ? null
                : s(one("bluetooth_major", "sn_main", f.get("sn_main")), "bluetooth_range"), "信标不存在"));
        V1.put("getScenicWechatPayAppPrepayID", f -> fail("暂不支持在线支付"));
        V1.put("getScenicAliPayAppPayParam", f -> fail("暂不支持在线支付"));
        // News, scenic areas, favourites, company
        V1.put("GetNewsByID", f -> {
            JsonObject n = one("guide_news", "id", f.get("news_id"));
            String page = n == null ? null : article(n);
            return n == null ? fail("资讯不存在") : ok(obj("info", favourite(set(set(row("id", s(n, "id"), "scenic_name", s(one("scenic", "id", s(n, "scenic_id")), "name"),
                    "picture", s(n, "img")), n), row("link", page, "url", page)), f, "3")));
        });
        V1.put("GetScenicByID", f -> {
            JsonObject sc = one("scenic", "id", f.get("scenic_id"));
            return sc == null ? fail("景区不存在") : ok(obj("info", favourite(set(set(row("id", s(sc, "id"), "atprovince", s(sc, "province"), "atcity", s(sc, "city"),
                    "atarea", s(sc, "area")), intro(sc)), sc), f, "2")));
        });
        V1.put("GetMyCollection", GuideApi::collection);
        V1.put("getCompany", f -> found(first(table("company")), "暂无公司信息"));
        // The map, places and routes
        V1.put("GetFootprintList", f -> ok(table("map_footprint").stream().filter(r -> between(r, "lng", f.get("lng1"), f.get("lng2"))
                && between(r, "lat", f.get("lat1"), f.get("lat2"))).collect(Collectors.toList())));
        V1.put("AddFootprint", f -> ok(add("map_footprint", set(row(f, "uid", "lng", "lat"), row("images", f.get("file"), "user_name",
                s(one("user", "uid", f.get("uid")), "nickname"), "introduction", "", "browse", "0", "praise", "0", "is_gz", "0"))).get("id").getAsString(), "上传成功"));
        V1.put("AddProduce", GuideApi::addProduce);
        V1.put("UploadsTravels", GuideApi::uploadsTravels);
        V1.put("AddNote", f -> ok(add("note", row(f, "uid", "content", "lx", "device", "only")).get("id").getAsInt(), "保存成功"));
        V1.put("GetDotCollect", f -> ok(notes(f, "1").stream().map(n -> {
            JsonObject v = new JsonParser().parse(s(n, "content")).getAsJsonObject();
            return obj("name", s(v, "name"), "idName", s(v, "id"), "cityName", s(v, "atcity"), "adName", s(v, "atarea"),
                    "lat", Double.parseDouble(s(v, "scenic_lat")), "lng", Double.parseDouble(s(v, "scenic_lng")));
        }).collect(Collectors.toList())));
        V1.put("GetRoute", f -> ok(notes(f, "2").stream().map(n -> new JsonParser().parse(s(n, "content"))).collect(Collectors.toList())));
        V1.put("DelNote", f -> table("note").removeIf(n -> owner(n, f) && is(n, "content", f.get("content"))) ? ok("", "删除成功") : fail("记录不存在"));
        V1.put("DelCollect", f -> {
            table("note").removeIf(n -> owner(n, f) && is(n, "lx", f.get("lx")));
            return ok("", "清除成功");
        });
        // The WC list shows metres, the parking list km.
        V1.put("GetNearbyToilet", f -> ok(nearby("toilet", f, r -> r).stream().map(r -> set(r, row("distance", String.valueOf(Math.round(dist(f, r))))))
                .collect(Collectors.toList())));
        V1.put("GetNearbyCar", f -> ok(nearby("parking", f, r -> r.has("list") && r.getAsJsonArray("list").size() > 0 ? r.getAsJsonArray("list").get(0).getAsJsonObject() : r).stream()
                .map(r -> set(r, row("total", String.valueOf(r.getAsJsonArray("list").size()), "spare",
                        String.valueOf(count(r.getAsJsonArray("list"), "0")), "parking_lx", s(r, "charge_lx")))).collect(Collectors.toList())));
        // Smart-traffic watch of the guide: the projects set up in the service part
        V1.put("TransportationProjects", f -> ok(table("wisdom_project").stream().filter(p -> !s(p, "lng").isEmpty())
                .map(p -> obj("id", s(p, "id"), "lng", num(s(p, "lng")), "lat", num(s(p, "lat")), "radius", num(s(p, "scope")))).collect(Collectors.toList())));
        V1.put("TrafficDirectionGroup", f -> ok(rows("wisdom_group", row2("pid", f.get("id")), "pid")));
        V1.put("TrafficData", f -> {
            add("traffic_report", row(f));
            JsonObject near = V1.get("GetTraffic").answer(f);
            return ok(obj("wid", f.get("projectID"), "word", "", "position", 0, "images", "", "list", near.get("data")));
        });
    }

    // ---- scenic areas and spots ----

    static JsonObject currentScenic(Map<String, String> f) {
        JsonObject best = null;
        for (JsonObject sc : table("scenic")) {
            if (spots(s(sc, "id")).isEmpty()) continue;
            if (best == null || (!empty(f.get("lng")) && dist(f, centre(sc)) < dist(f, centre(best)))) best = sc;
        }
        if (best == null) return fail("附近没有景区");
        JsonObject c = centre(best);
        return ok(obj("id", s(best, "id"), "name", s(best, "name"), "havebluetooth", false, "lnglat", row("lat", s(c, "lat"), "lng", s(c, "lng"))));
    }

    static List<JsonObject> spots(String scenicId) {
        return table("spot").stream().filter(sp -> is(sp, "scenic_id", scenicId)).collect(Collectors.toList());
    }

    /** Where an area is: the middle of its spots. */
    static JsonObject centre(JsonObject sc) {
        List<JsonObject> sp = spots(s(sc, "id"));
        double lat = sp.stream().mapToDouble(r -> num(s(r, "lat"))).average().orElse(0), lng = sp.stream().mapToDouble(r -> num(s(r, "lng"))).average().orElse(0);
        return row("lat", String.valueOf(lat), "lng", String.valueOf(lng));
    }

    static JsonObject intro(JsonObject sc) {
        JsonObject i = one("scenic_intro", "scenic_id", s(sc, "id"));
        return i != null ? i : new JsonObject();
    }

    static List<JsonObject> nearSpots(Map<String, String> f) {
        return table("spot").stream().sorted(Comparator.comparingDouble(sp -> dist(f, sp))).collect(Collectors.toList());
    }

    static JsonObject viewpoint(JsonObject sp) {
        JsonObject sc = one("scenic", "id", s(sp, "scenic_id"));
        return set(row("id", s(sp, "id"), "name", s(sp, "name"), "lng", s(sp, "lng"), "lat", s(sp, "lat"), "scenic_id", s(sp, "scenic_id"),
                "available", "Y", "scope", s(sp, "sea_dis_self"), "content", s(intro(sc), "shortdec"), "images", s(sp, "logo"),
                "price", s(intro(sc), "saleprice"), "scenic_lat", s(sp, "lat"), "scenic_lng", s(sp, "lng"), "atcity", s(sc, "city"), "atarea", s(sc, "area")),
                obj("duration", num(s(sp, "duration")), "number", (int) num(s(sp, "number")), "tan_leng", (int) num(s(sp, "tan_leng"))));
    }

    static JsonObject info(JsonObject sp) {
        JsonObject sc = one("scenic", "id", s(sp, "scenic_id"));
        return set(row("uniqueid", s(sp, "id"), "name", s(sp, "name"), "logo", s(sp, "logo"), "shortdec", s(intro(sc), "shortdec"),
                "description", s(intro(sc), "description"), "lng", s(sp, "lng"), "lat", s(sp, "lat"), "sea_dis_self", s(sp, "sea_dis_self"),
                "speakerplay", "0", "parscenicdec", s(sc, "name"), "shortdecminor", s(intro(sc), "shortdecminor")), obj("views", 0));
    }

    static List<JsonObject> material(JsonObject sp) {
        return table("material").stream().filter(m -> is(m, "spot_id", s(sp, "id")) && !is(m, "type", "images"))
                .map(m -> row("material_type", s(m, "type"), "title", s(m, "title"), "description", "", "orderby", s(m, "id"),
                        "picture", s(sp, "logo"), "filename", s(m, "filename"), "language", "1", "level", "1")).collect(Collectors.toList());
    }

    /** The spot asked for (spot_id or the beacon sn_main/sn_second), else the one nearest the position; the area's viewpoints with it. */
    static JsonObject searchSpot(Map<String, String> f) throws IOException {
        JsonObject beacon = first(rows("spot_beacon", f, "sn_main", "sn_second"));
        String spotId = !empty(f.get("spot_id")) ? f.get("spot_id") : !empty(f.get("sn_main")) && beacon != null ? s(beacon, "spot_id") : null;
        JsonObject sp = spotId != null ? one("spot", "id", spotId) : empty(f.get("lng")) ? null : first(nearSpots(f));
        List<JsonObject> near = empty(f.get("lng")) ? table("spot") : nearSpots(f);
        JsonObject device = one("device", "uid", f.get("uid"));
        JsonObject d = obj("range", row("degrees", "60", "radius", "50"), "user", row("lastdeviceid", device == null ? "" : s(device, "deviceid")),
                "list", near.stream().map(v -> set(row("id", s(v, "id"), "name", s(v, "name"), "sea_dis_self", s(v, "sea_dis_self"), "speakerplay", "0"),
                        obj("gps", row("lng", s(v, "lng"), "lat", s(v, "lat"))))).collect(Collectors.toList()));
        if (sp != null) {
            JsonObject sc = one("scenic", "id", s(sp, "scenic_id"));
            String price = s(intro(sc), "saleprice");
            // Nothing can be bought here: a spot is paid for only when its area is free.
            d.add("spot", set(row("id", s(sp, "id"), "logo_thum", s(sp, "logo"), "paid", String.valueOf(empty(price) || num(price) == 0),
                    "saleprice", price, "sea_dis_self", s(sp, "sea_dis_self"), "shareurl", spotPage(info(sp))),
                    obj("info", info(sp), "data", material(sp), "scenic", row("id", s(sc, "id"), "name", s(sc, "name")), "goods", new JsonArray(), "duration", 0,
                            "goods_popup", goodsPopup(sp, sc))));
        }
        return ok(d);
    }

    /** The spot's stored goods popup (style, length, number, spacing) with the area's goods: the shop items of its county's sellers. */
    static JsonObject goodsPopup(JsonObject sp, JsonObject sc) {
        JsonObject p = sp.has("goods_popup") ? sp.getAsJsonObject("goods_popup").deepCopy() : obj("style", 0, "length", 0, "number", 0, "spacing", "0");
        List<JsonObject> items = table("shop_item").stream().filter(i -> county(one("shop_seller", "id", s(i, "seller_id"))).equals(county(sc))).collect(Collectors.toList());
        p.add("goods", MallApi.goods(row2(), items).getAsJsonObject("data").get("items"));
        return p;
    }

    static String county(JsonObject r) {
        return s(r, "province") + "/" + s(r, "city") + "/" + s(r, "area");
    }

    // ---- news and the services tab ----

    /** Writes the news article's page from its stored title and text into the files dir; its address. */
    static String article(JsonObject n) throws IOException {
        return htmlPage("news_" + s(n, "id") + ".html", s(n, "title"), s(n, "secondtitle"), s(n, "content"));
    }

    /** Writes the spot's share page from its name and introduction, as its narration gives them, into the files dir; its address. */
    static String spotPage(JsonObject info) throws IOException {
        return htmlPage("spot_" + s(info, "uniqueid") + ".html", s(info, "name"), s(info, "shortdec"), s(info, "description"));
    }

    /** Writes a page of a heading, a lead and a text into the files dir under the name; its address. */
    static String htmlPage(String name, String title, String lead, String text) throws IOException {
        Files.write(new File(files, name).toPath(), ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3><p>" + lead + "</p>" + text + "</body></html>").getBytes(StandardCharsets.UTF_8));
        return "/files/" + name;
    }

    // ---- travels put together from spot notes ----

    /**
     * A travel: its fields as posted (name, uid, then one entry a spot in JSON arrays; images an array a
     * spot), its share page, and a key for each file named by a local path (an address is the server's own
     * material). Images are listed newest first, the order MainActivity.uploadData pairs its reversed image
     * paths with.
     */
    static JsonObject addProduce(Map<String, String> f) throws IOException {
        JsonObject p = add("travel_produce", row(f, "name", "uid", "spot_id", "title", "content", "audio", "video", "images", "scenic_id", "address", "riqi", "audio_title"));
        Map<String, String> img = new java.util.LinkedHashMap<>(), audio = new java.util.LinkedHashMap<>(), video = new java.util.LinkedHashMap<>();
        List<String[]> media = media(p);
        for (String[] m : media) {
            if (m[3] != null && !"images".equals(m[1])) ("audio".equals(m[1]) ? audio : video).put(m[3], new File(m[2]).getName());
        }
        for (int i = media.size() - 1; i >= 0; i--) {
            String[] m = media.get(i);
            if (m[3] != null && "images".equals(m[1])) img.put(m[3], new File(m[2]).getName());
        }
        JsonArray contents = array(p, "content");
        String cover = media.stream().filter(m -> "images".equals(m[1]) && m[3] == null).map(m -> m[2]).findFirst().orElse("");
        return ok(set(obj("id", s(p, "id"), "title", s(p, "name"), "content", contents.size() > 0 ? str(contents.get(0)) : "", "images", cover,
                "shareurl", travelPage(p)), obj("img_array", img, "audio_array", audio, "video_array", video)));
    }

    /**
     * Keeps each posted file part (field "<kind>_<key>", key "<travel id>_<n>") as a row of travel_upload: travel_id,
     * kind (images, audio, video), key and file ("/files/<name>", the part's bytes in the files dir); the share page then shows it.
     */
    static JsonObject uploadsTravels(Map<String, String> f) throws IOException {
        JsonArray ids = new JsonArray();
        for (Map.Entry<String, String> e : f.entrySet()) {
            java.util.regex.Matcher k = java.util.regex.Pattern.compile("(images|audio|video)_((\\d+)_\\d+)").matcher(e.getKey());
            JsonObject p = k.matches() ? one("travel_produce", "id", k.group(3)) : null;
            if (p == null || !e.getValue().startsWith("/files/")) continue;
            table("travel_upload").removeIf(r -> is(r, "key", k.group(2))); // sent again: the last part stands
            ids.add(add("travel_upload", row("travel_id", s(p, "id"), "kind", k.group(1), "key", k.group(2), "file", e.getValue())).get("id"));
            travelPage(p);
        }
        return ids.size() == 0 ? fail("游记不存在") : ok(ids, "上传成功");
    }

    /** The travel's media, spot by spot (audio, video, images): {spot index, kind, path, key (local paths only)}. */
    static List<String[]> media(JsonObject p) {
        List<String[]> out = new ArrayList<>();
        JsonArray audio = array(p, "audio"), video = array(p, "video"), images = array(p, "images");
        int n = 0;
        for (int i = 0; i < array(p, "spot_id").size(); i++) {
            List<String> paths = new ArrayList<>();
            List<String> kinds = new ArrayList<>();
            if (i < audio.size()) { paths.add(str(audio.get(i))); kinds.add("audio"); }
            if (i < video.size()) { paths.add(str(video.get(i))); kinds.add("video"); }
            if (i < images.size()) for (JsonElement im : images.get(i).getAsJsonArray()) { paths.add(str(im)); kinds.add("images"); }
            for (int j = 0; j < paths.size(); j++) {
                String path = paths.get(j);
                if (path.isEmpty()) continue;
                out.add(new String[]{String.valueOf(i), kinds.get(j), path, path.startsWith("http") ? null : s(p, "id") + "_" + (++n)});
            }
        }
        return out;
    }

    static String str(JsonElement e) {
        return e.isJsonNull() ? "" : e.getAsString();
    }

    static JsonArray array(JsonObject p, String field) {
        JsonElement e = empty(s(p, field)) ? null : new JsonParser().parse(s(p, field));
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** Writes the travel's share page into the files dir (each spot's title, text and media, local ones once uploaded); its address. */
    static String travelPage(JsonObject p) throws IOException {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + s(p, "name") + "</title></head><body><h3>" + s(p, "name") + "</h3>");
        JsonArray titles = array(p, "title"), contents = array(p, "content");
        List<String[]> media = media(p);
        for (int i = 0; i < array(p, "spot_id").size(); i++) {
            b.append("<h4>").append(i < titles.size() ? str(titles.get(i)) : "").append("</h4><p>").append(i < contents.size() ? str(contents.get(i)) : "").append("</p>");
            for (String[] m : media) {
                JsonObject up = m[3] == null ? null : one("travel_upload", "key", m[3]);
                String src = m[3] == null ? m[2] : up == null ? null : s(up, "file");
                if (!m[0].equals(String.valueOf(i)) || src == null) continue;
                b.append("images".equals(m[1]) ? "<img src=\"" + src + "\">" : "<" + m[1] + " controls src=\"" + src + "\"></" + m[1] + ">");
            }
        }
        String name = "travel_" + s(p, "id") + ".html";
        Files.write(new File(files, name).toPath(), b.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
        return "/files/" + name;
    }

    /** The user as the services tab's card reads them (GetUser): with the score and ranking of their village's archive, as the archives give it. */
    static JsonObject card(JsonObject user) {
        JsonObject a = user == null ? null : HomeApi.ofVillage("archive", user);
        return user == null ? null : set(user.deepCopy(), row("score", s(a, "score"), "ranking", s(a, "ranking")));
    }

    // ---- favourites ----

    static JsonObject favourite(JsonObject info, Map<String, String> f, String types) {
        info.addProperty("is_favorite", !rows("collection", row2("uid", f.get("uid"), "col_id", s(info, "id"), "types", types), "uid", "col_id", "types").isEmpty());
        return info;
    }

    /** types 1 goods, 2 scenic areas, 3 news; page holds the page count and the page size (10). */
    static JsonObject collection(Map<String, String> f) {
        List<JsonObject> mine = rows("collection", row2("uid", f.get("uid"), "types", f.get("types")), "uid", "types");
        JsonArray items = new JsonArray();
        for (JsonObject c : mine) {
            String id = s(c, "col_id");
            if ("1".equals(f.get("types")) && one("shop_item", "id", id) != null) {
                JsonObject it = one("shop_item", "id", id);
                items.add(set(row("item_id", id, "title", s(it, "name"), "price", s(it, "price"), "item_tag_name", s(it, "tag_name"),
                        "orderpaidtotal", s(it, "orderpaidtotal"), "address", ""), obj("logo", row("filename", "/files/start.png"))));
            } else if ("2".equals(f.get("types")) && one("scenic", "id", id) != null) {
                JsonObject sc = one("scenic", "id", id);
                items.add(row("news_id", id, "title", s(sc, "name"), "logo", s(intro(sc), "logo"), "createtime", "", "views", "0",
                        "address", s(sc, "province") + s(sc, "city") + s(sc, "area")));
            } else if ("3".equals(f.get("types")) && one("guide_news", "id", id) != null) {
                JsonObject n = one("guide_news", "id", id);
                items.add(row("news_id", id, "title", s(n, "title"), "logo", s(n, "img"), "createtime", s(n, "addtime"), "views", s(n, "views"),
                        "address", s(one("scenic", "id", s(n, "scenic_id")), "name")));
            }
        }
        return ok(obj("page", obj("current", Math.max(1, (items.size() + 9) / 10), "average", 10), "total", items.size(), "items", items));
    }

    // ---- points and routes: notes lx 1 (a favourite point), lx 2 (a route) ----

    static boolean owner(JsonObject n, Map<String, String> f) {
        return "0".equals(f.get("uid")) || empty(f.get("uid")) ? is(n, "device", f.get("device")) : is(n, "uid", f.get("uid"));
    }

    static List<JsonObject> notes(Map<String, String> f, String lx) {
        return table("note").stream().filter(n -> owner(n, f) && is(n, "lx", lx)).collect(Collectors.toList());
    }

    // ---- places near a position ----

    interface Where {
        JsonObject of(JsonObject r);
    }

    /** Rows within scope km of lng/lat (a row is where where.of(row) says), nearest first, with lat, lng and distance (km). */
    static List<JsonObject> nearby(String table, Map<String, String> f, Where where) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : table(table)) {
            JsonObject at = where.of(r);
            if (empty(s(at, "lat"))) continue;
            double km = dist(f, at) / 1000;
            if (km <= num(f.get("scope"))) out.add(set(row("id", s(r, "id"), "lat", s(at, "lat"), "lng", s(at, "lng"), "distance", String.format(Locale.ROOT, "%.2f", km)), r));
        }
        out.sort(Comparator.comparingDouble(r -> num(s(r, "distance"))));
        return out;
    }

    static int count(JsonArray bays, String status) {
        int n = 0;
        for (JsonElement b : bays) if (is(b.getAsJsonObject(), "status", status)) n++;
        return n;
    }

    // ---- small helpers ----

    /** Metres from the posted lng/lat to the row's lng/lat. */
    static double dist(Map<String, String> f, JsonObject r) {
        double lat1 = Math.toRadians(num(f.get("lat"))), lat2 = Math.toRadians(num(s(r, "lat")));
        double dLat = lat2 - lat1, dLng = Math.toRadians(num(s(r, "lng")) - num(f.get("lng")));
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    static boolean between(JsonObject r, String key, String a, String b) {
        double v = num(s(r, key)), lo = Math.min(num(a), num(b)), hi = Math.max(num(a), num(b));
        return v >= lo && v <= hi;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], gson.toJsonTree(kv[i + 1]));
        return o;
    }

    static Map<String, String> row2(String... kv) {
        Map<String, String> m = new java.util.HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    static String s(JsonObject r, String key) {
        return r == null || !r.has(key) || r.get(key).isJsonNull() ? "" : r.get(key).getAsString();
    }

    static boolean empty(String v) {
        return v == null || v.isEmpty();
    }

    static double num(String v) {
        try {
            return Double.parseDouble(v);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
