/*
 * Starts Glide requests on the application context, so loads are not tied to a screen's lifecycle;
 * callers finish them with into().
 */
package com.lanrorio.utils;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.lanrorio.base.MyApplication;

public class GlideUtil {
    public static RequestBuilder<Drawable> load(String url) {
        return Glide.with(MyApplication.getInstance()).load(url);
    }

    public static RequestBuilder<Drawable> loadLive(int resId) {
        return Glide.with(MyApplication.getInstance()).load(resId);
    }

    /**
     * A round head picture.
     */
    public static RequestBuilder<Drawable> loadHeadImage(String url) {
        // Glide's built-in circle crop on top of a plain url load.
        return load(url).apply(RequestOptions.circleCropTransform());
    }
}
