/*
 * Shows parts as rows of image, name and price, and opens the goods detail screen for a tapped
 * row. onCreateViewHolder inflates item_home_parts into a ViewHolder whose constructor binds its
 * views. onBindViewHolder then fills those views from the item at that position in the inherited
 * data list, using the inherited context.
 */
package com.lanrorio.adapter.repairhome;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrorio.R;
import com.lanrorio.adapter.base.RecyclerAdapter;
import com.lanrorio.model.HomeDataResults;
import com.lanrorio.zdw.module.Shop.GoodsDetailActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import org.raphets.roundimageview.RoundImageView;

public class PartsAdapter extends RecyclerAdapter<HomeDataResults, PartsAdapter.ViewHolder> {
    public PartsAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_parts, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Declared final so the click listener below can read the item's id when the row is
        // tapped.
        final HomeDataResults dataResults = data.get(position);
        String title = dataResults.getPrice();
        String url = dataResults.getImage();
        String text = dataResults.getName();
        // Null or empty name and price become empty strings, so an item with no price shows just ¥
        // rather than ¥null.
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        // Glide shows the launcher icon as a placeholder while the image loads; getDrawable is
        // inherited.
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(getDrawable(R.mipmap.ic_launcher))).into(holder.ivParts);
        holder.tvName.setText(text);
        holder.tvPrice.setText("¥" + title);
        // The listener is set again on each bind, so a recycled row opens the item it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsDetailActivity.start(context, dataResults.getId(), null);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivParts)
        RoundImageView ivParts;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
