// Stand-in for the framework's pager adapter (library not available): one page view per list item.
package com.fanwe.library.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class SDPagerAdapter<T> extends PagerAdapter {
    private final List<T> mData;

    public SDPagerAdapter(List<T> list, Activity activity) {
        mData = list;
    }

    public abstract View getView(ViewGroup container, int position);

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
