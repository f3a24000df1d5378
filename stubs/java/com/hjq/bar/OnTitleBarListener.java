// Stand-in for TitleBar's listener: the library is not served for android.support.
package com.hjq.bar;

public interface OnTitleBarListener {
    void onLeftClick(TitleBar titleBar);
}
