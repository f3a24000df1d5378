package com.lanrorio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import static com.lanrorio.server.LanrorioServer.*;

/** The server stand-in's paths for the driver's orders (ordinary, precise rescue, maintenance, accident); tables in seed-order.json. */
final class OrderRoutes {
    private OrderRoutes() {
    }

    static void install(LanrorioServer s) {
        // ordinary orders: status 0 等待中, 1 作业中, 5 待付款, 6 待评价, 3 完成, 2 取消; stations answer in orderReplies
        // all of the driver's orders: the list's rows offer to delete the finished and cancelled ones
        s.on("apiOrder/queryUnFinishOrderListByOrderMobile", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : sortedDesc(s.rows("orders", "ordermobile", r.p("mobile")), "startdatetime")) list.add(order(s, o));
            return ok(page(list, r.p("pageNum"), "20"));
        });
        s.on("apiOrder/queryById", r -> {
            JsonObject o = s.find("orders", "orderid", r.p("orderid"));
            return o == null ? fail(1, "订单不存在") : ok(order(s, o));
        });
        s.on("apiOrder/queryOrderReplyStauts", r -> ok(replies(s, r.p("orderid"))));
        s.on("apiOrder/cancelOrder", r -> {
            JsonObject o = s.find("orders", "orderid", r.p("orderid"));
            if (o == null || !"0".equals(s(o, "status"))) return fail(1, "订单已无法取消");
            o.addProperty("status", "2");
            o.addProperty("cancelreason", r.p("cancelreason"));
            return ok(null, "取消成功");
        });
        s.on("apiOrder/endOrder", r -> end(s, r, false));
        s.on("apiOrder/addComment2", r -> end(s, r, true));
        s.on("apiOrder/deleteOrderById", r -> {
            JsonObject o = s.find("orders", "orderid", r.p("orderid"));
            if (o == null) return fail(1, "订单不存在");
            s.table("orders").remove(o);
            for (JsonObject rep : s.rows("orderReplies", "orderid", r.p("orderid"))) s.table("orderReplies").remove(rep);
            return ok(null, "删除成功");
        });

        // precise rescue: orderstate/replystate/tripstate/cost 0/1/-/- 待接单, 0/2/0/- 待付款, 1/2/1/- 待救援, 1/3/1/- 救援中,
        // 1/4/1/0 待结算, 2/4/1/1 待评价, 3/4/1/1 已完成, 5 已取消, 4 or -1 已退款
        precisionTab(s, "allOrdersByPage", o -> true);
        precisionTab(s, "pendingPayment", o -> state(o, "0", "2"));
        precisionTab(s, "orderReceiving", o -> state(o, "0", "1"));
        precisionTab(s, "formyHomework", o -> state(o, "1", "2"));
        precisionTab(s, "inTheHomework", o -> state(o, "1", "3"));
        precisionTab(s, "toBeSettled", o -> state(o, "1", "4"));
        precisionTab(s, "beEvaluatedByPage", o -> Arrays.asList("2", "3").contains(s(o, "orderstate")));
        precisionTab(s, "cancelledByPage", o -> "5".equals(s(o, "orderstate")));
        precisionTab(s, "reimburseByPage", o -> Arrays.asList("4", "-1").contains(s(o, "orderstate")));
        s.on("precisionController/cancelOrder", r -> cancelPrecision(s, r));
        s.on("precisionController/cancelOrderFifteen", r -> cancelPrecision(s, r));
        s.on("precisionController/payforthetrip", r -> {
            JsonObject o = s.find("precisionOrders", "id", r.p("orderid"));
            if (o == null || !state(o, "0", "2")) return fail(1, "订单不需要支付路费");
            return prepay(s, "precision", o, "id", s(o, "sumtrip"), "路费支付");
        });
        s.on("precisionController/appWxPayTrip", r -> {
            JsonObject o = s.find("precisionOrders", "id", r.p("orderid"));
            if (o != null && state(o, "0", "2")) return prepay(s, "precision", o, "id", s(o, "sumtrip"), r.p("msg"));
            if (o != null && state(o, "1", "4") && "0".equals(s(o, "cost")))
                return prepay(s, "precision", o, "id", s(o, "unpaidamount"), r.p("msg"));
            return fail(1, "订单状态已变更");
        });
        s.on("precisionController/rescue", r -> {
            List<JsonObject> l = s.rows("users", "userId", r.p("id"));
            if (l.isEmpty()) return fail(1, "商户不存在");
            JsonObject u = l.get(0), store = new JsonObject(), o = new JsonObject();
            store.addProperty("id", toInt(s(u, "userId"), 0));
            for (String f : new String[]{"nickname", "mobile", "province", "city"}) store.addProperty(f, s(u, f));
            store.addProperty("area", s(u, "district"));
            store.addProperty("location", s(u, "address"));
            store.addProperty("imagesrc", s(u, "headimg"));
            store.addProperty("businesscontent", s(u, "introduction"));
            store.addProperty("creationtime", s(u, "regtime"));
            store.addProperty("lat", toDouble(s(u, "latitude")));
            store.addProperty("lng", toDouble(s(u, "longitude")));
            o.add("sxdPrecisionStore", store);
            o.addProperty("star", s(u, "star"));
            o.addProperty("distance", Math.round(km(u, r.p("lat"), r.p("lng")) * 1000));
            o.addProperty("total", String.valueOf(s.rows("precisionOrders", "shopmobile", s(u, "mobile")).size()));
            o.addProperty("fifteen", "商户接单15分钟内取消不收取费用");
            return ok(o);
        });
        s.on("precisionController/checkSettlement", r -> {
            JsonObject o = s.find("precisionOrders", "id", r.p("orderid"));
            if (o == null || s(o, "cost").isEmpty()) return fail(1, "订单尚未结算");
            JsonObject b = precision(s, o);
            JsonObject shop = s.user(s(o, "shopmobile"));
            if (shop != null) b.addProperty("location", s(shop, "address"));
            return ok(b);
        });
        s.on("precisionController/evaluaTion", r -> {
            JsonObject o = s.find("precisionOrders", "id", r.p("orderid"));
            if (o == null || !"2".equals(s(o, "orderstate"))) return fail(1, "订单不可评价");
            o.addProperty("orderstate", "3");
            o.addProperty("star", r.p("star"));
            o.addProperty("comment", r.p("comment"));
            comment(s, s(o, "shopmobile"), r.p("mobile"), r.p("star"), r.p("comment"));
            return ok(null, "评价成功");
        });

        // maintenance: orderstatus 0 待支付, 1 已下单 (replystatus 13 待接单, 11 已拒绝), 2 进行中, 3 作业中, 4 待评价, 5 已评价, 7 已退款, 9 已取消
        maintainTab(s, "queryAllOrder", o -> true);
        maintainTab(s, "queryStandbyPayOrder", o -> "0".equals(s(o, "orderstatus")));
        maintainTab(s, "queryWaitMaintainOrder", o -> "1".equals(s(o, "orderstatus")));
        maintainTab(s, "queryInProgressOrder", o -> Arrays.asList("2", "3").contains(s(o, "orderstatus")));
        maintainTab(s, "queryCompleteOrder", o -> Arrays.asList("4", "5").contains(s(o, "orderstatus")));
        s.on("sxdmaintain/queryOrder", r -> {
            JsonObject o = s.find("maintainOrders", "orderid", r.p("id"));
            return o == null ? fail(1, "订单不存在") : ok(maintain(s, o));
        });
        s.on("sxdmaintain/againPayAPP", r -> {
            JsonObject o = s.find("maintainOrders", "orderid", r.p("orderid"));
            if (o == null || !"0".equals(s(o, "orderstatus"))) return fail(1, "订单不需要支付");
            return prepay(s, "maintain", o, "orderid", s(o, "totalprices"), r.p("msg"));
        });
        s.on("sxdmaintain/cancelOrder", r -> maintainStep(s, r.p("id"), "0", "9", "已取消"));
        s.on("sxdmaintain/refund", r -> {
            JsonObject o = s.find("maintainOrders", "orderid", r.p("orderid"));
            if (o != null && toDouble(r.p("money")) != toDouble(s(o, "totalprices"))) return fail(1, "退款金额有误");
            return maintainStep(s, r.p("orderid"), "1", "7", "退款成功");
        });
        s.on("sxdmaintain/comment", r -> {
            Object res = maintainStep(s, r.p("orderid"), "4", "5", "评价成功");
            JsonObject o = s.find("maintainOrders", "orderid", r.p("orderid"));
            if (res instanceof JsonObject && ((JsonObject) res).get("code").getAsInt() == 0) {
                o.addProperty("stars", r.p("stars"));
                comment(s, s(o, "repairphone"), r.p("driverphone"), r.p("stars"), r.p("comment"));
            }
            return res;
        });
        s.on("sxdmaintain/replaceMaintain", r -> {
            JsonObject o = s.find("maintainOrders", "orderid", r.p("orderid"));
            if (o == null || !"1".equals(s(o, "orderstatus")) || !"11".equals(s(o, "replystatus"))) return fail(1, "订单不能重新预约");
            if (s.user(r.p("repairphone")) == null) return fail(1, "请选择门店");
            set(o, r, false, "repairphone", "appointmentdate", "appointmenthour", "appointmentminute");
            o.addProperty("replystatus", "13");
            return ok(null, "预约成功");
        });
        s.on("sxdmaintain/queryMaintainer", r -> {
            JsonObject me = s.user(r.p("driverphone"));
            String c = r.p("condition");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject u : s.rows("users", u -> "1".equals(s(u, "maintain"))
                    && (s(u, "nickname").contains(c) || s(u, "address").contains(c)))) {
                JsonObject e = new JsonObject();
                e.addProperty("shopname", s(u, "nickname"));
                e.addProperty("mobile", s(u, "mobile"));
                e.addProperty("shopurl", s(u, "headimg"));
                e.addProperty("location", s(u, "address"));
                e.addProperty("distance", String.format("%.1f", me == null ? 0 : km(u, s(me, "latitude"), s(me, "longitude"))));
                e.addProperty("stars", s(u, "star"));
                e.addProperty("totalorder", String.valueOf(s.rows("orders", "replymobile", s(u, "mobile")).size()));
                e.addProperty("totalmaintainorder", String.valueOf(s.rows("maintainOrders", "repairphone", s(u, "mobile")).size()));
                list.add(e);
            }
            return ok(page(list, r.p("pageNo"), "10"));
        });

        // accident help: orderstate 0 待接单, 1 待选择, 2-5 拆解定损, 6-7 修复中, 8-9 已完成, -1 已取消; stations answer in accidentReplies
        s.on("malfunctionController/queryNearby", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject u : s.rows("users", "type", "1")) {
                JsonObject m = new JsonObject(), at = new JsonObject();
                m.addProperty("title", s(u, "nickname"));
                m.addProperty("address", s(u, "address"));
                m.addProperty("tel", s(u, "mobile"));
                m.addProperty("_distance", Math.round(km(u, r.p("latitude"), r.p("longitude")) * 1000));
                at.addProperty("lat", s(u, "latitude"));
                at.addProperty("lng", s(u, "longitude"));
                m.add("location", at);
                m.add("x", shop(s, u, null, r.p("latitude"), r.p("longitude")));
                list.add(m);
            }
            list.sort((a, b) -> Double.compare(toDouble(s(a, "_distance")), toDouble(s(b, "_distance"))));
            return ok(list);
        });
        s.on("insurer/list", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject i : s.rows("insurers", (Predicate<JsonObject>) null)) a.add(pick(i, "id", "name", "image"));
            return ok(a);
        });
        s.on("malfunctionController/uploadFile", r -> r.files.containsKey("file") ? ok(null, r.files.get("file")) : fail(1, "请选择文件"));
        s.on("malUserController/createOrderToInsure", r -> {
            if (s.find("insurers", "id", r.p("insurerid")) == null) return fail(1, "请选择保险公司");
            JsonObject o = new JsonObject();
            o.addProperty("orderid", String.valueOf(nextId(s, "accidentOrders", "orderid")));
            set(o, r, true, "mobile", "drivername", "truckno", "insurerid", "location", "lat", "lng", "needsurvey", "picurl", "videourl");
            o.addProperty("orderstate", "0");
            o.addProperty("createtime", now());
            // no fees yet: empty, as in the seeded orders (the app hides an empty fee)
            for (String f : new String[]{"rescuecost", "total_accessory_price", "total_hourly_price", "total"}) o.addProperty(f, "");
            s.table("accidentOrders").add(o);
            return ok(pick(o, "orderid"));
        });
        s.on("malUserController/queryUnfinishOrder", r -> {
            List<JsonObject> l = sortedDesc(s.rows("accidentOrders", o -> s(o, "mobile").equals(r.p("mobile"))
                    && !Arrays.asList("-1", "9").contains(s(o, "orderstate"))), "createtime");
            JsonObject o = new JsonObject();
            if (!l.isEmpty()) {
                o.addProperty("id", s(l.get(0), "orderid"));
                o.addProperty("createtime", s(l.get(0), "createtime"));
                o.addProperty("orderstate", s(l.get(0), "orderstate"));
            }
            return ok(o);
        });
        s.on("malfunctionController/queryMalFunctionOrdersDetail", r -> {
            JsonObject o = s.find("accidentOrders", "orderid", r.p("orderid"));
            return o == null ? fail(1, "订单不存在") : ok(accident(s, o));
        });
        s.on("malUserController/queryAllDriverOrdersByState", r -> {
            List<String> states = Arrays.asList(("3".equals(r.p("orderstate")) ? "2,3,4,5" : "6".equals(r.p("orderstate")) ? "6,7"
                    : "9".equals(r.p("orderstate")) ? "8,9" : r.p("orderstate")).split(","));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : sortedDesc(s.rows("accidentOrders", o -> s(o, "mobile").equals(r.p("mobile"))
                    && states.contains(s(o, "orderstate"))), "createtime")) list.add(accident(s, o));
            return ok(page(list, r.p("pageNo"), r.p("pageSize")));
        });
        s.on("malUserController/cancelOrder", r -> {
            JsonObject o = s.find("accidentOrders", "orderid", r.p("orderId"));
            if (o == null || !Arrays.asList("0", "1", "2").contains(s(o, "orderstate"))) return fail(1, "订单已无法取消");
            o.addProperty("orderstate", "-1");
            return ok(null, "取消成功");
        });
        s.on("malUserController/select", r -> {
            JsonObject o = s.find("accidentOrders", "orderid", r.p("orderId"));
            JsonObject rep = s.find("accidentReplies", "id", r.p("replyId"));
            if (o == null || rep == null || !"1".equals(s(o, "orderstate")) || !s(rep, "orderid").equals(s(o, "orderid")))
                return fail(1, "订单状态已变更");
            o.addProperty("repairmobile", s(rep, "mobile"));
            o.addProperty("orderstate", "2");
            return ok(null, "选择成功");
        });
    }

    /** The order with its placer's name and picture and the stations' answers. */
    private static JsonObject order(LanrorioServer s, JsonObject o) {
        JsonObject e = o.deepCopy();
        JsonObject u = s.user(s(o, "ordermobile"));
        if (u != null) {
            e.addProperty("nickname", s(u, "nickname"));
            e.addProperty("headimg", s(u, "headimg"));
        }
        JsonArray list = replies(s, s(o, "orderid"));
        e.add("list", list);
        e.addProperty("replyNums", String.valueOf(list.size()));
        return e;
    }

    /** The answered replies of an order as the driver sees them: the station, where it is, its trade. */
    private static JsonArray replies(LanrorioServer s, String orderid) {
        JsonArray a = new JsonArray();
        JsonObject o = s.find("orders", "orderid", orderid);
        for (JsonObject rep : s.rows("orderReplies", x -> s(x, "orderid").equals(orderid) && !"0".equals(s(x, "selected")))) {
            JsonObject u = s.user(s(rep, "mobile"));
            if (u == null) continue;
            JsonObject e = pick(rep, "replyid", "replytime", "content", "recordtime", "selected");
            for (String f : new String[]{"nickname", "headimg", "mobile", "type", "address", "star"}) e.addProperty(f, s(u, f));
            e.addProperty("ordermobile", o == null ? "" : s(o, "ordermobile"));
            e.addProperty("contenttype", s(rep, "contenttype").isEmpty() ? "0" : s(rep, "contenttype"));
            boolean at = !s(rep, "latitude").isEmpty();
            e.addProperty("location", s(rep, "location").isEmpty() ? s(u, "address") : s(rep, "location"));
            e.addProperty("latitude", s(at ? rep : u, "latitude"));
            e.addProperty("longitude", s(at ? rep : u, "longitude"));
            e.addProperty("orderNums", String.valueOf(s.rows("orderReplies", x -> s(x, "mobile").equals(s(u, "mobile")) && "2".equals(s(x, "selected"))).size()));
            List<String> ids = Arrays.asList(s(u, "reparitype").split(","));
            JsonArray types = new JsonArray();
            for (JsonObject t : s.rows("repairTypes", t -> ids.contains(s(t, "id")))) types.add(s(t, "name"));
            e.add("repairTypes", types);
            a.add(e);
        }
        return a;
    }

    /** Ends a running order, with the driver's rating and photo or video when given. */
    private static Object end(LanrorioServer s, Req r, boolean rated) {
        JsonObject o = s.find("orders", "orderid", r.p("orderid"));
        if (o == null || !Arrays.asList("0", "1", "5", "6").contains(s(o, "status"))) return fail(1, "订单已结束");
        o.addProperty("status", "3");
        o.addProperty("enddatetime", now());
        if (rated) {
            set(o, r, false, "comment", "star");
            for (String f : new String[]{"imageurl", "videourl"}) if (r.files.containsKey(f)) o.addProperty(f, r.files.get(f));
            for (JsonObject rep : s.rows("orderReplies", x -> s(x, "orderid").equals(r.p("orderid")) && "2".equals(s(x, "selected"))))
                comment(s, s(rep, "mobile"), s(o, "ordermobile"), r.p("star"), r.p("comment"));
        }
        return ok(order(s, o), rated ? "评价成功" : "订单已结束");
    }

    private static void comment(LanrorioServer s, String target, String mobile, String star, String content) {
        JsonObject c = new JsonObject();
        c.addProperty("id", String.valueOf(nextId(s, "comments", "id")));
        c.addProperty("targetmobile", target);
        c.addProperty("mobile", mobile);
        c.addProperty("star", star);
        c.addProperty("content", content);
        c.addProperty("time", now());
        s.table("comments").add(c);
    }

    private static boolean state(JsonObject o, String orderstate, String replystate) {
        return orderstate.equals(s(o, "orderstate")) && replystate.equals(s(o, "replystate"));
    }

    private static void precisionTab(LanrorioServer s, String path, Predicate<JsonObject> keep) {
        s.on("precisionController/" + path, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : sortedDesc(s.rows("precisionOrders", o -> s(o, "drivermobile").equals(r.p("mobile")) && keep.test(o)), "createtime"))
                list.add(precision(s, o));
            return ok(r.fields.containsKey("pageNum") ? page(list, r.p("pageNum"), r.p("pageSize")) : list);
        });
    }

    /** The order as the driver's list reads it: the station that took it (else the driver) as the other party. */
    private static JsonObject precision(LanrorioServer s, JsonObject o) {
        JsonObject e = o.deepCopy();
        JsonObject shop = s.user(s(o, "shopmobile"));
        JsonObject who = shop != null ? shop : s.user(s(o, "drivermobile"));
        if (who != null) {
            e.addProperty("nickname", s(who, "nickname"));
            e.addProperty("mobile", s(who, "mobile"));
        }
        e.addProperty("distance", shop == null ? 0 : Math.round(km(shop, s(o, "lat"), s(o, "lng")) * 1000));
        return e;
    }

    private static Object cancelPrecision(LanrorioServer s, Req r) {
        JsonObject o = s.find("precisionOrders", "id", r.p("orderId"));
        if (o == null || !"0".equals(s(o, "orderstate"))) return fail(1, "订单已无法取消");
        o.addProperty("orderstate", "5");
        return ok(s(o, "id"), "取消成功");
    }

    /** WeChat's pay parameters for an amount due, kept in payments until WeChat reports back. */
    private static Object prepay(LanrorioServer s, String kind, JsonObject o, String idField, String amount, String body) {
        if (toDouble(amount) <= 0) return fail(1, "无需支付");
        JsonObject p = new JsonObject();
        int no = nextId(s, "payments", "no");
        // The prepayid is made up locally from the clock and the payment number. Real WeChat Pay
        // issues prepay_id from its unified-order call, so the WeChat SDK has no order matching
        // this id.
        String prepayid = "wx" + System.currentTimeMillis() + no;
        p.addProperty("no", String.valueOf(no));
        p.addProperty("kind", kind);
        p.addProperty("orderid", s(o, idField));
        p.addProperty("amount", amount);
        p.addProperty("body", body);
        p.addProperty("prepayid", prepayid);
        p.addProperty("time", now());
        s.table("payments").add(p);
        JsonObject w = new JsonObject();
        w.addProperty("appid", "YOUR_WX_APP_ID");
        w.addProperty("partnerid", "lanrorio");
        w.addProperty("prepayid", prepayid);
        w.addProperty("package", "Sign=WXPay");
        w.addProperty("noncestr", Long.toHexString(prepayid.hashCode() & 0xffffffffL));
        w.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // WeChat Pay's app sign is MD5 or HMAC-SHA256 over the parameters sorted by key, joined
        // with the merchant key. This sign is only a hash of the JSON text, so it will not verify
        // against WeChat.
        w.addProperty("sign", Integer.toHexString(w.toString().hashCode()).toUpperCase());
        return ok(w);
    }

    private static void maintainTab(LanrorioServer s, String path, Predicate<JsonObject> keep) {
        s.on("sxdmaintain/" + path, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : sortedDesc(s.rows("maintainOrders", o -> s(o, "driverphone").equals(r.p("driverphone")) && keep.test(o)), "createtime"))
                list.add(maintain(s, o));
            return ok(list);
        });
    }

    private static JsonObject maintain(LanrorioServer s, JsonObject o) {
        JsonObject e = o.deepCopy();
        JsonObject shop = s.user(s(o, "repairphone")), driver = s.user(s(o, "driverphone"));
        e.addProperty("mobile", s(o, "repairphone"));
        if (shop != null) {
            e.addProperty("shopname", s(shop, "nickname"));
            e.addProperty("location", s(shop, "address"));
            e.addProperty("lat", s(shop, "latitude"));
            e.addProperty("lng", s(shop, "longitude"));
        }
        if (driver != null) e.addProperty("nickname", s(driver, "nickname"));
        return e;
    }

    private static Object maintainStep(LanrorioServer s, String id, String from, String to, String msg) {
        JsonObject o = s.find("maintainOrders", "orderid", id);
        if (o == null || !from.equals(s(o, "orderstatus"))) return fail(1, "订单状态已变更");
        o.addProperty("orderstatus", to);
        return ok(null, msg);
    }

    /** The accident order with its insurer, chosen station and the stations that answered. */
    private static JsonObject accident(LanrorioServer s, JsonObject o) {
        JsonObject e = o.deepCopy();
        JsonObject ins = s.find("insurers", "id", s(o, "insurerid"));
        if (ins != null) {
            e.addProperty("insurerName", s(ins, "name"));
            e.addProperty("insurerMobile", s(ins, "mobile"));
        }
        e.addProperty("driverName", s(o, "drivername"));
        e.addProperty("driverMobile", s(o, "mobile"));
        JsonObject shop = s.user(s(o, "repairmobile"));
        if (shop != null) {
            e.addProperty("repairName", s(shop, "nickname"));
            e.addProperty("repairMobile", s(shop, "mobile"));
            e.addProperty("repairLocation", s(shop, "address"));
        }
        JsonArray replys = new JsonArray();
        for (JsonObject rep : s.rows("accidentReplies", "orderid", s(o, "orderid"))) {
            JsonObject u = s.user(s(rep, "mobile"));
            if (u != null) replys.add(shop(s, u, s(rep, "id"), s(o, "lat"), s(o, "lng")));
        }
        e.add("replys", replys);
        return e;
    }

    /** A station as the accident screens show it; id is the reply's when it answered an order. */
    private static JsonObject shop(LanrorioServer s, JsonObject u, String id, String lat, String lng) {
        JsonObject x = new JsonObject();
        x.addProperty("id", id == null ? s(u, "userId") : id);
        for (String f : new String[]{"nickname", "mobile", "star"}) x.addProperty(f, s(u, f));
        x.addProperty("imagesrc", s(u, "headimg"));
        x.addProperty("location", s(u, "address"));
        x.addProperty("distance", String.valueOf(Math.round(km(u, lat, lng) * 1000)));
        x.addProperty("billNumber", String.valueOf(s.rows("accidentOrders", "repairmobile", s(u, "mobile")).size()));
        x.addProperty("hotNumber", String.valueOf(s.rows("comments", "targetmobile", s(u, "mobile")).size()));
        return x;
    }
}
