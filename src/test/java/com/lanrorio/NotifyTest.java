/*
 * Calls the com.ba.notify.Notify uni-app module the way its host would, under Robolectric and
 * without the uni-app runtime. Setup builds a plain Activity, wraps it in a UniSDKInstance
 * assigned to the module, and shadows the NotificationManager so posted notifications can be read
 * back by id. Every callback result is appended to calls in arrival order, and the tests index
 * that list by position, so the order of module calls in a test fixes what each index holds.
 */
package com.lanrorio;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ba.notify.Notify;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The uni-app plug-in com.ba.notify.Notify, called as the uni-app host calls it. */
@RunWith(RobolectricTestRunner.class)
public class NotifyTest {
    private Activity page;
    private Notify module;
    private ShadowNotificationManager posted;
    private final List<Object> calls = new ArrayList<>();
    /**
     * Both invoke methods record the same way, so the tests cannot tell a kept-alive callback from
     * a one-shot one; only the order and contents count.
     */
    private final UniJSCallback callback = new UniJSCallback() {
        @Override
        public void invoke(Object data) {
            calls.add(data);
        }

        @Override
        public void invokeAndKeepAlive(Object data) {
            calls.add(data);
        }
    };

    @Before
    public void host() {
        page = Robolectric.buildActivity(Activity.class).setup().get();
        module = new Notify();
        module.mUniSDKInstance = new UniSDKInstance(page);
        posted = shadowOf((NotificationManager) page.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void showPostsEachTypeAndClearRemovesThem() throws Exception {
        // A real 4 by 4 PNG is written so the big-picture type has an image to load from bigUrl.
        File pic = new File(page.getCacheDir(), "pic.png");
        try (FileOutputStream out = new FileOutputStream(pic)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // Types 0 to 6 go out under IDs 10 to 16, so type t is found at ID 10 + t; every JSON
        // carries all the fields so each type finds what it needs.
        for (int type = 0; type <= 6; type++) {
            module.show(JSON.parseObject("{\"ID\":" + (10 + type) + ",\"notifyType\":" + type + ",\"channelID\":\"c\",\"title\":\"标题"
                    + type + "\",\"content\":\"内容\",\"bigUrl\":\"" + pic + "\",\"leftBtnText\":\"拒绝\",\"rightBtnText\":\"接受\","
                    + "\"msgList\":[\"一\",\"二\"],\"maxProgress\":10,\"progress\":10,\"finishText\":\"完成\"}"), callback);
            Notification n = posted.getNotification(10 + type);
            assertEquals("标题" + type, n.extras.getString(Notification.EXTRA_TITLE));
            assertEquals("c", n.getChannelId());
        }
        // Per type: ID 11 uses BigPictureStyle, 12 has "接受" as its second action, 13's right
        // action carries Notify-Click "rightBtn", 14 counts the two msgList lines, 15 has a delete
        // intent, and 16 at full progress shows the finish text.
        assertEquals(Notification.BigPictureStyle.class.getName(), posted.getNotification(11).extras.getString(Notification.EXTRA_TEMPLATE));
        assertEquals("接受", posted.getNotification(12).actions[1].title.toString());
        assertEquals("rightBtn", shadowOf(posted.getNotification(13).actions[1].actionIntent).getSavedIntent().getStringExtra("Notify-Click"));
        assertEquals(2, posted.getNotification(14).number);
        assertNotNull(posted.getNotification(15).deleteIntent);
        assertEquals("完成", posted.getNotification(16).extras.getString(Notification.EXTRA_TEXT));
        // Tapping a notification opens the uni-app host entry activity, io.dcloud.PandoraEntry.
        assertEquals("io.dcloud.PandoraEntry", shadowOf(posted.getNotification(10).contentIntent).getSavedIntent().getComponent().getClassName());

        // clearById removes only ID 12, leaving 6 of the 7; clear(null) removes the rest, and
        // neither show nor clear ever calls back.
        module.clearById(JSON.parseObject("{\"ID\":12}"));
        assertNull(posted.getNotification(12));
        assertEquals(6, posted.size());
        module.clear(null);
        assertEquals(0, posted.size());
        assertEquals(0, calls.size());
    }

    @Test
    public void permissionAndSettingsMethodsCallBack() {
        // The results arrive in call order: index 0 is the permission check, false because nothing
        // is granted yet, index 1 the enabled check, and index 2 the acknowledgement of the
        // request.
        module.isNotifyPermission(callback);
        module.isNotifyEnabled(callback);
        module.requestPermissions(callback);
        assertEquals("{\"isNotifyPermission\":false}", calls.get(0).toString());
        assertEquals("{\"isNotifyEnabled\":true}", calls.get(1).toString());
        assertEquals(true, ((JSONObject) calls.get(2)).getBoolean("ok"));
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(page).getLastRequestedPermission().requestedPermissions[0]);
        // Answering request code 301 with a grant yields a fourth callback, which reports the
        // permission as true.
        module.onRequestPermissionsResult(301, new String[]{Manifest.permission.POST_NOTIFICATIONS},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(true, ((JSONObject) calls.get(3)).getBoolean("isNotifyPermission"));

        // goSetNotify starts the system's per-app notification settings screen as the next
        // activity.
        module.goSetNotify(callback);
        Intent settings = shadowOf(page.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
    }
}
