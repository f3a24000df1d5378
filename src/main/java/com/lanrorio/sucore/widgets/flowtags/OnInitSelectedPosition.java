/*
 * Callback asked, for each position, whether that tag starts out selected.
 */
package com.lanrorio.sucore.widgets.flowtags;

public interface OnInitSelectedPosition {
    boolean isSelectedPosition(int position);
}
