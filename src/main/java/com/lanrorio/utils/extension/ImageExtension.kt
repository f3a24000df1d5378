/*
 * Loads a URL into an ImageView with Glide, center-cropped and with an optional placeholder shown
 * while it loads. One overload also fixes the decoded size and asks for a thumbnail request that
 * glideRequestBuilder builds from the same options.
 */
package com.lanrorio.utils.extension

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.lanrorio.R
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions

fun ImageView.displayImage(context:Context, url: String, placeholder: Drawable?) {
    val requestOptions = RequestOptions()

    // A null placeholder adds none to the options.
    placeholder?.let {
        requestOptions.placeholder(it)
    }

    requestOptions.centerCrop()
    Glide.with(context).load(url).apply(requestOptions).into(this)

}

fun ImageView.displayImage(url: String) {
    val requestOptions = RequestOptions()
    requestOptions.centerCrop()
    // Uses the view's own context rather than a passed-in one.
    Glide.with(this.context).load(url).apply(requestOptions).into(this)
}

fun ImageView.displayImage(url: String, width: Int, height: Int,placeholder: Drawable?) {
    val requestOptions = RequestOptions()

    placeholder?.let {
        requestOptions.placeholder(it)
    }

    // override fixes the target size in pixels, for example 200 by 100, before center-cropping,
    // and these same options are also applied to the thumbnail request.
    requestOptions.override(width, height).centerCrop()

    Glide.with(this.context)
        .load(url)
        .apply(requestOptions)
        .thumbnail(
            glideRequestBuilder(
                context,
                requestOptions,
                placeholder
            )
        )
        .into(this)
}

fun ImageView.displayImage(url: String, placeholder: Drawable) {

    val requestOptions = RequestOptions()
    requestOptions.placeholder(placeholder)
    requestOptions.centerCrop()
    Glide.with(context).load(url).apply(requestOptions).into(this)
}

fun glideRequestBuilder(
    context: Context,
    options: RequestOptions,
    placeholder: Drawable?
): RequestBuilder<Drawable> {
    // The thumbnail source is the app's image_placeholder drawable when no placeholder is given,
    // and otherwise the given placeholder itself.
    return when (placeholder) {
        null -> {
            Glide.with(context).load(R.drawable.image_placeholder).apply(options)
        }

        else -> {
            Glide.with(context).load(placeholder).apply(options)
        }
    }
}
