/*
 * Displays each banner image by loading its path through Glide into the given view, stretched to
 * fill it, with one-pixel rounded corners.
 */
package com.lanrorio.zdw.module.Shop

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.youth.banner.loader.ImageLoader

class NotificationImageLoader : ImageLoader() {

    override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {

        imageView?.scaleType = ImageView.ScaleType.FIT_XY
        val roundedCorners = RoundedCorners(1)
        val requestOptions = RequestOptions.bitmapTransform(roundedCorners)
        requestOptions.override(400, 400)
        // The path must be a non-null String; any other value throws here.
        val url: String = path as String
        Log.e("NotificationImageLoader","----url:${url}")
        // The context and view must be non-null, or the non-null assertions here and below throw.
        val requestBuilder: RequestBuilder<Drawable> = Glide.with(context!!).load(url).apply(requestOptions)
        requestBuilder.into(imageView!!)

    }
}
