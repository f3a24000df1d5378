/*
 * Robolectric tests for the driver's main screen and home tab. They cover the update prompt, tab
 * paging, push and broadcast handling, leaving on back, the remote-login logout, voice SOS orders,
 * precise rescue orders, maintenance package buying and rebooking, trucks, map markers, home
 * entries, the me tab, a station page and the fan lists. Tests log in through AppTest, act through
 * the harness d, then assert the activity in front, its intent extras and rows in the harness
 * server's tables. Helpers count or search those tables, read views, and restart relaunches the
 * app from its start activity.
 */
package com.lanrorio;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanrorio.activity.AppStartActivity;
import com.lanrorio.activity.EvaluateActivity;
import com.lanrorio.activity.FollowFansActivity;
import com.lanrorio.activity.MaintainProductBuyActivity;
import com.lanrorio.activity.MaintainProductDetailsActivity;
import com.lanrorio.activity.OrderReplyWaitActivity;
import com.lanrorio.activity.RepairFavActivity;
import com.lanrorio.activity.TruckSelectActivity;
import com.lanrorio.activity.UniversalEnterancePageActivity;
import com.lanrorio.activity.VideoFullScreenPlayingActivity;
import com.lanrorio.activity.WQActivity;
import com.lanrorio.activity.WayFeeActivity;
import com.lanrorio.activity.login.LoginActivity;
import com.lanrorio.indexlist.CityPickerDialogActivity;
import com.lanrorio.utils.AppManager;
import com.lanrorio.zdw.activity.WebBagActivity;
import com.lanrorio.zdw.module.Shop.ShopAndroidActivity;
import com.lanrorio.zdw.module.Shop.ShopWebActivity;
import com.lanrorio.zdw.module.driver_main.MainDriverActivity;
import com.lanrorio.zdw.module.editInfo.SettingActivity;
import com.lanrorio.zdw.module.homePage.DriverHomePageActivity;
import com.lanrorio.zdw.module.homePage.HomePageActivity;
import com.lanrorio.zdw.module.union.UnionHomePage512Activity;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;

import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The driver's main screen and map home. */
public class DriverTest extends AppTest {

    @Test
    public void mainScreenChecksUpdatesSwitchesTabsFollowsPushesAndLeavesOnSecondBack() {
        JsonObject v = new JsonObject();
        // A versions row with code 99 makes the login show the new-version dialog, which is
        // dismissed before the tabs are checked.
        v.addProperty("versionCode", 99);
        v.addProperty("url", "http://www.appserver.example/app.apk");
        d.server.table("versions").add(v);
        login(DRIVER, DRIVER_PASSWORD);
        MainDriverActivity main = screen(MainDriverActivity.class);
        assertTrue(d.show().contains("发现新版本"));
        d.click("\"以后再说\"");

        d.click("rb_me");
        // The me tab is pager page 3, and the tab tap is recorded in the server's buttonClicks
        // table with its page name.
        assertEquals(3, pager().getCurrentItem());
        eventually(() -> assertEquals("我的", last("buttonClicks").get("pagename").getAsString()));

        // Push code 25 opens the fee screen with the order id and tolls as extras; once it is
        // finished the pager is on page 1.
        d.push("", "{\"code\":\"25\",\"orderid\":\"2002\",\"shopId\":\"10002\",\"tolls\":\"50\"}");
        WayFeeActivity fee = screen(WayFeeActivity.class);
        assertEquals("2002", fee.getIntent().getStringExtra("orderId"));
        assertEquals("50", fee.getIntent().getStringExtra("money"));
        fee.finish();
        d.idle(500);
        assertEquals(1, pager().getCurrentItem());

        // Push code 30 shows its content in a dialog, and confirming opens the rating screen for
        // that order.
        d.push("", "{\"code\":\"30\",\"orderid\":\"2007\",\"content\":\"订单已完成，请评价\",\"mobile\":\"13900000000\","
                + "\"nickname\":\"泉城重卡维修站\",\"location\":\"济南\",\"evaluateType\":\"0\"}");
        assertTrue(d.show().contains("订单已完成，请评价"));
        d.click("\"确认\"");
        assertEquals("2007", screen(EvaluateActivity.class).getIntent().getStringExtra("orderId"));
        d.current().finish();
        d.idle(500);

        // The index.live broadcast turns the pager to page 2.
        d.app().sendBroadcast(new Intent("com.lanrorio.index.live"));
        d.idle(500);
        assertEquals(2, pager().getCurrentItem());

        // iv_by opens the rl_by panel; the first back closes it, the second leaves the activity
        // running and the third finishes it.
        d.click("iv_by");
        key(KeyEvent.KEYCODE_BACK);
        assertEquals(View.GONE, d.find("rl_by").getVisibility());
        key(KeyEvent.KEYCODE_BACK);
        assertFalse(main.isFinishing());
        key(KeyEvent.KEYCODE_BACK);
        assertTrue(main.isFinishing());
    }

