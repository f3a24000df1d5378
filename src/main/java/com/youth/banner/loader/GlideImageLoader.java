/*
 * Loads any path or object Glide accepts into the given ImageView, binding the request to the
 * application context rather than the caller's context.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(final Context context, final Object path, final ImageView imageView) {
        Glide.with(context.getApplicationContext()).load(path).into(imageView);
    }

}
