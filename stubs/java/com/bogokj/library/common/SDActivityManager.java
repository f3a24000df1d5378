// Stand-in for the framework's SDActivityManager (library not available): follows live activities through lifecycle callbacks.
package com.bogokj.library.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class SDActivityManager implements Application.ActivityLifecycleCallbacks {
    private static final SDActivityManager INSTANCE = new SDActivityManager();
    private final List<Activity> mActivities = new ArrayList<>();

    public static SDActivityManager getInstance() {
        return INSTANCE;
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
