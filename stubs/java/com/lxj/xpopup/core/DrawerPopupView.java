// Stand-in for XPopup's DrawerPopupView (content along the left or right edge): the library is not served for android.support.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupPosition;

public abstract class DrawerPopupView extends BasePopupView {

    public DrawerPopupView(Context context) {
        super(context);
    }

    @Override
    FrameLayout.LayoutParams contentParams() {
        // Here it never slides in or swipes shut, unlike XPopup's drawer.
        return new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                position == PopupPosition.Right ? Gravity.END : Gravity.START);
    }
}
