/*
 * Once registered with the application, mirrors every activity's lifecycle into the AppManager
 * singleton. Creating an activity adds it, destroying it removes it, resuming marks it as
 * foreground, and pausing clears the foreground.
 */
package com.lanrorio.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.lanrorio.utils.AppManager;

/**
 * Keeps AppManager's list of open activities and the one in front.
 */
public class UtilsActivityLifecycleImpl implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        AppManager.getAppManager().addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AppManager.getAppManager().setForeground(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // The foreground is cleared on pause rather than on stop, so between one activity pausing
        // and the next one resuming AppManager has no foreground activity.
        AppManager.getAppManager().setForeground(null);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        AppManager.getAppManager().removeActivity(activity);
    }
}
