package com.lanrorio.indexlist.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrorio.R;
import com.lanrorio.indexlist.model.City;
import com.lanrorio.indexlist.model.HotCity;

import java.util.List;

/**
 * Letter-sorted list of names; tapping a row reports it to the InnerListener. The hot list is not
 * shown by this list (its one caller passes none).
 */
public class CityListAdapter extends RecyclerView.Adapter<CityListAdapter.ViewHolder> {
    private final Context mContext;
    private final List<City> mData;
    private LinearLayoutManager mLayoutManager;
    private InnerListener mInnerListener;

    public CityListAdapter(Context context, List<City> data, List<HotCity> hot) {
        mContext = context;
        mData = data;
    }

    public void setLayoutManager(LinearLayoutManager manager) {
        mLayoutManager = manager;
    }

    public void setInnerListener(InnerListener listener) {
        mInnerListener = listener;
    }

    /**
     * Scrolls the first row of the given section to the top.
     */
    public void scrollToSection(String section) {
        if (TextUtils.isEmpty(section) || mLayoutManager == null) return;
        for (int i = 0; i < mData.size(); i++) {
            if (TextUtils.equals(section, mData.get(i).getSection())) {
                mLayoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_vehicle_view, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final City city = mData.get(position);
        holder.textView.setText(city.getName());
        holder.itemView.setOnClickListener(v -> {
            if (mInnerListener != null) mInnerListener.pick(holder.getAdapterPosition(), city);
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textView);
        }
    }
}
