// Stand-in for the framework's SDResourcesUtil (library not available): reads the app's resources.
package com.bogokj.library.utils;

import android.content.Context;

import com.bogokj.library.SDLibrary;

public class SDResourcesUtil {
    private static Context context() {
        return SDLibrary.getInstance().getContext();
    }

    public static int getColor(int resId) {
        return context().getResources().getColor(resId);
    }

    public static String getString(int resId) {
        return context().getString(resId);
    }

    public static int getIdentifierDrawable(String name) {
        return context().getResources().getIdentifier(name, "drawable", context().getPackageName());
    }
}
