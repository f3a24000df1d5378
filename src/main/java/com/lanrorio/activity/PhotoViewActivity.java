/*
 * Full-screen image viewer: a ViewPager shows one ImageView per URL from the "extra_image_urls"
 * extra, loaded with Glide, with a "current/total" counter above it. Tapping any image closes the
 * screen. The pager adapter creates and removes pages as the user swipes, and a page-change
 * listener keeps the counter in step.
 */
package com.lanrorio.activity;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrorio.R;
import com.lanrorio.base.BaseActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 查看大图：左右滑动翻看 extra_image_urls，从 extra_position 开始，点按关闭
 */
public class PhotoViewActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_view;
    }

    @Override
    protected void initView() {
        ArrayList<String> urls = getIntent().getStringArrayListExtra("extra_image_urls");
        // A missing extra gives an empty pager rather than a null list.
        if (urls == null) {
            urls = new ArrayList<>();
        }
        // Copied into a final local so the anonymous adapter and listener can capture it.
        final ArrayList<String> images = urls;
        TextView tvIndex = findViewById(R.id.tvIndex);
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the view itself as the page key, so an identity
                // comparison is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(PhotoViewActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(v -> finish());
                Glide.with(PhotoViewActivity.this).load(images.get(position)).into(imageView);
                // The pager does not attach pages itself; the view must be added here and removed
                // again in destroyItem.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvIndex.setText((position + 1) + "/" + images.size());
            }
        });
        int position = getIntent().getIntExtra("extra_position", 0);
        // The counter is set directly because starting at page 0 is no change and fires no
        // page-selected callback.
        tvIndex.setText((position + 1) + "/" + images.size());
        viewPager.setCurrentItem(position, false);
    }
}
