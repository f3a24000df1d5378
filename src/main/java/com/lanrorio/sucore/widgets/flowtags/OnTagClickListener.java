/*
 * Callback told which tag view, at which position in a FlowTagLayout, was clicked.
 */
package com.lanrorio.sucore.widgets.flowtags;

import android.view.View;

public interface OnTagClickListener {
    void onItemClick(FlowTagLayout parent, View view, int position);
}
