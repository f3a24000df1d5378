/*
 * Loads each banner image with Glide, rounds its corners by a 12 dp radius converted to pixels,
 * and shows R.mipmap.head_default when loading fails.
 */
package com.lanrorio.zdw.module.Shop;

import android.content.Context;
import android.widget.ImageView;

import com.lanrorio.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

import org.xutils.common.util.DensityUtil;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // path must be a String; any other type, such as a resource id, makes the cast throw
        // ClassCastException.
        Glide.with(context)
                .load((String) path)
                .apply(new RequestOptions()
                        .transforms(new RoundedCorners(DensityUtil.dip2px(12)))
                        .error(R.mipmap.head_default)
                )
                .into(imageView);
    }
}