    @Test
    public void anotherLoginElsewhereEndsTheSession() {
        login(DRIVER, DRIVER_PASSWORD);
        // The remote-login broadcast shows a dialog, and confirming it returns to the login
        // screen.
        d.app().sendBroadcast(new Intent("com.lanrorio.remote.login"));
        d.idle(0);
        assertTrue(d.show().contains("账号异地登录"));
        d.click("\"确认\"");
        d.idle(500);
        screen(LoginActivity.class);
    }

    @Test
    public void voiceSosSendsTheRecordingThenTheUnfinishedOrderShowsInstead() {
        login(DRIVER, DRIVER_PASSWORD);
        int before = d.server.table("orders").size();
        // A 400 ms hold is too short: the app shows a toast and adds no order row.
        hold(400);
        assertEquals("录音时间太短", d.toast());
        assertEquals(before, d.server.table("orders").size());
        // A 1.5 s hold creates a voice order for DRIVER with contenttype 1, recordtime within 0.1
        // of 1.5 and the recording uploaded under upload/.
        hold(1500);
        screen(OrderReplyWaitActivity.class);
        JsonObject o = last("orders");
        assertEquals(DRIVER, o.get("ordermobile").getAsString());
        assertEquals("1", o.get("contenttype").getAsString());
        assertEquals(1.5, o.get("recordtime").getAsDouble(), 0.1);
        assertTrue(o.get("content").getAsString().startsWith("upload/"));
        String id = o.get("orderid").getAsString();
        assertEquals(id, d.current().getIntent().getStringExtra("orderid"));
        d.current().finish();
        d.idle(1000);

        // With that order still open, the tip shows; a new hold asks about it instead, and
        // confirming opens the waiting screen with operation 1 and adds no order.
        assertEquals(View.VISIBLE, d.find("ivTips").getVisibility());
        hold(1500);
        assertTrue(d.show().contains("有未处理订单"));
        d.click("\"确认\"");
        assertEquals("1", screen(OrderReplyWaitActivity.class).getIntent().getStringExtra("operation"));
        assertEquals(before + 1, d.server.table("orders").size());
    }

    @Test
    public void preciseRescueOrdersFromTheChosenShopsWithTheClassIdAndCancels() {
        // Every existing precise order is marked state 3 and one running order in state 1 is added
        // for this driver, so the first attempt meets the unfinished-order dialog.
        d.server.table("precisionOrders").forEach(o -> o.getAsJsonObject().addProperty("orderstate", "3"));
        JsonObject running = new JsonObject();
        running.addProperty("drivermobile", DRIVER);
        running.addProperty("orderstate", "1");
        d.server.table("precisionOrders").add(running);
        login(DRIVER, DRIVER_PASSWORD);
        d.click("bthAccurate");
        d.idle(1500);
        d.item("shopRecyclerView", 0, null);
        d.click("bthPrecise");
        d.idle(1000);
        assertTrue(d.show().contains("您有未完成订单"));
        d.click("\"确认\"");
        // Finishing that order in the table lets the next attempt through.
        running.addProperty("orderstate", "3");

        // Type row 1 sets the class name and the road money shown, and selecting one shop updates
        // the reminder count.
        d.item("typeRecyclerView", 1, null);
        d.idle(1500);
        assertEquals("轮胎", text("textView29"));
        assertEquals("60", text("tvRoadMoney"));
        d.item("shopRecyclerView", 0, null);
        assertEquals("已选择1个维修师傅", text("textRemind"));
        d.click("bthPrecise");
        d.idle(1500);
        // Waits until the newest precise order carries classid, which is set when the app's
        // request arrives.
        d.until(() -> last("precisionOrders").has("classid"));
        JsonObject o = last("precisionOrders");
        // Class row 1 is stored as classid 2, and the chosen shop's mobile is the first repairInfo
        // entry; the loading view and a time estimate then show.
        assertEquals("2", o.get("classid").getAsString());
        assertEquals("13900000001", o.getAsJsonArray("repairInfo").get(0).getAsJsonObject().get("mobile").getAsString());
        assertEquals(View.VISIBLE, d.find("loadView").getVisibility());
        assertTrue(text("textView31").startsWith("9分钟"));

        d.click("bthCancel");
        d.click("\"确定\"");
        d.idle(1000);
        // o is the server's row itself, so the cancel's orderstate 5 is seen on rereading it; the
        // estimate text is cleared afterwards.
        eventually(() -> assertEquals("5", o.get("orderstate").getAsString()));
        eventually(() -> assertEquals("取消成功", d.toast()));
        assertEquals("", text("textView31"));
    }

