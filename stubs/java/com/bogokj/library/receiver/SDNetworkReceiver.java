// Stand-in for the framework's network-change receiver (library not available): registered for network changes; the app adds no callback, so no one is told of them.
package com.bogokj.library.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

public class SDNetworkReceiver extends BroadcastReceiver {
    public enum NetworkType {
    }

    public interface SDNetworkCallback {
        void onNetworkChanged(NetworkType type);
    }

    private static SDNetworkReceiver sReceiver;

    public static void registerReceiver(Context context) {
        if (sReceiver == null) {
            sReceiver = new SDNetworkReceiver();
            context.getApplicationContext().registerReceiver(sReceiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public static void unregisterReceiver(Context context) {
        if (sReceiver != null) {
            context.getApplicationContext().unregisterReceiver(sReceiver);
            sReceiver = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
