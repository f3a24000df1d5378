/*
 * Lists the admins of a live room, with one item_live_user_admin row per App_user_adminModel.
 * bindData finds the row's views, loads the head image through GlideUtil and sets the nickname. It
 * then picks a sex icon from the model's sex code and shows the level icon that LiveUtils maps
 * from the user's level.
 */
package com.lanrorio.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bogokj.library.utils.SDViewBinder;
import com.bogokj.library.utils.SDViewUtil;
import com.lanrorio.R;
import com.lanrorio.model.App_user_adminModel;
import com.lanrorio.utils.GlideUtil;
import com.lanrorio.utils.LiveUtils;
import com.fanwe.library.adapter.SDSimpleAdapter;

import java.util.List;

/**
 * 直播间管理员列表
 */
public class LiveAdminAdapter extends SDSimpleAdapter<App_user_adminModel>
{

	public LiveAdminAdapter(List<App_user_adminModel> listModel,
			Activity activity) {
		super(listModel, activity);
	}

	@Override
	public int getLayoutId(int position, View convertView, ViewGroup parent) {
		return R.layout.item_live_user_admin;
	}

	@Override
	public void bindData(int position, View convertView, ViewGroup parent,
			App_user_adminModel model) {
		ImageView ivHeadImage = get(R.id.iv_head_image, convertView);
		TextView tvNickName = get(R.id.tv_nick_name, convertView);
		ImageView ivSex = get(R.id.iv_sex, convertView);
		ImageView ivRank = get(R.id.iv_rank, convertView);
		GlideUtil.loadHeadImage(model.getHead_image()).into(ivHeadImage);
		SDViewBinder.setTextView(tvNickName, model.getNick_name());
		// A sex code of 2 shows the female icon and 1 shows the male icon; any other value, such
		// as 0, hides the icon instead.
		if (model.getSex() == 2) {
			ivSex.setImageResource(R.drawable.ic_global_female);
		} else if (model.getSex() == 1) {
			ivSex.setImageResource(R.drawable.ic_global_male);
		} else {
			SDViewUtil.setGone(ivSex);
		}
		// The level image resource comes from LiveUtils, keyed on the user's level.
		ivRank.setImageResource(LiveUtils.getLevelImageResId(model.getUser_level()));
	}



}
