/*
 * Registers request handlers on a LanrorioServer for the driver's screens, where each handler
 * reads parameters through r.p and uploads through r.files and answers through ok or fail. Writing
 * handlers (voice orders, precise-rescue orders, maintenance orders, trucks and comments) build a
 * new JsonObject row, take its id from nextId and add it to a named table. Reading handlers join
 * tables by mobile number or id and copy fields into the names the app reads. The private helpers
 * goods, videos, product, child and stores do the reshaping that several handlers share.
 */
package com.lanrorio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static com.lanrorio.server.LanrorioServer.*;

/** The server stand-in's paths for the driver's main screen, map home, me tab and public profile pages; tables in seed-driver.json. */
final class DriverRoutes {
    private DriverRoutes() {
    }

    /**
     * The lambdas capture s, not its tables, so each request reads the rows as they are at that
     * moment rather than as they were when install ran.
     */
    static void install(LanrorioServer s) {
        s.on("apiOthers/getAllDistributionIconUrl", r -> ok(s.table("distributionIcons")));
        // voice SOS: a new ordinary order (see OrderRoutes), its content the recording
        s.on("apiOrder/sendOrderRecord", r -> {
            // The user check comes before the recording check, so an unknown mobile fails first
            // even when no file was sent.
            if (s.user(r.p("mobile")) == null) return fail(1, "用户不存在");
            if (!r.files.containsKey("content")) return fail(1, "请录音");
            JsonObject o = new JsonObject();
            // The id is kept as a string, and ordercode is built from it: nextId giving 42 yields
            // orderid "42" and ordercode "PT42".
            String id = String.valueOf(nextId(s, "orders", "orderid"));
            o.addProperty("orderid", id);
            o.addProperty("ordermobile", r.p("mobile"));
            o.addProperty("ordertype", r.p("type"));
            o.addProperty("ordercode", "PT" + id);
            // New voice orders start at status "0", and contenttype "1" is set because content
            // holds the recording rather than text.
            o.addProperty("status", "0");
            o.addProperty("contenttype", "1");
            o.addProperty("content", r.files.get("content"));
            set(o, r, true, "recordtime", "location", "latitude", "longitude");
            o.addProperty("startdatetime", now());
            s.table("orders").add(o);
            // No data is returned, only the new id as ok's second argument.
            return ok(null, id);
        });

        // precise rescue: stores of precisionStores by class, orders in precisionOrders (see OrderRoutes)
        s.on("precisionController/queryStoreClass", r -> ok(s.table("storeClasses")));
        s.on("precisionController/queryNearby", r -> {
            // Both sides are comma lists, and a store is kept when they share at least one id: a
            // request of "2,5" keeps a store with "5,7" and drops one with "3". An empty classid
            // splits to a single "" and so matches only stores whose list holds an empty entry.
            List<String> ids = Arrays.asList(r.p("classid").split(","));
            return ok(stores(s, p -> !Collections.disjoint(ids, Arrays.asList(s(p, "classid").split(","))),
                    r.p("latitude"), r.p("longitude")));
        });
        // This route reads lat and lng, whereas queryNearby reads latitude and longitude.
        s.on("precisionController/queryAllPrecision", r -> ok(stores(s, p -> true, r.p("lat"), r.p("lng"))));
        s.on("precisionController/createOrder", r -> {
            // A driver with a precision order still in state "0" or "1" is refused. This refusal
            // uses code -1, where the other refusals use 1.
            if (!s.rows("precisionOrders", o -> s(o, "drivermobile").equals(r.p("mobile"))
                    && Arrays.asList("0", "1").contains(s(o, "orderstate"))).isEmpty()) return fail(-1, "您有未完成订单");
            // An empty repairInfo is read as "[]" so that the next check rejects it. Text that is
            // not JSON makes parseString throw JsonSyntaxException out of the handler.
            JsonElement shops = JsonParser.parseString(r.p("repairInfo").isEmpty() ? "[]" : r.p("repairInfo"));
            // Both a JSON value that is not an array and an empty array fail here.
            if (!shops.isJsonArray() || shops.getAsJsonArray().size() == 0) return fail(1, "请选择救援门店");
            JsonObject o = new JsonObject();
            String id = String.valueOf(nextId(s, "precisionOrders", "id"));
            o.addProperty("id", id);
            o.addProperty("drivermobile", r.p("mobile"));
            // The shop is left empty. Store pages and stores() count precision orders by
            // shopmobile, so this order counts for no store until the field is filled.
            o.addProperty("shopmobile", "");
            set(o, r, true, "location", "lat", "lng", "classid", "from");
            o.add("repairInfo", shops);
            o.addProperty("createtime", now());
            // State "0" is one of the states the open-order check above counts, so one order
            // blocks the driver from making another.
            o.addProperty("orderstate", "0");
            o.addProperty("replystate", "1");
            o.addProperty("tripstate", "");
            o.addProperty("cost", "");
            s.table("precisionOrders").add(o);
            return ok(null, id);
        });

        // maintenance packages (maintainProducts) and their orders (maintainOrders, see OrderRoutes)
        s.on("sxdmaintain/queryProductionPage", r -> {
            List<JsonObject> list = new ArrayList<>();
            // The typeid must match. An empty versionid keeps every version. Otherwise the
            // product's versionids array must contain the id as a JSON string, because
            // JsonArray.contains compares with equals, so a number 5 in the seed does not match
            // "5".
            for (JsonObject p : s.rows("maintainProducts", p -> s(p, "typeid").equals(r.p("typeid"))
                    && (r.p("versionid").isEmpty() || p.getAsJsonArray("versionids").contains(new JsonPrimitive(r.p("versionid"))))))
                list.add(product(p));
            return ok(list);
        });
        s.on("sxdmaintain/productionDetails", r -> {
            JsonObject p = s.find("maintainProducts", "productid", r.p("productionid"));
            // The request's productionid is matched against the product's productid field.
            return p == null ? fail(1, "套餐不存在") : ok(product(p));
        });
        s.on("sxdmaintain/payAPP", r -> {
            JsonObject p = s.find("maintainProducts", "productid", r.p("productionid"));
            if (p == null) return fail(1, "套餐不存在");
            // This only requires that some user has the repairphone mobile.
            if (s.user(r.p("repairphone")) == null) return fail(1, "请选择门店");
            JsonObject o = new JsonObject();
            // Unlike the other routes, the orderid is stored as the JSON number from nextId, and
            // its text form also goes into prepayid below.
            o.addProperty("orderid", nextId(s, "maintainOrders", "orderid"));
            set(o, r, true, "driverphone", "repairphone", "productionid", "appointmentdate", "appointmenthour", "appointmentminute", "payway");
            // Order prices are copied from the package: totalprices from saleprice and tradeprice
            // from lineprice.
            o.addProperty("packagename", s(p, "production"));
            o.addProperty("totalprices", s(p, "saleprice"));
            o.addProperty("tradeprice", s(p, "lineprice"));
            o.addProperty("totalsum", "1");
            o.addProperty("orderstatus", "0");
            o.addProperty("createtime", now());
            o.addProperty("picture", s(p, "picture"));
            // The SKU list is deep-copied so that later changes to the package's list do not alter
            // this order.
            o.add("sxdMaintainProductionSkus", p.get("sxdMaintainProductionSkuList").deepCopy());
            s.table("maintainOrders").add(o);
            // WeChat's pay parameters; the order stays unpaid until WeChat reports back
            JsonObject w = new JsonObject();
            w.addProperty("appid", "YOUR_WX_APP_ID");
            w.addProperty("partnerid", "lanrorio");
            // prepayid joins "wx", the current milliseconds and the orderid.
            w.addProperty("prepayid", "wx" + System.currentTimeMillis() + s(o, "orderid"));
            w.addProperty("package", "Sign=WXPay");
            w.addProperty("noncestr", Integer.toHexString(o.hashCode()));
            w.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign is the upper-case hex hash of w's JSON text with every other field already
            // in place, so it must stay the last field added.
            w.addProperty("sign", Integer.toHexString(w.toString().hashCode()).toUpperCase());
            return ok(w);
        });

        // my trucks (brand, engine, version as getAllTruck nests them): the one added last is the default
        s.on("sxdmaintain/addMyTruck", r -> {
            // The model is walked brand, then engine, then version through each level's "list"
            // array. A miss at any level leaves the later lookups null.
            JsonObject brand = s.find("trucks", "id", r.p("truckid"));
            JsonObject engine = brand == null ? null : child(brand, r.p("engineid"));
            JsonObject version = engine == null ? null : child(engine, r.p("versionid"));
            // An unknown driver and an unknown model give the same failure.
            if (s.user(r.p("driverphone")) == null || version == null) return fail(1, "车型不存在");
            // Every existing truck of this driver is cleared to "0" before the new one is added as
            // "1", so among the rows this route touches, only the newest is the default.
            for (JsonObject t : s.rows("myTrucks", "driverphone", r.p("driverphone"))) t.addProperty("isdefault", "0");
            JsonObject t = new JsonObject();
            t.addProperty("id", String.valueOf(nextId(s, "myTrucks", "id")));
            set(t, r, true, "driverphone", "truckid", "versionid", "engineid");
            t.addProperty("truckname", s(brand, "name"));
            t.addProperty("versionname", s(version, "name"));
            t.addProperty("enginename", s(engine, "name"));
            t.addProperty("isdefault", "1");
            s.table("myTrucks").add(t);
            return ok(null, "添加成功");
        });
        s.on("sxdmaintain/deleteMyTruck", r -> {
            // A truck is matched on driver, truck and version only, and engineid is ignored.
            List<JsonObject> l = s.rows("myTrucks", t -> s(t, "driverphone").equals(r.p("driverphone"))
                    && s(t, "truckid").equals(r.p("truckid")) && s(t, "versionid").equals(r.p("versionid")));
            if (l.isEmpty()) return fail(1, "车辆不存在");
            // Only the first match is removed, so duplicate rows need one call each.
            s.table("myTrucks").remove(l.get(0));
            return ok(null, "删除成功");
        });

        // loan page login, rights protection
        s.on("cheWangWallent/logUserLogin", r -> s.user(r.p("mobile")) == null ? fail(1, "用户不存在") : ok(null));
        s.on("sxdmaintain/queryAllRigter", r -> {
            JsonArray a = new JsonArray();
            // The cast picks the Predicate overload of s.rows over the field/value one.
            for (JsonObject g : s.rows("rightsGroups", (Predicate<JsonObject>) null)) a.add(pick(g, "id", "name", "description", "picurl"));
            return ok(a);
        });
        s.on("sxdmaintain/queryRighterById", r -> {
            JsonObject g = s.find("rightsGroups", "id", r.p("id"));
            JsonArray a = new JsonArray();
            // An unknown group id gives an empty list, not a failure.
            if (g != null) for (JsonObject p : s.rows("righters", "groupid", r.p("id"))) {
                JsonObject e = pick(p, "name", "position", "picurl");
                e.addProperty("groupname", s(g, "name"));
                // Every righter entry repeats its group's description, mobile and logourl.
                for (String f : new String[]{"description", "mobile", "logourl"}) e.addProperty(f, s(g, f));
                a.add(e);
            }
            return ok(a);
        });

        // a station's public page (UniversalEnterancePageActivity)
        s.on("sxdmaintain/queryInfoForUniversalPage", r -> {
            JsonObject u = s.user(r.p("repairphone")), me = s.user(r.p("driverphone"));
            if (u == null) return fail(1, "门店不存在");
            String m = s(u, "mobile");
            // Distance runs from the station to the driver's stored coordinates, and it is 0 when
            // the driver is unknown. For example, 3.456 km shows as "3.5".
            double km = me == null ? 0 : km(u, s(me, "latitude"), s(me, "longitude"));
            JsonObject o = new JsonObject();
            o.addProperty("shopname", s(u, "nickname"));
            o.addProperty("star", s(u, "star"));
            o.addProperty("location", s(u, "address"));
            // The order count adds maintenance orders, matched by repairphone, to precision
            // orders, matched by shopmobile.
            o.addProperty("totalOrderNum", String.valueOf(s.rows("maintainOrders", "repairphone", m).size()
                    + s.rows("precisionOrders", "shopmobile", m).size()));
            o.addProperty("distance", String.format("%.1f", km));
            o.addProperty("repairlng", s(u, "longitude"));
            o.addProperty("repairlat", s(u, "latitude"));
            o.addProperty("shoppicurl", s(u, "headimg"));
            o.addProperty("refereeUsersCount", String.valueOf(s.rows("users", "referee", m).size()));
            o.addProperty("level", s(u, "level"));
            JsonArray tags = new JsonArray(), services = new JsonArray(), comments = new JsonArray();
            // The station's comma list of type ids is read from the field named reparitype, and
            // each repairTypes row whose id is in it becomes a tag.
            List<String> types = Arrays.asList(s(u, "reparitype").split(","));
            for (JsonObject t : s.rows("repairTypes", t -> types.contains(s(t, "id")))) {
                JsonObject e = new JsonObject();
                e.addProperty("id", s(t, "id"));
                e.addProperty("typename", s(t, "name"));
                tags.add(e);
            }
            // Packages are listed only for a station whose maintain is "1". Then every package row
            // is listed, each stamped with this station's mobile, name, distance and order count.
            if ("1".equals(s(u, "maintain"))) for (JsonObject p : s.rows("maintainProducts", (Predicate<JsonObject>) null)) {
                JsonObject e = new JsonObject();
                e.addProperty("packageid", s(p, "productid"));
                e.addProperty("packagename", s(p, "production"));
                e.addProperty("packageimgurl", s(p, "picture"));
                e.addProperty("packagedetailimg", s(p, "description"));
                JsonArray names = new JsonArray();
                for (JsonElement k : p.getAsJsonArray("sxdMaintainProductionSkuList")) names.add(s(k.getAsJsonObject(), "name"));
                e.add("packageaku", names);
                e.add("suitable", p.get("suitableTruck").deepCopy());
                e.addProperty("realprice", s(p, "saleprice"));
                e.addProperty("lineprice", s(p, "lineprice"));
                e.addProperty("mobile", m);
                e.addProperty("nickname", s(u, "nickname"));
                // Here the distance carries a unit, as in "3.5km", whereas the top-level distance
                // field does not.
                e.addProperty("distance", String.format("%.1fkm", km));
                e.addProperty("location", s(u, "address"));
                e.addProperty("order", String.valueOf(s.rows("maintainOrders", "repairphone", m).size()));
                e.addProperty("star", s(u, "star"));
                services.add(e);
            }
            for (JsonObject c : sortedDesc(s.rows("comments", "targetmobile", m), "time")) {
                JsonObject by = s.user(s(c, "mobile")), e = new JsonObject();
                // A comment by an unknown author is still listed, with an empty name and picture.
                e.addProperty("username", by == null ? "" : s(by, "nickname"));
                e.addProperty("headimg", by == null ? "" : s(by, "headimg"));
                e.addProperty("date", s(c, "time"));
                e.addProperty("star", s(c, "star"));
                e.addProperty("comment", s(c, "content"));
                comments.add(e);
            }
            o.add("repairtagname", tags);
            o.add("serviceVOS", services);
            o.add("commentVOS", comments);
            return ok(o);
        });
        s.on("sxdmaintain/commentwithoutorderid", r -> {
            if (s.user(r.p("repairphone")) == null || s.user(r.p("driverphone")) == null) return fail(1, "用户不存在");
            // A comment that is blank or only whitespace is refused, and stars is stored as sent,
            // without a check.
            if (r.p("comment").trim().isEmpty()) return fail(1, "请输入评价内容");
            JsonObject c = new JsonObject();
            c.addProperty("id", String.valueOf(nextId(s, "comments", "id")));
            c.addProperty("targetmobile", r.p("repairphone"));
            c.addProperty("mobile", r.p("driverphone"));
            c.addProperty("star", r.p("stars"));
            c.addProperty("content", r.p("comment"));
            c.addProperty("time", now());
            s.table("comments").add(c);
            return ok(null, "评价成功");
        });
        // queryMyVideo below answers with the same videos for the same mobile.
        s.on("sxdmaintain/queryBogoVideo2", r -> ok(videos(s, r.p("mobile"))));

        // a person's public page (DriverHomePageActivity, HomePageActivity) and a station's mini-shop
        s.on("apiOthers/queryMyVideo", r -> ok(videos(s, r.p("mobile"))));
        s.on("apiOthers/queryProductByMobile", r -> {
            JsonObject st = s.find("mallStores", "mobile", r.p("mobile"));
            JsonArray a = new JsonArray();
            // Products must belong to the store owned by mobile, and their comma list userTypes
            // must contain myUserType: "1,3" is kept for myUserType "3".
            if (st != null) for (JsonObject p : s.rows("mallProducts", p -> s(p, "storeId").equals(s(st, "id"))
                    && Arrays.asList(s(p, "userTypes").split(",")).contains(r.p("myUserType")))) a.add(goods(s, p));
            return ok(a);
        });
        s.on("apiOthers/queryProductAgented", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : s.rows("mallAgents", "mobile", r.p("mobile"))) {
                // An agent row whose product id is no longer in mallProducts is skipped, not
                // reported.
                JsonObject p = s.find("mallProducts", "id", s(g, "productId"));
                if (p != null) list.add(goods(s, p));
            }
            return ok(page(list, r.p("pageNum"), "10"));
        });
        s.on("apiOrder/queryInfoForRepairHome", r -> {
            String m = r.p("repairPhone");
            List<String> ids = new ArrayList<>();
            // Collects the ids of orders this shop replied to where the reply's selected field is
            // "2".
            for (JsonObject x : s.rows("orderReplies", x -> s(x, "mobile").equals(m) && "2".equals(s(x, "selected")))) ids.add(s(x, "orderid"));
            List<JsonObject> orders = sortedDesc(s.rows("orders", o -> ids.contains(s(o, "orderid"))), "startdatetime");
            JsonArray list = new JsonArray();
            orders.forEach(list::add);
            JsonObject o = new JsonObject();
            o.addProperty("orderCount", String.valueOf(orders.size()));
            // grabOrderCount counts every reply by the shop, selected or not. getDriverCount
            // counts distinct drivers among the selected orders. getCountByDriver counts orders
            // the shop itself placed as ordermobile.
            o.addProperty("grabOrderCount", String.valueOf(s.rows("orderReplies", "mobile", m).size()));
            o.addProperty("getDriverCount", String.valueOf(orders.stream().map(x -> s(x, "ordermobile")).distinct().count()));
            o.addProperty("getCountByDriver", String.valueOf(s.rows("orders", "ordermobile", m).size()));
            o.addProperty("totalIncome", RepairRoutes.money(RepairRoutes.earned(s, m)));
            o.add("grabOrderList", list);
            return ok(o);
        });
        s.on("cheWangWallent/queryRecommendedLoanList", r -> {
            JsonArray a = new JsonArray();
            // Lists loans whose referee is recommendMobile, each with the borrower's nickname and
            // picture, or empty strings when the borrower is unknown.
            for (JsonObject l : sortedDesc(s.rows("loans", "referee", r.p("recommendMobile")), "loantime")) {
                JsonObject u = s.user(s(l, "mobile")), e = pick(l, "loanmoney", "loantime");
                e.addProperty("nickname", u == null ? "" : s(u, "nickname"));
                e.addProperty("headimgurl", u == null ? "" : s(u, "headimg"));
                a.add(e);
            }
            return ok(a);
        });
    }

    /** A mall product as the goods lists read it, with its store owner. */
    private static JsonObject goods(LanrorioServer s, JsonObject p) {
        // The product is deep-copied so that the added fields never reach the stored row.
        // marketprice repeats marketPrice under the lower-case name.
        JsonObject o = p.deepCopy(), st = s.find("mallStores", "id", s(p, "storeId"));
        JsonObject u = st == null ? null : s.user(s(st, "mobile"));
        o.addProperty("marketprice", s(p, "marketPrice"));
        // The owner fields are added only when both the store and its owner's user row exist.
        if (u != null) {
            o.addProperty("mobile", s(u, "mobile"));
            o.addProperty("userId", s(u, "userId"));
            o.addProperty("nickname", s(u, "nickname"));
            o.addProperty("headImg", s(u, "headimg"));
        }
        return o;
    }

    /** The user's short videos with their name and picture. */
    private static JsonArray videos(LanrorioServer s, String mobile) {
        JsonObject u = s.user(mobile);
        JsonArray a = new JsonArray();
        // Videos are matched by the user's userId, not by mobile, so an unknown mobile gives an
        // empty array.
        if (u != null) for (JsonObject v : s.rows("shortVideos", "userId", s(u, "userId"))) {
            JsonObject e = v.deepCopy();
            e.addProperty("nickName", s(u, "nickname"));
            e.addProperty("headImage", s(u, "headimg"));
            e.addProperty("mobile", s(u, "mobile"));
            a.add(e);
        }
        return a;
    }

    private static JsonObject product(JsonObject p) {
        // Only these fields of a package are passed on, and the rest of the row is dropped.
        return pick(p, "productid", "production", "saleprice", "lineprice", "picture", "description", "suitableTruck",
                "sxdMaintainProductionSkuList");
    }

    private static JsonObject child(JsonObject o, String id) {
        // Returns the first entry of o's "list" array whose id matches, or null when none does.
        for (JsonElement e : o.getAsJsonArray("list")) if (s(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    /** Precise-rescue stores as the map search answers them (title, tel, _distance, location, x: the store). */
    private static List<JsonObject> stores(LanrorioServer s, Predicate<JsonObject> keep, String lat, String lng) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : s.rows("precisionStores", keep)) {
            JsonObject u = s.user(s(p, "mobile"));
            // Stores whose owner mobile has no user row are left out.
            if (u == null) continue;
            // Kilometres become whole metres, rounded: 1.2345 km becomes 1234.5 and then 1235.
            long m = Math.round(km(u, lat, lng) * 1000);
            JsonObject e = new JsonObject(), at = new JsonObject(), x = new JsonObject();
            e.addProperty("title", s(u, "nickname"));
            e.addProperty("address", s(u, "address"));
            e.addProperty("tel", s(u, "mobile"));
            // _distance is a JSON number for sorting and the map reader, while x.distance carries
            // the same metres as a string.
            e.addProperty("_distance", m);
            at.addProperty("lat", s(u, "latitude"));
            at.addProperty("lng", s(u, "longitude"));
            e.add("location", at);
            x.addProperty("id", s(u, "userId"));
            for (String f : new String[]{"nickname", "mobile", "star"}) x.addProperty(f, s(u, f));
            x.addProperty("imagesrc", s(u, "headimg"));
            x.addProperty("location", s(u, "address"));
            x.addProperty("distance", String.valueOf(m));
            x.addProperty("toll", s(p, "toll"));
            // billNumber counts precision orders whose shopmobile is this store's mobile.
            x.addProperty("billNumber", String.valueOf(s.rows("precisionOrders", "shopmobile", s(u, "mobile")).size()));
            x.addProperty("hotNumber", s(p, "hotNumber"));
            e.add("x", x);
            list.add(e);
        }
        list.sort(Comparator.comparingDouble(e -> toDouble(s(e, "_distance"))));
        return list;
    }
}
