/*
 * Shows home sections through BaseQuickAdapter using the item_home_view layout. convert runs for
 * each row and sets the section's title and a two-column grid layout on recyclerView1. The
 * ViewHolder binds its views with ButterKnife when it is created.
 */
package com.lanrorio.adapter.repairhome;

import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrorio.R;
import com.lanrorio.model.HomeData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class RepairVideoAdapter extends BaseQuickAdapter<HomeData, RepairVideoAdapter.ViewHolder> {

    public RepairVideoAdapter() {
        super(R.layout.item_home_view);
    }

    @Override
    protected void convert(ViewHolder holder, HomeData item) {
        // recyclerView and textMany are hidden on every convert; cardView2 keeps whatever
        // visibility the layout gives it.
        holder.recyclerView.setVisibility(View.GONE);
        holder.textMany.setVisibility(View.GONE);
        String name = item.getName();
        // A null or empty name falls back to a fixed default title.
        if (TextUtils.isEmpty(name)) {
            name = "生活推荐";
        }
        holder.tvTitle.setText(name);
        // No adapter is attached to recyclerView1 here, only a new grid layout manager on each
        // convert.
        holder.recyclerView1.setLayoutManager(new GridLayoutManager(mContext, 2));
    }

    public class ViewHolder extends BaseViewHolder {
        /**
         * 标题
         */
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.textMany)
        TextView textMany;
        @BindView(R.id.viewTitle)
        RelativeLayout viewTitle;

        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.cardView2)
        CardView cardView2;
        @BindView(R.id.recyclerView1)
        RecyclerView recyclerView1;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
