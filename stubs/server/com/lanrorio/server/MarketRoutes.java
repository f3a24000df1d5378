/*
 * Registers handlers on the given LanrorioServer that answer marketplace requests by reading and
 * changing its in-memory JSON tables through table, rows, find and user. The requests cover used
 * cars, second-hand tools, mall stores and products, shop pages, video orders and the union. Each
 * handler reads request values with r.p and uploaded file values from r.files, builds new rows
 * with row (which adds a time field), and wraps its answer in ok or fail. The shopxxb2b2c handlers
 * instead return a bare object with a message field, and product search returns a bare array. The
 * product lists keep only products whose comma-separated userTypes contains the requested type.
 * Store statistics are counted from related rows. Handlers change rows in place, such as view
 * counts, cart quantities and order status going from 0 to 1 to 3, so later calls see what earlier
 * calls did.
 */
package com.lanrorio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import static com.lanrorio.server.LanrorioServer.*;

/** The server stand-in's paths for used cars, second-hand tools, the mall, shop pages and the union; tables in seed-market.json. */
final class MarketRoutes {
    private MarketRoutes() {
    }

    static void install(LanrorioServer s) {
        // used cars
        s.on("sxdUsedCarController/optionDataQuery", r -> ok(s.table("usedCarOptions").get(0)));
        s.on("sxdUsedCarController/queryUsedCarInformation", r -> {
            List<JsonObject> list = sortedDesc(s.rows("usedCars", c -> "1".equals(s(c, "auditFlag"))
                    && matches(c, r, "brand") && matches(c, r, "vehicleModel") && matches(c, r, "carAge")), "createTime");
            JsonObject d = new JsonObject();
            d.add("data", page(list, r.p("pageNo"), r.p("pageSize")));
            d.addProperty("pageNo", toInt(r.p("pageNo"), 1));
            d.addProperty("pageSize", toInt(r.p("pageSize"), 10));
            d.addProperty("total", list.size());
            return ok(d);
        });
        s.on("sxdUsedCarController/queryUsedCarInformationDetail", r -> {
            JsonObject c = s.find("usedCars", "id", r.p("id"));
            return c == null ? fail(1, "车源不存在") : ok(c);
        });
        s.on("sxdUsedCarController/usedInfoAddRecords", r -> {
            JsonObject c = s.find("usedCars", "id", r.p("sxdSecondHandId"));
            if (c == null) return fail(1, "车源不存在");
            c.addProperty("shrCount", String.valueOf(toInt(s(c, "shrCount"), 0) + 1));
            s.table("usedCarRecords").add(row(r, "mobile", "type", "sxdSecondHandId"));
            return ok(null);
        });
        s.on("sxdUsedCarController/publishUsedCarInformation", r -> {
            if (s.user(r.p("mobile")) == null) return fail(1, "用户不存在");
            JsonObject c = row(r, "mobile", "brand", "registTime", "carAge", "engine", "horsepower", "kilometers", "fuelType",
                    "isAffiliated", "isBeInDanger", "vehicleModel", "description", "audioFilesStr", "price", "location");
            c.addProperty("id", String.valueOf(nextId(s, "usedCars", "id")));
            c.addProperty("name", r.p("brand") + r.p("vehicleModel"));
            JsonArray images = new JsonArray();
            for (String u : r.p("audioFilesStr").split(", ")) if (!u.isEmpty()) images.add(u);
            c.add("audioFilesList", images);
            c.addProperty("auditFlag", 0);
            c.addProperty("shrCount", "0");
            c.addProperty("createTime", now());
            s.table("usedCars").add(c);
            return ok(null, "发布成功");
        });
        s.on("apiOrder/secondCallLog", r -> {
            s.table("secondCallLogs").add(row(r, "type", "secondhandId", "calleeMobile", "callingMobile"));
            return ok(null);
        });
        s.on("apiUpload/batch/upload", r -> r.files.isEmpty() ? fail(1, "请选择文件") : ok(new ArrayList<>(r.files.values())));

        // second-hand tools
        s.on("sxdSecondToolsController/queryToolType", r -> ok(s.table("toolTypes")));
        s.on("sxdSecondToolsController/queryToolStatus", r -> ok(s.table("toolStatuses")));
        s.on("sxdSecondToolsController/toolInfoDetail", r -> {
            JsonObject t = s.find("tools", "toolId", r.p("toolId"));
            if (t == null) return fail(1, "工具不存在");
            t.addProperty("totalNumberOfViews", toInt(s(t, "totalNumberOfViews"), 0) + 1);
            return ok(t);
        });
        s.on("sxdSecondToolsController/addTool", r -> {
            if (s.user(r.p("mobile")) == null) return fail(1, "用户不存在");
            JsonObject t = row(r, "mobile", "toolName", "toolType", "toolStatus", "serviceLife", "transactionAmount", "toolDesc", "location");
            t.addProperty("toolId", nextId(s, "tools", "toolId"));
            JsonArray urls = new JsonArray();
            for (String u : r.p("urls").split(",")) {
                JsonObject o = new JsonObject();
                o.addProperty("url", u);
                if (!u.isEmpty()) urls.add(o);
            }
            t.add("sxdSecondRelations", urls);
            t.addProperty("status", "0"); // shown once reviewed
            t.addProperty("createTime", now());
            s.table("tools").add(t);
            return ok(null, "发布成功");
        });

        // the mall: stores, categories and products (sxdShopxx and the shopxxb2b2c host)
        s.on("apiShop/queryCache", r -> {
            JsonObject d = new JsonObject();
            d.add("top", s.table("mallTop"));
            JsonArray menu = new JsonArray();
            for (JsonObject c : s.rows("mallCategories", null)) {
                JsonObject m = c.deepCopy();
                m.add("productVOS", products(s, r.p("type"), p -> s(p, "categoryId").equals(s(c, "id"))));
                menu.add(m);
            }
            d.add("banner", menu);
            List<JsonObject> stores = sortedDesc(s.rows("mallStores", null), "createTime");
            if (!stores.isEmpty()) d.add("recentShop", stores.get(0));
            return ok(d);
        });
        s.on("sxdShopxx/queryRecentProduction", r -> ok(sortedDesc(toList(products(s, r.p("type"), p -> true)), "createTime")));
        s.on("sxdShopxx/queryDiscountProduction", r -> ok(products(s, r.p("type"), p -> "1".equals(s(p, "discount")))));
        s.on("sxdShopxx/queryProductRankByUserType", r -> {
            JsonArray list = new JsonArray();
            List<JsonObject> ranked = toList(products(s, r.p("userType"), p -> true));
            ranked.sort((a, b) -> toInt(s(b, "sales"), 0) - toInt(s(a, "sales"), 0));
            for (JsonObject p : ranked) {
                JsonObject o = new JsonObject();
                for (String f : new String[]{"id", "name", "price", "image"}) o.addProperty("product" + f, s(p, f));
                list.add(o);
            }
            return ok(list);
        });
        s.on("sxdShopxx/queryRecommendStore", r -> ok(s.rows("mallStores", "recommend", "1")));
        s.on("sxdShopxx/queryBusinessLiveSort", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject st : s.rows("mallStores", null)) {
                JsonObject u = s.user(s(st, "mobile"));
                if (u == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("mobile", s(u, "mobile"));
                o.addProperty("nickname", s(u, "nickname"));
                o.addProperty("headimage", s(u, "headimg"));
                o.addProperty("introudction", s(u, "introduction"));
                o.addProperty("islive", s.rows("lives", l -> s(l, "mobile").equals(s(u, "mobile")) && "1".equals(s(l, "liveIn"))).isEmpty() ? "0" : "1");
                o.addProperty("totallivelength", s(st, "liveLength"));
                list.add(o);
            }
            list.sort((a, b) -> toInt(s(b, "totallivelength"), 0) - toInt(s(a, "totallivelength"), 0));
            return ok(list);
        });
        s.on("apiUsers/queryShopByStoreId", r -> {
            JsonObject st = s.find("mallStores", "id", r.p("storeId"));
            JsonObject u = st == null ? null : s.user(s(st, "mobile"));
            return u == null ? fail(1, "店铺不存在") : ok(owner(u, st));
        });
        s.on("shopxxb2b2c/product/search2", r -> {
            JsonArray list = new JsonArray();
            String k = r.p("keyword");
            for (JsonObject st : s.rows("mallStores", t -> s(t, "name").contains(k))) {
                JsonObject o = pick(st, "id", "name");
                o.addProperty("path1", "/store/" + s(st, "id"));
                o.addProperty("image", s(st, "logo"));
                o.add("store", pick(st, "id"));
                list.add(o);
            }
            for (JsonElement e : products(s, r.p("type"), p -> s(p, "name").contains(k))) {
                JsonObject p = e.getAsJsonObject(), o = pick(p, "id", "name", "image", "price");
                o.addProperty("path1", "/product/detail/" + s(p, "id"));
                o.addProperty("thumbnail", s(p, "image"));
                JsonObject st = new JsonObject();
                st.addProperty("id", s(p, "storeId"));
                o.add("store", st);
                list.add(o);
            }
            return list;
        });
        s.on("apiOthers/queryProductDetail", r -> {
            JsonObject p = s.find("mallProducts", "id", r.p("productId"));
            if (p == null) return fail(1, "商品不存在");
            JsonObject st = s.find("mallStores", "id", s(p, "storeId")), d = new JsonObject(), vo = product(s, p);
            vo.addProperty("phone", st == null ? "" : s(st, "mobile"));
            d.add("productVO", vo);
            d.addProperty("isFav", mine(s, "mallFavorites", r.p("mobile"), r.p("productId")) ? 1 : 0);
            JsonObject me = s.user(r.p("mobile"));
            d.addProperty("anchor", me == null ? "" : s(me, "anchor"));
            JsonObject c = s.find("mallCategories", "id", s(p, "categoryId")), same = new JsonObject();
            same.addProperty("name", c == null ? "" : s(c, "name"));
            same.add("productVOS", products(s, r.p("type"), q -> s(q, "categoryId").equals(s(p, "categoryId")) && !q.equals(p)));
            JsonArray cats = new JsonArray();
            cats.add(same);
            d.add("productCategory", cats);
            return ok(d);
        });
        // the shopxx host answers {message}
        s.on("shopxxb2b2c/member/product_favorite/add4Android", r -> mark(s, r, "mallFavorites", "收藏成功", "您已收藏过该商品"));
        s.on("shopxxb2b2c/member/product_favorite/addAgent4Android", r -> mark(s, r, "mallAgents", "带货成功", "您已在带货该商品"));
        s.on("shopxxb2b2c/cart/add4Android", r -> {
            JsonObject o = new JsonObject();
            int n = toInt(r.p("quantity"), 0);
            if (s.user(r.p("currentMobile")) == null || s.find("mallProducts", "skuId", r.p("skuId")) == null || n < 1) {
                o.addProperty("message", "加入购物车失败");
                return o;
            }
            JsonObject line = null;
            for (JsonObject c : s.rows("mallCarts", "mobile", r.p("currentMobile"))) if (s(c, "skuId").equals(r.p("skuId"))) line = c;
            if (line == null) {
                line = row(r, "skuId", "sellerMobile");
                line.addProperty("mobile", r.p("currentMobile"));
                s.table("mallCarts").add(line);
            }
            line.addProperty("quantity", toInt(s(line, "quantity"), 0) + n);
            o.addProperty("message", "加入购物车成功");
            o.addProperty("quantity", toInt(s(line, "quantity"), 0));
            return o;
        });

