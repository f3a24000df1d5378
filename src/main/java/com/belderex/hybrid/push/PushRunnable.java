/*
 * Holds an activity class and starts that activity from the application context when run.
 */
package com.belderex.hybrid.push;

import android.content.Context;
import android.content.Intent;

/**
 * A screen a push asked for, opened once the app is ready (MyApplication.startPushRunnable).
 */
public class PushRunnable implements Runnable {

    private final Context mContext;
    private final Class<?> mStartActivity;

    public PushRunnable(Context context, Class<?> startActivity) {
        // The application context lets the runnable outlive the screen that created it, and
        // starting an activity from it needs the NEW_TASK flag added in run.
        mContext = context.getApplicationContext();
        mStartActivity = startActivity;
    }

    public Class<?> getStartActivity() {
        return mStartActivity;
    }

    @Override
    public void run() {
        mContext.startActivity(new Intent(mContext, mStartActivity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
