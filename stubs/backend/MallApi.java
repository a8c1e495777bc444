/*
 * Stand-in for the mall part of the app's backend (not reachable here): goods by tag,
 * search and related goods, goods detail and favourites, delivery addresses, the cart, order
 * preview, orders and refunds, over BackendStub's store. The goods, their seller, the tags and the
 * refund reasons come from data.json; addresses come from its "region" tree.
 * Payment is billing: CreateOrder/ZfbOrder store the order unpaid (status 1) and, like the pay-again
 * calls, answer with the order id and no payment credentials, so no payment can ever complete.
 */
package backend;

import static backend.BackendStub.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

class MallApi {

    static final int PAGE = 10;
    static final String[] ZT = {"", "待付款", "待发货", "待收货", "已完成", "已取消"};

    static void register() {
        // Goods
        V1.put("GetShopTagList", f -> ok(table("shop_tag")));
        V1.put("GetShopRecItemList", f -> goods(f, table("shop_item").stream()
                .filter(r -> !"spxiangguan".equals(f.get("rect")) || !is(r, "id", f.get("item_id")) && is(r, "tag_id", s(item(f.get("item_id")), "tag_id")))
                .filter(r -> empty(f.get("title")) || s(r, "name").contains(f.get("title"))).collect(Collectors.toList())));
        // jiage 2: dearest first; otherwise cheapest first
        V1.put("GetShopItemLists", f -> goods(f, rows("shop_item", f, "tag_id").stream().sorted("2".equals(f.get("jiage"))
                ? Comparator.comparing((JsonObject r) -> money(s(r, "price"))).reversed() : Comparator.comparing((JsonObject r) -> money(s(r, "price"))))
                .collect(Collectors.toList())));
        V1.put("GetShopItemDetail", f -> item(f.get("item_id")) == null ? fail("商品不存在") : ok(detail(f)));
        V1.putIfAbsent("Collection", f -> {
            table("collection").removeIf(r -> is(r, "uid", f.get("uid")) && is(r, "col_id", f.get("col_id")) && is(r, "types", f.get("types")));
            if ("add".equals(f.get("lx"))) add("collection", row(f, "uid", "col_id", "types"));
            return ok("", "add".equals(f.get("lx")) ? "收藏成功" : "已取消收藏");
        });
        V1.put("GetShopLogisticsForItem", f -> item(f.get("item_id")) == null ? fail("商品不存在")
                : ok(postage(item(f.get("item_id"))).signum() == 0 || "-1".equals(f.get("user_addr_id")) ? jsonOf("free", true, "price", "0")
                : jsonOf("free", false, "price", s(item(f.get("item_id")), "postage"))));
        // Delivery addresses
        V1.put("GetShopAreaList", f -> ok(areas(table("region"), 3)));
        V1.put("GetShopUserAddrList", f -> ok(rows("shop_addr", f, "uid").stream()
                .sorted(Comparator.comparing((JsonObject r) -> !is(r, "isdefault", "1"))).collect(Collectors.toList())));
        V1.put("PostNewShopUserAddr", f -> ok(saveAddr(add("shop_addr", row("uid", f.get("uid"), "createtime", now())), f).get("id").getAsString(), "添加成功"));
        V1.put("PostUpdateShopUserAddr", f -> addr(f) == null ? fail("地址不存在") : ok(saveAddr(addr(f), f).get("id").getAsString(), "修改成功"));
        V1.put("PostDelShopUserAddr", f -> table("shop_addr").remove(addr(f)) ? ok("", "删除成功") : fail("地址不存在"));
        // Cart and order preview
        V1.put("PostNewShopUserBasketItem", f -> {
            JsonObject r = first(rows("basket", f, "uid", "item_id", "attr_pirce_ids"));
            if (r == null) r = add("basket", row(f, "uid", "item_id", "attr_pirce_ids"));
            r.addProperty("item_count", (r.has("item_count") ? r.get("item_count").getAsInt() : 0) + Integer.parseInt(f.get("item_count")));
            return ok("", "加入购物车成功");
        });
        V1.put("GetShopUserBasket", f -> ok(cart(rows("basket", f, "uid"))));
        V1.put("CartEdit", f -> one("basket", "id", f.get("cart_id")) == null ? fail("购物车商品不存在")
                : ok(set(one("basket", "id", f.get("cart_id")), row("item_count", f.get("item_count"))).get("id").getAsString(), "修改成功"));
        V1.put("Preview", f -> "1".equals(f.get("lx")) ? (item(f.get("item_id")) == null ? fail("商品不存在") : ok(preview(f)))
                : ok(cart(basket(f))));
        // Orders and payment
        V1.put("CreateOrder", f -> order(f, true));
        V1.put("ZfbOrder", f -> order(f, false));
        V1.put("WechatAgain", f -> "1".equals(s(order(f), "status")) ? ok(payReply(order(f), true)) : fail("订单不可支付"));
        V1.put("ZfbAgain", f -> "1".equals(s(order(f), "status")) ? ok(payReply(order(f), false)) : fail("订单不可支付"));
        V1.put("MyOrderList", MallApi::orders);
        V1.put("CancelOrder", f -> "1".equals(s(order(f), "status")) ? ok(status(order(f), 5).get("order_id").getAsString(), "订单已取消") : fail("订单不可取消"));
        V1.put("QuerenOrder", f -> "3".equals(s(order(f), "status")) ? ok(status(order(f), 4).get("order_id").getAsString(), "已确认收货") : fail("订单不可确认收货"));
        V1.put("GetOrderDetails", f -> found(order(f), "订单不存在"));
        // Refunds
        V1.put("GetRefundApply", f -> goodsOf(f) == null ? fail("订单商品不存在") : ok(refundApply(order(f), goodsOf(f))));
        V1.put("AddRefund", MallApi::addRefund);
        V1.put("GetRefundDetails", f -> found(first(rows("refund", f, "uid", "order_id", "item_id")), "暂无退款记录"));
    }

