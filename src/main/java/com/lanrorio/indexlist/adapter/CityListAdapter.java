/*
 * Reuses the grid adapter's binding and click handling with a row layout, and adds section
 * jumping. The caller hands in the list's LinearLayoutManager, then scrollToSection finds the
 * first row whose section matches and scrolls it to the top.
 */
package com.lanrorio.indexlist.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.lanrorio.R;
import com.lanrorio.indexlist.model.City;
import com.lanrorio.indexlist.model.HotCity;

import java.util.List;

/**
 * Letter-sorted list of names; tapping a row reports it to the InnerListener. The hot list is not
 * shown by this list (its one caller passes none).
 */
public class CityListAdapter extends GridListAdapter {
    private LinearLayoutManager mLayoutManager;

    public CityListAdapter(Context context, List<City> data, List<HotCity> hot) {
        // Rows use this adapter's own item layout and text view id in place of the grid's.
        super(context, data, R.layout.item_vehicle_view, R.id.textView);
    }

    public void setLayoutManager(LinearLayoutManager manager) {
        mLayoutManager = manager;
    }

    /**
     * Scrolls the first row of the given section to the top.
     */
    public void scrollToSection(String section) {
        // Without a layout manager nothing scrolls, so setLayoutManager must be called first.
        if (TextUtils.isEmpty(section) || mLayoutManager == null) return;
        // Linear scan where the first matching row wins. That row is the start of the section only
        // if rows are grouped by section.
        for (int i = 0; i < mData.size(); i++) {
            if (TextUtils.equals(section, mData.get(i).getSection())) {
                mLayoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }
}
