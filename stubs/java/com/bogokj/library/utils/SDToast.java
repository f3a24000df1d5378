// Stand-in for the framework's SDToast (library not available): shows an Android toast on the main thread.
package com.bogokj.library.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.bogokj.library.SDLibrary;

public class SDToast {
    public static void showToast(final String text) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(SDLibrary.getInstance().getContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
