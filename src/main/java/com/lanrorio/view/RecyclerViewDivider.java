/*
 * Adapts the parent divider to an integer orientation and gives write access to its margin field.
 */
package com.lanrorio.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 列表分隔线；orientation 为列表方向：0 竖向列表（横线），1 横向列表（竖线）。
 */
public class RecyclerViewDivider extends com.lanrorio.zdw.ui.RecyclerViewDivider {

    public RecyclerViewDivider(Context context, int orientation, int size, int color) {
        // Any value other than 1 counts as a vertical list.
        super(orientation == 1 ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL, size, color);
    }

    public void setMarginHorizontal(int margin) {
        this.margin = margin;
    }
}
