/*
 * Walks the repair station's screens end to end: the update prompt and tab switching, home
 * previews and their entries, maintenance-order pushes, messages and chat, the me tab, earnings
 * and withdrawal, the identity check, the collection code, and the share and academy entries.
 * Tests read and change server rows through row, which throws when nothing matches, and through s,
 * which turns missing or JSON-null fields into "". Most screen checks search d.show() for
 * fragments of the form id, view class, then quoted text. The @After method clears
 * lanrorio.gallery, which the me-tab test sets.
 */
package com.lanrorio;

import android.Manifest;
import android.widget.Checkable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanrorio.activity.ChatActivity;
import com.lanrorio.activity.FollowFansActivity;
import com.lanrorio.activity.GrabMoneyActivity;
import com.lanrorio.activity.MainActivity;
import com.lanrorio.activity.RepairFavActivity;
import com.lanrorio.activity.RepairMinStoreActivity;
import com.lanrorio.activity.RepariCommentActivity;
import com.lanrorio.activity.SchoolActivity2;
import com.lanrorio.activity.ScoreDetailActivity;
import com.lanrorio.activity.SecondHandToolsActivity;
import com.lanrorio.activity.login.LoginActivity;
import com.lanrorio.activity.room.LiveActivity;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.sucore.activity.NewCollectionCodeActivity;
import com.lanrorio.sucore.activity.NewEarningsActivity;
import com.lanrorio.sucore.activity.NewIdentityAuthActivity;
import com.lanrorio.sucore.activity.NewWithdrawActivity;
import com.lanrorio.view.NoScrollViewPager;
import com.lanrorio.zdw.activity.WebBagActivity;
import com.lanrorio.zdw.module.editInfo.SettingActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RepairStationTest extends AppTest {

    @After
    public void noGallery() {
        System.clearProperty("lanrorio.gallery");
    }

    @Test
    public void mainScreenChecksForUpdatesSwitchesTabsAndFollowsPushes() {
        // A version row with versionCode 999 is added before login so the main screen finds a
        // newer version and shows the 发现新版本 prompt, which "以后再说" dismisses.
        JsonObject v = new JsonObject();
        v.addProperty("versionCode", 999);
        v.addProperty("url", "http://www.appserver.example/app.apk");
        d.server.table("versions").add(v);
        login(REPAIR, PASSWORD);
        screen(MainActivity.class);
        assertTrue(d.show().contains("发现新版本"));
        d.click("\"以后再说\"");

        d.click("rb_msg");
        // The messages tab is pager page 3; lvVague on the me tab and llRepairOrder on home both
        // jump to page 1 and check rb_order.
        assertEquals(3, page());
        d.click("rb_me");
        d.click("lvVague");
        assertEquals(1, page());
        assertTrue(((Checkable) d.find("rb_order")).isChecked());
        d.click("rb_index");
        d.click("llRepairOrder");
        assertEquals(1, page());

        // Code 11 forces the logout dialog; confirming it clears the stored user and returns to
        // login.
        d.push("", "{\"code\":\"11\"}");
        d.click("\"确认\"");
        d.idle(1000);
        screen(LoginActivity.class);
        assertEquals(0, UserModelDao.queryCount());
    }

    @Test
    public void homeTabShowsCountsAndFilledPreviewsAndItsEntriesOpenTheirScreens() {
        login(REPAIR, PASSWORD);
        String home = d.show();
        assertTrue(home.contains("actvWithdrawal AppCompatTextView \"￥450.00\""));
        // the previews' rows are filled
        for (String id : new String[]{"tvAnnouncement", "tvStoreName", "tvUserName", "tvCarName", "tvToolsName", "tvNewsTitle"})
            assertTrue(id, home.contains(id + " AppCompatTextView \""));

        d.item("rvTool", 1, null);
        screen(SecondHandToolsActivity.class);
        d.back();
        d.idle(1000);
        d.item("rvParts", 0, null);
        assertEquals("配件商城", screen(WebBagActivity.class).getIntent().getStringExtra("Title"));
        // The parts-mall URL must start with REPAIR's mobile after the shop path and end with
        // type=11; whatever lies between is not checked.
        String url = d.current().getIntent().getStringExtra("Url");
        assertTrue(url, url.startsWith("http://www.appserver.example/shopxxb2b2c/?mobile=" + REPAIR) && url.endsWith("&type=11"));
        d.back();
        d.idle(1000);
        d.item("rvNewsUpdates", 0, null);
        // The news page's title must match one of the preview rows captured in home before
        // navigation.
        assertTrue(home.contains("tvNewsTitle AppCompatTextView \"" + screen(WebBagActivity.class).getIntent().getStringExtra("Title") + "\""));
        d.back();

        // Camera and microphone are granted first so the live-room entry goes straight to room
        // 1001.
        shadowOf(d.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        d.click("llcLiveRoom");
        d.idle(2000);
        assertEquals(1001, screen(LiveActivity.class).getIntent().getIntExtra(LiveActivity.EXTRA_ROOM_ID, 0));
    }

    @Test
    public void newMaintenanceOrderPushIsAcceptedOrRefusedOnTheServer() {
        login(REPAIR, PASSWORD);
        // Code 20 with an order id shows that maintenance order in a dialog with accept and refuse
        // buttons.
        d.push("", "{\"code\":\"20\",\"orderid\":\"3002\"}");
        d.idle(1000);
        assertTrue(d.show().contains("tvName AppCompatTextView \"重卡常规保养套餐\""));
        d.click("\"接单\"");
        d.idle(1000);
        eventually(() -> assertEquals("接单成功", d.toast()));
        // Accepting sets the row's orderstatus to "2" on the server.
        assertEquals("2", s(maintainOrder("3002"), "orderstatus"));

        // The same order pushed and accepted again is turned away with the status-changed toast,
        // since it is already taken.
        d.push("", "{\"code\":\"20\",\"orderid\":\"3002\"}");
        d.idle(1000);
        d.click("\"接单\"");
        d.idle(1000);
        eventually(() -> assertEquals("订单状态已变更", d.toast()));

        // Order 3003 is given replystatus "13" before the push; refusing it writes "11".
        maintainOrder("3003").addProperty("replystatus", "13");
        d.push("", "{\"code\":\"20\",\"orderid\":\"3003\"}");
        d.idle(1000);
        d.click("\"拒单\"");
        d.idle(1000);
        eventually(() -> assertEquals("不接单", d.toast()));
        assertEquals("11", s(maintainOrder("3003"), "replystatus"));
    }

    @Test
    public void messagesTabShowsTheLastChatAndOpensTheChatAndOfficialPages() {
        login(REPAIR, PASSWORD);
        d.click("rb_msg");
        assertTrue(d.show().contains("tvMsgContent AppCompatTextView \"审核通过后一个工作日内到账\""));
        d.click("rlChatBtn");
        d.idle(1000);
        screen(ChatActivity.class);
        d.type("et_message", "提现到账了吗");
        d.click("btn_send");
        d.idle(1000);
        assertTrue(d.show().contains("tvMemberContent AppCompatTextView \"提现到账了吗\""));
        // One sent message leaves three chat rows, so the table held two before.
        eventually(() -> assertEquals(3, d.server.table("chats").size()));
        d.back();

        // Each pair is an entry id and the title WebBagActivity must be opened with.
        String[][] pages = {{"llOfficialWebsite", "公司官网"}, {"llElectricalMember", "平台活动"},
                {"llElectricalDocumentation", "平台公告"}, {"llTramInfo", "意见反馈"}};
        for (String[] p : pages) {
            d.click(p[0]);
            assertEquals(p[1], screen(WebBagActivity.class).getIntent().getStringExtra("Title"));
            d.back();
        }
    }

    @Test
    public void meTabShowsProfileCountsIncomeUploadsThePhotoAndOpensItsScreens() throws Exception {
        Path gallery = Files.createTempDirectory("gallery");
        // A four-byte file holding only the PNG signature serves as the picked station photo.
        Files.write(gallery.resolve("station.png"), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        System.setProperty("lanrorio.gallery", gallery.toString());
        login(REPAIR, PASSWORD);
        d.click("rb_me");
        d.idle(1000);
        String me = d.show();
        int maintain = 0;
        // The expected maintenance count comes from the table: the maintainOrders rows whose
        // repairphone is REPAIR.
        for (JsonElement o : d.server.table("maintainOrders")) if (REPAIR.equals(s(o.getAsJsonObject(), "repairphone"))) maintain++;
        for (String s : new String[]{"tv_name AppCompatTextView \"泉城重卡维修站\"", "tv_income AppCompatTextView \"450.00\"",
                "rb_maintain_num AppCompatTextView \"" + maintain + "\"", "tv_fans AppCompatTextView \""})
            assertTrue(s, me.contains(s));

        d.click("iv_no_video");
        d.click("update");
        d.idle(2000);
        eventually(() -> assertEquals("保存成功", d.toast()));
        // The saved photo is checked on the server: factorypic must now hold a path under upload/.
        assertTrue(s(user(REPAIR), "factorypic").startsWith("upload/"));
        d.click("cancelops");

        Object[][] rows = {{"ll_fav", RepairFavActivity.class}, {"ll_my_shop", RepairMinStoreActivity.class},
                {"ll_comment_center", RepariCommentActivity.class}, {"pingView", ScoreDetailActivity.class},
                {"followFansView", FollowFansActivity.class}, {"ll_my_setting", SettingActivity.class}};
        // Each row id must open its activity class; the favourites, comment and score screens also
        // get a content check.
        for (Object[] r : rows) {
            d.click((String) r[0]);
            d.idle(500);
            assertEquals(r[1], d.current().getClass());
            if (r[1] == RepairFavActivity.class) assertEquals(REPAIR, d.current().getIntent().getStringExtra("mobile"));
            if (r[1] == RepariCommentActivity.class) assertTrue(d.show().contains("修得又快又好"));
            if (r[1] == ScoreDetailActivity.class) assertTrue(d.show().contains("收到五星好评"));
            d.back();
        }
        screen(MainActivity.class);
    }

    @Test
    public void earningsListIncomeAndRecordsAndAWithdrawalLowersTheBalance() {
        login(REPAIR, PASSWORD);
        d.click("llEarnings");
        d.idle(1000);
        screen(NewEarningsActivity.class);
        assertTrue(d.show().contains("actvAmount AppCompatTextView \"450.00\""));
        d.click("\"提现记录\"");
        d.idle(500);
        String records = d.show();
        assertTrue(records.contains("actvAmout AppCompatTextView \"60.00元\""));
        assertTrue(records.contains("拒绝原因：收款人姓名与实名信息不符"));
        d.click("\"我的团队\"");
        d.idle(500);
        assertTrue(d.show().contains("actvRecommended AppCompatTextView \"济南北站汽修厂\""));

        d.click("rlBtn");
        d.idle(1000);
        screen(NewWithdrawActivity.class);
        assertTrue(d.show().contains("可提现余额450.00元"));
        // 500 is over the 450.00 balance, so only the toast appears; 100 is then submitted and the
        // balance drops to 350.00 (450 minus 100).
        d.type("acetMoney", "500");
        eventually(() -> assertEquals("不能输入大于可提现余额的数字", d.toast()));
        d.type("acetMoney", "100");
        d.click("actvSubmit");
        d.idle(1000);
        eventually(() -> assertEquals("已提交申请", d.toast()));
        screen(NewEarningsActivity.class);
        assertTrue(d.show().contains("actvAmount AppCompatTextView \"350.00\""));
        d.click("\"提现记录\""); // the pending row takes the rejected row's view
        d.idle(500);
        records = d.show();
        assertTrue(records.contains("审核中"));
        // indexOf equals lastIndexOf both when the text is absent and when it appears once, so
        // this checks that at most one refusal reason remains.
        assertEquals(records.indexOf("拒绝原因"), records.lastIndexOf("拒绝原因"));
    }

    @Test
    public void withdrawingWithoutIdentityAsksForItAndItsWeChatBinding() {
        // This station has no identity on file, so the withdraw button leads to identity entry
        // instead of the withdrawal form.
        login("13900000001", PASSWORD);
        d.click("\"取消\""); // the improve-information prompt of an incomplete station
        d.click("llEarnings");
        d.idle(1000);
        d.click("rlBtn");
        d.idle(1000);
        screen(NewIdentityAuthActivity.class);
        d.type("acetName", "王五");
        // The first ID number fails the ID check; the second passes it, and the flow stops next at
        // WeChat authorisation.
        d.type("acetIdCard", "370102198506123450");
        d.click("actvSubmit");
        eventually(() -> assertEquals("请输入正确的身份证", d.toast()));
        d.idle(1000);
        d.type("acetIdCard", "370102198506123453");
        d.click("actvSubmit");
        eventually(() -> assertEquals("请授权微信", d.toast()));
    }

    @Test
    public void collectionCodeShowsTheStoreAndTipsOnlyOnAPaymentPush() {
        login(REPAIR, PASSWORD);
        d.click("llJumpOrderHot");
        d.idle(1000);
        screen(NewCollectionCodeActivity.class);
        assertTrue(d.show().contains("门店名称：泉城重卡维修站"));
        // Code 111 leaves the arrival tip hidden; only code 110, whose content is the amount,
        // shows it.
        d.push("", "{\"code\":\"111\",\"content\":\"好评\"}");
        assertFalse(d.show().contains("收益已到账"));
        d.push("", "{\"code\":\"110\",\"content\":\"100\"}");
        assertTrue(d.show().contains("收益已到账"));
    }

    @Test
    public void shareToEarnOpensTheCodeAndTheAcademyNeedsItsKey() {
        login(REPAIR, PASSWORD);
        d.item("rvTool", 8, null);
        d.idle(1000);
        GrabMoneyActivity grab = screen(GrabMoneyActivity.class);
        // The share-to-earn entry's QR image URL is built from REPAIR's mobile.
        assertEquals("http://media.example/qrcode/share_" + REPAIR + ".png", grab.getIntent().getStringExtra("extra_url"));
        assertTrue(d.show().contains("tv_mobile AppCompatTextView \"" + DRIVER + "\""));
        d.back();

        d.item("rvTool", 0, null);
        d.idle(1000);
        // Without the key, the academy entry asks to buy it; "购买" must send a mini-program
        // request, found by a sendReq log line under the WeChat SDK tag, while the app stays on
        // MainActivity.
        assertTrue(d.show().contains("购买学院钥匙"));
        d.click("\"购买\"");
        boolean sent = false;
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10")) sent |= l.msg.startsWith("sendReq");
        assertTrue("the mini-program request reaches the WeChat SDK", sent);
        screen(MainActivity.class);

        // Once the key is marked bought, the same entry opens SchoolActivity2.
        d.server.setBought(REPAIR, "2", true);
        d.idle(1000);
        d.item("rvTool", 0, null);
        d.idle(1000);
        screen(SchoolActivity2.class);
    }

    private int page() {
        // The main screen's tab pages live in this pager, so its current index shows which tab is
        // open.
        return ((NoScrollViewPager) d.find("viewpager")).getCurrentItem();
    }

    private JsonObject maintainOrder(String id) {
        return row("maintainOrders", "orderid", id);
    }

    private JsonObject user(String mobile) {
        return row("users", "mobile", mobile);
    }

    /**
     * Unlike the helper in MediaTest, a missing row throws an AssertionError naming the table and
     * value rather than returning null.
     */
    private JsonObject row(String table, String field, String value) {
        for (JsonElement e : d.server.table(table)) if (value.equals(s(e.getAsJsonObject(), field))) return e.getAsJsonObject();
        throw new AssertionError("no " + table + " " + value);
    }

    private static String s(JsonObject o, String field) {
        // Missing or JSON-null fields read as "", so comparisons against them never throw
        // NullPointerException.
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }
}
