/*
 * Renders a list of TabEntity items as tabs. Each row takes one of two looks: a container with an
 * icon and a title when the entity is selected, or a plain second title when it is not. Callers
 * hand in the tabs through setTabList, which refreshes every row, and register an OnClickListener
 * to learn which tab was tapped. The adapter keeps its own copy of the list, and selection state
 * lives only in the entities. To change the selection, update the entities, then pass the list
 * again or notify the adapter.
 */
package com.lanrorio.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrorio.R;
import com.lanrorio.model.TabEntity;

import java.util.ArrayList;
import java.util.List;

public class TabAdapter extends RecyclerView.Adapter<TabAdapter.ViewHolder> {

    /**
     * Adapter-owned copy of the tabs. setTabList replaces its contents, never the reference.
     */
    private List<TabEntity> mTabList = new ArrayList<>();
    /**
     * Public field that setOnClickListener also assigns. While it is null, taps are ignored.
     */
    public OnClickListener onClickListener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tab_view, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        final TabEntity tabEntity = mTabList.get(position);
        if (tabEntity.isSelect()) {
            viewHolder.tabView.setVisibility(View.VISIBLE);
            viewHolder.tvTabTitle1.setVisibility(View.GONE);
        } else {
            viewHolder.tabView.setVisibility(View.GONE);
            viewHolder.tvTabTitle1.setVisibility(View.VISIBLE);
        }
        String title = tabEntity.getName();
        String type = tabEntity.getType();
        viewHolder.tvTabTitle1.setText(title);
        viewHolder.tvTabTitle.setText(title);
        // Type codes "1" to "5" each pick a tab icon; for example, "3" shows ic_sg.
        if ("1".equals(type)) {
            viewHolder.ivTabIcon.setImageResource(R.mipmap.ic_jy);
        } else if ("2".equals(type)) {
            viewHolder.ivTabIcon.setImageResource(R.mipmap.ic_by);
        } else if ("3".equals(type)) {
            viewHolder.ivTabIcon.setImageResource(R.mipmap.ic_sg);
        } else if ("4".equals(type)) {
            viewHolder.ivTabIcon.setImageResource(R.mipmap.ic_sb);
        } else if ("5".equals(type)) {
            viewHolder.ivTabIcon.setImageResource(R.mipmap.ic_yb);
        }
        // A new listener is set on each bind. It reads onClickListener at tap time, so a listener
        // registered after binding still receives clicks. It reports the position and entity
        // captured during this bind.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(position, tabEntity);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mTabList != null && !mTabList.isEmpty() ? mTabList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_tab_icon)
        ImageView ivTabIcon;
        @BindView(R.id.tv_tab_title)
        TextView tvTabTitle;
        @BindView(R.id.tabView)
        LinearLayout tabView;
        @BindView(R.id.tv_tab_title1)
        TextView tvTabTitle1;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Copies the entries of tabList, so later changes to the caller's list do not show until the
     * next call.
     */
    public void setTabList(List<TabEntity> tabList) {
        mTabList.clear();
        mTabList.addAll(tabList);
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Callback that receives the tapped row's position and its TabEntity.
     */
    public interface OnClickListener {
        void onClick(int index, TabEntity tabEntity);
    }
}
