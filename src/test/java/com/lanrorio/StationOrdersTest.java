/*
 * Drives the app's order screens end to end as a logged-in repair account and checks both the
 * screen and the server's tables afterwards. Each test starts with openOrders, acts through the
 * shared driver d (clicks by id name or quoted text, list rows, pushes), waits with idle and
 * eventually, and then reads rows back through find. The helpers reply, spray and tcl each fix a
 * table and the key fields for find. hubPage, row and listed reach inside the orders tab's own
 * pager and list. The gallery test sets a system property that forgetGallery clears after every
 * test.
 */
package com.lanrorio;

import android.Manifest;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lanrorio.activity.MainActivity;
import com.lanrorio.activity.OrderBisnessReplyActivity;
import com.lanrorio.activity.ReceivingActivity;
import com.lanrorio.adapter.OrderBisnuessListAdapter;
import com.lanrorio.sucore.activity.NewCompleteActivity;
import com.lanrorio.sucore.activity.NewPendingOrderActivity;
import com.lanrorio.vo.OrderVO;
import com.tencent.tencentmap.mapsdk.maps.MapView;

import org.junit.After;
import com.lanrorio.harness.AppDriver;

import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StationOrdersTest extends AppTest {

    /**
     * Tabs, "me" tiles and pushes all steer one pager. rb_jz_rescue selects page 1 and rb_maintain
     * page 2. The lvAccident tile falls back to page 0 with rb_order checked. Push code 201 goes
     * to page 2 and code 27 goes to page 1.
     */
    @Test
    public void orderHubPagesFollowTabsMeTilesAndPushes() {
        openOrders();
        d.click("rb_jz_rescue");
        assertEquals(1, hubPage());
        d.click("rb_maintain");
        assertEquals(2, hubPage());
        d.click("rb_me");
        d.click("lvAccident"); // 事故 has no page of its own: the ordinary orders, not a page past the end
        assertTrue(((Checkable) d.find("rb_order")).isChecked());
        assertEquals(0, hubPage());
        d.click("lvAccurate");
        assertEquals(1, hubPage());
        // The message is empty; only the extras JSON carries the code and the order id the app
        // acts on.
        d.push("", "{\"code\":\"201\",\"orderid\":\"302\"}");
        assertEquals(2, hubPage());
        d.push("", "{\"code\":\"27\",\"orderid\":\"2901\"}");
        assertEquals(1, hubPage());
    }

    /**
     * Replies to one ordinary order. It then long-presses the third row twice: once cancelling and
     * once confirming the delete dialog. A third press on a row holding an open order must show no
     * dialog.
     */
    @Test
    public void stationRepliesToAnOrderAndDeletesAFinishedOne() {
        openOrders();
        // The row is found by its content text, not its position, and row() lays it out first so
        // that ll_item exists to click.
        row("车辆打不着火，求修理").findViewById(d.id("ll_item")).performClick();
        d.idle(2000);
        screen(OrderBisnessReplyActivity.class);
        d.click("bthSubmit");
        d.idle(1000);
        eventually(() -> assertEquals("回复成功", d.toast()));
        // The reply row for order 9001 under this account must now have selected "1".
        assertEquals("1", s(reply("9001"), "selected"));
        d.back();

        d.hold("recyclerViewReply", 2, "tv_status"); // 1002, finished
        // Cancelling leaves both the dialog and the row: the dialog text is gone and the content
        // is still listed.
        d.click("\"取消\"");
        assertFalse(d.show().contains("您确定要删除吗？"));
        assertTrue(listed("轮胎爆了，请求换胎"));
        d.hold("recyclerViewReply", 2, "tv_status");
        d.click("\"确认\"");
        d.idle(2000);
        // The row for 1002 and this account must be gone from orderReplies, and the list's data
        // must follow.
        eventually(() -> assertNull(reply("1002")));
        assertFalse(listed("轮胎爆了，请求换胎"));
        assertTrue(listed("左后轮爆胎"));
        d.hold("recyclerViewReply", 2, "tv_status"); // 9002, open, now in the recycled row
        assertFalse(d.show().contains("您确定要删除吗？"));
    }

    /**
     * Verifies spray orders with a QR image placed in a temporary gallery. The code inside the
     * image, not the tapped row, picks the order. A code for another station is refused without
     * touching any order.
     */
    @Test
    public void sprayOrderIsVerifiedByItsCodeAndCompleted() throws Exception {
        shadowOf(d.app()).grantPermissions(Manifest.permission.CAMERA);
        File gallery = Files.createTempDirectory("gallery").toFile();
        // The gallery directory is passed through the lanrorio.gallery property; forgetGallery
        // clears it after every test.
        System.setProperty("lanrorio.gallery", gallery.getPath());
        openOrders();
        d.click("rb_jz_rescue");
        d.idle(1000);

        // Encodes "501" into a.png; the later call overwrites the same file with "504".
        qr("501", new File(gallery, "a.png"));
        d.item("newRecyclerView", 0, "actvCommit"); // 505's 扫码核销: the code, not the row, names the order
        d.idle(2000);
        screen(MainActivity.class);
        eventually(() -> assertEquals("核销成功", d.toast()));
        assertEquals("2", s(spray("501"), "status"));
        d.item("newRecyclerView", 1, "actvCommit"); // 501's 点击完工
        d.idle(2000);
        eventually(() -> assertEquals("3", s(spray("501"), "status")));
        // Completing 501 leaves 502 at status "2".
        assertEquals("2", s(spray("502"), "status"));

        qr("504", new File(gallery, "a.png")); // another station's order
        d.item("newRecyclerView", 0, "actvCommit");
        d.idle(2000);
        eventually(() -> assertEquals("核销码无效", d.toast()));
        assertNull(d.find("\"核销中\"")); // the progress dialog closes on a refused code too
        // After the refused code, neither 504 nor 505 has moved from status "1".
        assertEquals("1", s(spray("504"), "status"));
        assertEquals("1", s(spray("505"), "status"));
    }

    /**
     * Takes a closed-loop order through accept and refuse, then arrival and completion. Sub-tabs
     * and buttons are clicked by their quoted text, so find picks the first shown match.
     */
    @Test
    public void closedLoopOrderIsAcceptedOrRefusedThenArrivedAndCompletedWithTheAmount() {
        openOrders();
        d.click("rb_maintain");
        d.idle(1000);
        d.click("\"接单\"");
        d.idle(1000);
        // Accepting turns 304 into status "2"; refusing turns 301 into "9".
        eventually(() -> assertEquals("2", s(tcl("304"), "status")));
        d.click("\"不接单\"");
        d.idle(1000);
        eventually(() -> assertEquals("9", s(tcl("301"), "status")));

        d.click("\"待到场\"");
        d.idle(1000);
        d.click("\"到达现场\"");
        d.idle(1000);
        eventually(() -> assertEquals("4", s(tcl("302"), "status")));
        d.click("\"作业中\"");
        d.idle(1000);
        d.click("\"完工核算\"");
        d.idle(1000);
        screen(NewCompleteActivity.class);
        assertEquals("TCL202405020002", ((TextView) d.find("acetOrderNo")).getText().toString());
        d.type("acetMoney", "650");
        d.click("newCompleteBtn");
        d.idle(1000);
        screen(MainActivity.class);
        JsonObject o = tcl("302");
        assertEquals("5", s(o, "status"));
        // The entered "650" is stored as "650.00", and the test expects a differenceprice of
        // "-350.00" for that amount.
        assertEquals("650.00", s(o, "sumprice"));
        assertEquals("-350.00", s(o, "differenceprice"));
    }

    /**
     * Push code 200 opens NewPendingOrderActivity for the named order. llcLink stays hidden until
     * the order is accepted.
     */
    @Test
    public void pendingOrderPopupOnPush200AcceptsOrRefuses() {
        openOrders();
        d.push("", "{\"code\":\"200\",\"orderid\":\"304\"}");
        d.idle(1000);
        screen(NewPendingOrderActivity.class);
        assertEquals("李师傅", ((TextView) d.find("actvDriverName")).getText().toString());
        assertEquals(View.GONE, d.find("llcLink").getVisibility());
        d.click("newAcceptBtn");
        d.idle(1000);
        assertEquals(View.VISIBLE, d.find("llcLink").getVisibility());
        eventually(() -> assertEquals("2", s(tcl("304"), "status")));

        d.push("", "{\"code\":\"200\",\"orderid\":\"301\"}");
        d.idle(1000);
        d.click("newRefuseBtn");
        d.idle(1000);
        eventually(() -> assertEquals("9", s(tcl("301"), "status")));
        screen(NewPendingOrderActivity.class); // the first popup is left
    }

    /**
     * Push code 24 offers a precision order. Taking it once sets replystate "2" and shopmobile to
     * this account. Taking the same offer again leaves the screen open with a toast.
     */
    @Test
    public void precisionOfferOnPush24ShowsTheDriverAndIsTakenOnce() {
        shadowOf(d.app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        openOrders();
        String offer = "{\"code\":\"24\",\"orderid\":\"2901\",\"nickname\":\"李师傅\",\"headImg\":\"\",\"mobile\":\"13800000066\","
                + "\"lat\":\"36.6700\",\"lng\":\"117.0600\",\"location\":\"济南市天桥区药山立交桥\",\"tolls\":\"50\"}";
        d.push("", offer);
        d.idle(1000);
        screen(ReceivingActivity.class);
        // tvName carries the last four digits of the offer's mobile, and tvPrice shows the
        // location text.
        assertEquals("尾号0066司机指定您进行精准救援", ((TextView) d.find("tvName")).getText().toString());
        assertEquals("济南市天桥区药山立交桥", ((TextView) d.find("tvPrice")).getText().toString());
        assertFalse(((MapView) d.find("mapView")).getMap().getPolylines().isEmpty());
        d.click("bthStatement");
        d.idle(1000);
        screen(MainActivity.class);
        // The id field is passed twice because find always takes two field/value pairs.
        JsonObject o = find("precisionOrders", "id", "2901", "id", "2901");
        assertEquals("2", s(o, "replystate"));
        assertEquals(REPAIR, s(o, "shopmobile"));

        d.push("", offer);
        d.idle(1000);
        d.click("bthStatement");
        d.idle(1000);
        screen(ReceivingActivity.class);
        eventually(() -> assertEquals("当前订单已经被其他维修师傅抢单", d.toast()));
    }

    /**
     * Runs after every test, so the property cannot leak into the next test's run.
     */
    @After
    public void forgetGallery() {
        System.clearProperty("lanrorio.gallery");
    }

    /**
     * Logs in and opens the orders tab, then idles so the tab's first lists can load.
     */
    private void openOrders() {
        login(REPAIR, PASSWORD);
        d.click("rb_order");
        d.idle(1000);
    }

    /** The page of the orders tab's own pager (the main screen has a pager of the same id). */
    private int hubPage() {
        // Two parents up from rb_jz_rescue is the container that holds both the tab buttons and
        // their pager. Searching from there finds that pager and not another one with the same id.
        View hub = (View) d.find("rb_jz_rescue").getParent().getParent();
        return ((ViewPager) hub.findViewById(d.id("viewpager"))).getCurrentItem();
    }

    /** The row of the ordinary-order list whose content is text, scrolled to and laid out on screen. */
    private View row(String text) {
        // recyclerViewReply wraps its list, so firstList digs out the inner RecyclerView whose
        // adapter holds the data.
        RecyclerView rv = (RecyclerView) AppDriver.firstList((ViewGroup) d.find("recyclerViewReply"));
        List<OrderVO> data = ((OrderBisnuessListAdapter) rv.getAdapter()).getAllData();
        for (int i = 0; i < data.size(); i++) {
            if (!text.equals(data.get(i).getContent())) continue;
            rv.scrollToPosition(i);
            // Measuring and laying out at the current size makes the scroll take effect and binds
            // a holder for position i. Without it, findViewHolderForAdapterPosition can return
            // null.
            rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
            rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
            return rv.findViewHolderForAdapterPosition(i).itemView;
        }
        // No matching content fails the test outright rather than returning null.
        throw new AssertionError("no row " + text);
    }

    /**
     * Reads the adapter's data rather than the views, so rows scrolled off screen still count.
     */
    private boolean listed(String text) {
        for (OrderVO o : ((OrderBisnuessListAdapter) ((RecyclerView) AppDriver.firstList((ViewGroup) d.find("recyclerViewReply"))).getAdapter()).getAllData())
            if (text.equals(o.getContent())) return true;
        return false;
    }

    /**
     * Writes a 200×200 QR image of code: set modules become black pixels (0) and all others white
     * (0xFFFFFF).
     */
    private static void qr(String code, File png) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage b = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) for (int y = 0; y < 200; y++) b.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
        ImageIO.write(b, "png", png);
    }

    private JsonObject reply(String orderid) {
        // Matching on both the order id and REPAIR skips replies that other accounts made to the
        // same order.
        return find("orderReplies", "orderid", orderid, "mobile", REPAIR);
    }

    private JsonObject spray(String id) {
        return find("sprayOrders", "id", id, "id", id);
    }

    private JsonObject tcl(String id) {
        return find("tclOrders", "id", id, "id", id);
    }

    /**
     * Returns the first row of the table where both fields equal their values, or null if none
     * does. A row lacking either field makes s throw NullPointerException.
     */
    private JsonObject find(String table, String f1, String v1, String f2, String v2) {
        for (JsonElement e : d.server.table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (v1.equals(s(o, f1)) && v2.equals(s(o, f2))) return o;
        }
        return null;
    }

    /**
     * getAsString gives the field's string form, so numeric fields are compared as text.
     */
    private static String s(JsonObject o, String f) {
        return o.get(f).getAsString();
    }
}
