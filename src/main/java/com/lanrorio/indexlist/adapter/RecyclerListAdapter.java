/*
 * Adapter for one group's entries that shows each entry's name in a row. Tapping a row sends the
 * group given to the constructor and the tapped entry to the ItemListener. ListAdapter creates one
 * of these for each group it binds.
 */
package com.lanrorio.indexlist.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrorio.R;
import com.lanrorio.vo.CustomCityData;

import java.util.List;

public class RecyclerListAdapter extends RecyclerView.Adapter<RecyclerListAdapter.ViewHolder> {

    /**
     * Read when a row is clicked, so it may be set after rows are bound; while it is null, taps
     * are ignored.
     */
    private ItemListener itemListener;

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textView)
        TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    private CustomCityData city;
    private List<CustomCityData> result;

    public RecyclerListAdapter(List<CustomCityData> result, CustomCityData city) {
        this.result = result;
        this.city = city;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_vehicle_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CustomCityData data = result.get(position);
        String name = data.getName();
        holder.textView.setText(name);
        // The lambda captures this row's entry, so binding the holder again replaces the click
        // listener with one for the new entry.
        holder.itemView.setOnClickListener(view -> {
            if (itemListener != null)
                itemListener.pickMode(city, data);
        });
    }

    @Override
    public int getItemCount() {
        return null == result || result.isEmpty() ? 0 : result.size();
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }
}
