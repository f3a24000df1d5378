// Stand-in for XPopup's PopupPosition: the library is not served for android.support.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    /**
     * Only two values; XPopup also has Top and Bottom.
     */
    Left, Right
}