        // a shop's home page
        s.on("apiUsers/queryShopProductByMobile", r -> ok(products(s, r.p("myUserType"), p -> mobileOf(s, p).equals(r.p("mobile")))));
        s.on("apiUsers/queryShopProductByFavMobile", r -> ok(products(s, r.p("myUserType"),
                p -> mine(s, "mallFavorites", r.p("mobile"), s(p, "id")))));
        s.on("apiUsers/queryShopProductVideo", r -> {
            JsonObject u = s.user(r.p("mobile"));
            JsonArray list = new JsonArray();
            if (u != null) for (JsonObject v : s.rows("shortVideos", "userId", s(u, "userId"))) {
                JsonObject o = v.deepCopy();
                o.addProperty("nickName", s(u, "nickname"));
                o.addProperty("headImage", s(u, "headimg"));
                o.addProperty("mobile", s(u, "mobile"));
                list.add(o);
            }
            return ok(list);
        });
        s.on("apiUsers/queryFavShopByMobile", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject f : s.rows("shopFavorites", "mobile", r.p("mobile"))) {
                JsonObject st = s.find("mallStores", "mobile", s(f, "storeMobile"));
                if (st == null) continue;
                JsonObject o = stats(s, st);
                o.addProperty("name", s(st, "name"));
                o.addProperty("storeId", s(st, "id"));
                list.add(o);
            }
            return ok(list);
        });
        s.on("apiUsers/addFavStore", r -> {
            if (s.user(r.p("mobile")) == null || s.user(r.p("storeMobile")) == null) return fail(1, "用户不存在");
            List<JsonObject> had = s.rows("shopFavorites", f -> s(f, "mobile").equals(r.p("mobile")) && s(f, "storeMobile").equals(r.p("storeMobile")));
            if (had.isEmpty()) s.table("shopFavorites").add(row(r, "mobile", "storeMobile"));
            else s.table("shopFavorites").remove(had.get(0));
            return ok(null, had.isEmpty() ? "收藏成功" : "已取消收藏");
        });
        s.on("apiUsers/addCallsNum", r -> {
            s.table("shopCalls").add(row(r, "mobile", "callMobile"));
            return ok(null);
        });
        s.on("apiUsers/queryShopStatistics", r -> {
            JsonObject st = s.find("mallStores", "mobile", r.p("mobile"));
            return st == null ? fail(1, "您还没有开通云店") : ok(stats(s, st));
        });

        // orders sent with a video (VideoChooseActivity): type 4 goes to the unions near the driver
        s.on("apiOrder/sendOrderVideo", r -> {
            if (s.user(r.p("mobile")) == null) return fail(1, "用户不存在");
            if (!r.files.containsKey("content")) return fail(1, "请选择视频");
            JsonObject o = row(r, "location", "latitude", "longitude");
            String id = String.valueOf(nextId(s, "orders", "orderid"));
            o.addProperty("orderid", id);
            o.addProperty("ordermobile", r.p("mobile"));
            o.addProperty("ordertype", r.p("type"));
            o.addProperty("ordercode", ("4".equals(r.p("type")) ? "WQ" : "PT") + id);
            o.addProperty("status", "0");
            o.addProperty("contenttype", "2");
            o.addProperty("content", r.files.get("content"));
            o.addProperty("recordtime", r.files.containsKey("thumbnail") ? r.files.get("thumbnail") : "");
            o.addProperty("startdatetime", now());
            JsonArray near = new JsonArray();
            if ("4".equals(r.p("type"))) for (JsonObject u : s.rows("users", "type", "4")) {
                JsonObject m = new JsonObject();
                m.addProperty("_name", s(u, "nickname"));
                m.addProperty("_address", s(u, "address"));
                m.addProperty("_distance", Math.round(km(u, r.p("latitude"), r.p("longitude")) * 1000));
                for (String f : new String[]{"headimg", "mobile", "type"}) m.addProperty(f, s(u, f));
                near.add(m);
            }
            o.add("listMap", near);
            s.table("orders").add(o);
            return ok(null, id);
        });
        // the union: members answer a driver's order, the driver ends it; drivers apply to join
        s.on("apiOrder/sendOrderReplyText", r -> {
            JsonObject o = s.find("orders", "orderid", r.p("orderid"));
            if (o == null || !"0".equals(s(o, "status"))) return fail(1, "订单已结束");
            if (s.rows("orderReplies", x -> s(x, "orderid").equals(r.p("orderid")) && s(x, "mobile").equals(r.p("mobile"))).isEmpty()) {
                JsonObject rep = row(r, "orderid", "mobile", "location", "latitude", "longitude");
                rep.addProperty("replyid", String.valueOf(nextId(s, "orderReplies", "replyid")));
                rep.addProperty("selected", "1");
                rep.addProperty("replytime", now());
                rep.addProperty("contenttype", "0");
                s.table("orderReplies").add(rep);
            }
            o.addProperty("status", "1");
            return ok(null, "已通知司机");
        });
        // a member's video answer (VideoChooseActivity from UnionOrderActivity): content is the video, recordtime its thumbnail
        s.on("apiOrder/sendOrderReplyVideo", r -> {
            JsonObject o = s.find("orders", "orderid", r.p("orderid"));
            if (o == null || "3".equals(s(o, "status"))) return fail(1, "订单已结束");
            if (!r.files.containsKey("content")) return fail(1, "请选择视频");
            JsonObject rep = StationOrderRoutes.reply(s, r.p("orderid"), r.p("mobile")); // the member's one answer takes the video
            if (rep == null) {
                rep = row(r, "orderid", "mobile");
                rep.addProperty("replyid", String.valueOf(nextId(s, "orderReplies", "replyid")));
                s.table("orderReplies").add(rep);
            }
            for (String f : new String[]{"location", "latitude", "longitude"}) rep.addProperty(f, r.p(f));
            rep.addProperty("selected", "1");
            rep.addProperty("replytime", now());
            rep.addProperty("contenttype", "2");
            rep.addProperty("content", r.files.get("content"));
            rep.addProperty("recordtime", r.files.containsKey("thumbnail") ? r.files.get("thumbnail") : "");
            return ok(null, "视频已发送");
        });
        s.on("apiOrder/finishOrder", r -> {
            JsonObject o = s.find("orders", "orderid", r.p("orderid"));
            if (o == null || !"1".equals(s(o, "status"))) return fail(1, "订单无法完成");
            o.addProperty("status", "3");
            return ok(null, "订单已完成");
        });
        s.on("apiOrder/queryRighterById", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject rep : s.rows("orderReplies", "mobile", r.p("mobile"))) {
                JsonObject o = s.find("orders", "orderid", s(rep, "orderid"));
                JsonObject u = o == null ? null : s.user(s(o, "ordermobile"));
                if (u == null || !"4".equals(s(o, "ordertype"))) continue;
                JsonObject h = pick(o, "startdatetime", "location", "content", "recordtime");
                h.addProperty("nickname", s(u, "nickname"));
                h.addProperty("headimg", s(u, "headimg"));
                list.add(h);
            }
            return ok(page(sortedDesc(list, "startdatetime"), r.p("pageNum"), "20"));
        });
        s.on("apiUsers/addAllianceDriver", r -> {
            JsonObject union = s.user(r.p("mobile"));
            if (union == null || !"4".equals(s(union, "type")) || s.user(r.p("driverMobile")) == null) return fail(1, "报名失败");
            if (s.rows("allianceDrivers", a -> s(a, "mobile").equals(r.p("mobile")) && s(a, "driverMobile").equals(r.p("driverMobile"))).isEmpty())
                s.table("allianceDrivers").add(row(r, "mobile", "driverMobile"));
            return ok(null, "报名成功");
        });
        s.on("apiUsers/queryAllianceDriverList", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject a : s.rows("allianceDrivers", "mobile", r.p("mobile"))) {
                JsonObject u = s.user(s(a, "driverMobile"));
                if (u == null) continue;
                JsonObject o = pick(u, "mobile", "nickname", "headimg", "location", "longitude", "latitude", "videourl", "thumbnail");
                o.addProperty("datetime", s(a, "time"));
                list.add(o);
            }
            return ok(list);
        });
    }

    /** The products the user type may see that pass the test, in the form the product lists read. */
    private static JsonArray products(LanrorioServer s, String type, Predicate<JsonObject> keep) {
        JsonArray a = new JsonArray();
        for (JsonObject p : s.rows("mallProducts", p -> Arrays.asList(s(p, "userTypes").split(",")).contains(type) && keep.test(p)))
            a.add(product(s, p));
        return a;
    }

    private static JsonObject product(LanrorioServer s, JsonObject p) {
        JsonObject o = p.deepCopy();
        o.addProperty("store_id", s(p, "storeId"));
        o.addProperty("marketprice", s(p, "marketPrice"));
        o.addProperty("mobile", mobileOf(s, p));
        return o;
    }

    /** The mobile of the product's store owner. */
    private static String mobileOf(LanrorioServer s, JsonObject p) {
        JsonObject st = s.find("mallStores", "id", s(p, "storeId"));
        return st == null ? "" : s(st, "mobile");
    }

    private static List<JsonObject> toList(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    private static boolean mine(LanrorioServer s, String table, String mobile, String productId) {
        return !s.rows(table, f -> s(f, "mobile").equals(mobile) && s(f, "productId").equals(productId)).isEmpty();
    }

    /** Adds (mobile, productId) to the table once; the shopxx host answers {message}. */
    private static JsonObject mark(LanrorioServer s, LanrorioServer.Req r, String table, String done, String again) {
        JsonObject o = new JsonObject();
        if (s.user(r.p("mobile")) == null || s.find("mallProducts", "id", r.p("productId")) == null) {
            o.addProperty("message", "操作失败");
        } else if (mine(s, table, r.p("mobile"), r.p("productId"))) {
            o.addProperty("message", again);
        } else {
            s.table(table).add(row(r, "mobile", "productId"));
            o.addProperty("message", done);
        }
        return o;
    }

    /** The store owner as apiUsers/queryById gives a user, with the store id. */
    private static JsonObject owner(JsonObject u, JsonObject st) {
        JsonObject o = pick(u, "userId", "mobile", "nickname", "introduction", "videourl", "location", "latitude", "longitude", "headimg");
        o.addProperty("shopid", s(st, "id"));
        return o;
    }

    /** A store's cloud statistics, counted from the tables. */
    private static JsonObject stats(LanrorioServer s, JsonObject st) {
        String mobile = s(st, "mobile"), id = s(st, "id");
        Set<String> anchors = new HashSet<>(), sold = new HashSet<>();
        int sales = 0;
        for (JsonObject p : s.rows("mallProducts", "storeId", id)) {
            sales += toInt(s(p, "sales"), 0);
            for (JsonObject a : s.rows("mallAgents", "productId", s(p, "id"))) {
                anchors.add(s(a, "mobile"));
                sold.add(s(p, "id"));
            }
        }
        JsonObject u = s.user(mobile), o = new JsonObject();
        o.addProperty("mobile", mobile);
        o.addProperty("totalHits", s(st, "hits"));
        o.addProperty("totalShares", s(st, "shares"));
        o.addProperty("storeFavNum", String.valueOf(s.rows("shopFavorites", "storeMobile", mobile).size()));
        o.addProperty("telNum", String.valueOf(s.rows("shopCalls", "mobile", mobile).size()));
        o.addProperty("anchorNum", String.valueOf(anchors.size()));
        o.addProperty("anchorProductNum", String.valueOf(sold.size()));
        o.addProperty("productVideoNum", String.valueOf(u == null ? 0 : s.rows("shortVideos", "userId", s(u, "userId")).size()));
        o.addProperty("liveHours", String.format("%.1f", toInt(s(st, "liveLength"), 0) / 60.0));
        o.addProperty("sales", String.valueOf(sales));
        return o;
    }

    /** An empty filter or an equal value. */
    private static boolean matches(JsonObject o, LanrorioServer.Req r, String f) {
        return r.p(f).isEmpty() || r.p(f).equals(s(o, f));
    }

    /** A new row of the request's fields, stamped with the time. */
    private static JsonObject row(LanrorioServer.Req r, String... fields) {
        JsonObject o = form(r, fields);
        o.addProperty("time", now());
        return o;
    }
}