    // ---- goods ----

    static JsonObject item(String id) {
        return one("shop_item", "id", id);
    }

    /** One page of goods in the list shape: {total, page {current: page count, average: page size}, items}, as a reply. */
    static JsonObject goods(Map<String, String> f, List<JsonObject> all) {
        JsonArray items = new JsonArray();
        for (JsonObject r : page(all, f, PAGE)) {
            JsonObject i = row("id", s(r, "id"), "is_cust", s(r, "is_cust"), "name", s(r, "name"), "price", s(r, "price"), "stock", s(r, "stock"),
                    "dec_short", s(r, "dec_short"), "tag_name", s(r, "tag_name"), "orderpaidtotal", s(r, "orderpaidtotal"));
            i.add("photos", jsonOf("logo", jsonOf("filename", logo(r))));
            items.add(i);
        }
        return ok(listOf(all.size(), items));
    }

    static JsonObject listOf(int total, JsonArray items) {
        return jsonOf("total", total, "page", jsonOf("current", Math.max(1, (total + PAGE - 1) / PAGE), "average", PAGE), "items", items);
    }

    static JsonObject detail(Map<String, String> f) {
        JsonObject d = item(f.get("item_id")).deepCopy();
        d.add("seller", seller(d));
        d.addProperty("is_favorite", !rows("collection", jsonMap("uid", f.get("uid"), "col_id", f.get("item_id"), "types", "1"), "uid", "col_id", "types").isEmpty());
        return d;
    }

    static JsonObject seller(JsonObject item) {
        JsonObject s = one("shop_seller", "id", s(item, "seller_id"));
        return s != null ? s : new JsonObject();
    }

    static String logo(JsonObject item) {
        JsonArray l = item.getAsJsonObject("photos").getAsJsonArray("list");
        return l.size() > 0 ? s(l.get(0).getAsJsonObject(), "filename") : "";
    }

    /** Name of the variant with that id among the item's options, "" when none. */
    static String attrName(JsonObject item, String attrId) {
        for (String kind : new String[]{"standard", "special"})
            for (JsonElement g : item.getAsJsonObject("options").getAsJsonObject(kind).getAsJsonArray("list"))
                for (JsonElement v : g.getAsJsonObject().getAsJsonArray("list"))
                    if (is(v.getAsJsonObject(), "id", attrId)) return s(v.getAsJsonObject(), "name");
        return "";
    }

    static BigDecimal postage(JsonObject item) {
        return money(s(item, "postage"));
    }

    // ---- addresses ----

