/*
 * Shows text as a toast, applying the view_toast layout before every call.
 */
package com.lanrorio.utils;

import com.lanrorio.R;
import com.hjq.toast.ToastUtils;

public class ToastUtil {
    public static void show(CharSequence text){
        ToastUtils.setView(R.layout.view_toast);
        ToastUtils.show(text);
    }
}
