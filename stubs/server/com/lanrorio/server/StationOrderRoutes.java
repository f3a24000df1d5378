package com.lanrorio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.lanrorio.server.LanrorioServer.*;

/** The server stand-in's paths for the repair station's orders (closed-loop, spray-paint, precision-rescue offers); tables in seed-stationorder.json. */
final class StationOrderRoutes {
    private StationOrderRoutes() {
    }

    static void install(LanrorioServer s) {
        // ordinary orders as a station sees them: its rows in orderReplies (selected 0 asked, 1 answered, 2 chosen, 3 not chosen)
        s.on("apiOrder/queryFinishOrderByReplyMobile", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject rep : s.rows("orderReplies", "mobile", r.p("mobile"))) {
                JsonObject o = s.find("orders", "orderid", s(rep, "orderid"));
                if (o == null) continue;
                JsonObject e = withUser(s, o, "ordermobile");
                e.addProperty("replyid", s(rep, "replyid"));
                e.addProperty("selected", s(rep, "selected"));
                list.add(e);
            }
            return ok(page(sortedDesc(list, "startdatetime"), r.p("pageNum"), "20"));
        });
        s.on("apiOrder/sendOrderReplyRecord", r -> {
            JsonObject o = s.find("orders", "orderid", r.p("orderid"));
            if (o == null || !"0".equals(s(o, "status"))) return fail(1, "订单已结束");
            JsonObject rep = reply(s, r.p("orderid"), r.p("mobile"));
            if (rep == null) {
                rep = new JsonObject();
                rep.addProperty("replyid", String.valueOf(nextId(s, "orderReplies", "replyid")));
                rep.addProperty("orderid", r.p("orderid"));
                rep.addProperty("mobile", r.p("mobile"));
                s.table("orderReplies").add(rep);
            }
            set(rep, r, false, "longitude", "latitude", "location");
            if (r.files.containsKey("content")) { // a voice answer
                rep.addProperty("content", r.files.get("content"));
                rep.addProperty("contenttype", "1");
            }
            rep.addProperty("selected", "1");
            rep.addProperty("replytime", now());
            return ok(null, "回复成功");
        });
        s.on("apiOrder/unreplyOrder", r -> {
            JsonObject rep = reply(s, r.p("orderid"), r.p("mobile"));
            if (rep == null || !"1".equals(s(rep, "selected"))) return fail(1, "没有可撤销的回复");
            rep.addProperty("selected", "0");
            return ok(null, "撤销成功");
        });
        s.on("apiOrder/deleteOrderReplyById", r -> {
            JsonObject rep = s.find("orderReplies", "replyid", r.p("replyid"));
            if (rep == null) return fail(1, "回复不存在");
            s.table("orderReplies").remove(rep);
            return ok(null, "删除成功");
        });

        // a precision-rescue offer (push 24) taken by the first station to accept; states as in OrderRoutes
        s.on("precisionController/receiveOrder", r -> {
            JsonObject o = s.find("precisionOrders", "id", r.p("orderid"));
            if (o == null || "5".equals(s(o, "orderstate"))) return fail(1, "当前订单已经取消");
            if (!"0".equals(s(o, "orderstate")) || !"1".equals(s(o, "replystate"))) return fail(1, "当前订单已经被其他维修师傅抢单");
            o.addProperty("replystate", "2");
            o.addProperty("tripstate", "0");
            o.addProperty("shopmobile", r.p("mobile"));
            o.addProperty("accepttime", now());
            return ok(null, "接单成功");
        });

        // spray-paint orders (status 1 待服务, 2 施工中, 3 已完工, 4 已评价, 8 已取消)
        s.on("serviceOrderController/querySxdServiceOrder4StoreList", r -> {
            JsonObject store = s.user(r.p("mobile"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : sortedDesc(s.rows("sprayOrders", o -> s(o, "storeMobile").equals(r.p("mobile"))
                    && s(o, "type").equals(r.p("type"))), "createTime")) {
                JsonObject e = withUser(s, o, "driverMobile");
                e.addProperty("driverName", s(e, "nickname"));
                if (store != null) e.addProperty("distance", String.format("%.1f", km(store, s(o, "driverLat"), s(o, "driverLng"))));
                list.add(e);
            }
            JsonObject d = new JsonObject();
            d.addProperty("count", list.size());
            d.add("list", page(list, r.p("pageNo"), r.p("pageSize")));
            return ok(d);
        });
        s.on("serviceOrderController/writeOffOrders", r -> {
            JsonObject o = spray(s, r);
            if (o == null || !"1".equals(s(o, "status"))) return fail(1, "核销码无效");
            o.addProperty("status", 2);
            o.addProperty("checkTime", now());
            return ok(null, "核销成功");
        });
        s.on("serviceOrderController/CompletionOrders", r -> {
            JsonObject o = spray(s, r);
            if (o == null || !"2".equals(s(o, "status"))) return fail(1, "订单不在施工中");
            o.addProperty("status", 3);
            o.addProperty("completionTime", now());
            return ok(null, "已完工");
        });

        // closed-loop orders: one tclOrders row per order sent to a shop (status 1 待接单, 2 待指定, 3 待到场, 4 作业中, 5 待核算, 6 已完工, 9 未指定)
        s.on("tclOrderController/queryOrderListByRepairShop", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject o : sortedDesc(s.rows("tclOrders", o -> s(o, "shopmobile").equals(r.p("mobile"))
                    && s(o, "status").equals(r.p("status"))), "startdatetime")) list.add(tcl(s, o));
            JsonObject d = new JsonObject();
            d.add("orderListByRepairShop", list);
            return ok(d);
        });
        s.on("tclOrderController/queryOrderDetailsById", r -> {
            JsonObject o = s.find("tclOrders", "id", r.p("orderid"));
            return o == null ? fail(1, "订单不存在") : ok(tcl(s, o));
        });
        s.on("tclOrderController/changeOrderStatus", r -> {
            JsonObject o = s.find("tclOrders", "id", r.p("orderid"));
            if (o == null || !s(o, "shopmobile").equals(r.p("mobile"))) return fail(1, "订单不存在");
            if (!"1".equals(s(o, "status"))) return fail(1, "订单状态已变更");
            if (!"1".equals(r.p("stutas")) && !"2".equals(r.p("stutas"))) return fail(1, "参数错误");
            o.addProperty("status", "1".equals(r.p("stutas")) ? "2" : "9");
            return ok(null, "操作成功");
        });
        s.on("tclOrderController/changeOrderStatusSiteOperation", r -> {
            JsonObject o = s.find("tclOrders", "id", r.p("orderid"));
            if (o == null || !"3".equals(s(o, "status"))) return fail(1, "订单状态已变更");
            o.addProperty("status", "4");
            return ok(null, "操作成功");
        });
        s.on("tclOrderController/toFinished", r -> {
            JsonObject o = s.find("tclOrders", "id", r.p("orderid"));
            if (o == null || !"4".equals(s(o, "status"))) return fail(1, "订单状态已变更");
            double sum;
            try {
                sum = Double.parseDouble(r.p("sumprice"));
            } catch (NumberFormatException e) {
                return fail(1, "请输入正确的金额");
            }
            // difference = deposit - sum: below zero the shop still collects, above zero it refunds
            o.addProperty("status", "5");
            o.addProperty("sumprice", String.format("%.2f", sum));
            o.addProperty("differenceprice", String.format("%.2f", toDouble(s(o, "earnestmoney")) - sum));
            return ok(null, "操作成功");
        });
    }

    /** The row with the nickname and headimg of the user named by its field. */
    private static JsonObject withUser(LanrorioServer s, JsonObject o, String field) {
        JsonObject e = o.deepCopy();
        JsonObject u = s.user(s(o, field));
        if (u != null) {
            e.addProperty("nickname", s(u, "nickname"));
            e.addProperty("headimg", s(u, "headimg"));
        }
        return e;
    }

    static JsonObject reply(LanrorioServer s, String orderid, String mobile) {
        List<JsonObject> l = s.rows("orderReplies", x -> s(x, "orderid").equals(orderid) && s(x, "mobile").equals(mobile));
        return l.isEmpty() ? null : l.get(0);
    }

    private static JsonObject spray(LanrorioServer s, Req r) {
        JsonObject o = s.find("sprayOrders", "id", r.p("orderId"));
        return o != null && s(o, "storeMobile").equals(r.p("storeMobile")) ? o : null;
    }

    private static JsonObject tcl(LanrorioServer s, JsonObject o) {
        JsonObject e = withUser(s, o, "mobile");
        JsonObject shop = s.user(s(o, "shopmobile"));
        if (shop != null) {
            e.addProperty("shopname", s(shop, "nickname"));
            e.addProperty("shopnickname", s(shop, "nickname"));
            e.addProperty("shoplocation", s(shop, "address"));
            e.addProperty("shoplatitude", s(shop, "latitude"));
            e.addProperty("shoplongitude", s(shop, "longitude"));
            e.addProperty("distance", Math.round(km(shop, s(o, "latitude"), s(o, "longitude")) * 10) / 10.0);
        }
        return e;
    }
}
