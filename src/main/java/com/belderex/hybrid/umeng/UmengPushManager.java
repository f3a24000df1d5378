/*
 * Registers the device with Umeng push and logs the result.
 */
package com.belderex.hybrid.umeng;

import android.app.Application;
import android.util.Log;

import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

/**
 * Registers the app with Umeng push.
 */
public class UmengPushManager {

    public static void init(Application application) {
        // The device token is only logged, not stored or sent on by this class, and a failure is
        // logged with its code and message but not retried.
        PushAgent.getInstance(application).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Log.i("UmengPushManager", "device token " + deviceToken);
            }

            @Override
            public void onFailure(String code, String msg) {
                Log.e("UmengPushManager", "register failed " + code + " " + msg);
            }
        });
    }
}
