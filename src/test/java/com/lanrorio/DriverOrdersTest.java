/*
 * Robolectric tests for the driver's order lists: ordinary reply orders, precise rescue orders,
 * maintenance orders and accident orders, each walked through payment, cancellation, rating,
 * rebooking, bills or deletion. Rows are laid out and reached with row(list, n) and tapped with
 * tap. Results are checked against the harness server's tables with row(table, pairs...), which
 * returns the first row matching field-value pairs, and s, which reads a field as text. Payments
 * end at the WeChat not-installed toast, yet the payments table is still checked for order id and
 * amount. A temporary gallery picture feeds the photo pickers and is cleared after each test.
 */
package com.lanrorio;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanrorio.activity.AwaitAccidentActivity;
import com.lanrorio.activity.EvaluateActivity;
import com.lanrorio.activity.FinalBillActivity;
import com.lanrorio.activity.MaintainBillActivity;
import com.lanrorio.activity.MaintainProductBuyActivity;
import com.lanrorio.activity.OrderCommentActivity;
import com.lanrorio.activity.OrderReplyWaitActivity;
import com.lanrorio.activity.TCVideoPlayActivity;
import com.lanrorio.activity.WayFeeActivity;
import com.lanrorio.zdw.module.driver_main.MainDriverActivity;
import com.tencent.tencentmap.mapsdk.maps.MapView;

