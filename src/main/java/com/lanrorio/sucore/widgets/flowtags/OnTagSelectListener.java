/*
 * Callback handed a FlowTagLayout together with the list of selected tag positions.
 */
package com.lanrorio.sucore.widgets.flowtags;

import java.util.List;

public interface OnTagSelectListener {
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
