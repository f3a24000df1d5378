// Stand-in for the live-streaming framework's SDLibrary (not published anywhere we can fetch): keeps the app context and tracks activities.
package com.bogokj.library;

import android.app.Application;
import android.content.Context;

import com.bogokj.library.common.SDActivityManager;

public class SDLibrary {
    private static final SDLibrary INSTANCE = new SDLibrary();
    private Context mContext;

    public static SDLibrary getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        mContext = application.getApplicationContext();
        application.registerActivityLifecycleCallbacks(SDActivityManager.getInstance());
    }

    public Context getContext() {
        return mContext;
    }
}
