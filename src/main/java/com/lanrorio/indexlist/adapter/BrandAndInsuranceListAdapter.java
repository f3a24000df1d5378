/*
 * Adapter for a RecyclerView that shows a list of City entries, each as a name plus an image
 * loaded over the network with Glide. When the first entry's section marks it as hot, the first
 * row is instead a three-column nested grid built from the separate HotCity list. The caller
 * supplies a LinearLayoutManager through setLayoutManager so scrollToSection can jump to a
 * section. The caller also supplies an InnerListener, which default rows call on click and which
 * is handed to the nested grid's adapter.
 */
package com.lanrorio.indexlist.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrorio.R;
import com.lanrorio.indexlist.decoration.GridItemDecoration;
import com.lanrorio.indexlist.model.City;
import com.lanrorio.indexlist.model.HotCity;
import com.bumptech.glide.Glide;

import java.util.List;

import org.raphets.roundimageview.RoundImageView;

public class BrandAndInsuranceListAdapter extends RecyclerView.Adapter<BrandAndInsuranceListAdapter.BaseViewHolder> {
    /**
     * View type that getItemViewType returns for position 0 when that row is the hot grid; any
     * other value makes onCreateViewHolder inflate a default row.
     */
    private static final int VIEW_TYPE_HOT = 11;

    private List<City> mData;
    private List<HotCity> mHotData;
    private Context mContext;
    /**
     * Used only by scrollToSection, which does nothing while this is still null because
     * setLayoutManager was never called.
     */
    private LinearLayoutManager mLayoutManager;
    /**
     * Default rows read this when clicked rather than when bound, so a listener set after binding
     * still receives their picks.
     */
    private InnerListener mInnerListener;

    public BrandAndInsuranceListAdapter(Context context, List<City> data, List<HotCity> hot) {
        mData = data;
        mContext = context;
        mHotData = hot;
    }

    public void setLayoutManager(LinearLayoutManager manager) {
        mLayoutManager = manager;
    }

    /**
     * Replaces the list reference and rebinds every row; mHotData is left unchanged.
     */
    public void updateData(List<City> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Compares only the first character of the given section with the first character of each
     * city's section, and scrolls the first match to the top. For example, section "B" against
     * cities sectioned A, A, B scrolls position 2 to offset 0. With no match, the list stays where
     * it is.
     */
    public void scrollToSection(String section) {
        if (mData == null || mData.isEmpty()) return;
        if (TextUtils.isEmpty(section)) return;
        for (int i = 0, size = mData.size(); i < size; i++) {
            if (TextUtils.equals(section.substring(0, 1), mData.get(i).getSection().substring(0, 1))) {
                if (null != mLayoutManager) {
                    mLayoutManager.scrollToPositionWithOffset(i, 0);
                    return;
                }
            }
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != VIEW_TYPE_HOT) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_brand_insurance_view, parent, false);
            return new DefaultViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.cp_list_item_hot_layout, parent, false);
            return new HotViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof DefaultViewHolder) {
            // The position is read from the holder and captured by the click lambda, so a click
            // reports the position the row had when it was bound.
            final int viewType = holder.getAdapterPosition();
            final City city = mData.get(viewType);
            if (city == null) return;

            DefaultViewHolder defaultViewHolder = ((DefaultViewHolder) holder);
            defaultViewHolder.tvName.setText(city.getName());
            Glide.with(mContext)
                    .load("http://images.example/" + city.getHead())
                    .into(defaultViewHolder.imageView);
            holder.itemView.setOnClickListener(view -> {
                if (mInnerListener != null)
                    mInnerListener.pick(viewType, city);
            });
        }
        // The hot row builds a new grid adapter from mHotData on every bind; the city at this
        // position is used only for the null check.
        if (holder instanceof HotViewHolder) {
            final int viewType = holder.getAdapterPosition();
            final City city = mData.get(viewType);
            if (city == null) return;
            if (mHotData == null) return;

            HotViewHolder hotViewHolder = (HotViewHolder) holder;
            GridListAdapter adapter = new GridListAdapter(mContext, mHotData);
            // The listener is copied when the row is bound, so a later setInnerListener call
            // reaches the grid only after this row is bound again.
            adapter.setInnerListener(mInnerListener);
            hotViewHolder.mRecyclerView.setAdapter(adapter);

        }
    }

    @Override
    public int getItemCount() {
        return null == mData ? 0 : mData.size();
    }

    // The first item is shown as the hot grid when its section starts with "热"
    public int getItemViewType(int position) {
        // Assumes mData is non-null and that the first entry has a non-empty section, since
        // substring(0, 1) is taken on it.
        if (position == 0 && TextUtils.equals("热", mData.get(position).getSection().substring(0, 1))) {
            return VIEW_TYPE_HOT;
        }
        return super.getItemViewType(position);
    }

    public void setInnerListener(InnerListener listener) {
        mInnerListener = listener;
    }

    static class BaseViewHolder extends RecyclerView.ViewHolder {
        BaseViewHolder(View view) {
            super(view);
        }
    }

    public static class DefaultViewHolder extends BaseViewHolder {
        TextView tvName;
        RoundImageView imageView;

        DefaultViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }

    public static class HotViewHolder extends BaseViewHolder {
        RecyclerView mRecyclerView;

        HotViewHolder(View itemView) {
            super(itemView);
            mRecyclerView = itemView.findViewById(R.id.cp_hot_list);
            mRecyclerView.setHasFixedSize(true);
            // Span count 3; orientation 1 is RecyclerView's vertical orientation, and the layout
            // is not reversed.
            mRecyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3, 1, false));
            int spacingInPixels = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.cp_grid_item_space);
            // The decoration uses the same span count of 3, with spacing taken from the dimension
            // resource.
            mRecyclerView.addItemDecoration(new GridItemDecoration(3, spacingInPixels));
        }
    }
}
