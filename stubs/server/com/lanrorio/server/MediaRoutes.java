package com.lanrorio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.imageio.ImageIO;

import static com.lanrorio.server.LanrorioServer.fail;
import static com.lanrorio.server.LanrorioServer.form;
import static com.lanrorio.server.LanrorioServer.now;
import static com.lanrorio.server.LanrorioServer.ok;
import static com.lanrorio.server.LanrorioServer.page;
import static com.lanrorio.server.LanrorioServer.pick;
import static com.lanrorio.server.LanrorioServer.s;
import static com.lanrorio.server.LanrorioServer.sortedDesc;
import static com.lanrorio.server.LanrorioServer.toInt;

/**
 * The server stand-in's paths for the community, videos, school and live; tables in seed-media.json. The live server
 * (live/&lt;act&gt;) answers {status, error, ...}; its users are the rows of users, by userId. OSS objects are put to
 * and read back at &lt;key&gt; (ossObjects).
 */
final class MediaRoutes {
    private static final String BUCKET = "lanrorio-media";
    private static final String OSS_DIR = "oss/";

    private MediaRoutes() {
    }

    static void install(LanrorioServer s) {
        live(s);
        community(s);
        // live rooms and recordings (LiveMainHomeView): live ones first, newest or most watched first
        s.on("apiOthers/getLiveandVideo", r -> ok(page(rooms(s, "begin"), r.p("pageNum"), "10")));
        s.on("apiOthers/getLiveandVideoHot", r -> ok(page(rooms(s, "watch"), r.p("pageNum"), "10")));
        s.on("apiUsers/queryMobileByLiveId", r -> {
            JsonObject u = s.find("users", "userId", r.p("id"));
            return u == null ? fail(1, "用户不存在") : ok(pick(u, "mobile", "type"));
        });
        s.on("apiOthers/queryFavVideo", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject f : s.rows("favVideos", "mobile", r.p("mobile"))) {
                JsonObject v = s.find("shortVideos", "id", s(f, "videoId"));
                JsonObject u = v == null ? null : s.find("users", "userId", s(v, "userId"));
                if (u == null) continue;
                JsonObject o = v.deepCopy();
                o.addProperty("nickName", s(u, "nickname"));
                o.addProperty("headImage", s(u, "headimg"));
                o.addProperty("mobile", s(u, "mobile"));
                list.add(o);
            }
            return ok(list);
        });
        school(s);
        // the seed's videos and covers under the media host: a tiny file of the same kind, made on request
        for (String dir : new String[]{"live/*", "video/*", "short/*"})
            s.on(dir, r -> r.path.endsWith(".mp4") ? new LanrorioServer.Reply(200, "video/mp4", mp4())
                    : r.path.endsWith(".jpg") ? new LanrorioServer.Reply(200, "image/jpeg", jpeg()) : null);
    }

    /** A movie without tracks: ftyp, then moov holding only its header (mvhd: timescale 1000, duration 0). */
    private static byte[] mp4() {
        ByteBuffer b = ByteBuffer.allocate(136).putInt(20).put("ftypisom".getBytes(StandardCharsets.US_ASCII)).putInt(0x200)
                .put("isom".getBytes(StandardCharsets.US_ASCII)).putInt(116).put("moov".getBytes(StandardCharsets.US_ASCII))
                .putInt(108).put("mvhd".getBytes(StandardCharsets.US_ASCII)).putInt(0).putInt(0).putInt(0).putInt(1000).putInt(0)
                .putInt(0x10000).putShort((short) 0x100).put(new byte[10]);
        for (int m : new int[]{0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000}) b.putInt(m);
        return b.put(new byte[24]).putInt(1).array();
    }

    /** An 8x8 black JPEG. */
    private static byte[] jpeg() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- live server

    private static void live(LanrorioServer s) {
        s.on("live/init", r -> s.table("liveInit").get(0));
        s.on("live/do_login", r -> {
            JsonObject u = s.user(r.p("mobile"));
            if (u == null) return status(0, "用户不存在");
            JsonObject o = status(1, "");
            o.addProperty("first_login", s(u, "liveLogin").isEmpty() ? 1 : 0);
            o.addProperty("new_level", 0);
            u.addProperty("liveLogin", now());
            o.add("user_info", liveUser(s, u, ""));
            return o;
        });
        s.on("live/commit_user_info", r -> {
            JsonObject u = s.find("users", "userId", r.p("user_id"));
            if (u == null) return status(0, "请先登录");
            if (!r.p("nick_name").isEmpty()) u.addProperty("nickname", r.p("nick_name"));
            return status(1, "");
        });
        // the head image the app uploaded to OSS: "./<key>"
        s.on("live/do_update", r -> {
            JsonObject u = s.find("users", "userId", r.p("user_id"));
            if (u == null) return status(0, "请先登录");
            u.addProperty("head_image", "http://media-bucket.example/" + r.p("head_image").replaceFirst("^\\./", ""));
            return status(1, "");
        });
        s.on("live/logout", r -> status(1, ""));
        s.on("live/user_apns", r -> {
            JsonObject u = s.find("users", "userId", r.p("user_id"));
            if (u == null) return status(0, "请先登录");
            u.addProperty("apns_code", r.p("apns_code"));
            return status(1, "");
        });
        s.on("live/usersig", r -> {
            if (s.find("users", "userId", r.p("user_id")) == null) return status(0, "请先登录");
            JsonObject o = status(1, "");
            o.addProperty("usersig", "sig." + r.p("user_id") + "." + System.currentTimeMillis());
            return o;
        });
        s.on("live/userinfo", r -> {
            JsonObject u = s.find("users", "userId", r.p("user_id"));
            if (u == null) return status(0, "请先登录");
            JsonObject o = status(1, "");
            o.add("user", liveUser(s, u, r.p("user_id")));
            return o;
        });
        s.on("live/user_home", r -> {
            JsonObject u = s.find("users", "userId", r.p("to_user_id"));
            if (u == null) return status(0, "用户不存在");
            JsonObject o = status(1, "");
            o.add("user", liveUser(s, u, r.p("user_id")));
            o.addProperty("has_focus", follows(s, r.p("user_id"), r.p("to_user_id")) ? 1 : 0);
            List<JsonObject> mine = sortedDesc(s.rows("lives", "createrId", r.p("to_user_id")), "liveIn");
            if (!mine.isEmpty()) o.add("video", room(s, mine.get(0)));
            return o;
        });
        s.on("live/follow", r -> {
            String me = r.p("user_id"), to = r.p("to_user_id");
            if (s.find("users", "userId", me) == null) return status(0, "请先登录");
            if (s.find("users", "userId", to) == null || me.equals(to)) return status(0, "不能关注该用户");
            boolean now = !follows(s, me, to);
            if (now) {
                JsonObject f = new JsonObject();
                f.addProperty("user_id", me);
                f.addProperty("to_user_id", to);
                s.table("follows").add(f);
            } else {
                s.table("follows").remove(s.rows("follows", f -> s(f, "user_id").equals(me) && s(f, "to_user_id").equals(to)).get(0));
            }
            JsonObject o = status(1, "");
            o.addProperty("has_focus", now ? 1 : 0);
            return o;
        });
        s.on("live/user_follow", r -> followList(s, r, "user_id", "to_user_id"));
        s.on("live/my_focus", r -> followList(s, r, "to_user_id", "user_id"));
        s.on("live/get_video", r -> {
            JsonObject l = s.find("lives", "roomId", r.p("room_id"));
            if (l == null || !"1".equals(s(l, "liveIn")) && !"1".equals(r.p("is_vod"))) return status(0, "直播已结束");
            JsonObject o = status(1, "");
            o.addProperty("room_id", toInt(s(l, "roomId"), 0));
            o.addProperty("group_id", s(l, "groupId"));
            o.addProperty("user_id", s(l, "createrId"));
            o.addProperty("is_private", 0);
            o.addProperty("is_auction", 0);
            JsonObject share = new JsonObject();
            share.addProperty("title", s(l, "title"));
            share.addProperty("content", s(l, "title"));
            share.addProperty("imageUrl", s(l, "cover"));
            share.addProperty("clickUrl", s(l, "url"));
            o.add("share", share);
            // ShopHomePresenter reads the stream from here
            JsonObject data = new JsonObject();
            data.addProperty("play_url", "1".equals(r.p("is_vod")) ? s(l, "videoUrl") : s(l, "url"));
            JsonObject debug = new JsonObject();
            debug.add("data", data);
            o.add("output_debug", debug);
            return o;
        });
        s.on("live/aliyun_sts", r -> {
            JsonObject o = status(1, "");
            String id = "STS." + Long.toHexString(System.nanoTime());
            o.addProperty("AccessKeyId", id);
            o.addProperty("AccessKeySecret", Integer.toHexString(id.hashCode()));
            o.addProperty("SecurityToken", "token." + id);
            o.addProperty("endpoint", s.baseUrl());
            o.addProperty("bucket", BUCKET);
            o.addProperty("dir", OSS_DIR);
            o.addProperty("oss_domain", "http://media-bucket.example/");
            return o;
        });
        s.on("live/profit", r -> {
            JsonObject o = status(1, "");
            o.addProperty("ticket", ticket(s, r.p("user_id")));
            o.add("exchange_rules", s.table("exchangeRules"));
            JsonArray list = new JsonArray();
            for (JsonObject g : s.rows("liveGains", "user_id", r.p("user_id"))) list.add(g);
            o.add("list", list);
            return o;
        });
        s.on("live/exchange", r -> {
            JsonObject rule = s.find("exchangeRules", "ticket", r.p("ticket"));
            int have = ticket(s, r.p("user_id"));
            if (rule == null) return status(0, "兑换规则不存在");
            if (have < toInt(r.p("ticket"), 0)) return status(0, "余额不足");
            JsonObject g = new JsonObject();
            g.addProperty("user_id", r.p("user_id"));
            g.addProperty("ticket", -toInt(r.p("ticket"), 0));
            g.addProperty("diamonds", s(rule, "diamonds"));
            g.addProperty("time", now());
            s.table("liveExchanges").add(g);
            return status(1, "");
        });
        s.on("live/authent", r -> {
            if (r.p("authentication_name").isEmpty() || r.p("identify_number").isEmpty()) return status(0, "请填写姓名和身份证号");
            JsonObject a = new JsonObject();
            for (String f : new String[]{"user_id", "authentication_name", "identify_number", "contact"}) a.addProperty(f, r.p(f));
            a.addProperty("state", "0");
            s.table("liveAuthents").add(a);
            return status(1, "");
        });
        // with an IP endpoint the OSS client puts to <endpoint>/<key>, where the app's media URLs
        // (http://media-bucket.example/<key>) also arrive once redirected here
        s.on(OSS_DIR + "*", r -> {
            if (r.files.containsKey("body")) {
                JsonObject o = new JsonObject();
                o.addProperty("key", r.path);
                o.addProperty("file", r.files.get("body"));
                o.addProperty("time", now());
                s.table("ossObjects").add(o);
                return ok(null);
            }
            JsonObject o = s.find("ossObjects", "key", r.path);
            return o == null ? null : s.download(s(o, "file").substring("upload/".length()));
        });
    }

    /** Tickets earned (gains) less tickets exchanged. */
    private static int ticket(LanrorioServer s, String userId) {
        int t = 0;
        for (JsonObject g : s.rows("liveGains", "user_id", userId)) t += toInt(s(g, "ticket"), 0);
        for (JsonObject g : s.rows("liveExchanges", "user_id", userId)) t += toInt(s(g, "ticket"), 0);
        return t;
    }

    private static JsonObject status(int status, String error) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("error", error);
        return o;
    }

    private static boolean follows(LanrorioServer s, String me, String to) {
        return !s.rows("follows", f -> s(f, "user_id").equals(me) && s(f, "to_user_id").equals(to)).isEmpty();
    }

    /** A users row as the live server's UserModel; follow_id 1 when viewer follows it, 2 when it is the viewer. */
    private static JsonObject liveUser(LanrorioServer s, JsonObject u, String viewer) {
        String id = s(u, "userId");
        JsonObject m = new JsonObject();
        m.addProperty("user_id", id);
        m.addProperty("nick_name", s(u, "nickname"));
        m.addProperty("head_image", s(u, "head_image"));
        m.addProperty("mobile", s(u, "mobile"));
        m.addProperty("signature", s(u, "introduction"));
        m.addProperty("user_level", toInt(s(u, "level"), 1));
        m.addProperty("fans_count", s.rows("follows", "to_user_id", id).size());
        m.addProperty("focus_count", s.rows("follows", "user_id", id).size());
        m.addProperty("follow_id", id.equals(viewer) ? 2 : follows(s, viewer, id) ? 1 : 0);
        return m;
    }

    /** Those whom to_user_id follows (by "user_id"), or its fans (by "to_user_id"), as the asker sees them. */
    private static JsonObject followList(LanrorioServer s, LanrorioServer.Req r, String by, String other) {
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject f : s.rows("follows", by, r.p("to_user_id"))) {
            JsonObject u = s.find("users", "userId", s(f, other));
            if (u != null) users.add(liveUser(s, u, r.p("user_id")));
        }
        JsonObject o = status(1, "");
        o.addProperty("page", toInt(r.p("p"), 1));
        o.add("list", page(users, r.p("p"), "20"));
        return o;
    }

    /** A lives row as LiveRoomModel. */
    private static JsonObject room(LanrorioServer s, JsonObject l) {
        JsonObject u = s.find("users", "userId", s(l, "createrId"));
        JsonObject o = new JsonObject();
        o.addProperty("room_id", toInt(s(l, "roomId"), 0));
        o.addProperty("live_in", toInt(s(l, "liveIn"), 0));
        o.addProperty("user_id", s(l, "createrId"));
        o.addProperty("nick_name", u == null ? s(l, "title") : s(u, "nickname"));
        o.addProperty("head_image", u == null ? s(l, "head_image") : s(u, "headimg"));
        o.addProperty("live_image", s(l, "cover"));
        o.addProperty("video_url", s(l, "videoUrl"));
        return o;
    }

    private static List<JsonObject> rooms(LanrorioServer s, String order) {
        List<JsonObject> lives = s.rows("lives", l -> "1".equals(s(l, "liveIn")) || !s(l, "videoUrl").isEmpty());
        lives.sort(Comparator.comparing((JsonObject l) -> s(l, "liveIn"))
                .thenComparingDouble(l -> "watch".equals(order) ? LanrorioServer.toDouble(s(l, "watch")) : 0)
                .thenComparing(l -> s(l, "begin")).reversed());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject l : lives) list.add(room(s, l));
        return list;
    }

    // ---------------------------------------------------------------- technician community

    private static void community(LanrorioServer s) {
        s.on("communityController/postDetails", r -> {
            JsonObject p = s.find("posts", "id", r.p("communitypostid"));
            if (p == null) return fail(1, "帖子不存在");
            JsonObject d = new JsonObject();
            d.add("communityPost", pick(p, "id", "usersimage", "username", "publishtime", "publishmobile", "contenttext"));
            JsonArray media = new JsonArray();
            for (com.google.gson.JsonElement m : p.getAsJsonArray("sxdPostPictureVideoList")) {
                JsonObject o = new JsonObject();
                o.addProperty("path", s(m.getAsJsonObject(), "path"));
                o.addProperty("type", toInt(s(m.getAsJsonObject(), "type"), 1));
                media.add(o);
            }
            d.add("postPictureVideoList", media);
            JsonArray comments = new JsonArray();
            for (JsonObject c : s.rows("postComments", "communitypostid", s(p, "id"))) {
                JsonObject o = pick(c, "userimage", "username", "commenttext");
                o.addProperty("commenttime", s(c, "time"));
                comments.add(o);
            }
            d.add("postCommentList", comments);
            d.addProperty("isPraise", liked(s, s(p, "id"), r.p("praisemobile")) != null);
            d.addProperty("praiseQuantity", s.rows("praises", "communitypostid", s(p, "id")).size());
            return ok(d);
        });
        // a second tap takes the like back
        s.on("communityController/giveLike", r -> {
            if (s.find("posts", "id", r.p("communitypostid")) == null) return fail(1, "帖子不存在");
            JsonObject mine = liked(s, r.p("communitypostid"), r.p("praisemobile"));
            if (mine != null) {
                s.table("praises").remove(mine);
                return ok(null, "已取消");
            }
            JsonObject o = form(r, "communitypostid", "praisemobile", "praiselocation", "longitude", "latitude", "province", "city");
            o.addProperty("time", now());
            s.table("praises").add(o);
            return ok(null, "点赞成功");
        });
        s.on("communityController/addPostComment", r -> {
            if (s.find("posts", "id", r.p("communitypostid")) == null) return fail(1, "帖子不存在");
            if (r.p("commenttext").trim().isEmpty()) return fail(1, "请输入评论内容");
            JsonObject o = form(r, "communitypostid", "userimage", "username", "commentlocation", "commentmobile", "commenttext");
            o.addProperty("time", now());
            s.table("postComments").add(o);
            return ok(null, "评论成功");
        });
        s.on("communityController/addForwardCount", r -> {
            JsonObject p = s.find("posts", "id", r.p("communitypostid"));
            if (p == null) return fail(1, "帖子不存在");
            p.addProperty("forWardCount", toInt(s(p, "forWardCount"), 0) + 1);
            return ok(null);
        });
        // new posts wait for review (status 0); the video goes first, then the pictures
        s.on("communityController/publishCommunityPost", r -> {
            if (r.p("contenttext").isEmpty()) return fail(1, "请输入内容");
            if (r.p("pictureStr").isEmpty() && r.p("videoStr").isEmpty()) return fail(1, "请上传图片或视频");
            int id = 0;
            for (JsonObject p : s.rows("posts", null)) id = Math.max(id, toInt(s(p, "id"), 0));
            JsonObject p = form(r, "type", "publishmobile", "username", "usersimage", "publishlocation", "city",
                    "province", "longitude", "latitude", "contenttext");
            p.addProperty("id", String.valueOf(id + 1));
            p.addProperty("status", "0");
            p.addProperty("publishtime", now());
            p.addProperty("forWardCount", 0);
            JsonArray media = new JsonArray();
            for (String v : r.p("videoStr").split(",")) if (!v.isEmpty()) media.add(medium(v, "2"));
            for (String v : r.p("pictureStr").split(",")) if (!v.isEmpty()) media.add(medium(v, "1"));
            p.add("sxdPostPictureVideoList", media);
            s.table("posts").add(p);
            return ok(null, "发布成功");
        });
    }

    private static JsonObject liked(LanrorioServer s, String post, String mobile) {
        return s.rows("praises", x -> s(x, "communitypostid").equals(post) && s(x, "praisemobile").equals(mobile))
                .stream().findFirst().orElse(null);
    }

    private static JsonObject medium(String path, String type) {
        JsonObject o = new JsonObject();
        o.addProperty("path", path);
        o.addProperty("type", type);
        return o;
    }

    // ---------------------------------------------------------------- school

    private static void school(LanrorioServer s) {
        s.on("newMaintenanceHome/queryCollege", r -> ok(s.table("colleges")));
        s.on("newMaintenanceHome/queryCollegeContent", r -> ok(s.rows("collegeContents",
                c -> r.p("id").isEmpty() || r.p("id").equals(s(c, "collegeid")))));
        // a course's document: a one-page PDF naming the course, made on request
        s.on("college/*", r -> {
            JsonObject c = s.find("collegeContents", "link", "http://files.example/" + r.path);
            return c == null ? null : new LanrorioServer.Reply(200, "application/pdf", pdf("Course " + s(c, "id")));
        });
    }

    private static byte[] pdf(String text) {
        String[] objs = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 300 200]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>",
                null, "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>"};
        String stream = "BT /F1 18 Tf 20 100 Td (" + text + ") Tj ET";
        objs[3] = "<</Length " + stream.length() + ">>stream\n" + stream + "\nendstream";
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        int[] at = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            at[i] = b.length();
            b.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = b.length();
        b.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int a : at) b.append(String.format("%010d 00000 n \n", a));
        b.append("trailer\n<</Size ").append(objs.length + 1).append("/Root 1 0 R>>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
