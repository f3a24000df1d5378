// Stand-in for the framework's headset receiver (library not available): listens for headset plug changes and logs them.
package com.bogokj.library.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.bogokj.library.utils.LogUtil;

public class SDHeadsetPlugReceiver extends BroadcastReceiver {
    private static SDHeadsetPlugReceiver sReceiver;

    public static void registerReceiver(Context context) {
        if (sReceiver == null) {
            sReceiver = new SDHeadsetPlugReceiver();
            context.getApplicationContext().registerReceiver(sReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.i("headset plugged: " + (intent.getIntExtra("state", 0) == 1));
    }
}
