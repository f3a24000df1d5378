// Stand-in for the framework's network-change receiver (library not available): tells callbacks the current network type.
package com.bogokj.library.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

public class SDNetworkReceiver extends BroadcastReceiver {
    public enum NetworkType {
        WIFI, MOBILE, NONE
    }

    public interface SDNetworkCallback {
        void onNetworkChanged(NetworkType type);
    }

    private static SDNetworkReceiver sReceiver;
    private static final List<SDNetworkCallback> sCallbacks = new ArrayList<>();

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

    public static void addCallback(SDNetworkCallback callback) {
        sCallbacks.add(callback);
    }

    public static void removeCallback(SDNetworkCallback callback) {
        sCallbacks.remove(callback);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        NetworkType type = NetworkType.NONE;
        if (info != null && info.isConnected()) {
            type = info.getType() == ConnectivityManager.TYPE_WIFI ? NetworkType.WIFI : NetworkType.MOBILE;
        }
        for (SDNetworkCallback callback : new ArrayList<>(sCallbacks)) {
            callback.onNetworkChanged(type);
        }
    }
}
