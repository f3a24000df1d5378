// Stand-in for the JPush SDK (its service and servers are absent here): a registration id made once and kept, stop/resume, and deliverPush for the harness and tests.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static final String KEY_ID = "registration_id";
    private static final String KEY_STOPPED = "push_stopped";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("jpush", Context.MODE_PRIVATE);
    }

    /**
     * Does nothing in this stub, while in the JPush SDK it turns the SDK's debug logging on or
     * off.
     */
    public static void setDebugMode(boolean debug) {
    }

    /** Registers once: the first call makes and keeps the id and tells the app by the registration broadcast. */
    public static synchronized void init(Context context) {
        if (!prefs(context).getString(KEY_ID, "").isEmpty()) return;
        // The id is made locally: the first 19 hex characters of a random UUID, broadcast at once.
        // In the JPush SDK the id comes from JPush's servers after init.
        String id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
        prefs(context).edit().putString(KEY_ID, id).commit();
        Intent intent = receiverIntent(context, ACTION_REGISTRATION_ID);
        intent.putExtra(EXTRA_REGISTRATION_ID, id);
        context.getApplicationContext().sendBroadcast(intent);
    }

    /** "" until init has registered. */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString(KEY_ID, "");
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, true).commit();
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, false).commit();
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean(KEY_STOPPED, false);
    }

    /**
     * Delivers one push from the (absent) JPush server as the service would: a custom message (opened false:
     * ACTION_MESSAGE_RECEIVED with EXTRA_MESSAGE) or the user's tap on a notification (opened true:
     * ACTION_NOTIFICATION_OPENED); both carry EXTRA_EXTRA = extrasJson. Returns false, delivering nothing, before
     * init has registered or while push is stopped.
     */
    public static boolean deliverPush(Context context, String message, String extrasJson, boolean opened) {
        if (getRegistrationID(context).isEmpty() || isPushStopped(context)) return false;
        Intent intent = receiverIntent(context, opened ? ACTION_NOTIFICATION_OPENED : ACTION_MESSAGE_RECEIVED);
        if (!opened) intent.putExtra(EXTRA_MESSAGE, message);
        intent.putExtra(EXTRA_EXTRA, extrasJson);
        context.getApplicationContext().sendBroadcast(intent);
        return true;
    }

    private static Intent receiverIntent(Context context, String action) {
        Intent intent = new Intent(action);
        intent.addCategory(context.getPackageName());
        intent.setPackage(context.getPackageName());
        return intent;
    }
}
