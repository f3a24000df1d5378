// Stand-in for the framework's SDViewPager (library not available): a plain support ViewPager.
package com.fanwe.lib.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class SDViewPager extends ViewPager {
    public SDViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
