/*
 * Shows the blacklist, with one item_live_blacklist row per UserModel. bindData fills the row's
 * nickname, signature and head image, and takes the sex and level icons straight from resource ids
 * that the model supplies. It passes each click and long click on the row to the base adapter's
 * item callbacks, together with the row's position and model.
 */
package com.lanrorio.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bogokj.library.utils.SDViewBinder;
import com.bogokj.library.utils.ViewHolder;
import com.lanrorio.R;
import com.lanrorio.model.UserModel;
import com.lanrorio.utils.GlideUtil;
import com.fanwe.library.adapter.SDSimpleAdapter;

import java.util.List;

/**
 * 黑名单适配器
 */
public class LiveBlacklistAdapter extends SDSimpleAdapter<UserModel>
{
    public LiveBlacklistAdapter(List<UserModel> items, Activity activity)
    {
        super(items, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent)
    {
        return R.layout.item_live_blacklist;
    }

    @Override
    public void bindData(final int position, View convertView, ViewGroup parent, final UserModel model)
    {
        // Each view is looked up through ViewHolder.get on the row view, not through a holder
        // object.
        final TextView tvNickName = ViewHolder.get(R.id.tv_nick_name, convertView);
        final TextView tvSignature = ViewHolder.get(R.id.tv_signature, convertView);
        final ImageView ivHeadImage = ViewHolder.get(R.id.iv_head_image, convertView);
        final ImageView ivSex = ViewHolder.get(R.id.iv_sex, convertView);
        final ImageView ivRank = ViewHolder.get(R.id.iv_rank, convertView);

        SDViewBinder.setTextView(tvNickName, model.getNick_name());
        SDViewBinder.setTextView(tvSignature, model.getSignature());
        GlideUtil.loadHeadImage(model.getHead_image()).into(ivHeadImage);
        ivSex.setImageResource(model.getSexResId());
        ivRank.setImageResource(model.getLevelImageResId());

        // The listeners are set again on every bind and replace those from an earlier bind of a
        // reused row, so the callbacks report the current position and model.
        convertView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                notifyItemClickCallback(position, model, v);
            }
        });
        convertView.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                notifyItemLongClickCallback(position, model, v);
                // Returning false leaves the long press unconsumed, so on Android the click
                // listener can also fire when the finger is lifted.
                return false;
            }
        });
    }
}
