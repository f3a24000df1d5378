// Stand-in for the framework's SDViewBinder (library not available): puts text into views.
package com.bogokj.library.utils;

import android.widget.TextView;

public class SDViewBinder {
    public static void setTextView(TextView textView, String text) {
        textView.setText(text);
    }
}