    @Test
    public void maintenancePackagesShowDetailsAndBuyBooksTheStation() {
        login(DRIVER, DRIVER_PASSWORD);
        d.item("recyclerView", 1, null);
        d.click("iv_by");
        d.idle(1500);
        // Package row 0's picture opens the details screen with the package image URL, and row 1's
        // buy button opens the buy screen.
        d.item("rv_by", 0, "iv_production");
        assertEquals("http://media.example/maintain/package-detail.jpg",
                screen(MaintainProductDetailsActivity.class).getIntent().getStringExtra("url"));
        d.back();
        d.item("rv_by", 1, "bt_buy");
        d.idle(1000);
        screen(MaintainProductBuyActivity.class);
        assertEquals("锡柴发动机深度保养", text("tvName"));
        d.click("llShop");
        d.idle(1500);
        d.item("rv_order", 0, "bt_buy");
        d.click("tvTime");
        d.click("tv_sure");
        int booked = d.server.table("maintainOrders").size();
        d.click("bthSubmit");
        d.idle(1500);
        // Waits for a new maintainOrders row, which is expected to name the station, package 2 and
        // orderstatus 0.
        d.until(() -> d.server.table("maintainOrders").size() > booked);
        JsonObject o = last("maintainOrders");
        assertEquals(REPAIR, o.get("repairphone").getAsString());
        assertEquals("2", o.get("productionid").getAsString());
        assertEquals("0", o.get("orderstatus").getAsString());
        eventually(() -> assertEquals("您还未安装微信客户端", d.toast()));

        // the station refuses it: the driver books a refused order again with another time
        o.addProperty("orderstatus", "1");
        // replystatus 11 marks the refusal that refused counts; rebooking is expected to leave one
        // fewer.
        o.addProperty("replystatus", "11");
        int refused = refused();
        d.back();
        d.click("rb_order");
        d.click("rb_maintain");
        d.idle(1500);
        d.click("\"重新下单\"");
        d.idle(1000);
        d.click("llShop");
        d.idle(1500);
        d.item("rv_order", 0, "bt_buy");
        d.click("bthSubmit");
        d.idle(500);
        d.click("tv_sure");
        d.idle(1000);
        // The refused count is read again after the toast, so it must still hold one fewer.
        d.until(() -> refused() == refused - 1);
        eventually(() -> assertEquals("预约成功，维修门店将尽快给出回复", d.toast()));
        assertEquals(refused - 1, refused());
    }

    /**
     * Counts maintainOrders rows whose replystatus is 11.
     */
    private int refused() {
        int n = 0;
        for (JsonElement e : d.server.table("maintainOrders")) n += "11".equals(e.getAsJsonObject().get("replystatus").getAsString()) ? 1 : 0;
        return n;
    }

