/*
 * Market and mall flows run end to end and are checked against the rows in d.server's tables: used
 * cars, second-hand tools, the driver and repair malls, shop home pages and the rights-union
 * orders. Each test logs in, taps through screens, and checks the screen class, list sizes,
 * toasts, web view loads and server rows. The private helpers at the end wrap these repeated reads
 * and link taps. gallery points a system property at a folder holding one file, and noGallery
 * clears it after every test so a picked file never carries over.
 */
package com.lanrorio;

import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanrorio.activity.HzgyActivity;
import com.lanrorio.activity.LiveUserCenterAuthentActivity;
import com.lanrorio.activity.MainActivity;
import com.lanrorio.activity.PhotoViewActivity;
import com.lanrorio.activity.SecondHandToolsActivity;
import com.lanrorio.activity.SecondHandToolsDetailsActivity;
import com.lanrorio.activity.SecondHandToolsPublishActivity;
import com.lanrorio.sucore.activity.NewPublishUsedCarActivity;
import com.lanrorio.sucore.activity.NewUsedCarActivity;
import com.lanrorio.sucore.activity.NewUsedCarDetailsActivity;
import com.lanrorio.zdw.module.Shop.GoodsDetailActivity;
import com.lanrorio.zdw.module.Shop.GoodsDiscountActivity;
import com.lanrorio.zdw.module.Shop.SearchGoodsActivity;
import com.lanrorio.zdw.module.Shop.ShopAndroidActivity;
import com.lanrorio.zdw.module.Shop.ShopLiveRankActivity;
import com.lanrorio.zdw.module.Shop.ShopRepairActivity;
import com.lanrorio.zdw.module.Shop.ShopWebActivity;
import com.lanrorio.zdw.module.driver_main.MainDriverActivity;
import com.lanrorio.zdw.module.driver_main.ShopActivity;
import com.lanrorio.zdw.module.shopHomePage.CloudDataNewActivity;
import com.lanrorio.zdw.module.shopHomePage.ShopHomePageActivity;
import com.lanrorio.zdw.module.union.UnionCompleteDriverActivity;
import com.lanrorio.zdw.module.union.UnionHomePageActivity;
import com.lanrorio.zdw.module.union.UnionOrderActivity;
import com.lanrorio.zdw.module.union.UnionPublishActivity;
import com.lanrorio.zdw.module.union.UnionReceiveActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MarketTest extends AppTest {
    /**
     * Phone of the second shop. Store results and recommended shops must open ShopHomePageActivity
     * with this number as the intent's phone extra.
     */
    private static final String SHOP2 = "13700000001";
    /**
     * Address whose cookie is checked. It holds the login's session after the repair user opens
     * the mall, and it must be gone after logout.
     */
    private static final String MALL = "http://www.shop-server.example/shopxxb2b2c/";
    /**
     * Account of a union member. It is used to log in in one test and as the replying member's
     * mobile in the driver's order test.
     */
    private static final String UNION = "13500000000";

    /**
     * Runs after every test, so the folder set by gallery never reaches the next test's picker.
     */
    @After
    public void noGallery() {
        System.clearProperty("lanrorio.gallery");
    }

    @Test
    public void usedCarsFilterPageAndCallTheSellerFromTheDetails() {
        login(REPAIR, PASSWORD);
        d.click("tvMoreSecondHandCar");
        d.idle(1500);
        screen(NewUsedCarActivity.class);
        // The first page shows 10 cars. Scrolling to the end loads the next page, bringing the
        // list to 11.
        assertEquals(10, rows("rv"));
        scrollToEnd("rv");
        assertEquals(11, rows("rv"));
        // Picking a brand and an age filter narrows the list to one car, whose age and mileage
        // line is then checked.
        d.click("llcBrand");
        d.item("rvList", 1, null); // 解放
        d.click("llcAge");
        d.item("rvList", 2, null); // 2 years
        d.idle(1000);
        assertEquals(1, rows("rv"));
        assertEquals("2 / 20万公里", text("tvCarAge"));

        d.item("rv", 0, null);
        d.idle(1000);
        screen(NewUsedCarDetailsActivity.class);
        // Opening the details raises car 4's count on the server. The check is polled because the
        // request may land after the screen opens.
        eventually(() -> assertEquals("1", row("usedCars", "id", "4").get("shrCount").getAsString()));
        clickBanner();
        screen(PhotoViewActivity.class);
        assertEquals("1/2", text("tvIndex"));
        d.back();
        // The call dialog needs its agree box ticked first. The dial intent then appears in the
        // log, and a secondCallLogs row records the car id and the caller.
        d.click("llcCallPhone");
        d.click("checkBoxAgree");
        d.click("llCallPhone");
        d.idle(500);
        assertTrue(d.takeLog().contains("android.intent.action.DIAL tel:13800000000"));
        d.until(() -> d.server.table("secondCallLogs").size() > 0);
        JsonObject log = d.server.table("secondCallLogs").get(0).getAsJsonObject();
        assertEquals("4", log.get("secondhandId").getAsString());
        assertEquals(REPAIR, log.get("callingMobile").getAsString());
    }

    @Test
    public void usedCarKeyGatesPublishingAndAPublishedCarAwaitsReview() throws Exception {
        login(REPAIR, PASSWORD);
        // The key dialog opened by the first tool is closed again so that the following taps reach
        // the main screen.
        d.item("rvTool", 0, null); // the academy's key dialog, the same one with its own texts
        d.idle(1000);
        d.click("acivClose");
        d.click("tvMoreSecondHandCar");
        d.idle(1500);
        // Without the key, publishing is hidden and the buy-key entry shows the title and price
        // checked below.
        assertEquals(View.GONE, d.find("clPublishCar").getVisibility());
        d.click("clBuyKey");
        assertTrue(d.show().contains("actvTitle AppCompatTextView \"购买二手市场钥匙\""));
        assertTrue(d.show().contains("tvNeeding AppCompatTextView \"价格：¥19.9\""));
        d.click("rlBuyKey"); // pays in the WeChat mini program; the app learns of it on its next resume
        d.idle(300);
        // After the buy tap the market screen stays on top with nothing layered over it, and the
        // buy entry stays visible while the purchase is unknown.
        assertEquals(d.current().getWindow().getDecorView(), d.top());
        assertEquals(View.VISIBLE, d.find("clBuyKey").getVisibility());

        // Marking the key bought on the server, then going back and reopening the market, makes
        // the app read the purchase again and hide the buy entry.
        d.server.setBought(REPAIR, "0", true);
        d.back();
        d.click("tvMoreSecondHandCar");
        d.idle(1500);
        assertEquals(View.GONE, d.find("clBuyKey").getVisibility());
        d.click("clPublishCar");
        d.idle(1000);
        screen(NewPublishUsedCarActivity.class);
        // The picker hands back car.jpg from the new folder, and tapping the first image slot
        // picks it.
        gallery("car.jpg");
        d.item("rvImg", 0, null);
        d.idle(300);
        d.click("clUsedDate");
        d.click("\"OK\"");
        d.type("actvEngine", "潍柴");
        d.type("actvPower", "480");
        d.type("acetKm", "35");
        d.type("acetCarPrice", "21");
        d.type("acetDesc", "一手车");
        d.click("clSubmit");
        d.idle(2000);
        eventually(() -> assertEquals("发布成功,正在审核", d.toast()));
        // The newest usedCars row is the one just published. It must carry the publisher's mobile,
        // auditFlag 0 and an uploaded file address.
        JsonObject car = d.server.table("usedCars").get(d.server.table("usedCars").size() - 1).getAsJsonObject();
        assertEquals(REPAIR, car.get("mobile").getAsString());
        assertEquals("0", car.get("auditFlag").getAsString());
        assertTrue(car.get("audioFilesStr").getAsString().startsWith("http://media-storage.example/upload/"));
    }

    @Test
    public void toolsSearchPageDetailsAndPublishBehindTheKey() throws Exception {
        login(REPAIR, PASSWORD);
        d.click("tvMoreSecondHandTools");
        d.idle(1500);
        screen(SecondHandToolsActivity.class);
        assertEquals(10, rows("rv"));
        scrollToEnd("rv");
        assertEquals(11, rows("rv"));
        d.type("etSearch", "手动");
        ((EditText) d.find("etSearch")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        d.idle(1000);
        assertEquals(4, rows("rv"));
        d.item("rv", 0, null);
        d.idle(1000);
        screen(SecondHandToolsDetailsActivity.class);
        // The first open of these details is counted as one view.
        assertEquals("浏览1次", text("tvToolsViews"));
        assertEquals("使用年限：3年", text("tvToolsLife"));
        d.back();

        // Without the key, publish opens the key dialog, and closing it stays on the tools list.
        // Once the key is bought on the server, the same tap opens the form with no resume in
        // between, so the key is checked on each tap.
        d.click("tvPublish");
        d.idle(500);
        d.click("acivClose");
        screen(SecondHandToolsActivity.class);
        d.server.setBought(REPAIR, "0", true);
        d.click("tvPublish");
        d.idle(1000);
        screen(SecondHandToolsPublishActivity.class);
        gallery("tool.png");
        d.item("rvImg", 0, null);
        d.type("etSecondToolsAddress", "济南市天桥区北园大街100号");
        d.type("etSecondToolsName", "万用表");
        d.type("etSecondToolsPrice", "120");
        d.type("etSecondToolsDesc", "九成新，功能正常");
        d.click("llSecondToolsPublish");
        d.idle(2000);
        eventually(() -> assertEquals("发布成功,正在审核", d.toast()));
        // The newest tools row is the published one, stored with status 0 and an uploaded image
        // address somewhere in its fields.
        JsonObject tool = d.server.table("tools").get(d.server.table("tools").size() - 1).getAsJsonObject();
        assertEquals("万用表", tool.get("toolName").getAsString());
        assertEquals("0", tool.get("status").getAsString());
        assertTrue(tool.toString().contains("http://images.example/upload/"));
    }

    @Test
    public void driverMallHomeLeadsToRankMenusShopsSellerBrandAndSearch() {
        login(DRIVER, DRIVER_PASSWORD);
        d.click("shop_button");
        d.idle(1500);
        screen(ShopAndroidActivity.class);
        // The mall home lists 4 menu entries in its grid adapter and 5 new products.
        assertEquals(4, ((AdapterView<?>) d.find("menu_gl")).getAdapter().getCount());
        assertEquals(5, rows("product_new"));
        d.click("tv_introduce");
        d.idle(1000);
        screen(ShopLiveRankActivity.class);
        // Row 1 is read from the list's laid-out child views, so the rank screen must have laid
        // out at least two rows.
        assertEquals("宏达轮胎店", ((TextView) ((RecyclerView) d.find("rv")).getChildAt(1).findViewById(d.id("tv_name"))).getText().toString());
        d.back();
        // The second menu entry loads its product list page in the web view instead of opening a
        // native screen.
        d.item("menu_gl", 1, null);
        assertEquals("http://www.shop-server.example/shopxxb2b2c/product/list/652", loaded());
        d.back();
        d.click("ll_seller");
        screen(LiveUserCenterAuthentActivity.class);
        d.back();
        d.click("hzgy");
        screen(HzgyActivity.class);
        d.back();
        // A recommended shop opens its home page with SHOP2 as the phone extra.
        d.item("shop_recommend", 1, null);
        d.idle(1500);
        screen(ShopHomePageActivity.class);
        assertEquals(SHOP2, d.current().getIntent().getStringExtra("phone"));
        d.back();

        d.type("et_search", "轮胎");
        ((EditText) d.find("et_search")).onEditorAction(EditorInfo.IME_ACTION_SEND);
        d.idle(1500);
        screen(SearchGoodsActivity.class);
        assertEquals(2, rows("rv"));
        d.item("rv", 0, null); // the store 宏达轮胎店
        d.idle(1500);
        screen(ShopHomePageActivity.class);
        assertEquals(SHOP2, d.current().getIntent().getStringExtra("phone"));
        d.back();
        // The product result opens ShopWebActivity and loads the product's detail page with type
        // 0.
        d.item("rv", 1, null);
        d.idle(500);
        assertEquals("http://www.shop-server.example/shopxxb2b2c/product/detail/104?type=0", loaded());
        screen(ShopWebActivity.class);
        link("http://www.shop-server.example/shopxxb2b2c/"); // the mall root: the driver's mall home, opened once
        screen(ShopAndroidActivity.class);
        // One back from this mall home reaches the driver main screen, so the search and web
        // screens are no longer below it.
        d.back();
        screen(MainDriverActivity.class);
    }

    @Test
    public void webMallHasTheLoginsSessionPaysOutsideOpensStoresAndProductsAndItsRootIsTheRepairMallHome() {
        login(REPAIR, PASSWORD);
        d.click("rb_me");
        d.click("ll_shop_center");
        d.idle(500);
        screen(ShopWebActivity.class);
        // The shop centre opens the member page in the web view on a separate mall host.
        assertEquals("http://www.mall-server.example/shopxxb2b2c/member/index", loaded());
        // the login's mall session, which the shell copies to the mall's address
        assertTrue(CookieManager.getInstance().getCookie(MALL).matches("JSESSIONID=\\w+"));
        // link returns true when the web client keeps the url from the page. The pay scheme is
        // handed to another app through a VIEW intent, as the log line shows.
        assertTrue(link("weixin://wap/pay?prepayid=wx1"));
        assertTrue(d.takeLog().contains("outside the app: android.intent.action.VIEW weixin://wap/pay?prepayid=wx1"));
        // A product link is loaded with the logged-in mobile as anchorMobile and type 1 appended.
        link("http://www.shop-server.example/shopxxb2b2c/product/detail/101");
        assertEquals("http://www.shop-server.example/shopxxb2b2c/product/detail/101?anchorMobile=" + REPAIR + "&type=1", loaded());
        // A store link leaves the web view for the native home page of that store's shop.
        link("http://www.shop-server.example/shopxxb2b2c/store/2");
        d.idle(1000);
        screen(ShopHomePageActivity.class);
        assertEquals(SHOP2, d.current().getIntent().getStringExtra("phone"));
        d.back();

        d.click("ll_shop_center");
        d.idle(500);
        // For the repair login, the mall root opens ShopRepairActivity, where the driver's login
        // got ShopAndroidActivity.
        link("http://www.shop-server.example/shopxxb2b2c/");
        d.idle(1500);
        screen(ShopRepairActivity.class);
        d.click("tv_repair");
        assertEquals(7, rows("product_recommend"));
        d.click("iv_discount");
        d.idle(1000);
        screen(GoodsDiscountActivity.class);
        assertEquals(3, rows("rv"));

        // Three backs return to the main screen. Logging out from there must remove the mall
        // session cookie.
        d.back();
        d.back();
        d.back();
        d.click("rb_me");
        d.click("ll_my_setting");
        d.click("exit");
        d.click("\"确认\"");
        d.idle(2000);
        assertNull(CookieManager.getInstance().getCookie(MALL));
    }

    @Test
    public void productDetailsFavouriteResellAndAddToTheCartOnTheServer() {
        login(REPAIR, PASSWORD);
        d.click("rb_me");
        d.click("ll_shop_center");
        d.idle(500);
        link("http://www.shop-server.example/shopxxb2b2c/");
        d.idle(1500);
        d.click("tv_repair");
        d.item("product_recommend", 0, null);
        d.idle(1000);
        screen(GoodsDetailActivity.class);
        assertEquals("空气滤芯", text("tv_name"));
        assertEquals("￥95.00", text("tv_price"));
        // Favouriting and reselling each answer with a toast, and reselling also adds one
        // mallAgents row.
        d.click("iv_collection");
        d.idle(500);
        eventually(() -> assertEquals("收藏成功", d.toast()));
        d.click("iv_sell");
        d.idle(500);
        eventually(() -> assertEquals("带货成功", d.toast()));
        eventually(() -> assertEquals(1, d.server.table("mallAgents").size()));

        // The first buy tap opens the quantity dialog, and one increase doubles 95.00 to 190.00.
        // The second tap adds quantity 2 to the server cart and loads the cart page.
        d.click("btn_buy");
        d.click("btnIncrease");
        assertEquals("￥190.00", text("tv_money"));
        d.click("btn_buy");
        d.idle(1000);
        screen(ShopWebActivity.class);
        assertEquals("http://www.mall-host.example/shopxxb2b2c/cart/list", loaded());
        d.until(() -> d.server.table("mallCarts").size() > 0);
        JsonObject line = d.server.table("mallCarts").get(0).getAsJsonObject();
        assertEquals(REPAIR, line.get("mobile").getAsString());
        assertEquals(2, line.get("quantity").getAsInt());
        d.current().onBackPressed(); // the cart page's back (the harness would give it to the detail's dialog)
        d.idle(300);
        d.back();
        // The shop button opens the product's own shop, whose phone is SHOP. The home button then
        // returns to MainActivity.
        d.click("fl_shop");
        d.idle(1000);
        assertEquals(SHOP, d.current().getIntent().getStringExtra("phone"));
        d.back();
        d.click("fl_home");
        screen(MainActivity.class);
    }

    @Test
    public void ownShopHomePageTabsVideoUploadCloudStatisticsAndAFavouriteShop() throws Exception {
        login(REPAIR, PASSWORD);
        d.click("rb_me");
        d.click("ll_shop_center");
        d.idle(500);
        link("http://www.shop-server.example/shopxxb2b2c/");
        d.idle(1500);
        // The user's own shop page shows the cloud data entry and one item in each of the goods,
        // video and favourite-goods tabs.
        d.click("iv_new_shop");
        d.idle(2000);
        screen(ShopHomePageActivity.class);
        assertEquals(View.VISIBLE, d.find("tv_cloud_data").getVisibility());
        assertEquals(1, rows("rv_goods"));
        d.click("cl_goods_video");
        d.idle(500);
        assertEquals(1, rows("rv_video"));
        d.click("cl_collection");
        d.click("tv_collection_goods");
        d.idle(500);
        assertEquals(1, rows("rv_collection_goods"));

        File video = gallery("shop.mp4");
        // the video's first frame; the shadow's getFrameAtTime() reads time 1
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        d.click("iv_take_video");
        d.idle(2000);
        // The uploaded video is stored on the user's row as a relative upload path.
        eventually(() -> assertTrue(row("users", "mobile", REPAIR).get("videourl").getAsString().startsWith("upload/")));

        // The statistics page's second row shows a count of 1.
        d.click("fl_3");
        d.idle(1000);
        screen(CloudDataNewActivity.class);
        assertEquals("1", ((TextView) ((RecyclerView) d.find("rv")).getChildAt(1).findViewById(d.id("tv_content"))).getText().toString());
        d.back();
        d.click("tv_collection_shop");
        d.idle(500);
        d.item("rv_collection_shop", 0, null); // through the main screen's mall, ShopActivity
        d.idle(2000);
        assertEquals(SHOP2, d.current().getIntent().getStringExtra("phone"));
        d.back();
        // Back returns to ShopActivity, whose web view also hands pay links out of the app.
        screen(ShopActivity.class);
        assertTrue(link("weixin://wap/pay?prepayid=wx2"));
        assertTrue(d.takeLog().contains("outside the app: android.intent.action.VIEW weixin://wap/pay?prepayid=wx2"));
    }

    @Test
    public void driverSendsARightsVideoToTheUnionsVisitsOneAppliesAndCompletesTheOrder() throws Exception {
        login(DRIVER, DRIVER_PASSWORD);
        // The rights video comes from this folder. Sending it creates an order of type 4 and lists
        // one union.
        gallery("wq.mp4");
        d.click("iv_video");
        d.idle(500);
        d.click("btn_send");
        d.idle(2000);
        screen(UnionPublishActivity.class);
        JsonObject order = d.server.table("orders").get(d.server.table("orders").size() - 1).getAsJsonObject();
        assertEquals("4", order.get("ordertype").getAsString());
        assertEquals(1, rows("rv"));
        // The tap goes to the row's iv_head child, not to the row itself, to open the union's home
        // page.
        d.item("rv", 0, "iv_head");
        d.idle(2000);
        screen(UnionHomePageActivity.class);
        assertEquals("济南卡友维权联盟", text("tv_name"));
        d.click("cl_history");
        d.idle(1000);
        assertEquals(1, rows("rv_history"));
        // fl_3 signs the driver up with the union, which adds an allianceDrivers row with the
        // driver's mobile.
        d.click("fl_3");
        d.idle(1000);
        eventually(() -> assertEquals("报名成功", d.toast()));
        eventually(() -> assertEquals(DRIVER, d.server.table("allianceDrivers").get(0).getAsJsonObject().get("driverMobile").getAsString()));
        d.back();

        // a member answers (apiOrder/sendOrderReplyText from the member's phone) and the server pushes to the driver
        JsonObject reply = new JsonObject();
        // The reply row and status 1 are written straight into the server tables, as a member's
        // answer would leave them. The push with code 1 then opens the completion screen for this
        // order.
        for (String[] f : new String[][]{{"replyid", "5499"}, {"orderid", order.get("orderid").getAsString()}, {"mobile", UNION},
                {"selected", "1"}, {"replytime", "2024-05-20 10:00:00"}}) reply.addProperty(f[0], f[1]);
        d.server.table("orderReplies").add(reply);
        // The test relies on order being the table's own row object. Status set here reaches the
        // server, and the final check reads the server's later change through the same object.
        order.addProperty("status", "1");
        d.push("", "{\"code\":\"1\",\"ordertype\":\"4\",\"orderid\":\"" + order.get("orderid").getAsString() + "\"}");
        d.idle(1500);
        screen(UnionCompleteDriverActivity.class);
        assertEquals("济南卡友维权联盟", text("tv_name"));
        // Finishing moves the order to status 3, which the check below reads from the same row.
        d.click("tv_finish");
        d.idle(1000);
        eventually(() -> assertEquals("3", order.get("status").getAsString()));
    }

    @Test
    public void unionMemberReceivesAnOrderAcceptsItAndAnswersWithAVideo() throws Exception {
        // The folder is set before login, so the answer video is ready when the order screen
        // records.
        gallery("answer.mp4");
        login(UNION, PASSWORD);
        // A code 0 push for order 4002 opens the receive screen. Accepting sets that order's
        // status to 1.
        d.push("", "{\"code\":\"0\",\"ordertype\":\"4\",\"orderid\":\"4002\"}");
        d.idle(1500);
        screen(UnionReceiveActivity.class);
        d.click("card_accept");
        d.idle(1000);
        eventually(() -> assertEquals("感谢您的好意，已通知司机", d.toast()));
        eventually(() -> assertEquals("1", row("orders", "orderid", "4002").get("status").getAsString()));

        d.click("rb_order");
        d.push("", "{\"code\":\"21\"}"); // the order list reloads and opens the accepted order's page
        d.idle(1500);
        // The accepted order sits under this ongoing rights-work tab in the order list.
        d.click("\"作业中(维权)\"");
        d.idle(1000);
        screen(UnionOrderActivity.class);
        d.click("btn_upload_video");
        d.idle(1000);
        d.click("btn_send");
        d.idle(2000);
        eventually(() -> assertEquals("视频已发送", d.toast()));
        // The sent video is stored as a reply to 4002 with content type 2.
        eventually(() -> assertEquals("2", row("orderReplies", "orderid", "4002").get("contenttype").getAsString()));
    }

    /** The web view's client meets a link the page opens, as a tap in the page would. */
    private boolean link(String url) {
        // The idle lets the resulting navigation or page load settle before the caller checks the
        // screen.
        boolean handled = d.link(url);
        d.idle(300);
        return handled;
    }

    /** The page the current screen's web view loaded last. */
    private String loaded() {
        // The value comes from Robolectric's web view shadow, so it is the last url passed to
        // loadUrl, not what a page rendered.
        return shadowOf((WebView) d.find("shop_webview")).getLastLoadedUrl();
    }

    /**
     * Returns the first row whose field equals value as a string. A row lacking the field throws
     * NullPointerException, and no match fails with an AssertionError.
     */
    private JsonObject row(String table, String field, String value) {
        for (JsonElement e : d.server.table(table))
            if (value.equals(e.getAsJsonObject().get(field).getAsString())) return e.getAsJsonObject();
        throw new AssertionError("no " + table + " row " + value);
    }

    private int rows(String list) {
        // Counts the adapter's data list rather than the laid-out children, so rows off screen
        // count too. The list must use a BaseQuickAdapter, or the cast fails.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) d.find(list)).getAdapter()).getData().size();
    }

    private void scrollToEnd(String list) {
        RecyclerView rv = (RecyclerView) d.find(list);
        // Scrolling alone does not lay out rows here. Measuring and laying out at the current size
        // binds the last row so the list can load its next page, and the idle lets that page
        // arrive.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        d.idle(1000);
    }

    private String text(String id) {
        // Throws ClassCastException if the id names a view that is not a TextView.
        return ((TextView) d.find(id)).getText().toString();
    }

    /** Taps the banner's page on show. */
    private void clickBanner() {
        // Relies on the banner's first child being its ViewPager. Clicking the pager's first child
        // opens the photo view that the caller checks.
        ViewPager pager = (ViewPager) ((android.view.ViewGroup) d.find("banner")).getChildAt(0);
        pager.getChildAt(0).performClick();
        d.idle(300);
    }

    /** The picker's stand-in returns the files of this folder. */
    private File gallery(String name) throws Exception {
        // Each call makes a fresh temporary folder holding only the named file, writes four fixed
        // bytes into it, and points the property at it, replacing any earlier folder. The file is
        // returned so callers can register it, as the shop video's frame is.
        File dir = Files.createTempDirectory("gallery").toFile(), f = new File(dir, name);
        Files.write(f.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        System.setProperty("lanrorio.gallery", dir.getPath());
        return f;
    }
}
