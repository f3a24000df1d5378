/*
 * Same grid as HomeToolsAdapter, but each cell is inflated from item_home_small_tool instead of
 * the default cell layout.
 */
package com.lanrorio.adapter;

import android.content.Context;

import com.lanrorio.R;
import com.lanrorio.model.ButtonEntity;

import java.util.List;

/**
 * The smaller home menu grid (shelves): same as HomeToolsAdapter with a smaller cell.
 */
public class HomeSmallToolsAdapter extends HomeToolsAdapter {

    public HomeSmallToolsAdapter(Context context, List<ButtonEntity> list) {
        super(context, list, R.layout.item_home_small_tool);
    }
}
