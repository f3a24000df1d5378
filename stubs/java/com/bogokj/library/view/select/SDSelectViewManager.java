// Stand-in for the framework's SDSelectViewManager (library not available): keeps which of a set of tab views is selected.
package com.bogokj.library.view.select;

import android.view.View;

public class SDSelectViewManager<T extends View> {
    private int mSelectedIndex = -1;

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    public void setSelected(int index, boolean selected) {
        if (selected) {
            mSelectedIndex = index;
        } else if (mSelectedIndex == index) {
            mSelectedIndex = -1;
        }
    }
}
