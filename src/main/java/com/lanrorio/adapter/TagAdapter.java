/*
 * Lists plain strings as tags, one item_tag_view2 row per string showing its text. setTagList
 * swaps in the new strings and redraws all rows. The ViewHolder binds its single text view through
 * ButterKnife.
 */
package com.lanrorio.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrorio.R;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter extends RecyclerView.Adapter<TagAdapter.ViewHolder> {

    /**
     * Adapter-owned list. setTagList replaces its contents, never the list itself.
     */
    private List<String> tagList = new ArrayList<>();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tag_view2, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        String tag = tagList.get(position);
        viewHolder.tvTag.setText(tag);
    }

    @Override
    public int getItemCount() {
        return tagList != null && !tagList.isEmpty() ? tagList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTag)
        TextView tvTag;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Copies the given strings into the owned list, so the caller's later edits stay unseen until
     * the next call. When the field is null, the method returns early and refreshes nothing.
     */
    public void setTagList(List<String> tagList) {
        if (this.tagList == null) return;
        this.tagList.clear();
        this.tagList.addAll(tagList);
        notifyDataSetChanged();
    }
}
