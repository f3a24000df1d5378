// Stand-in for ImageWatcher's ImageWatcherHelper: the library is not served for android.support. A full-window
// black pager over the Activity showing the pictures, each loaded through the caller's Loader.
package com.github.ielse.imagewatcher;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class ImageWatcherHelper {
    private final Activity activity;
    private final Loader loader;
    private OnPictureLongPressListener longPressListener;
    private ViewPager pager;

    public interface Loader {
        void load(Context context, Uri uri, LoadCallback loadCallback);
    }

    public interface LoadCallback {
        void onResourceReady(Drawable resource);
    }

    public interface OnPictureLongPressListener {
        void onPictureLongPress(ImageView v, Uri uri, int pos);
    }

    private ImageWatcherHelper(Activity activity, Loader loader) {
        this.activity = activity;
        this.loader = loader;
    }

    public static ImageWatcherHelper with(Activity activity, Loader loader) {
        return new ImageWatcherHelper(activity, loader);
    }

    public ImageWatcherHelper setOnPictureLongPressListener(OnPictureLongPressListener listener) {
        longPressListener = listener;
        return this;
    }

    /**
     * This stub gives a flat pager with no pinch zoom, no drag to close and no opening or closing
     * animation, unlike ImageWatcher, which offers all three.
     */
    public void show(final List<Uri> uris, int position) {
        handleBackPressed();
        pager = new ViewPager(activity);
        pager.setBackgroundColor(0xFF000000);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return uris.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int pos) {
                final ImageView image = new ImageView(activity);
                loader.load(activity, uris.get(pos), image::setImageDrawable);
                image.setOnClickListener(v -> handleBackPressed());
                image.setOnLongClickListener(v -> {
                    if (longPressListener != null) longPressListener.onPictureLongPress(image, uris.get(pos), pos);
                    return true;
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int pos, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(position);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(pager,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Closes the pictures if shown; true when it did. */
    public boolean handleBackPressed() {
        if (pager == null) return false;
        ((ViewGroup) pager.getParent()).removeView(pager);
        pager = null;
        return true;
    }
}
