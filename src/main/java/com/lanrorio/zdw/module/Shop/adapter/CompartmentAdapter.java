/*
 * Plain ListView adapter over a list of Compartment objects, showing each one's name in a bare
 * TextView.
 */
package com.lanrorio.zdw.module.Shop.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrorio.zdw.module.Shop.model.Compartment;

import java.util.List;

public class CompartmentAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied, so changes to the caller's list show on the next getCount and
     * getView once the list view is notified.
     */
    private final List<Compartment> mStrings;

    public CompartmentAdapter(List<Compartment> list) {
        mStrings = list;
    }

    @Override
    public int getCount() {
        return mStrings.size();
    }

    @Override
    public Compartment getItem(int position) {
        return mStrings.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself, e.g. the fourth row has id 3.
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled view is cast to TextView because getView only ever creates TextViews.
        if (view == null)
            view = new TextView(viewGroup.getContext());
        ((TextView) view).setText(mStrings.get(i).getName());
        return view;
    }
}
