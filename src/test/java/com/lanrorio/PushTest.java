/*
 * Feeds JPush extras carrying a code through the push receiver and checks where each code leads: a
 * screen, a dialog, a broadcast, or an event on EventBus or RXBus. One Events object listens on
 * both buses; it is registered and subscribed in @Before and removed in @After, so no test sees
 * another test's events. Station codes are tested logged in as REPAIR and driver codes as DRIVER,
 * because the same code leads elsewhere for each role.
 */
package com.lanrorio;

import android.content.Intent;

import com.lanrorio.activity.MainActivity;
import com.lanrorio.activity.OrderBisnessReplyActivity;
import com.lanrorio.activity.OrderReplyWaitActivity;
import com.lanrorio.activity.login.LoginActivity;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.event.AccurateVagueEvent;
import com.lanrorio.event.EByDriverController;
import com.lanrorio.event.MeetBillEvent;
import com.lanrorio.event.ReceiverEvent;
import com.lanrorio.rx.RXBus;
import com.lanrorio.sucore.activity.NewPendingOrderActivity;
import com.lanrorio.utils.AppManager;
import com.lanrorio.zdw.module.driver_main.MainDriverActivity;
import com.lanrorio.zdw.module.union.UnionCompleteDriverActivity;
import com.lanrorio.zdw.module.union.UnionReceiveActivity;

import cn.jpush.android.api.JPushInterface;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The JPush receiver (MyReceiver): each code reaches the screen, event or broadcast it names. */
public class PushTest extends AppTest {
    /** What the receiver posted on EventBus and RXBus. */
    public static class Events {
        /**
         * Filled by both buses, so got holds events in arrival order whichever bus posted them.
         */
        final List<Object> got = new ArrayList<>();

        /**
         * Subscribing to Object makes EventBus deliver every posted event type here.
         */
        @Subscribe
        public void on(Object e) {
            got.add(e);
        }
    }

    private final Events events = new Events();
    private Subscription rx;

    @Before
    public void listen() {
        EventBus.getDefault().register(events);
        // The subscription is kept so @After can unsubscribe it; left alive, it would keep adding
        // to an old list across tests.
        rx = RXBus.getInstance().toObserverable(Object.class).subscribe(events.got::add);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(events);
        rx.unsubscribe();
    }

    @Test
    public void code11ShowsTheForcedLogoutDialogThenTheLoginScreenAndANewLoginGetsPushAgain() {
        login(REPAIR, PASSWORD);
        push("{\"code\":\"11\"}");
        assertNotNull(d.find("\"此账号在异地登录，如非本人操作，请尽快修改密码！\""));
        d.click("\"确认\"");
        d.idle(1000);
        screen(LoginActivity.class);
        // The forced logout leaves no stored user, and deliverPush reports false for code 13 until
        // the user logs in again, then true.
        assertEquals(0, UserModelDao.queryCount());
        assertFalse(JPushInterface.deliverPush(d.app(), "", "{\"code\":\"13\"}", false));
        d.type("et_user_name", REPAIR);
        d.type("et_password", PASSWORD);
        d.click("checkBoxAgree");
        d.click("btn_login");
        d.idle(2000);
        assertTrue(JPushInterface.deliverPush(d.app(), "", "{\"code\":\"13\"}", false));
    }