    static List<JsonObject> areas(List<JsonObject> nodes, int depth) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : nodes) {
            JsonObject a = row("code", s(n, "code"), "name", s(n, "name"));
            if (depth > 1) a.add("list", gson.toJsonTree(areas(HomeApi.list(n), depth - 1)));
            out.add(a);
        }
        return out;
    }

    static JsonObject addr(Map<String, String> f) {
        return empty(f.get("addrid")) ? null : first(rows("shop_addr", jsonMap("id", f.get("addrid"), "uid", f.get("uid")), "id", "uid"));
    }

    static JsonObject saveAddr(JsonObject a, Map<String, String> f) {
        if ("1".equals(f.get("isdefault"))) rows("shop_addr", f, "uid").forEach(r -> r.addProperty("isdefault", "0"));
        set(a, row(f, "provincecode", "citycode", "areacode", "addr", "relname", "mobile", "isdefault"));
        for (String k : new String[]{"province", "city", "area"}) a.addProperty(k, s(HomeApi.find(table("region"), f.get(k + "code")), "name"));
        return a;
    }

    // ---- cart ----

    static List<JsonObject> basket(Map<String, String> f) {
        List<String> ids = Arrays.asList(String.valueOf(f.get("cart")).split(","));
        return rows("basket", f, "uid").stream().filter(r -> ids.contains(s(r, "id"))).collect(Collectors.toList());
    }

    /** Basket rows grouped by seller: {postage, item_count, item_total, sellers [{seller, items}]}. */
    static JsonObject cart(List<JsonObject> basket) {
        Map<String, JsonObject> bySeller = new LinkedHashMap<>();
        BigDecimal total = BigDecimal.ZERO, postage = BigDecimal.ZERO;
        int count = 0;
        for (JsonObject b : basket) {
            JsonObject it = item(s(b, "item_id"));
            JsonObject sl = seller(it);
            JsonObject group = bySeller.computeIfAbsent(s(sl, "id"), k -> jsonOf("seller", row("seller_id", s(sl, "seller_id"), "name", s(sl, "name"),
                    "tel", s(sl, "tel"), "mobile", s(sl, "mobile")), "items", new JsonArray()));
            BigDecimal line = money(s(it, "price")).multiply(new BigDecimal(s(b, "item_count")));
            group.getAsJsonArray("items").add(jsonOf("bkid", s(b, "id"), "item_name", s(it, "name"), "item_count", s(b, "item_count"),
                    "price", row("price", s(it, "price"), "total", line.toPlainString()), "item_logo", jsonOf("filename", logo(it)),
                    "item_cat_name", s(it, "tag_name"), "item_attr_name", attrName(it, s(b, "attr_pirce_ids")), "item_tag_name", s(it, "tag_name"),
                    "special", Integer.parseInt(s(it, "is_cust"))));
            total = total.add(line);
            postage = postage.max(postage(it));
            count += b.get("item_count").getAsInt();
        }
        return jsonOf("postage", postage, "item_count", count, "item_total", total.toPlainString(), "sellers", gson.toJsonTree(bySeller.values()));
    }

    static JsonObject preview(Map<String, String> f) {
        JsonObject it = item(f.get("item_id"));
        return row("shop_name", s(seller(it), "name"), "item_id", s(it, "id"), "item_name", s(it, "name"), "item_tag_name", s(it, "tag_name"),
                "item_cat_name", s(it, "tag_name"), "price", s(it, "price"), "item_count", f.get("item_count"), "postage", s(it, "postage"),
                "special", s(it, "is_cust"), "item_attr_name", attrName(it, f.get("attr_pirce_ids")),
                "item_total", money(s(it, "price")).multiply(new BigDecimal(f.get("item_count"))).toPlainString(), "item_logo", logo(it));
    }

    // ---- orders ----

    static JsonObject order(Map<String, String> f) {
        return empty(f.get("order_id")) ? null : first(rows("shop_order", f, "uid", "order_id"));
    }

    /** Stores a new unpaid order from one item (lx 1) or the posted cart rows (lx 2) and answers its pay reply. */
    static JsonObject order(Map<String, String> f, boolean wechat) {
        List<JsonObject> lines = new ArrayList<>();
        if ("1".equals(f.get("lx"))) {
            if (item(f.get("item_id")) != null) lines.add(row("item_id", f.get("item_id"), "attr_pirce_ids", f.get("attr_pirce_ids"), "item_count", f.get("item_count")));
        } else {
            lines = basket(f);
        }
        if (lines.isEmpty() || lines.stream().anyMatch(l -> Integer.parseInt(s(l, "item_count")) < 1)) return fail("没有可下单的商品");
        JsonArray goods = new JsonArray();
        BigDecimal total = BigDecimal.ZERO, postage = BigDecimal.ZERO;
        int num = 0;
        for (JsonObject l : lines) {
            JsonObject it = item(s(l, "item_id"));
            int n = Integer.parseInt(s(l, "item_count"));
            goods.add(row("item_id", s(it, "id"), "refund_status", "1", "now_price", s(it, "price"), "old_price", s(it, "priceinit"), "name", s(it, "name"),
                    "logo", logo(it), "item_attr_name", attrName(it, s(l, "attr_pirce_ids")), "item_count", String.valueOf(n)));
            total = total.add(money(s(it, "price")).multiply(BigDecimal.valueOf(n)));
            postage = "1".equals(f.get("mode")) ? BigDecimal.ZERO : postage.max(postage(it));
            num += n;
        }
        JsonObject a = first(rows("shop_addr", jsonMap("id", f.get("address_id"), "uid", f.get("uid")), "id", "uid"));
        JsonObject o = add("shop_order", row("uid", f.get("uid"), "shop_name", s(seller(item(s(lines.get(0), "item_id"))), "name"),
                "item_total_fee", total.toPlainString(), "postage_fee", postage.toPlainString(), "total_fee", total.add(postage).toPlainString(),
                "num", String.valueOf(num), "mode", f.get("mode"), "pay", wechat ? "wechat" : "alipay", "createtime", now(), "paid_success_time", "",
                "relname", s(a, "relname"), "mobile", s(a, "mobile"), "address", a == null ? "" : s(a, "province") + s(a, "city") + s(a, "area") + s(a, "addr")));
        o.addProperty("order_id", o.get("id").getAsString());
        o.addProperty("ordersn", new SimpleDateFormat("yyyyMMdd").format(new Date()) + o.get("id").getAsString());
        o.add("goods_list", goods);
        status(o, 1);
        if (!"1".equals(f.get("lx"))) table("basket").removeAll(lines);
        return ok(payReply(o, wechat), "订单已提交，待支付");
    }

    /** The pay parameters of an order: its id only, as no payment account is configured. */
    static JsonObject payReply(JsonObject o, boolean wechat) {
        return wechat ? row("order_id", s(o, "order_id"), "appid", "", "partnerid", "", "prepayid", "", "noncestr", "", "timestamp", "", "sign", "")
                : row("order_id", s(o, "order_id"), "param", "");
    }

    static JsonObject status(JsonObject o, int status) {
        o.addProperty("status", status);
        o.addProperty("zt", ZT[status]);
        return o;
    }

    /** lx 1: all orders; lx n: the orders of status n - 1 (2 unpaid, 3 to ship, 4 to receive, 5 done). */
    static JsonObject orders(Map<String, String> f) {
        List<JsonObject> all = rows("shop_order", f, "uid").stream()
                .filter(o -> "1".equals(f.get("lx")) || empty(f.get("lx")) || is(o, "status", String.valueOf(Integer.parseInt(f.get("lx")) - 1)))
                .sorted(Comparator.comparing((JsonObject o) -> o.get("id").getAsInt()).reversed()).collect(Collectors.toList());
        return ok(listOf(all.size(), gson.toJsonTree(page(all, f, PAGE)).getAsJsonArray()));
    }

    // ---- refunds ----

    static JsonObject goodsOf(Map<String, String> f) {
        JsonObject o = order(f);
        if (o == null) return null;
        for (JsonElement g : o.getAsJsonArray("goods_list")) if (is(g.getAsJsonObject(), "item_id", f.get("item_id"))) return g.getAsJsonObject();
        return null;
    }

    static JsonObject refundApply(JsonObject o, JsonObject g) {
        JsonObject r = row("shop_name", s(o, "shop_name"), "createtime", s(o, "createtime"), "name", s(g, "name"), "logo", s(g, "logo"),
                "item_attr_name", s(g, "item_attr_name"), "now_price", s(g, "now_price"), "item_count", s(g, "item_count"), "item_id", s(g, "item_id"),
                "old_price", s(g, "old_price"), "total", lineTotal(g));
        r.add("reason", gson.toJsonTree(table("refund_reason")));
        return r;
    }

    static JsonObject addRefund(Map<String, String> f) {
        JsonObject g = goodsOf(f);
        if (g == null) return fail("订单商品不存在");
        if (is(order(f), "status", "1") || is(order(f), "status", "5") || !is(g, "refund_status", "1")) return fail("该商品不可申请退款");
        g.addProperty("refund_status", "2");
        JsonObject r = add("refund", row(f, "uid", "order_id", "item_id", "choice_id", "explains", "images"));
        set(r, row("money", empty(f.get("money")) ? lineTotal(g) : f.get("money"), "time", now(), "time_success", "", "status", "2", "zt", "退款中",
                "name", s(g, "name"), "logo", s(g, "logo"), "item_attr_nam", s(g, "item_attr_name"), "ordersn", s(order(f), "ordersn")));
        return ok(r.get("id").getAsString(), "提交成功");
    }

    static String lineTotal(JsonObject g) {
        return money(s(g, "now_price")).multiply(new BigDecimal(s(g, "item_count"))).toPlainString();
    }

    // ---- small helpers ----

    static String s(JsonObject r, String key) {
        return r == null || !r.has(key) || r.get(key).isJsonNull() ? "" : r.get(key).getAsString();
    }

    static boolean empty(String v) {
        return v == null || v.isEmpty();
    }

    static BigDecimal money(String v) {
        return empty(v) ? BigDecimal.ZERO : new BigDecimal(v);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** An object of key/value pairs of any type (numbers, booleans, strings, JSON). */
    static JsonObject jsonOf(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], gson.toJsonTree(kv[i + 1]));
        return o;
    }

    static Map<String, String> jsonMap(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }
}
