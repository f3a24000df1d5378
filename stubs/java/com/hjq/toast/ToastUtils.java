// Stand-in for ToastUtils (hjq): the library is not served for android.support. Shows a Toast on the main thread,
// in the layout given by setView when it has a TextView (itself or android:id/message).
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtils {
    private static Application app;
    private static int layoutId;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void init(Application application) {
        app = application;
    }

    public static void setView(int id) {
        layoutId = id;
    }

    public static void show(final CharSequence text) {
        if (app == null || text == null || text.length() == 0) return;
        MAIN.post(() -> {
            Toast toast = Toast.makeText(app, text, Toast.LENGTH_SHORT);
            if (layoutId != 0) {
                View view = LayoutInflater.from(app).inflate(layoutId, null);
                TextView message = view instanceof TextView ? (TextView) view : view.findViewById(android.R.id.message);
                if (message != null) {
                    message.setText(text);
                    toast.setView(view);
                }
            }
            toast.show();
        });
    }
}
