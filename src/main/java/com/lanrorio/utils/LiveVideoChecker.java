/*
 * Scans text for the first http or https link ending in .mp4, clears the clipboard, and opens the
 * player with that link.
 */
package com.lanrorio.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.lanrorio.activity.TCVideoPlayActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Looks for a shared video link in copied text and plays it; the clipboard is emptied so the
 * link is played once.
 */
public class LiveVideoChecker {

    /**
     * \S+ stops at whitespace, so the link must be unbroken; find() takes the first match in the
     * text.
     */
    private static final Pattern VIDEO_URL = Pattern.compile("https?://\\S+\\.mp4");

    private final Activity mActivity;

    public LiveVideoChecker(Activity activity) {
        mActivity = activity;
    }

    public void check(String text) {
        Matcher matcher = VIDEO_URL.matcher(text);
        if (!matcher.find()) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is replaced with empty text before the player opens, so a later check of the
        // clipboard finds no link.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, ""));
        Intent intent = new Intent(mActivity, TCVideoPlayActivity.class);
        // The player receives the whole matched link as "path".
        intent.putExtra("path", matcher.group());
        mActivity.startActivity(intent);
    }
}
