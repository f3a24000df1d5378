/*
 * Binds one user record to a list row. It loads the avatar with Glide, shows the nickname and
 * registration time, and opens that user's page when the avatar is tapped. The context given to
 * the constructor is used both for image loading and for navigation.
 */
package com.lanrorio.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrorio.R;
import com.lanrorio.utils.IntentUtils;
import com.lanrorio.utils.StringUtil;
import com.lanrorio.view.RoundImageView;
import com.lanrorio.vo.UserVO;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class DriversListHolder extends BaseViewHolder<UserVO> {

	private Context mContext;

	public void setmContext(Context mContext) {
		this.mContext = mContext;
	}

	RoundImageView ivPhoto;
	TextView tvName;
	TextView tvDatetime;
	LinearLayout llItem;

	public DriversListHolder(ViewGroup parent, Context context) {
		super(parent, R.layout.item_driverslist);
		setmContext(context);
		ivPhoto=$(R.id.iv_photo);
		tvName=$(R.id.tv_name);
		tvDatetime=$(R.id.tv_datetime);
		llItem=$(R.id.ll_item);
	}
	
	@Override
    public void setData(final UserVO item) {
		// Placeholder and error image are the same default head, so the row shows it while the
		// avatar loads and also when the URL is empty or fails to load.
		RequestOptions options = new RequestOptions();
		options.placeholder(R.mipmap.ic_head);
		options.error(R.mipmap.ic_head);
		// A null item leaves every view in the row as it was.
		if(null!=item){
			Glide.with(mContext)
					.load(item.getHeadimg())
					.apply(options)
					.into(ivPhoto);
			tvName.setText(StringUtil.isEmpty(item.getNickname())?"":item.getNickname());
			tvDatetime.setText(StringUtil.isEmpty(item.getRegtime())?"":item.getRegtime());
			// The listener is replaced on each bind, so it captures the item now shown rather than
			// one bound earlier to this recycled holder.
			ivPhoto.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					IntentUtils.startUserActivity(mContext,item.getMobile(),"0");
				}
			});
		}
	}
    
}
