/*
 * Binds a list of named entries to inflated item views and sends taps to one listener. The public
 * constructor fixes the grid item layout. The package-private constructor lets a subclass supply
 * another layout and the id of its name text view, while binding and click handling stay shared.
 */
package com.lanrorio.indexlist.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrorio.R;
import com.lanrorio.indexlist.model.City;
import com.lanrorio.indexlist.model.HotCity;

import java.util.List;

/**
 * Grid of hot entries; tapping one reports it to the InnerListener.
 */
public class GridListAdapter extends RecyclerView.Adapter<GridListAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * Package-private so subclasses in this package can read rows. The list is kept as passed, not
     * copied, so later changes to it show after a notify call.
     */
    final List<? extends City> mData;
    private final int mLayout;
    private final int mNameId;
    private InnerListener mInnerListener;

    public GridListAdapter(Context context, List<HotCity> data) {
        this(context, data, R.layout.cp_grid_item_layout, R.id.cp_grid_item_name);
    }

    /**
     * layout and nameId must belong together: the name id has to exist inside the inflated layout,
     * or the holder's name view is null.
     */
    GridListAdapter(Context context, List<? extends City> data, int layout, int nameId) {
        mContext = context;
        mData = data;
        mLayout = layout;
        mNameId = nameId;
    }

    public void setInnerListener(InnerListener listener) {
        mInnerListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(mLayout, parent, false), mNameId);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final City city = mData.get(position);
        holder.name.setText(city.getName());
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, so it reflects moves since binding and can be
            // NO_POSITION (-1) during a pending layout. Taps are dropped while no listener is set.
            if (mInnerListener != null) mInnerListener.pick(holder.getAdapterPosition(), city);
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        ViewHolder(View itemView, int nameId) {
            super(itemView);
            name = itemView.findViewById(nameId);
        }
    }
}
