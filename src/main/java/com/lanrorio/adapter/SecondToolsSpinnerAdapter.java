/*
 * Supplies spinner rows from a list given by the caller and shows each entry's toString text. An
 * entry whose text is empty is hidden and sized to zero, so it takes no space in the dropdown.
 */
package com.lanrorio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrorio.R;

import java.util.List;

public class SecondToolsSpinnerAdapter extends BaseAdapter {


    /**
     * The caller's list is stored by reference, so later changes to it show up in count and rows.
     */
    private List types;
    private Context context;

    public SecondToolsSpinnerAdapter(Context context, List list) {
        super();
        types = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list makes this throw; the constructor does not check for one.
        return types.size();
    }

    @Override
    public Object getItem(int position) {
        return types.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored; with a null parent, the
        // layout's root params are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.second_tools_spinner_text_layout,null);
        TextView tvSecondToolsSpinner = view.findViewById(R.id.tvSecondToolsSpinner);
        // toString is called on each entry, so a null entry throws.
        String str = types.get(position).toString();
        if (!str.isEmpty()) {
            view.setVisibility(View.VISIBLE);
            tvSecondToolsSpinner.setText(types.get(position).toString());
        } else {
            // Empty entries are collapsed to zero size
            view.setVisibility(View.GONE);
            view.setLayoutParams(new AbsListView.LayoutParams(0, 0));
        }
        return view;
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position.
        return position;
    }
}