    @Test
    public void anAddedTruckShowsOnTheHomeAndMeTabs() {
        login(DRIVER, DRIVER_PASSWORD);
        // The default truck shows on the home tab after login.
        assertEquals("解放-J6P", text("tvTruckShow"));
        d.click("vehicleShow");
        d.idle(1000);
        screen(TruckSelectActivity.class);
        d.click("bthAdd");
        d.idle(1500);
        d.item("cp_city_recyclerView", 1, null);
        d.item("recycler", 0, null);
        // a truck the server no longer knows is refused, and the picker stays
        JsonArray trucks = d.server.table("trucks").deepCopy();
        while (d.server.table("trucks").size() > 0) d.server.table("trucks").remove(0);
        // The myTrucks count is kept so the refused add can be shown to have saved nothing.
        int saved = d.server.table("myTrucks").size();
        d.click("bthConfirm");
        d.idle(1500);
        // The failure toast shows while the picker stays open; the trucks rows are then restored
        // and the same choice succeeds.
        eventually(() -> assertEquals("添加失败", d.toast()));
        screen(CityPickerDialogActivity.class);
        assertEquals(saved, d.server.table("myTrucks").size());
        d.server.table("trucks").addAll(trucks);
        d.item("cp_city_recyclerView", 1, null);
        d.item("recycler", 0, null);
        d.click("bthConfirm");
        d.idle(1500);
        screen(TruckSelectActivity.class);
        // Choosing row 1 in the truck list makes it the default and returns to the main screen,
        // and both tabs show it.
        d.item("recyclerView", 1, "tv_truck_type");
        d.idle(1000);
        screen(MainDriverActivity.class);
        assertEquals("重汽-豪沃T7H", text("tvTruckShow"));
        assertEquals("曼 540马力", text("tvTruckDespShow"));
        d.click("rb_me");
        assertEquals("重汽-豪沃T7H", text("tv_truck_type"));
        // The new default is marked isdefault 1 on the server and is expected to carry versionid
        // 211.
        eventually(() -> assertEquals("1", last("myTrucks").get("isdefault").getAsString()));
        JsonObject t = last("myTrucks");
        assertEquals("211", t.get("versionid").getAsString());
    }

    @Test
    public void laterStartShowsStationMarkersAndNearestShopsThatOpenTheirPages() {
        login(DRIVER, DRIVER_PASSWORD);
        // A later start, after the logged-in session, goes through the start activity.
        restart();
        screen(MainDriverActivity.class);
        TencentMap map = ((MapView) d.find("map")).getMap();
        d.idle(1000);
        List<Marker> stations = map.getMarkers();
        // One marker is expected per station user of type 1 that has a latitude, as counted by
        // users.
        assertEquals(users("type", "1"), stations.size());
        map.clickMarker(stations.get(0));
        d.idle(0);
        UniversalEnterancePageActivity page = screen(UniversalEnterancePageActivity.class);
        assertEquals(REPAIR, page.getIntent().getStringExtra("repairphone"));
        // Station markers open the entrance page with mapType 0; maintenance markers, shown after
        // category row 1, open it with mapType 1.
        assertEquals("0", page.getIntent().getStringExtra("mapType"));
        d.back();

        d.item("recyclerView", 1, null);
        d.idle(1000);
        List<Marker> maintainers = map.getMarkers();
        assertEquals(users("maintain", "1"), maintainers.size());
        map.clickMarker(maintainers.get(0));
        d.idle(0);
        assertEquals("1", screen(UniversalEnterancePageActivity.class).getIntent().getStringExtra("mapType"));
        d.back();

        // Nearby shop row 0 opens the same entrance page for the station's phone.
        d.item("rv_near", 0, null);
        assertEquals(REPAIR, screen(UniversalEnterancePageActivity.class).getIntent().getStringExtra("repairphone"));
    }

