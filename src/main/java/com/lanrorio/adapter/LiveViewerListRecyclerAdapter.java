/*
 * Binds the viewers of a live room to item_live_user cells in a RecyclerView, showing each
 * viewer's avatar, a guardian badge, and a level icon loaded from a URL. Tapping a viewer opens a
 * user info dialog, shown centered, for that viewer's id on the adapter's activity.
 */
package com.lanrorio.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bogokj.library.utils.SDViewUtil;
import com.lanrorio.R;
import com.lanrorio.activity.room.ILiveActivity;
import com.lanrorio.dialog.LiveUserInfoDialog;
import com.lanrorio.model.UserModel;
import com.lanrorio.utils.GlideUtil;
import com.fanwe.library.adapter.SDSimpleRecyclerAdapter;
import com.fanwe.library.adapter.viewholder.SDRecyclerViewHolder;

public class LiveViewerListRecyclerAdapter extends SDSimpleRecyclerAdapter<UserModel>
{

    public LiveViewerListRecyclerAdapter(Activity activity, ILiveActivity baseActivity)
    {

        super(activity);
    }

    @Override
    public void onBindData(SDRecyclerViewHolder<UserModel> holder, final int position, final UserModel model)
    {

        ImageView iv_pic = holder.get(R.id.iv_pic);
        ImageView iv_level = holder.get(R.id.iv_level);
        ImageView iv_guardian = holder.get(R.id.iv_guardian);

        // Only an is_guardian of exactly 1 shows the badge. Every other value hides it, which also
        // clears a badge left on a recycled holder.
        if (model.getIs_guardian() == 1)
        {
            SDViewUtil.setVisible(iv_guardian);
        }
        else
        {
            SDViewUtil.setGone(iv_guardian);
        }

        GlideUtil.loadHeadImage(model.getHead_image()).into(iv_pic);

        // A null or empty v_icon hides the level view; otherwise the view is shown and loaded from
        // that URL with Glide.
        if(!TextUtils.isEmpty(model.getV_icon()))
        {
            SDViewUtil.setVisible(iv_level);
            GlideUtil.load(model.getV_icon()).into(iv_level);
        }else
        {
            SDViewUtil.setGone(iv_level);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A new dialog is created on each tap, keyed by the viewer's user id and shown
                // centered.
                new LiveUserInfoDialog(getActivity(),model.getUser_id()).showCenter();
            }
        });
    }

    @Override
    public int getLayoutId(ViewGroup parent, int viewType)
    {
        // The same layout is used for every view type.
        return R.layout.item_live_user;
    }
}
