/*
 * Binds each HomeDataResults row to a tool card. Glide loads the image with the launcher icon as
 * placeholder, the name and a currency-prefixed price fill the texts, and a tap passes the row's
 * id to GoodsDetailActivity.start. Rows come from the base class's data list, filled through
 * setData.
 */
package com.lanrorio.adapter.repairhome;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrorio.R;
import com.lanrorio.adapter.base.RecyclerAdapter;
import com.lanrorio.model.HomeDataResults;
import com.lanrorio.zdw.module.Shop.GoodsDetailActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Horizontal strip of tools for the home section of type "1": image, name and price; a tap opens
 * the goods detail screen, as in PartsAdapter.
 */
public class ToolAdapter extends RecyclerAdapter<HomeDataResults, ToolAdapter.ViewHolder> {
    public ToolAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_tool_card, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final HomeDataResults item = data.get(position);
        Glide.with(context).load(item.getImage()).apply(new RequestOptions().placeholder(getDrawable(R.mipmap.ic_launcher))).into(holder.ivTool);
        holder.tvName.setText(TextUtils.isEmpty(item.getName()) ? "" : item.getName());
        // An empty or null price still yields the bare currency sign, so this field is never
        // blank.
        holder.tvPrice.setText("¥" + (TextUtils.isEmpty(item.getPrice()) ? "" : item.getPrice()));
        // item is final, so each row's listener holds its own row; the second argument goes
        // through as null.
        holder.itemView.setOnClickListener(v -> GoodsDetailActivity.start(context, item.getId(), null));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivTool;
        TextView tvName;
        TextView tvPrice;

        public ViewHolder(View view) {
            super(view);
            // These ids must exist in item_home_tool_card, or the fields stay null and binding
            // fails.
            ivTool = view.findViewById(R.id.ivTool);
            tvName = view.findViewById(R.id.tv_name);
            tvPrice = view.findViewById(R.id.tv_price);
        }
    }
}
