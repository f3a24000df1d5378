// Stand-in for the framework's SDOtherUtil (library not available): reads the clipboard text.
package com.bogokj.library.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.bogokj.library.SDLibrary;

public class SDOtherUtil {
    public static CharSequence pasteText() {
        ClipboardManager cm = (ClipboardManager) SDLibrary.getInstance().getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = cm.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) return null;
        return clip.getItemAt(0).getText();
    }
}
