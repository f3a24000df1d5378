// Stand-in for the Umeng push SDK (its service is absent here): registering gives a device token made once and kept, reported on a background thread.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushAgent {
    private static PushAgent sInstance;
    private final Context mContext;

    private PushAgent(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) sInstance = new PushAgent(context);
        return sInstance;
    }

    public void register(final IUmengRegisterCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                SharedPreferences prefs = mContext.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
                String token;
                synchronized (PushAgent.class) {
                    token = prefs.getString("device_token", null);
                    if (token == null) {
                        // The token is made on the device and registration never fails, whereas
                        // Umeng's service issues it and may call onFailure.
                        token = (UUID.randomUUID().toString() + UUID.randomUUID().toString()).replace("-", "").substring(0, 44);
                        prefs.edit().putString("device_token", token).commit();
                    }
                }
                callback.onSuccess(token);
            }
        }, "UmengPush").start();
    }
}
