// Stand-in for the app's HTTP server: the real backend cannot be had. It answers the app's paths from
// in-memory tables loaded from stubs/server/seed.json; the app's client sends every request here (system property
// lanrorio.server), so routes go by path and query only. Run alone: main(port).
package com.lanrorio.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class LanrorioServer {
    /** One request: normalised path, its fields (query, form, multipart text, JSON members) and its stored uploads. */
    public static final class Req {
        public final String path;
        public final Map<String, String> fields = new HashMap<>();
        public final Map<String, String> files = new java.util.LinkedHashMap<>();

        Req(String path) {
            this.path = path;
        }

        public String p(String k) {
            String v = fields.get(k);
            return v == null ? "" : v;
        }
    }

    /** An answer other than a plain JSON 200 (another status or type, or a cookie). */
    public static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        String cookie;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String JSON = "application/json; charset=utf-8";
    private static final String[] EDITABLE = {"nickname", "address", "province", "city", "district", "introduction",
            "techniciannum", "workplacenum", "factoryarea", "reparitype", "regid", "licensenum", "bossname", "mainparts",
            "mainproject", "empnum", "stocknum", "carnum", "brand", "mode", "vin"};
    private static final Set<String> UPLOAD_FIELDS = new HashSet<>(Arrays.asList(
            "headimg", "factorypic", "license", "licenseurl", "carlicensea", "carlicenseb"));
    private static final String[] DRIVER = {"mobile", "nickname", "headimg", "province", "city", "address", "carnum",
            "brand", "mode", "vin", "carlicensea", "carlicenseb", "videourl", "thumbnail"};
    private static final String[] REPAIR = {"mobile", "nickname", "headimg", "address", "province", "city", "district",
            "licensenum", "bossname", "workplacenum", "techniciannum", "factoryarea", "introduction", "factorypic", "license"};
    private static final String[] SHOP = {"mobile", "nickname", "headimg", "city", "address", "licensenum", "bossname",
            "mainparts", "mainproject", "empnum", "stocknum", "introduction", "licenseurl"};
    /** Order states the driver home treats as still running (MapDriverFragment.testOrder). */
    private static final Set<String> UNFINISHED = new HashSet<>(Arrays.asList("0", "1", "5", "6"));

    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> bought = new HashSet<>();
    private final JsonObject db;
    private final Path uploads;
    private final HttpServer http;
    private int uploadCount;

    public static LanrorioServer start(int port) throws IOException {
        return new LanrorioServer(port, Paths.get(System.getProperty("lanrorio.seed", "stubs/server/seed.json")));
    }

    public static void main(String[] args) throws IOException {
        System.out.println("lanrorio server at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8888).baseUrl());
    }

    private LanrorioServer(int port, Path seed) throws IOException {
        try (Reader in = Files.newBufferedReader(seed, UTF_8)) {
            db = JsonParser.parseReader(in).getAsJsonObject();
        }
        // each area keeps its tables in a seed-<area>.json beside the main seed
        try (java.util.stream.Stream<Path> more = Files.list(seed.toAbsolutePath().getParent())) {
            for (Path p : (Iterable<Path>) more.filter(f -> f.getFileName().toString().matches("seed-.+\\.json")).sorted()::iterator) {
                try (Reader in = Files.newBufferedReader(p, UTF_8)) {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(in).getAsJsonObject().entrySet()) {
                        if (e.getValue().isJsonArray() && db.has(e.getKey())) db.getAsJsonArray(e.getKey()).addAll(e.getValue().getAsJsonArray());
                        else db.add(e.getKey(), e.getValue());
                    }
                }
            }
        }
        uploads = Files.createTempDirectory("lanrorio-uploads");
        routes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Purchase checks (used-car key "0", academy key "2", three-key "3"...) pass only after a test calls this. */
    public synchronized void setBought(String mobile, String buyType, boolean yes) {
        if (yes) bought.add(mobile + "#" + buyType);
        else bought.remove(mobile + "#" + buyType);
    }

    /** Writes every table to a file that start() can load as its seed (the harness keeps its state so). */
    public synchronized void save(Path file) throws IOException {
        Files.write(file, GSON.toJson(db).getBytes(UTF_8));
    }

    /** A table, for tests to read or change; created empty when absent. */
    public synchronized JsonArray table(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    public synchronized void on(String path, Handler h) {
        routes.put(path, h);
    }

    // ---------------------------------------------------------------- routes

    private void routes() {
        // launch, login, register
        on("apiOthers/queryAllCoverpage", r -> ok(sorted(rows("coverpages", null), "sort")));
        on("apiOthers/queryAllAd", r -> ok(table("ads")));
        on("newMaintenanceHome/queryMaintainAllAd", r -> ok(table("ads")));
        on("apiOthers/checkUpdateByVersionCode", r -> {
            int mine = toInt(r.p("versionCode"), 0);
            JsonObject best = null;
            for (JsonObject v : rows("versions", null)) {
                int code = toInt(s(v, "versionCode"), 0);
                if (code > mine && (best == null || code > toInt(s(best, "versionCode"), 0))) best = v;
            }
            if (best == null) {
                best = new JsonObject();
                best.addProperty("versionCode", mine);
                best.addProperty("url", "");
            }
            return ok(best);
        });
        on("apiUsers/login", r -> {
            JsonObject u = user(r.p("mobile"));
            // login is read through Retrofit's HttpException: the error body's msg is what the app shows
            if (u == null || !r.p("password").equals(s(u, "password")))
                return json(400, fail(1, "用户名或密码错误"));
            set(u, r, false, "longitude", "latitude", "location", "regid");
            JsonObject me = u.deepCopy();
            me.remove("wxunionid");
            JsonArray list = new JsonArray();
            list.add(me);
            List<JsonObject> covers = sorted(rows("coverpages", null), "sort");
            Reply out = json(200, ok(list, covers.isEmpty() ? "" : s(covers.get(0), "picurl")));
            // a new session of the mall (shopxxb2b2c), which the app hands to its web shells
            out.cookie = "JSESSIONID=" + Long.toHexString(new Random().nextLong()) + "; Path=/shopxxb2b2c";
            return out;
        });
        on("apiUsers/logout", r -> {
            JsonObject u = user(r.p("mobile"));
            if (u == null) return fail(1, "用户不存在");
            u.addProperty("regid", "");
            return ok(null, "退出成功");
        });
        on("apiUsers/registerNew", r -> {
            if (user(r.p("mobile")) != null) return fail(10004, "手机号已经存在");
            if (r.p("mobile").isEmpty() || r.p("password").isEmpty()) return fail(1, "注册失败");
            JsonObject u = newUser(r, r.p("type"), r.p("password"));
            set(u, r, false, "referee", "city", "regid");
            return ok(null, "注册成功");
        });
        on("apiUsers/repairshopRegisterNew", r -> {
            if (user(r.p("mobile")) != null) return fail(10004, "手机号已经存在");
            if (r.p("mobile").isEmpty()) return fail(1, "注册失败");
            // the form has no password; the app logs the new station in with 123456
            JsonObject u = newUser(r, "1", "123456");
            set(u, r, true, "nickname", "address", "regid", "province", "city", "district", "reparitype");
            files(u, r);
            return ok(null, "注册成功");
        });
        on("apiUsers/modifyPassword", r -> {
            JsonObject u = user(r.p("mobile"));
            if (u == null) return fail(1, "此手机号还没有注册");
            if (r.p("password").isEmpty()) return fail(1, "密码不能为空");
            u.addProperty("password", r.p("password"));
            return ok(null, "修改成功");
        });
        on("apiOthers/queryAllRepairType", r -> ok(table("repairTypes")));

        // settings and profile
        on("apiUsers/queryCallFlag", r -> {
            JsonObject u = user(r.p("mobile"));
            if (u == null) return fail(1, "用户不存在");
            JsonObject o = new JsonObject();
            o.addProperty("callflag", s(u, "callflag").isEmpty() ? "0" : s(u, "callflag"));
            return ok(o);
        });
        on("apiUsers/modifyCallFlag", r -> {
            JsonObject u = user(r.p("mobile"));
            if (u == null) return fail(1, "用户不存在");
            u.addProperty("callflag", r.p("callFlag"));
            return ok(null, "修改成功");
        });
        on("apiUsers/updateLocationById", r -> {
            JsonObject u = user(r.p("mobile"));
            if (u == null) return fail(1, "用户不存在");
            set(u, r, false, "latitude", "longitude", "location", "regid");
            return ok(null, "上传成功");
        });
        on("apiUsers/queryById", r -> {
            JsonObject u = user(r.p("mobile"));
            if (u == null) return fail(1, "用户不存在");
            JsonObject o = u.deepCopy();
            o.remove("password");
            o.remove("wxunionid");
            return ok(o);
        });
        on("apiUsers/queryDriverByMobile", r -> profile(r, DRIVER));
        on("apiUsers/queryAccessoriesshopByMobile", r -> profile(r, SHOP));
        on("apiUsers/queryRepairshopByMobile", r -> {
            JsonObject u = user(r.p("mobile"));
            if (u == null) return fail(1, "用户不存在");
            JsonObject o = pick(u, REPAIR);
            JsonArray types = new JsonArray();
            for (JsonObject t : repairTypes(u)) {
                JsonObject rt = new JsonObject();
                rt.addProperty("rt_id", s(t, "id"));
                rt.addProperty("name", s(t, "name"));
                types.add(rt);
            }
            o.add("repairRepairTypes", types);
            return ok(o);
        });
        Handler edit = r -> {
            JsonObject u = user(r.p("mobile"));
            if (u == null) return fail(1, "用户不存在");
            set(u, r, true, EDITABLE);
            files(u, r);
            return ok(null, "修改成功");
        };
        on("apiUsers/updateDriverByMobile", edit);
        on("apiUsers/updateRepairshopByMobile", edit);
        on("apiUsers/updateRepairshopByMobileNew", edit);
        on("apiUsers/updateAccessoriesshopByMobile", edit);
        on("apiUsers/updateHeadimgByMobile", r -> upload(r, "headimg", "file"));
        on("apiUsers/updateFactoryPicByMobile", r -> upload(r, "factorypic", "file"));
        on("apiUsers/updateVideourlByMobile", r -> {
            JsonObject u = user(r.p("mobile"));
            if (u == null) return fail(1, "用户不存在");
            String video = r.files.containsKey("file") ? r.files.get("file") : r.files.get("videourl");
            String thumb = r.files.containsKey("thumbnail") ? r.files.get("thumbnail") : r.files.get("videopic");
            if (video == null) return fail(1, "请选择视频");
            u.addProperty("videourl", video);
            if (thumb != null) u.addProperty("thumbnail", thumb);
            return ok(video, video);
        });
        on("apiUsers/queryUpdateFlag", r -> {
            JsonObject u = user(r.p("mobile"));
            if (u == null) return fail(1, "用户不存在");
            boolean done = !"1".equals(s(u, "type"));
            if (!done) {
                done = true;
                for (String f : new String[]{"introduction", "techniciannum", "workplacenum", "factoryarea"})
                    done &= !s(u, f).isEmpty();
            }
            return ok(done ? 1 : 0);
        });

        // WeChat login and binding (the OAuth answers have WeChat's own form)
        on("sns/oauth2/access_token", r -> {
            JsonObject a = find("wxAccounts", "code", r.p("code"));
            if (r.p("code").isEmpty()) return error(40029, "invalid code");
            if (a == null) { // a WeChat user seen for the first time
                a = new JsonObject();
                a.addProperty("code", r.p("code"));
                a.addProperty("openid", "openid_" + r.p("code"));
                a.addProperty("unionid", "unionid_" + r.p("code"));
                a.addProperty("nickname", "微信用户" + (table("wxAccounts").size() + 1));
                a.addProperty("headimgurl", "");
                table("wxAccounts").add(a);
            }
            a.addProperty("access_token", "token_" + s(a, "openid") + "_" + System.currentTimeMillis());
            JsonObject o = pick(a, "access_token", "openid", "unionid");
            o.addProperty("expires_in", 7200);
            o.addProperty("scope", "snsapi_userinfo");
            return o;
        });
        // Answers with openid, nickname, headimgurl and unionid only, whereas WeChat's userinfo
        // also returns fields such as sex, province, city, country and privilege. The stored token
        // is matched with no expiry check, although the token answer above states 7200 seconds,
        // the lifetime after which WeChat refuses it.
        on("sns/userinfo", r -> {
            JsonObject a = find("wxAccounts", "access_token", r.p("access_token"));
            if (a == null || !s(a, "openid").equals(r.p("openid"))) return error(40001, "invalid credential");
            return pick(a, "openid", "nickname", "headimgurl", "unionid");
        });
        on("apiUsers/queryUsersWXUnionid", r -> {
            JsonArray list = new JsonArray();
            if (!r.p("unionid").isEmpty())
                for (JsonObject u : rows("users", "wxunionid", r.p("unionid"))) list.add(pick(u, "mobile", "password"));
            return ok(list);
        });
        on("apiUsers/bindWXUnionidAndPhone", r -> {
            JsonObject u = user(r.p("phone"));
            if (u == null) return fail(1, "此手机号还没有注册");
            List<JsonObject> sent = rows("smsCodes", "mobile", r.p("phone"));
            if (sent.isEmpty() || !s(sent.get(sent.size() - 1), "code").equals(r.p("code"))) return fail(1, "验证码输入错误");
            u.addProperty("wxunionid", r.p("unionid"));
            return ok(null, "success");
        });
        on("apiOrder/sendShortMessageForRepairH5", r -> {
            if (r.p("mobile").length() != 11) return fail(1, "手机号格式错误");
            String code = String.format("%04d", new Random().nextInt(10000));
            JsonObject sms = new JsonObject();
            sms.addProperty("mobile", r.p("mobile"));
            sms.addProperty("code", code);
            sms.addProperty("time", now());
            table("smsCodes").add(sms);
            System.out.println("SMS " + r.p("mobile") + " " + code);
            return ok(null, "success");
        });

        // repair home (RepairHomeFragment)
        on("BHOrderController/queryAmountAndOrderCount", r -> {
            String m = r.p("repairphone");
            JsonObject o = new JsonObject();
            o.addProperty("myReviewCount", String.valueOf(rows("comments", "targetmobile", m).size()));
            o.addProperty("orderCount", String.valueOf(RepairRoutes.chosen(this, m) + rows("maintainOrders", "repairphone", m).size()));
            o.addProperty("withdrawal", RepairRoutes.money(RepairRoutes.balance(this, m)));
            return ok(o);
        });
        on("apiOthers/queryHomeButton", r -> {
            JsonObject o = new JsonObject();
            o.add("toolsList", GSON.toJsonTree(sorted(rows("buttons",
                    b -> s(b, "type").equals(r.p("type")) && "1".equals(s(b, "status"))), "sort")));
            return ok(o);
        });
        on("vueStore/queryAccessoriesStoreListByLonLat", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject u : rows("users", "type", "3")) {
                JsonObject e = new JsonObject();
                e.addProperty("id", s(u, "userId"));
                e.addProperty("mobile", s(u, "mobile"));
                e.addProperty("nickName", s(u, "nickname"));
                e.addProperty("location", s(u, "address"));
                e.addProperty("businessContent", s(u, "mainproject"));
                e.addProperty("imageSrc", s(u, "headimg"));
                e.addProperty("star", s(u, "star"));
                e.addProperty("distance", String.format("%.1f", km(u, r.p("lat"), r.p("lng"))));
                list.add(e);
            }
            list.sort(Comparator.comparingDouble(e -> toDouble(s(e, "distance"))));
            return ok(page(list, r.p("pageNo"), r.p("pageSize")));
        });
        on("sxdSecondToolsController/list", r -> {
            String k = r.p("keyWord");
            List<JsonObject> list = sortedDesc(rows("tools", t -> "1".equals(s(t, "status"))
                    && (s(t, "toolName").contains(k) || s(t, "toolType").contains(k))), "createTime");
            // Gson readers use the model's "list"; RepairHomeFragment's fastjson reads the property name
            return ok(pageOf(list, r.p("pageNo"), r.p("pageSize"), "list", "secondHandToolsInfoList"));
        });
        on("communityController/selectCommunityPostList", r -> {
            String type = r.p("type");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : sortedDesc(rows("posts", p -> "1".equals(s(p, "status"))
                    && (type.isEmpty() || "0".equals(type) || type.equals(s(p, "type")))), "publishtime"))
                list.add(post(p, r.p("praisemobile")));
            return ok(pageOf(list, r.p("pageNo"), r.p("pageSize"), "list", "sxdTechnicianCommunityList"));
        });
        on("dynamicStateController/selectDynamicState4App", r -> ok(pageOf(
                sortedDesc(rows("news", "type", r.p("type")), "releasetime"), r.p("pageNo"), r.p("pageSize"), "data", "news")));
        on("dynamicStateController/queryStoreDynamicState", r -> {
            JsonObject o = new JsonObject();
            String[] kinds = {"news", "dynamicState", "announcement"};
            for (int i = 0; i < kinds.length; i++) {
                JsonArray a = new JsonArray();
                for (JsonObject n : sortedDesc(rows("news", "type", String.valueOf(i + 1)), "releasetime"))
                    a.add(pick(n, "id", "title", "link"));
                o.add(kinds[i], a);
            }
            return ok(o);
        });
        on("apiOthers/getLivePerson", r -> {
            List<JsonObject> live = rows("lives", "liveIn", "1");
            return live.isEmpty() ? fail(1, "暂无直播") : ok(live.get(0));
        });
        on("sxdSecondAptitudeController/queryEventInformation", r -> {
            List<JsonObject> events = rows("events", "status", "1");
            if (events.isEmpty()) return fail(1, "暂无活动");
            JsonObject o = pick(events.get(0), "imgUrl");
            o.addProperty("buStatus", isBought(r.p("mobile"), "3") ? 1 : 0);
            return ok(o);
        });
        on("sxdSecondAptitudeController/queryWhetherToBuy", r -> ok(isBought(r.p("mobile"), r.p("buyType")) ? 1 : 0));
        on("sxdDailyActivityController/addDailyActivity", r -> {
            JsonObject a = new JsonObject();
            for (String f : new String[]{"type", "functionname", "src", "mobile"}) a.addProperty(f, r.p(f));
            a.addProperty("time", now());
            table("dailyActivities").add(a);
            return ok(null);
        });

        // driver home (MapDriverFragment)
        on("apiOthers/queryAMapMarker", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject u : rows("users", u -> s(u, "type").equals(r.p("type")) && !s(u, "latitude").isEmpty()))
                list.add(marker(u, r.p("latitude"), r.p("longitude")));
            return ok(list);
        });
        on("sxdmaintain/getALLMaintainerPoint", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject u : rows("users", "maintain", "1")) list.add(marker(u, "", ""));
            return ok(list);
        });
        on("sxdmaintain/queryNearestShop", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject u : rows("users", "maintain", "1")) {
                JsonObject e = new JsonObject();
                e.addProperty("shopname", s(u, "nickname"));
                e.addProperty("mobile", s(u, "mobile"));
                e.addProperty("shopurl", s(u, "headimg"));
                e.addProperty("location", s(u, "address"));
                e.addProperty("distance", String.format("%.1f", km(u, r.p("lat"), r.p("lng"))));
                e.addProperty("stars", s(u, "star"));
                e.addProperty("totalorder", String.valueOf(rows("orders", "replymobile", s(u, "mobile")).size()));
                e.addProperty("totalmaintainorder", String.valueOf(rows("maintainOrders", "repairphone", s(u, "mobile")).size()));
                list.add(e);
            }
            list.sort(Comparator.comparingDouble(e -> toDouble(s(e, "distance"))));
            return ok(list);
        });
        on("precisionController/queryPrecisionVideo", r -> table("videos"));
        on("sxdmaintain/queryAllMyTruck", r -> ok(rows("myTrucks", "driverphone", r.p("driverphone"))));
        on("sxdmaintain/getAllTruck", r -> ok(table("trucks")));
        on("apiOrder/queryUnfinishOrderList", r -> ok(rows("orders",
                o -> s(o, "ordermobile").equals(r.p("mobile")) && UNFINISHED.contains(s(o, "status")))));
        AccountRoutes.install(this);
        RepairRoutes.install(this);
        DriverRoutes.install(this);
        OrderRoutes.install(this);
        StationOrderRoutes.install(this);
        MarketRoutes.install(this);
        MediaRoutes.install(this);
    }

    // ---------------------------------------------------------------- handler parts

    private JsonObject newUser(Req r, String type, String password) {
        int id = 10000;
        for (JsonObject u : rows("users", null)) id = Math.max(id, toInt(s(u, "userId"), 0));
        JsonObject u = new JsonObject();
        u.addProperty("userId", String.valueOf(id + 1));
        u.addProperty("mobile", r.p("mobile"));
        u.addProperty("password", password);
        u.addProperty("type", type);
        u.addProperty("nickname", r.p("mobile"));
        u.addProperty("headimg", "");
        u.addProperty("regtime", now());
        u.add("config", db.get("newUserConfig").deepCopy());
        u.addProperty("callflag", "1");
        u.addProperty("star", "5");
        u.addProperty("level", "1");
        table("users").add(u);
        return u;
    }

    private Object profile(Req r, String[] fields) {
        JsonObject u = user(r.p("mobile"));
        return u == null ? fail(1, "用户不存在") : ok(pick(u, fields));
    }

    private Object upload(Req r, String field, String part) {
        JsonObject u = user(r.p("mobile"));
        if (u == null) return fail(1, "用户不存在");
        String path = r.files.containsKey(part) ? r.files.get(part) : r.p(part);
        if (path.isEmpty()) return fail(1, "请选择图片");
        u.addProperty(field, path);
        return ok(path, path);
    }

    /** Stored uploads of a profile form: part headimgfile is the avatar, the others keep their own names. */
    private void files(JsonObject u, Req r) {
        for (Map.Entry<String, String> f : r.files.entrySet()) {
            String field = "headimgfile".equals(f.getKey()) ? "headimg" : f.getKey();
            if (UPLOAD_FIELDS.contains(field)) u.addProperty(field, f.getValue());
        }
    }

    private JsonObject post(JsonObject p, String viewer) {
        String id = s(p, "id");
        JsonObject o = p.deepCopy();
        List<JsonObject> praises = rows("praises", "communitypostid", id);
        o.addProperty("dianZhanCount", praises.size());
        o.addProperty("talkCount", rows("postComments", "communitypostid", id).size());
        boolean mine = false;
        for (JsonObject x : praises) mine |= s(x, "praisemobile").equals(viewer);
        o.addProperty("isPraise", mine ? 1 : 0);
        return o;
    }

    /** The rows of repairTypes named by the user's comma list "reparitype". */
    private List<JsonObject> repairTypes(JsonObject u) {
        List<String> ids = Arrays.asList(s(u, "reparitype").split(","));
        return rows("repairTypes", t -> ids.contains(s(t, "id")));
    }

    private JsonObject marker(JsonObject u, String lat, String lng) {
        JsonObject m = new JsonObject();
        m.addProperty("_location", s(u, "longitude") + "," + s(u, "latitude"));
        m.addProperty("_name", s(u, "nickname"));
        m.addProperty("storename", s(u, "nickname"));
        m.addProperty("_address", s(u, "address"));
        m.addProperty("_distance", Math.round(km(u, lat, lng) * 1000));
        for (String f : new String[]{"star", "mobile", "type", "headimg"}) m.addProperty(f, s(u, f));
        m.addProperty("orderNums", String.valueOf(rows("orders", "replymobile", s(u, "mobile")).size()));
        JsonArray types = new JsonArray();
        for (JsonObject t : repairTypes(u)) types.add(s(t, "name"));
        m.add("repairTypes", types);
        m.addProperty("lat", s(u, "latitude"));
        m.addProperty("lng", s(u, "longitude"));
        return m;
    }

    private synchronized boolean isBought(String mobile, String buyType) {
        return bought.contains(mobile + "#" + buyType);
    }

    // ---------------------------------------------------------------- table helpers

    JsonObject user(String mobile) {
        return mobile.isEmpty() ? null : find("users", "mobile", mobile);
    }

    JsonObject find(String table, String field, String value) {
        List<JsonObject> l = rows(table, field, value);
        return l.isEmpty() ? null : l.get(0);
    }

    List<JsonObject> rows(String table, String field, String value) {
        return rows(table, o -> value.equals(s(o, field)));
    }

    List<JsonObject> rows(String table, Predicate<JsonObject> keep) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : table(table))
            if (keep == null || keep.test(e.getAsJsonObject())) l.add(e.getAsJsonObject());
        return l;
    }

    static List<JsonObject> sorted(List<JsonObject> l, String field) {
        l.sort(Comparator.comparingDouble(o -> toDouble(s(o, field))));
        return l;
    }

    static List<JsonObject> sortedDesc(List<JsonObject> l, String field) {
        l.sort(Comparator.comparing((JsonObject o) -> s(o, field)).reversed());
        return l;
    }

    /** Page n (from 1) of size k. */
    static JsonArray page(List<JsonObject> l, String n, String k) {
        int size = toInt(k, 10), from = Math.max(0, (toInt(n, 1) - 1) * size);
        JsonArray a = new JsonArray();
        for (int i = from; i < Math.min(l.size(), from + size); i++) a.add(l.get(i));
        return a;
    }

    /** {total, <key>: page, ...}: the page under each key given. */
    static JsonObject pageOf(List<JsonObject> l, String n, String k, String... keys) {
        JsonObject o = new JsonObject();
        o.addProperty("total", l.size());
        for (String key : keys) o.add(key, page(l, n, k));
        return o;
    }

    /** One more than the highest id in the table's field. */
    static int nextId(LanrorioServer s, String table, String field) {
        int id = 0;
        for (JsonElement e : s.table(table)) id = Math.max(id, toInt(s(e.getAsJsonObject(), field), 0));
        return id + 1;
    }

    /** A new row of the request's fields. */
    static JsonObject form(Req r, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) o.addProperty(f, r.p(f));
        return o;
    }

    static JsonObject pick(JsonObject o, String... fields) {
        JsonObject p = new JsonObject();
        for (String f : fields) if (o.has(f)) p.add(f, o.get(f).deepCopy());
        return p;
    }

    /** Copies the request's fields into the row; blanks too when asked. */
    static void set(JsonObject row, Req r, boolean blanks, String... fields) {
        for (String f : fields)
            if (r.fields.containsKey(f) && (blanks || !r.p(f).isEmpty())) row.addProperty(f, r.p(f));
    }

    static String s(JsonObject o, String f) {
        JsonElement e = o.get(f);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int toInt(String v, int def) {
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static double toDouble(String v) {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Distance in km from the row's latitude/longitude to the point; 0 when either is unknown. */
    static double km(JsonObject u, String lat, String lng) {
        if (s(u, "latitude").isEmpty() || lat.isEmpty() || lng.isEmpty()) return 0;
        double la1 = Math.toRadians(toDouble(s(u, "latitude"))), la2 = Math.toRadians(toDouble(lat));
        double dl = Math.toRadians(toDouble(s(u, "longitude")) - toDouble(lng));
        double c = Math.sin(la1) * Math.sin(la2) + Math.cos(la1) * Math.cos(la2) * Math.cos(dl);
        return 6371 * Math.acos(Math.min(1, c));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static JsonObject ok(Object data) {
        return ok(data, "成功");
    }

    static JsonObject ok(Object data, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", msg);
        if (data != null) o.add("data", GSON.toJsonTree(data));
        return o;
    }

    static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject error(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", code);
        o.addProperty("errmsg", msg);
        return o;
    }

    static Reply json(int status, Object body) {
        return new Reply(status, JSON, GSON.toJson(body).getBytes(UTF_8));
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange x) throws IOException {
        Reply out;
        try {
            Req r = read(x);
            Object res;
            synchronized (this) {
                // "a/*" serves every path under a/
                Handler h = routes.containsKey(r.path) ? routes.get(r.path) : routes.get(r.path.replaceFirst("/.*", "/*"));
                res = h != null ? h.handle(r) : r.path.startsWith("upload/") ? download(r.path.substring(7)) : null;
            }
            if (res == null) System.err.println("server: no route: " + r.path);
            out = res == null ? new Reply(404, "text/plain; charset=utf-8", ("no route: " + r.path).getBytes(UTF_8))
                    : res instanceof Reply ? (Reply) res : json(200, res);
        } catch (Exception e) {
            out = new Reply(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(UTF_8));
        }
        x.getResponseHeaders().set("Content-Type", out.type);
        if (out.cookie != null) x.getResponseHeaders().add("Set-Cookie", out.cookie);
        x.sendResponseHeaders(out.status, out.body.length == 0 ? -1 : out.body.length);
        try (OutputStream os = x.getResponseBody()) {
            os.write(out.body);
        }
    }

    private Req read(HttpExchange x) throws IOException {
        // paths come with or without a leading slash, with "//" or a trailing line break (HttpApi.kt)
        String raw = x.getRequestURI().toString().replaceFirst("[?#].*", "");  // getPath() reads "//a/b" as host a
        Req r = new Req(URLDecoder.decode(raw.replace("+", "%2B"), "UTF-8").trim().replaceAll("/+", "/").replaceFirst("^/", ""));
        form(r.fields, x.getRequestURI().getRawQuery());
        byte[] body = readAll(x.getRequestBody());
        String type = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            multipart(r, body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (type.contains("json")) {
            JsonElement j = JsonParser.parseString(new String(body, UTF_8));
            if (j.isJsonObject())
                for (Map.Entry<String, JsonElement> e : j.getAsJsonObject().entrySet())
                    r.fields.put(e.getKey(), s(j.getAsJsonObject(), e.getKey()));
        } else if ("PUT".equals(x.getRequestMethod())) {  // an object store's upload (OSS)
            r.files.put("body", store(r.path, body));
        } else {
            form(r.fields, new String(body, UTF_8));
        }
        return r;
    }

    private static void form(Map<String, String> into, String s) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            // a repeated field (a list) keeps all its values, comma-separated
            into.merge(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"), (a, b) -> a + "," + b);
        }
    }

    private void multipart(Req r, byte[] body, String boundary) throws IOException {
        byte[] delim = ("--" + boundary).getBytes(ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length + 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attr(head, "name"), file = attr(head, "filename");
            if (name != null && !name.isEmpty()) {
                if (file == null) r.fields.merge(name, new String(content, UTF_8), (a, b) -> a + "," + b);
                else if (content.length > 0) r.files.put(r.files.containsKey(name) ? name + "#" + r.files.size() : name, store(file, content));
            }
            at = next;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    /** Keeps an upload in the temp folder; the answer names it "upload/<name>", served back by GET. */
    private synchronized String store(String filename, byte[] content) throws IOException {
        int dot = filename.lastIndexOf('.');
        String name = "f" + (++uploadCount) + "_" + System.currentTimeMillis() + (dot < 0 ? "" : filename.substring(dot));
        Files.write(uploads.resolve(name), content);
        return "upload/" + name;
    }

    Reply download(String name) throws IOException {
        Path f = uploads.resolve(name).normalize();
        if (!f.startsWith(uploads) || !Files.isRegularFile(f)) return null;
        String type = Files.probeContentType(f);
        return new Reply(200, type == null ? "application/octet-stream" : type, Files.readAllBytes(f));
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
