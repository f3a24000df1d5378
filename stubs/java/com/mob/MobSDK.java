// Stand-in for the Mob SDK core (Mob's service is absent here): nothing reads what the app tells it.
package com.mob;

import android.content.Context;

public class MobSDK {
    public static void init(Context context) {
    }

    /**
     * Never calls the callback here, unlike Mob's SDK.
     */
    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
    }
}
