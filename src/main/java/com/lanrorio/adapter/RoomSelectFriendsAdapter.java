/*
 * Lists users for multiple selection, showing avatar, nickname, sex icon, level icon and signature
 * in each row. A row click runs the base adapter's click handling and then passes the user to the
 * select manager, which the constructor sets to MULTI mode. The check icon in each row follows the
 * model's selected flag.
 */
package com.lanrorio.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bogokj.library.common.SDSelectManager;
import com.lanrorio.R;
import com.lanrorio.model.UserModel;
import com.lanrorio.utils.GlideUtil;
import com.fanwe.library.adapter.SDSimpleAdapter;

import java.util.List;

public class RoomSelectFriendsAdapter extends SDSimpleAdapter<UserModel> {
    public RoomSelectFriendsAdapter(List<UserModel> listModel, Activity activity) {
        super(listModel, activity);
        getSelectManager().setMode(SDSelectManager.Mode.MULTI);
    }

    @Override
    protected void onUpdateView(int position, View convertView, ViewGroup parent, UserModel model) {
        ImageView iv_check = get(R.id.iv_check, convertView);
        iv_check.setSelected(model.isSelected());
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_room_select_friends;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, UserModel model)
    {
        ImageView iv_avatar_view = get(R.id.civ_head_img, convertView);
        TextView tv_nick_name = get(R.id.tv_nick_name, convertView);
        ImageView iv_sex = get(R.id.iv_sex, convertView);
        ImageView iv_level = get(R.id.iv_rank, convertView);
        TextView tv_user_sign = get(R.id.tv_user_sign,convertView);
        // The avatar is loaded from the model's head image through GlideUtil; the sex and level
        // icons are resource ids taken directly from the model.
        GlideUtil.loadHeadImage(model.getHead_image()).into(iv_avatar_view);
        tv_nick_name.setText(model.getNick_name());
        iv_sex.setImageResource(model.getSexResId());
        iv_level.setImageResource(model.getLevelImageResId());
        tv_user_sign.setText(model.getSignature());

        onUpdateView(position, convertView, parent, model);

        // The adapter itself is registered as the row's click listener.
        convertView.setOnClickListener(this);
    }

    @Override
    public void onItemClick(int position, UserModel item, View v) {
        super.onItemClick(position, item, v);
        // The base handling runs first, and then the clicked user is passed to the select
        // manager's performClick.
        getSelectManager().performClick(item);
    }
}