import org.junit.After;
import com.lanrorio.harness.AppDriver;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class DriverOrdersTest extends AppTest {

    @Test
    public void ordinaryOrderIsWaitedOnCancelledRatedWithAPhotoAndDeleted() throws Exception {
        photoInGallery();
        openOrders();
        // Row 0 of the reply list is the order the server knows as 1001, which is cancelled here.
        tap(row("recyclerViewReply", 0), "ll_item");
        screen(OrderReplyWaitActivity.class);
        assertEquals("已有1家商家回复", text("tvState"));
        d.click("bthCancel");
        d.click("\"确定\"");
        d.idle(1000);
        screen(MainDriverActivity.class);
        // The server marks the cancel as status 2, and the list row then shows the cancelled
        // label.
        eventually(() -> assertEquals("2", s(row("orders", "orderid", "1001"), "status")));
        assertEquals("此单取消(维修)", text(row("recyclerViewReply", 0), "tv_status"));

        tap(row("recyclerViewReply", 1), "ll_item");
        screen(OrderCommentActivity.class);
        d.click("liImage");
        d.idle(1000);
        d.type("et_comment", "换胎很快");
        // Five stars from the full-width tap, which the comment row check below expects as 5.0.
        stars("starBar");
        d.click("bthSubmit");
        d.idle(1000);
        screen(MainDriverActivity.class);
        JsonObject o = row("orders", "orderid", "1002");
        assertEquals("3", s(o, "status"));
        assertTrue(s(o, "imageurl").startsWith("upload/"));
        // The comment row is found by the station's mobile together with the text just typed.
        eventually(() -> assertEquals("5.0", s(row("comments", "targetmobile", REPAIR, "content", "换胎很快"), "star")));

        // A long press on row 2 offers deletion; after confirming, no server row for 1003 remains,
        // and list row 2 then holds the content asserted below.
        d.hold("recyclerViewReply", 2, null);
        d.click("\"确认\"");
        d.idle(1000);
        eventually(() -> assertNull(row("orders", "orderid", "1003")));
        assertEquals("水箱漏水", text(row("recyclerViewReply", 2), "tv_content"));
    }

    @Test
    public void accurateOrdersArePaidCancelledSettledAndRatedPush25AsksForTheTripFeeAndPush26OpensOneBill() {
        openOrders();
        d.click("rb_jz_rescue");
        d.idle(1000);
        // Paying row 7 records a payment of 50 for order 2002 on the server even though the
        // payment app is missing.
        tap(row("contentRecyclerView", 7), "bthPayment");
        eventually(() -> assertEquals("您还未安装微信客户端", d.toast()));
        eventually(() -> assertEquals("2002", s(row("payments", "amount", "50"), "orderid")));

        // Push code 25 carries a trip fee for an order and opens the fee screen with the shop name
        // and one route line on the map.
        d.push("", "{\"code\":\"25\",\"orderid\":\"2002\",\"shopId\":\"10002\",\"tolls\":\"50\"}");
        d.idle(1000);
        screen(WayFeeActivity.class);
        assertEquals("泉城重卡维修站", text("tvCounty"));
        assertEquals(1, ((MapView) d.find("mapView")).getMap().getPolylines().size());
        d.click("bthSubmit");
        d.idle(1000);
        eventually(() -> assertEquals("您还未安装微信客户端", d.toast()));
        d.click("bthCancel");
        d.click("\"确定\"");
        d.idle(1000);
        screen(MainDriverActivity.class);
        // Cancelling from the fee screen sets orderstate 5; the same push then opens the fee
        // screen again, and paying it shows the order-state-changed toast.
        eventually(() -> assertEquals("5", s(row("precisionOrders", "id", "2002"), "orderstate")));
        d.push("", "{\"code\":\"25\",\"orderid\":\"2002\",\"shopId\":\"10002\",\"tolls\":\"50\"}");
        d.idle(1000);
        d.click("bthSubmit");
        d.idle(1000);
        eventually(() -> assertEquals("订单状态已变更", d.toast()));
        d.back();

        d.click("\"全部订单\""); // push 25 turned to the 待付款 tab
        tap(row("contentRecyclerView", 8), "bthCancel");
        d.click("\"确定\"");
        d.idle(1000);
        eventually(() -> assertEquals("5", s(row("precisionOrders", "id", "2001"), "orderstate")));
        d.click("\"全部订单\""); // the cancel turned to its tab
        assertEquals("已取消", text(row("contentRecyclerView", 8), "tvType"));

        // Settling row 4 shows 350 unpaid, and paying records a 350 payment for order 2005.
        tap(row("contentRecyclerView", 4), "bthSettlement");
        screen(FinalBillActivity.class);
        assertEquals("待支付：¥350", text("tvUnpaidFee"));
        d.click("bthSubmit");
        d.idle(1000);
        eventually(() -> assertEquals("您还未安装微信客户端", d.toast()));
        eventually(() -> assertEquals("2005", s(row("payments", "amount", "350"), "orderid")));
        d.back();

        tap(row("contentRecyclerView", 3), "bthEvaluate");
        screen(EvaluateActivity.class);
        stars("starBar");
        d.type("et_comment", "到得很快");
        d.click("bthSubmit");
        d.idle(1000);
        screen(MainDriverActivity.class);
        // Rating sets orderstate 3 on order 2006, and the list row reads completed.
        eventually(() -> assertEquals("3", s(row("precisionOrders", "id", "2006"), "orderstate")));
        assertEquals("已完成", text(row("contentRecyclerView", 3), "tvType"));

        // Push code 26 with an order id opens its final bill directly, and back returns to the
        // main screen.
        d.push("", "{\"code\":\"26\",\"orderid\":\"2005\"}");
        screen(FinalBillActivity.class);
        d.back();
        screen(MainDriverActivity.class);
    }

    @Test
    public void maintenanceOrdersArePaidCancelledRefundedRatedRebookedAndBilled() {
        openOrders();
        d.click("rb_maintain");
        d.idle(1000);
        tap(row("rv_order", 7), "tv_order_pay");
        eventually(() -> assertEquals("您还未安装微信客户端", d.toast()));
        tap(row("rv_order", 7), "tv_cancel_order");
        d.click("bthConfirm");
        d.idle(1000);
        // Cancelling maintenance order 3001 sets orderstatus 9; the refund below sets 7 on 3002
        // and the rating sets 5 on 3005.
        eventually(() -> assertEquals("9", s(row("maintainOrders", "orderid", "3001"), "orderstatus")));
        d.click("\"全部订单\""); // the cancel turned to its tab
        assertEquals("已取消", text(row("rv_order", 7), "tv_consumption_status"));

        tap(row("rv_order", 6), "tv_refund");
        d.click("\"确定\"");
        d.idle(1000);
        eventually(() -> assertEquals("7", s(row("maintainOrders", "orderid", "3002"), "orderstatus")));
        d.click("\"全部订单\""); // the refund turned to its tab

        tap(row("rv_order", 3), "tv_order_states");
        stars("starBar");
        d.type("et_comment", "保养做得很好");
        d.click("bt_pj");
        d.idle(1000);
        eventually(() -> assertEquals("5", s(row("maintainOrders", "orderid", "3005"), "orderstatus")));
        eventually(() -> assertEquals("5", s(row("comments", "content", "保养做得很好"), "star")));

        // Rebooking goes through the buy screen and a shop choice; the server then expects
        // replystatus 13 on order 3003.
        tap(row("rv_order", 5), "tv_resend");
        screen(MaintainProductBuyActivity.class);
        d.click("llShop");
        d.idle(1000);
        tap(row("rv_order", 0), "bt_buy");
        d.click("bthSubmit");
        d.click("tv_sure");
        d.idle(1000);
        eventually(() -> assertEquals("预约成功，维修门店将尽快给出回复", d.toast()));
        eventually(() -> assertEquals("13", s(row("maintainOrders", "orderid", "3003"), "replystatus")));

        tap(row("rv_order", 2), "tv_order_400");
        screen(MaintainBillActivity.class);
        // The bill for row 2 lists two items.
        assertEquals(2, ((RecyclerView) d.find("rv_by_qr")).getAdapter().getItemCount());
        d.back();

        // Each me-tab shortcut must open the orders pager at its own index, 0 through 4 in array
        // order; the pager is three parents above rv_order, and the assert message names the
        // failing shortcut.
        String[] shortcuts = {"tv_all_order", "rb_dfk", "rb_djd", "rb_jxz", "rb_ywc"};
        for (int tab = 0; tab < shortcuts.length; tab++) {
            d.click("rb_me");
            d.click(shortcuts[tab]);
            assertEquals(shortcuts[tab], tab, ((ViewPager) d.find("rv_order").getParent().getParent().getParent()).getCurrentItem());
        }
        d.click("rb_me");
        d.click("rb_ywc"); // the tab tapped last, tapped again
        // Tapping the last shortcut again still leaves the bottom orders tab selected.
        assertTrue(((RadioButton) d.find("rb_order")).isChecked());
    }

    @Test
    public void accidentIsReportedWaitedOnCancelledAndItsOrdersChooseAStationAndShowTheScene() throws Exception {
        photoInGallery();
        login(DRIVER, DRIVER_PASSWORD);
        d.item("recyclerView", 2, null);
        d.idle(1000);
        // The home tab's item 2 opens a sheet whose list row 0 is expected to show the nearby
        // station's name.
        assertEquals("泉城重卡维修站", text(row(d.find("sheetView").findViewById(d.id("recyclerView")), 0), "tv_name"));
        d.click("bthStartAccident");
        d.click("tvInsurance");
        d.idle(1000);
        // Insurer row 0 of the picker is stored as insurerid 2 on the new accident row.
        d.item("cp_city_recyclerView", 0, null);
        d.type("ediTruckNo", "鲁A88888");
        d.click("liImage");
        d.idle(1000);
        d.click("bthSubmit");
        d.idle(1000);
        screen(AwaitAccidentActivity.class);
        assertEquals("正在通知附近维修厂，请稍候", text("tvType"));
        // o is the server's own JsonObject, so later reads of it see the cancel made through the
        // app.
        JsonObject o = row("accidentOrders", "truckno", "鲁A88888", "insurerid", "2");
        assertTrue(s(o, "picurl").startsWith("upload/"));
        d.back();
        d.idle(1000);
        d.click("rb_order");
        d.click("rb_accident");
        d.idle(1000);
        assertEquals("¥", text(row("recyclerView", 0), "tvRescueFee")); // no fee yet
        d.click("rb_index");
        View tip = ((View) d.find("bthStartAccident").getParent()).findViewById(d.id("ivTips"));
        // With an accident waiting, the tip icon beside the accident button is visible and reopens
        // the waiting screen.
        assertEquals(View.VISIBLE, tip.getVisibility());
        tip.performClick();
        d.idle(1000);
        screen(AwaitAccidentActivity.class);
        d.click("bthCancel");
        d.click("\"确定\"");
        d.idle(1000);
        eventually(() -> assertEquals("-1", s(o, "orderstate")));

        d.click("rb_order");
        d.click("rb_accident");
        d.idle(1000);
        tap(row("recyclerView", 0), "bthCancel");
        d.click("\"确定\"");
        d.idle(1000);
        // Cancelling from the accident list sets orderstate -1 on order 4001.
        eventually(() -> assertEquals("-1", s(row("accidentOrders", "orderid", "4001"), "orderstate")));
        d.click("\"待选择\"");
        d.idle(1000);
        tap(row("recyclerView", 0), "bthSkip");
        screen(AwaitAccidentActivity.class);
        // Skipping opens the waiting screen; choosing station row 1 sets order 4002's repairmobile
        // and orderstate 2.
        tap(row("recyclerView", 1), "imSelect");
        d.click("\"确定\"");
        d.idle(1000);
        screen(MainDriverActivity.class);
        eventually(() -> assertEquals("13900000001", s(row("accidentOrders", "orderid", "4002"), "repairmobile")));
        eventually(() -> assertEquals("2", s(row("accidentOrders", "orderid", "4002"), "orderstate")));

        d.click("\"拆解定损\"");
        d.idle(1000);
        // Item 1 of the scene list in row 1 is a video that opens the player with the order's
        // video path.
        View scene = row("recyclerView", 1).findViewById(d.id("xcList"));
        ((RecyclerView) scene).findViewHolderForAdapterPosition(1).itemView.performClick();
        d.idle(500);
        assertEquals("http://media.example/accident/4002.mp4", screen(TCVideoPlayActivity.class).getIntent().getStringExtra("path"));
    }

    /** A photo in the gallery the picker stand-in reads. */
    private void photoInGallery() throws Exception {
        // The file holds three arbitrary bytes; the flows here check only that an upload path is
        // stored.
        File gallery = Files.createTempDirectory("gallery").toFile();
        Files.write(new File(gallery, "scene.jpg").toPath(), new byte[]{1, 2, 3});
        System.setProperty("lanrorio.gallery", gallery.getPath());
    }

    @After
    public void noGallery() {
        System.clearProperty("lanrorio.gallery");
    }

    private void openOrders() {
        login(DRIVER, DRIVER_PASSWORD);
        d.click("rb_order");
        d.idle(1000);
    }

    /** Row n of a list laid out on screen; EasyRecyclerView's inner list is reached too (AppDriver.item cannot). */
    private View row(String list, int n) {
        return row(d.find(list), n);
    }

    private View row(View v, int n) {
        // Accepts either the list itself or a container whose first nested RecyclerView is used.
        RecyclerView rv = v instanceof RecyclerView ? (RecyclerView) v : (RecyclerView) AppDriver.firstList((ViewGroup) v);
        // Scrolling and then forcing measure and layout at the current size makes the list bind
        // position n, since findViewHolderForAdapterPosition finds only bound holders.
        rv.scrollToPosition(n);
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        return rv.findViewHolderForAdapterPosition(n).itemView;
    }

    private void tap(View row, String child) {
        row.findViewById(d.id(child)).performClick();
        // Every tap waits a second so the screen or request it starts can settle.
        d.idle(1000);
    }

    private String text(String id) {
        return ((TextView) d.find(id)).getText().toString();
    }

    private String text(View row, String id) {
        return ((TextView) row.findViewById(d.id(id))).getText().toString();
    }

    /** A tap on the last star of a StarBar: five stars. */
    private void stars(String id) {
        View bar = d.find(id);
        long t = SystemClock.uptimeMillis();
        // Only an ACTION_DOWN is dispatched, one pixel inside the bar's right edge and one pixel
        // from the top.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() - 1, 1, 0));
    }

    /** The server row whose fields have the values given in pairs. */
    private JsonObject row(String table, String... pairs) {
        for (JsonElement e : d.server.table(table)) {
            boolean all = true;
            // pairs alternates field and value; a row matches when every listed field reads as its
            // value, a missing field reading as empty. With no pairs the first row matches, and
            // with no match null is returned.
            for (int i = 0; i < pairs.length; i += 2) all &= pairs[i + 1].equals(s(e.getAsJsonObject(), pairs[i]));
            if (all) return e.getAsJsonObject();
        }
        return null;
    }

    private static String s(JsonObject o, String f) {
        // Missing fields read as an empty string, so comparisons never meet null.
        return o.has(f) ? o.get(f).getAsString() : "";
    }
}
