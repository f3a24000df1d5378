/*
 * Keeps one shared record of the app's open activities and closes them singly, by class, all at
 * once, or all but the main screens. Lifecycle callbacks must call addActivity and removeActivity
 * so that the stack matches the live activities, and setForeground separately records the visible
 * one. Every finish path goes through finishActivity(Activity), which drops the entry and then
 * calls finish. The stack and the foreground field are plain fields with no locking, so they are
 * meant to be used from the main thread.
 */
package com.lanrorio.utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Stack;

/**
 * The open activities, oldest first (filled by base.UtilsActivityLifecycleImpl).
 */
public class AppManager {
    /**
     * Created eagerly when the class loads, so getAppManager never returns null.
     */
    private static final AppManager instance = new AppManager();
    /**
     * Fully qualified class names, compared with getClass().getName(); finishActivityToMain leaves
     * these open.
     */
    private static final List<String> MAIN_ACTIVITIES = Arrays.asList(
            "com.lanrorio.activity.MainActivity", "com.lanrorio.zdw.module.driver_main.MainDriverActivity");
    /**
     * Oldest at the bottom and newest on top; currentActivity reads the top.
     */
    private final Stack<Activity> activityStack = new Stack<>();
    /**
     * Kept apart from the stack, because the top of the stack is the newest activity, which need
     * not be the one on screen.
     */
    private Activity foreground;

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        // Duplicates are ignored, so a single remove always clears an activity.
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public void setForeground(Activity activity) {
        foreground = activity;
    }

    public Activity currentActivity() {
        // Returns the newest activity, or null when none is recorded; finishActivity() then does
        // nothing.
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    public void finishActivity() {
        finishActivity(currentActivity());
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            // The entry is removed before finish, so the stack is already correct when finish
            // runs.
            activityStack.remove(activity);
            activity.finish();
        }
    }

    public void finishActivity(Class<?> cls) {
        // Iterates over a copy because finishActivity removes entries from the stack, which would
        // break a loop over the stack itself.
        for (Activity activity : new ArrayList<>(activityStack)) {
            // Matches the exact class only, so instances of subclasses are left open.
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    public Activity getActivity(Class<?> cls) {
        // Returns the oldest matching instance, or null if there is none.
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            finishActivity(activity);
        }
    }

    /**
     * Closes every screen above the main screen.
     */
    public void finishActivityToMain() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            // Every instance whose class is one of the main screens survives; all others are
            // closed.
            if (!MAIN_ACTIVITIES.contains(activity.getClass().getName())) {
                finishActivity(activity);
            }
        }
    }

    public static boolean isActivityForeground(Context context, String className) {
        Activity activity = instance.foreground;
        // Answers from the last setForeground call alone, so it is false until setForeground has
        // been called.
        return activity != null && activity.getClass().getName().equals(className);
    }
}