    @Test
    public void homeEntriesOpenTheTickerLiveVideoMallRightsAndLoanPages() throws IOException {
        login(DRIVER, DRIVER_PASSWORD);
        d.click("rollText");
        // Home entries open the web page screen, and the address each passes is read from its Url
        // extra.
        assertEquals("http://www.h5-server.example/sxdWeb/AppH5/EventsH5/index.html", webUrl());
        d.back();
        d.click("rl_video");
        assertEquals("http://media.example/live/1001.flv", webUrl());
        d.back();
        d.click("shop_button");
        screen(ShopAndroidActivity.class);
        d.back();
        d.click("xcd_button");
        d.idle(1000);
        assertEquals("http://203.0.113.10:9003/cheWang/fundingLogin?mobile=" + DRIVER, webUrl());
        // the page loads from the lanrorio.server setting, not the fixed address
        assertEquals(d.server.baseUrl() + "cheWang/fundingLogin?mobile=" + DRIVER, shadowOf((WebView) d.find("web")).getLastLoadedUrl());
        // a link whose address merely holds the letters "live" loads as a page
        d.link("http://partner.example/delivery/list");
        // A link containing the letters live loads in the same web view, as the assertion on the
        // last loaded URL shows.
        assertEquals("http://partner.example/delivery/list", shadowOf((WebView) d.find("web")).getLastLoadedUrl());
        d.back();
        // The rights entry opens a list whose row 0 leads to the union's home page; two backs
        // return home.
        d.click("weiquan_button");
        d.idle(1000);
        screen(WQActivity.class);
        d.item("recyclerViewReply", 0, "ll_all");
        d.idle(1000);
        screen(UnionHomePage512Activity.class);
        assertEquals("卡友维权联盟", text("tv_name"));
        d.back();
        d.back();
        d.item("rv_sp", 1, null);
        assertEquals("http://media.example/video/2.mp4",
                screen(VideoFullScreenPlayingActivity.class).getIntent().getStringExtra("videoUrl"));
        d.click("tv_download");
        d.idle(2000);
        // The first file under the external storage's local directory is the download; an MP4 file
        // carries the box type ftyp at byte offset 4.
        byte[] saved = Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "local").listFiles()[0].toPath());
        assertEquals("ftyp", new String(saved, 4, 4)); // a video, not the server's error page
    }

    @Test
    public void meTabShowsTheDriverAndLeadsToItsScreensAndTheOrdersTab() {
        login(DRIVER, DRIVER_PASSWORD);
        d.click("rb_me");
        d.idle(500);
        // The me tab shows the driver's nickname and default truck.
        assertEquals("张师傅", text("tv_name"));
        assertEquals("解放-J6P", text("tv_truck_type"));
        d.click("ll_fav");
        screen(RepairFavActivity.class);
        d.back();
        d.click("ll_setting");
        screen(SettingActivity.class);
        d.back();
        d.click("ll_shop_center");
        screen(ShopWebActivity.class);
        while (d.current() instanceof ShopWebActivity) d.back(); // the first back may go back in the page's history
        d.click("relativeLayout");
        screen(FollowFansActivity.class);
        d.back();
        // The awaiting-order shortcut turns the pager to page 1, and ll_jy to page 0.
        d.click("rb_djd");
        assertEquals(1, pager().getCurrentItem());
        d.click("rb_me");
        d.click("ll_jy");
        assertEquals(0, pager().getCurrentItem());
    }

    @Test
    public void stationPageShowsTagsServicesAndCommentsTakesAReviewAndFollows() {
        login(DRIVER, DRIVER_PASSWORD);
        d.item("recyclerView", 1, null);
        d.click("iv_by");
        d.idle(1500);
        d.item("rv_by", 0, "bt_buy");
        d.idle(1000);
        d.click("llShop");
        d.idle(1500);
        d.item("rv_order", 0, null);
        d.idle(1500);
        assertEquals("1", screen(UniversalEnterancePageActivity.class).getIntent().getStringExtra("mapType"));
        assertEquals("泉城重卡维修站", text("shop_name"));
        // The tag list holds 6 rows folded and 7 unfolded; the station has 2 packages.
        assertEquals(6, rows("tagList"));
        d.click("bthUnfold");
        assertEquals(7, rows("tagList"));
        assertEquals(2, rows("packageinfo"));
        // The comment count is kept so the new comment can be shown to add exactly one row.
        int comments = rows("commentinfo");

        d.click("gocomment");
        d.type("et_comment", "换胎很快");
        d.click("bt_pj");
        d.idle(1500);
        eventually(() -> assertEquals("换胎很快", last("comments").get("content").getAsString()));
        assertEquals(comments + 1, rows("commentinfo"));

        // The follow toggle is checked against the starting state, so the test holds whether or
        // not driver 10001 already follows station 10002.
        boolean followed = follows("10001", "10002");
        d.click("add_fans_img_button");
        d.idle(1000);
        eventually(() -> assertEquals(!followed, follows("10001", "10002")));
        d.click("add_fans_img_button");
        d.idle(1000);
        eventually(() -> assertEquals(followed, follows("10001", "10002")));
    }

    @Test
    public void fansOpenTheDriversAndAUsersPageWhichFollowAndUnfollow() {
        // User 10009, of type 2, is added as a fan of station 10002, and driver 10001 is made a
        // fan if not one already, so both appear in the station's fans list.
        JsonObject u = new JsonObject(), f = new JsonObject();
        u.addProperty("userId", "10009");
        u.addProperty("mobile", "13600000000");
        u.addProperty("type", "2");
        u.addProperty("nickname", "车队王经理");
        d.server.table("users").add(u);
        f.addProperty("user_id", "10009");
        f.addProperty("to_user_id", "10002");
        d.server.table("follows").add(f);
        if (!follows("10001", "10002")) {
            f = f.deepCopy();
            f.addProperty("user_id", "10001");
            d.server.table("follows").add(f);
        }
        login(REPAIR, PASSWORD);
        d.click("rb_me");
        d.click("followFansView");
        d.idle(1000);
        screen(FollowFansActivity.class);
        d.click("\"粉丝\"");
        d.idle(1500);
        // A driver fan opens the driver home page, while the type-2 user opens the general home
        // page; each is followed and unfollowed there.
        fan("张师傅");
        screen(DriverHomePageActivity.class);
        assertEquals("张师傅", text("tv_name"));
        followAndUnfollow("10001");
        d.back();
        fan("车队王经理");
        screen(HomePageActivity.class);
        assertEquals("车队王经理", text("tv_name"));
        followAndUnfollow("10009");
    }

    /**
     * Reads each position's holder directly, so every fan row must already be laid out; the row's
     * imageView7 opens the fan's page.
     */
    private void fan(String name) {
        RecyclerView fans = (RecyclerView) d.find("contentRecycler");
        for (int i = 0; i < fans.getAdapter().getItemCount(); i++) {
            View row = fans.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) row.findViewById(d.id("tvName"))).getText().toString().equals(name)) {
                row.findViewById(d.id("imageView7")).performClick();
                d.idle(1500);
                return;
            }
        }
        throw new AssertionError("no fan " + name);
    }

    private void followAndUnfollow(String userId) {
        // Requires that station 10002 does not yet follow the user; the button label flips with
        // each change in follows.
        assertFalse(follows("10002", userId));
        d.click("btn_edit_info");
        d.idle(1000);
        eventually(() -> assertTrue(follows("10002", userId)));
        assertEquals("已 关 注", text("btn_edit_info"));
        d.click("btn_edit_info");
        d.idle(1000);
        eventually(() -> assertFalse(follows("10002", userId)));
        assertEquals("点 击 关 注", text("btn_edit_info"));
    }

    private ViewPager pager() {
        // Reads the pager of whichever activity is in front.
        return (ViewPager) d.current().findViewById(d.id("viewpager"));
    }

    private String webUrl() {
        // Asserts the web page screen is in front and returns the address it was started with.
        return screen(WebBagActivity.class).getIntent().getStringExtra("Url");
    }

    /** A later start of the app, which logs the stored user in again. */
    private void restart() {
        // Finishes every tracked activity and launches the start activity; the 5 s idle covers the
        // start screen logging the stored user in again.
        AppManager.getAppManager().finishAllActivity();
        d.idle(500);
        d.launch(AppStartActivity.class);
        d.idle(5000);
    }

    private int rows(String list) {
        return ((RecyclerView) d.find(list)).getAdapter().getItemCount();
    }

    private int users(String field, String value) {
        int n = 0;
        for (JsonElement e : d.server.table("users")) {
            JsonObject u = e.getAsJsonObject();
            // Counts users whose field equals value and that have a latitude.
            n += u.has(field) && u.get(field).getAsString().equals(value) && u.has("latitude") ? 1 : 0;
        }
        return n;
    }

    private boolean follows(String from, String to) {
        for (JsonElement e : d.server.table("follows"))
            if (e.getAsJsonObject().get("user_id").getAsString().equals(from) && e.getAsJsonObject().get("to_user_id").getAsString().equals(to))
                return true;
        return false;
    }

    private String text(String id) {
        return ((TextView) d.find(id)).getText().toString();
    }

    private JsonObject last(String table) {
        // Newly created rows are read from the end of the table; an empty table fails with an
        // exception.
        return d.server.table(table).get(d.server.table(table).size() - 1).getAsJsonObject();
    }

    private void key(int code) {
        // Only an ACTION_DOWN is sent to the activity in front, and idle(0) then runs whatever it
        // posted.
        d.current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        d.idle(0);
    }

    /** Holds the SOS button for ms; the harness's microphone gives the recording its audio. */
    private void hold(long ms) {
        // Presses iv_call for ms, then waits 2 s for the recording to upload and the order to be
        // created.
        d.press("iv_call", ms);
        d.idle(2000);
    }
}