    @Test
    public void stationCodesReachTheirScreensEventsAndBroadcasts() {
        login(REPAIR, PASSWORD);
        push("{\"code\":\"200\",\"orderid\":\"7\"}");
        screen(NewPendingOrderActivity.class);
        // Code 13 brings the station back to MainActivity, so it is pushed after each screen
        // before the next step.
        push("{\"code\":\"13\"}");
        screen(MainActivity.class);
        push("{\"code\":\"0\",\"orderid\":\"7\",\"ordertype\":\"4\"}");
        screen(UnionReceiveActivity.class);
        push("{\"code\":\"13\"}");

        push("{\"code\":\"0\",\"orderid\":\"7\"}");
        assertEquals("7", screen(OrderBisnessReplyActivity.class).getIntent().getStringExtra("orderid"));
        // Code 2 on the open order 7 shows the cancel dialog; code 8 on order 8, after its code 0,
        // shows the rescued dialog and returns to MainActivity.
        push("{\"code\":\"2\",\"orderid\":\"7\"}");
        assertNotNull(d.find("\"订单已被取消\""));
        d.click("\"确定\"");
        push("{\"code\":\"0\",\"orderid\":\"8\"}");
        push("{\"code\":\"8\",\"orderid\":\"8\"}");
        assertNotNull(d.find("\"司机兄弟已成功获救，此单完成\""));
        d.click("\"确定\"");
        screen(MainActivity.class);

        // Each pair is a code and the broadcast action it must send; code 20 sends an action named
        // "20". Only the latest broadcast is checked, so each push must send its own last.
        String[][] broadcasts = {{"8", "com.lanrorio.order.finish"}, {"21", "com.lanrorio.bisnesslist.refresh"},
                {"14", "com.lanrorio.viewjoin"}, {"12", "com.lanrorio.barrage"}, {"20", "20"}};
        for (String[] b : broadcasts) {
            push("{\"code\":\"" + b[0] + "\",\"orderid\":\"9\"}");
            List<Intent> sent = shadowOf(d.app()).getBroadcastIntents();
            assertEquals(b[1], sent.get(sent.size() - 1).getAction());
        }

        pushExpect("24", MeetBillEvent.class);
        for (String code : new String[]{"25", "26", "27", "28", "29", "30", "31", "32", "34", "36", "39"})
            assertEquals(code, pushExpect(code, ReceiverEvent.class).getCode());
        for (String code : new String[]{"110", "111", "112", "113", "114", "201", "202", "203", "204", "205"})
            assertEquals(code, pushExpect(code, AccurateVagueEvent.class).getType());
        pushExpect("23", EByDriverController.class);
        events.got.clear();
        // For a station these codes post nothing on either bus, though codes 22, 35 and 101 do
        // post events for a driver.
        for (String code : new String[]{"1", "22", "35", "101"}) {
            push("{\"code\":\"" + code + "\"}");
            assertEquals("code " + code, 0, events.got.size());
        }
        // Two code-24 pushes with the same cid post a single event, so a repeated cid is dropped.
        push("{\"code\":\"24\",\"cid\":\"c1\"}");
        push("{\"code\":\"24\",\"cid\":\"c1\"}");
        assertEquals(1, events.got.size());
    }

    @Test
    public void driverCodesReachTheirScreensAndEvents() {
        login(DRIVER, DRIVER_PASSWORD);
        push(""); // a message without extras is ignored
        screen(MainDriverActivity.class);
        // For a driver, code 0 leaves the main screen in place instead of opening a reply screen.
        push("{\"code\":\"0\",\"orderid\":\"7\"}");
        screen(MainDriverActivity.class);
        push("{\"code\":\"1\",\"orderid\":\"7\"}");
        assertEquals("1", screen(OrderReplyWaitActivity.class).getIntent().getStringExtra("jPush"));
        // While the wait screen is open, a second code 1 sends a com.lanrorio.reply broadcast
        // instead of opening another screen.
        push("{\"code\":\"1\",\"orderid\":\"7\"}");
        List<Intent> sent = shadowOf(d.app()).getBroadcastIntents();
        assertEquals("com.lanrorio.reply", sent.get(sent.size() - 1).getAction());
        // Ordertype "4" sends code 1 to the union completion screen instead.
        push("{\"code\":\"1\",\"orderid\":\"7\",\"ordertype\":\"4\"}");
        screen(UnionCompleteDriverActivity.class);

        pushExpect("22", EByDriverController.class);
        for (String code : new String[]{"35", "101", "40", "41", "104", "105", "106"})
            assertEquals(code, pushExpect(code, ReceiverEvent.class).getCode());

        AppManager.getAppManager().finishAllActivity();
        d.idle(0);
        assertNull(d.current());
        // With every activity finished, code 0 delivered with the final flag true must start the
        // app again at MainDriverActivity; the 5000 ms idle covers that startup.
        JPushInterface.deliverPush(d.app(), "新订单", "{\"code\":\"0\"}", true);
        d.idle(5000);
        screen(MainDriverActivity.class);
    }

    private void push(String extras) {
        d.push("", extras);
    }

    /** Pushes the code and returns the first event of the class named it posted (a screen may post more). */
    private <T> T pushExpect(String code, Class<T> cls) {
        events.got.clear();
        push("{\"code\":\"" + code + "\",\"orderid\":\"9\"}");
        // Dropping other classes first keeps a screen's extra events from landing at index 0; an
        // empty list fails with the code in the message.
        events.got.removeIf(e -> !cls.isInstance(e));
        assertFalse("code " + code, events.got.isEmpty());
        return cls.cast(events.got.get(0));
    }
}
