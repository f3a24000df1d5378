/*
 * An ImageView subclass with no behaviour of its own, giving the tab background a type of its own.
 */
package com.lanrorio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 榜单页签的背景图，选中状态由 SDSelectViewManager 管理。
 */
public class LiveTabBgImageView extends ImageView {

    public LiveTabBgImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
