/*
 * Lists a club's anchors in a recycler view, with one item_live_club_anchor row per
 * SociatyDetailListModel. onBindData fills the row's image, live badge, name, position label, sex
 * icon and level icon. Taps on the row's root layout go to an optional AnchorExitApplyOnClick
 * listener, which callers set through setAnchorExitApplyOnClick.
 */
package com.lanrorio.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bogokj.library.utils.SDViewUtil;
import com.lanrorio.R;
import com.lanrorio.model.SociatyDetailListModel;
import com.lanrorio.utils.GlideUtil;
import com.fanwe.library.adapter.SDSimpleRecyclerAdapter;
import com.fanwe.library.adapter.viewholder.SDRecyclerViewHolder;

import java.util.List;

/**
 * 俱乐部主播
 */
public class LiveClubAnchorAdapter extends SDSimpleRecyclerAdapter<SociatyDetailListModel> {
    /**
     * Stays null until a listener is set; while it is null, taps on rows are ignored.
     */
    private AnchorExitApplyOnClick onClick;

    public LiveClubAnchorAdapter(List<SociatyDetailListModel> itemList, Activity activity) {
        super(itemList, activity);
    }

    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_live_club_anchor;
    }

    @Override
    public void onBindData(SDRecyclerViewHolder<SociatyDetailListModel> holder, final int position, final SociatyDetailListModel model) {
        LinearLayout llClubRoot = holder.get(R.id.ll_club_root);
        ImageView ivClubImage = holder.get(R.id.iv_club_image);
        TextView tvWatchLive = holder.get(R.id.tv_watch_live);
        TextView tvNickName = holder.get(R.id.tv_nick_name);
        TextView tvFamily = holder.get(R.id.tv_family);
        ImageView ivGlobalMale = holder.get(R.id.iv_global_male);
        ImageView ivRank = holder.get(R.id.iv_rank);

        GlideUtil.load(model.getUser_image()).into(ivClubImage);
        // 正在直播
        if (model.getLive_in() == 1) {
            // A live_in of 1 shows the watch badge and any other value hides it. Both branches set
            // the visibility, so a reused row never keeps the badge from an earlier item.
            tvWatchLive.setVisibility(View.VISIBLE);
        } else {
            tvWatchLive.setVisibility(View.GONE);
        }
        // 名称
        tvNickName.setText(model.getUser_name());
        // 职务
        if (model.getUser_position() == 1) {
            tvFamily.setVisibility(View.VISIBLE);
        } else {
            tvFamily.setVisibility(View.GONE);
        }
        // 性别
        if (model.getUser_sex() > 0) {
            // A sex code above zero shows the icon from getSexResId; zero or below hides it. The
            // icon is made visible again here, so a row hidden earlier shows it once more.
            SDViewUtil.setVisible(ivGlobalMale);
            ivGlobalMale.setImageResource(model.getSexResId());
        } else {
            SDViewUtil.setGone(ivGlobalMale);
        }
        // 等级
        ivRank.setImageResource(model.getLevelImageResId());


        llClubRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after the rows were bound still
                // receives their taps.
                if (onClick != null){
                    onClick.onItemClick(position, model, v);
                }
            }
        });
    }

    /**
     * Receives the tapped row's position, its model and the tapped view.
     */
    public interface AnchorExitApplyOnClick {
        void onItemClick(int pos, SociatyDetailListModel model, View v);
    }


    /**
     * Replaces any earlier listener; passing null makes later taps do nothing.
     */
    public void setAnchorExitApplyOnClick(AnchorExitApplyOnClick onClick){
        this.onClick = onClick;
    }


}
