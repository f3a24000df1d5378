/*
 * Posts notifications under one fixed id through a single NotificationCompat.Builder that lives as
 * long as the instance. The constructor creates the channel on Android O and later and gives the
 * builder its defaults. Each notify_ method fills the common fields through content(), adds its
 * own style, icon or actions, and then send() posts the notification. Because the builder is
 * shared, anything an earlier call set, such as a style, actions or a progress bar, stays until a
 * later call overwrites it. The static helpers check and open the app's notification settings.
 */
package com.ba.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import java.util.ArrayList;

/**
 * Posts the plug-in's notifications, one id per instance, on the given channel.
 */
public class NotifyUtils {
    private final NotificationManager manager;
    private final NotificationCompat.Builder builder;
    /**
     * Every post from this instance uses this id, so a new notify_ call replaces what the previous
     * one showed instead of adding a second notification.
     */
    private final int id;

    public NotifyUtils(Context context, String channelID, String channelName, int id,
                       boolean sound, boolean vibrate, boolean lights) {
        this.id = id;
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android O the channel's sound, vibration and light settings are the ones that
        // count, and the builder defaults below apply only on older versions. Android keeps those
        // settings once a channel exists, so creating the same channelID again with other flags
        // does not change them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelID, channelName, NotificationManager.IMPORTANCE_HIGH);
            if (!sound) {
                // A null sound uri makes the channel silent; leaving the sound unset would keep
                // the system default.
                channel.setSound(null, null);
            }
            channel.enableVibration(vibrate);
            channel.enableLights(lights);
            manager.createNotificationChannel(channel);
        }
        // The defaults mask holds only the requested flags, so sound and lights without vibration
        // give DEFAULT_SOUND | DEFAULT_LIGHTS. The time is taken once here, so every later post
        // shows the construction time.
        builder = new NotificationCompat.Builder(context, channelID)
                .setDefaults((sound ? Notification.DEFAULT_SOUND : 0) | (vibrate ? Notification.DEFAULT_VIBRATE : 0)
                        | (lights ? Notification.DEFAULT_LIGHTS : 0))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setWhen(System.currentTimeMillis());
    }

    public void setAutoCancel(boolean autoCancel) {
        builder.setAutoCancel(autoCancel);
    }

    public void setOngoing(boolean ongoing) {
        builder.setOngoing(ongoing);
    }

    private NotificationCompat.Builder content(PendingIntent pi, int icon, String ticker, String title, String content) {
        return builder.setContentIntent(pi).setSmallIcon(icon).setTicker(ticker)
                .setContentTitle(title).setContentText(content);
    }

    private void send() {
        manager.notify(id, builder.build());
    }

    public void notify_normal_singline(PendingIntent pi, int icon, String ticker, String title, String content) {
        content(pi, icon, ticker, title, content);
        send();
    }

    public void notify_bigPic(PendingIntent pi, int icon, String ticker, String title, String content,
                              Bitmap bigPicture, Bitmap largeIcon) {
        content(pi, icon, ticker, title, content).setLargeIcon(largeIcon)
                .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bigPicture).setSummaryText(content));
        send();
    }

    public void notify_button(int icon, int leftIcon, String leftText, PendingIntent leftPi,
                              int rightIcon, String rightText, PendingIntent rightPi,
                              String ticker, String title, String content) {
        // No content intent is set, so only the two action buttons carry PendingIntents. Actions
        // add up on the shared builder, so calling this again on the same instance shows the
        // earlier buttons as well as the new ones.
        content(null, icon, ticker, title, content)
                .addAction(leftIcon, leftText, leftPi).addAction(rightIcon, rightText, rightPi);
        send();
    }

    public void notify_HeadUp(PendingIntent pi, int icon, Bitmap largeIcon, String ticker, String title, String content,
                              int leftIcon, String leftText, PendingIntent leftPi,
                              int rightIcon, String rightText, PendingIntent rightPi) {
        content(pi, icon, ticker, title, content).setLargeIcon(largeIcon)
                .addAction(leftIcon, leftText, leftPi).addAction(rightIcon, rightText, rightPi);
        send();
    }

    public void notify_mailbox(PendingIntent pi, int icon, Bitmap largeIcon, ArrayList<String> messages,
                               String ticker, String title, String content) {
        NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
        for (String message : messages) {
            style.addLine(message);
        }
        // Each message becomes one inbox line and the badge number is the line count, so three
        // messages give 3 and an empty list gives 0.
        content(pi, icon, ticker, title, content).setLargeIcon(largeIcon).setNumber(messages.size()).setStyle(style);
        send();
    }

    public void notify_normail_moreline(PendingIntent pi, PendingIntent deletePi, int icon, String ticker,
                                        String title, String content) {
        // deletePi fires when the user dismisses the notification, and the content is repeated as
        // big text so it can expand past one line.
        content(pi, icon, ticker, title, content).setDeleteIntent(deletePi)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(content));
        send();
    }

    public void notify_progress(PendingIntent pi, int icon, String ticker, String title, String content) {
        // setOnlyAlertOnce stops the later setProgress posts, which reuse this id, from sounding
        // again.
        content(pi, icon, ticker, title, content).setOnlyAlertOnce(true);
        send();
    }

    /**
     * Updates the progress bar; at max it gives way to finishText.
     */
    public void setProgress(int max, int progress, boolean indeterminate, String finishText) {
        // A determinate bar that reaches max is replaced by finishText. With max 100, progress 100
        // removes the bar and progress 40 shows 40 of 100. An indeterminate bar never finishes
        // here, and max 0 with progress 0 counts as finished at once.
        if (!indeterminate && progress >= max) {
            builder.setProgress(0, 0, false).setContentText(finishText);
        } else {
            builder.setProgress(max, progress, indeterminate);
        }
        send();
    }

    /**
     * Any id can be cancelled here, not only this instance's; clear() below removes everything the
     * app has posted.
     */
    public void clear(int id) {
        manager.cancel(id);
    }

    public void clear() {
        manager.cancelAll();
    }

    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Opens the system's notification settings of the app.
     */
    public static void gotoSetNotification(Context context) {
        Intent intent;
        // On O and later the app's notification page takes the package as an extra; older versions
        // open the app details page, found by a package: uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
        }
        // NEW_TASK lets a context that is not an activity start the settings screen.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
