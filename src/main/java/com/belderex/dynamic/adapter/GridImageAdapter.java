/*
 * Shows the picked LocalMedia items in a grid and adds one extra add cell while fewer than
 * selectMax are picked. getItemCount and isAddCell agree that the add cell sits at index
 * list.size(). Tapping the add cell calls the listener, and each image's delete button removes
 * that image from the list and rebinds the whole grid.
 */
package com.belderex.dynamic.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanrorio.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the picked images, each with a delete button, and an add cell while fewer than the
 * maximum are picked.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    private final Context mContext;
    private final onAddPicClickListener mOnAddPicClickListener;
    /**
     * setList stores the caller's list itself, so deletes made here change that list too; setList
     * does not trigger a redraw.
     */
    private List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;

    public GridImageAdapter(Context context, onAddPicClickListener listener) {
        mContext = context;
        mOnAddPicClickListener = listener;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    private boolean isAddCell(int position) {
        return position == list.size();
    }

    @Override
    public int getItemCount() {
        // With selectMax 9, three picks give four cells, the last being the add cell; nine picks
        // give nine cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Holders are recycled between image cells and the add cell, so both branches reset the
        // visibility and the item click listener.
        if (isAddCell(position)) {
            holder.ivPic.setImageDrawable(null);
            holder.tvAdd.setVisibility(View.VISIBLE);
            holder.tvDel.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            return;
        }
        LocalMedia media = list.get(position);
        // The compressed file is used when it exists, otherwise the original path.
        String path = TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath();
        Glide.with(mContext).load(path).into(holder.ivPic);
        holder.tvAdd.setVisibility(View.GONE);
        holder.tvDel.setVisibility(View.VISIBLE);
        holder.itemView.setOnClickListener(null);
        holder.tvDel.setOnClickListener(v -> {
            // The position is read at click time because earlier deletes shift the bound position;
            // the check skips detached holders and the add cell.
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION && index < list.size()) {
                list.remove(index);
                // A full rebind brings the add cell back once the count drops below selectMax.
                notifyDataSetChanged();
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivPic;
        final View tvAdd;
        final View tvDel;

        ViewHolder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic);
            tvAdd = itemView.findViewById(R.id.tv_add);
            tvDel = itemView.findViewById(R.id.tv_del);
        }
    }
}
