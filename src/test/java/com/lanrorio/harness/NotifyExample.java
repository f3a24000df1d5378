/*
 * Acts as the uni-app host so the Notify plug-in can run outside it. main stores the options JSON
 * as notify.options and runs run through JUnit, exiting 0 or 1. run builds a real activity as the
 * page and hands it to the module through a UniSDKInstance. It calls show with the parsed options
 * and a printing callback. Then it lists what the NotificationManager holds and asks
 * isNotifyEnabled, so each posted notification and each callback result appear in order on
 * standard output.
 */
package com.lanrorio.harness;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.service.notification.StatusBarNotification;

import com.alibaba.fastjson.JSON;
import com.ba.notify.Notify;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays the uni-app host for the plug-in com.ba.notify.Notify (not a test): creates the module on a page, calls
 * show with the options given as JSON (first argument), prints the notification posted and the host's callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class NotifyExample {
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        if (args.length > 0) {
            System.setProperty("notify.options", args[0]);
        }
        org.junit.runner.Result r = new JUnitCore().run(Request.method(NotifyExample.class, "run"));
        r.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() {
        // setup takes the activity through create, start and resume, so the module gets a page
        // that is fully started.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        Notify module = new Notify();
        // The instance is assigned before any call, as the host would do when it creates the
        // module on a page.
        module.mUniSDKInstance = new UniSDKInstance(page);
        UniJSCallback print = new UniJSCallback() {
            @Override
            public void invoke(Object data) {
                System.out.println("callback " + data);
            }

            @Override
            public void invokeAndKeepAlive(Object data) {
                // Kept-alive callbacks print the same way as one-shot ones, so repeated results
                // from the module show up too.
                invoke(data);
            }
        };
        // Without an argument, a default order notification with ID 1 and a title and content in
        // Chinese is shown.
        String options = System.getProperty("notify.options", "{\"ID\":1,\"title\":\"新订单\",\"content\":\"您有一条新的救援订单\"}");
        System.out.println("show " + options);
        // Malformed options make parseObject throw, which fails the run and makes main exit with
        // 1.
        module.show(JSON.parseObject(options), print);
        NotificationManager nm = (NotificationManager) page.getSystemService(Context.NOTIFICATION_SERVICE);
        // These are the notifications Robolectric's NotificationManager recorded as posted and
        // still active. The printed channel shows which channel show chose.
        for (StatusBarNotification n : nm.getActiveNotifications()) {
            System.out.println("posted #" + n.getId() + " channel " + n.getNotification().getChannelId() + ": "
                    + n.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE) + " / "
                    + n.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        // It is asked last, so its callback line prints after the posted notifications.
        module.isNotifyEnabled(print);
    }
}
