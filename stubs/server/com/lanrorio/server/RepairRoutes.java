/*
 * Registers handlers on the given server that read and change its in-memory tables and answer
 * through ok or fail. Accepting an order only works on a maintenance order whose orderstatus is 1
 * and replystatus is 13: it becomes 2 and 10 and gets a random four-digit authcode, so 7 becomes
 * "0007". Refusing only sets replystatus to 11. The balance is all income amounts for the mobile,
 * minus every withdrawal whose status is neither -1 nor 7. A new withdrawal must be above zero and
 * no more than that balance, with a 1e-9 allowance for double rounding, and it starts at status 0.
 */
package com.lanrorio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import static com.lanrorio.server.LanrorioServer.*;

/** The server stand-in's paths for the repair station's main screen, home, messages, me tab and earnings; tables in seed-repair.json. */
final class RepairRoutes {
    private RepairRoutes() {
    }

    static void install(LanrorioServer s) {
        s.on("apiOthers/addButtonClick", r -> {
            JsonObject c = new JsonObject();
            c.addProperty("usermobile", r.p("usermobile"));
            c.addProperty("pagename", r.p("pagename"));
            c.addProperty("time", now());
            s.table("buttonClicks").add(c);
            return ok(null);
        });
        // the ad a main screen shows once after a password login
        s.on("ad/queryLiveAd", r -> {
            List<JsonObject> ads = s.rows("liveAds", "status", "1");
            return ads.isEmpty() ? fail(1, "暂无广告") : ok(pick(ads.get(0), "img", "url"));
        });

        // push 20: accepting or refusing a maintenance order waiting for this station (orderstatus 1, replystatus 13)
        s.on("sxdmaintain/orderReceiving", r -> {
            JsonObject o = waiting(s, r.p("id"));
            if (o == null) return fail(1, "订单状态已变更");
            o.addProperty("orderstatus", "2");
            o.addProperty("replystatus", "10");
            o.addProperty("authcode", String.format("%04d", new Random().nextInt(10000)));
            return ok(null, "接单成功");
        });
        s.on("sxdmaintain/refuseOrders", r -> {
            JsonObject o = waiting(s, r.p("id"));
            if (o == null) return fail(1, "订单状态已变更");
            o.addProperty("replystatus", "11");
            return ok(null, "已拒单");
        });

        // me tab
        s.on("sxdmaintain/queryInfoForRepairPage", r -> {
            String m = r.p("repairphone");
            List<JsonObject> replies = s.rows("orderReplies", "mobile", m);
            List<JsonObject> maintain = s.rows("maintainOrders", "repairphone", m);
            Set<String> drivers = new HashSet<>();
            for (JsonObject x : replies) {
                JsonObject o = s.find("orders", "orderid", s(x, "orderid"));
                if (o != null) drivers.add(s(o, "ordermobile"));
            }
            for (JsonObject o : maintain) drivers.add(s(o, "driverphone"));
            JsonObject d = new JsonObject();
            d.addProperty("getphone", String.valueOf(replies.size()));
            d.addProperty("contactdriver", String.valueOf(drivers.size()));
            d.addProperty("repairorders", String.valueOf(chosen(s, m)));
            d.addProperty("maintainorders", String.valueOf(maintain.size()));
            d.addProperty("totalIncome", money(earned(s, m)));
            return ok(d);
        });
        s.on("BHOrderController/querySxdOrderIncomeAmount", r -> ok(income(balance(s, r.p("mobile")))));
        s.on("sxdmaintain/queryComment", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : sortedDesc(s.rows("comments", "targetmobile", r.p("repairphone")), "time")) {
                JsonObject u = s.user(s(c, "mobile"));
                JsonObject e = new JsonObject();
                e.addProperty("nickname", u == null ? s(c, "mobile") : s(u, "nickname"));
                e.addProperty("headimg", u == null ? "" : s(u, "headimg"));
                e.addProperty("comment", s(c, "content"));
                e.addProperty("time", s(c, "time"));
                e.addProperty("stars", toInt(s(c, "star"), 0));
                list.add(e);
            }
            return ok(list);
        });
        s.on("apiUsers/queryPoints", r -> ok(page(sortedDesc(s.rows("points", "mobile", r.p("mobile")), "createtime"),
                r.p("pageNo"), r.p("pageSize"))));

        // messages tab and the chat with customer service, oldest first
        s.on("chatHistory/selectStoreChatHistory", r -> ok(sorted(s.rows("chats", "mobile", r.p("mobile")), "id")));
        s.on("chatHistory/addSxdChatHistory", r -> {
            if (s.user(r.p("mobile")) == null || r.p("message").trim().isEmpty()) return fail(1, "发送失败");
            JsonObject c = new JsonObject();
            c.addProperty("id", nextId(s, "chats", "id"));
            c.addProperty("mobile", r.p("mobile"));
            c.addProperty("sender", r.p("sender"));
            c.addProperty("message", r.p("message"));
            c.addProperty("dateTime", now());
            c.addProperty("isRead", 0);
            s.table("chats").add(c);
            return ok(null, "发送成功");
        });

        // earnings: the balance is what was earned less the withdrawals not refused
        s.on("BHOrderController/querySxdOrderIncomeDetailsList", r -> {
            String m = r.p("mobile");
            JsonArray incomes = new JsonArray();
            for (JsonObject i : sortedDesc(s.rows("incomes", "mobile", m), "time")) {
                JsonObject e = i.deepCopy();
                e.addProperty("description", s(i, "content"));
                e.addProperty("creationTime", s(i, "time"));
                incomes.add(e);
            }
            JsonObject d = income(balance(s, m));
            d.add("incomeList", incomes);
            d.add("withdrawDepositList", array(sortedDesc(s.rows("withdrawals", "umobile", m), "withdrawApplyTime")));
            return ok(d);
        });
        s.on("BHOrderController/queryWithdrawableAmount", r -> ok(money(balance(s, r.p("repairphone")))));
        s.on("BHOrderController/maintainWithdraw", r -> {
            String m = r.p("repairphone");
            double amount = toDouble(r.p("amount"));
            if (amount <= 0) return fail(1, "请输入提现金额");
            if (amount > balance(s, m) + 1e-9) return fail(1, "提现金额超过可提现余额");
            JsonObject u = s.user(m);
            JsonObject w = new JsonObject();
            w.addProperty("id", nextId(s, "withdrawals", "id"));
            w.addProperty("umobile", m);
            w.addProperty("nickname", u == null ? "" : s(u, "nickname"));
            w.addProperty("withdrawApplyTotal", money(amount));
            w.addProperty("withdrawApplyTime", now());
            w.addProperty("status", 0);
            w.addProperty("appDisplayStatus", "审核中");
            s.table("withdrawals").add(w);
            return ok(null, "已提交申请");
        });
        s.on("BHOrderController/queryFullNameInfo", r -> {
            JsonObject id = s.find("identities", "mobile", r.p("mobile"));
            JsonObject d = id == null ? new JsonObject() : id.deepCopy();
            d.addProperty("mobile", r.p("mobile"));
            return ok(d);
        });
        s.on("BHOrderController/fullNameOpenIdUpdate", r -> {
            if (s.user(r.p("mobile")) == null || r.p("openId").isEmpty()) return fail(1, "认证失败");
            JsonObject id = s.find("identities", "mobile", r.p("mobile"));
            if (id == null) s.table("identities").add(id = new JsonObject());
            id.addProperty("mobile", r.p("mobile"));
            set(id, r, false, "fullName", "idCard", "openId");
            return ok(null, "认证成功");
        });
        s.on("apiUsers/queryRefereeByMobile", r -> {
            List<JsonObject> team = sortedDesc(s.rows("users", "referee", r.p("mobile")), "regtime");
            JsonArray list = new JsonArray();
            for (JsonElement u : page(team, r.p("pageNum"), "10"))
                list.add(pick(u.getAsJsonObject(), "nickname", "regtime", "headimg", "mobile"));
            return ok(list);
        });

        // the collection QR code of a station and the share-to-earn code of a user
        s.on("BHOrderController/getQRcode", r -> {
            JsonObject u = s.user(r.p("content"));
            if (u == null) return fail(1, "用户不存在");
            JsonObject d = new JsonObject();
            d.addProperty("qrCodeUrl", "qrcode/pay_" + s(u, "mobile") + ".png");
            d.addProperty("nickName", s(u, "nickname"));
            d.addProperty("storeMobile", s(u, "mobile"));
            d.addProperty("storeLocation", s(u, "address"));
            return ok(d);
        });
        s.on("apiOthers/getQRCode", r -> {
            if (s.user(r.p("mobile")) == null) return fail(1, "用户不存在");
            String path = "qrcode/share_" + r.p("mobile") + ".png";
            return ok(path, path);
        });
        s.on("apiUsers/queryMyRefereeDriverLoan", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject l : sortedDesc(s.rows("loans", "referee", r.p("mobile")), "loantime")) {
                JsonObject u = s.user(s(l, "mobile"));
                JsonObject e = pick(l, "mobile", "loantime");
                e.addProperty("headimg", u == null ? "" : s(u, "headimg"));
                list.add(e);
            }
            return ok(list);
        });
    }

    /** Orders of drivers who chose this station among those that answered. */
    static int chosen(LanrorioServer s, String m) {
        return s.rows("orderReplies", x -> s(x, "mobile").equals(m) && "2".equals(s(x, "selected"))).size();
    }

    static double earned(LanrorioServer s, String m) {
        double sum = 0;
        for (JsonObject i : s.rows("incomes", "mobile", m)) sum += toDouble(s(i, "amount"));
        return sum;
    }

    static double balance(LanrorioServer s, String m) {
        double sum = earned(s, m);
        for (JsonObject w : s.rows("withdrawals", "umobile", m))
            if (!"-1".equals(s(w, "status")) && !"7".equals(s(w, "status"))) sum -= toDouble(s(w, "withdrawApplyTotal"));
        return sum;
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    private static JsonObject income(double v) {
        JsonObject d = new JsonObject();
        d.addProperty("income", money(v));
        return d;
    }

    private static JsonArray array(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(o);
        return a;
    }

    private static JsonObject waiting(LanrorioServer s, String id) {
        JsonObject o = s.find("maintainOrders", "orderid", id);
        return o != null && "1".equals(s(o, "orderstatus")) && "13".equals(s(o, "replystatus")) ? o : null;
    }
}
