/*
 * Binds one income entry to a list row, showing avatar, name, date and price. An entry without a
 * mobile number is shown with the profile that UserModelDao returns instead of the entry's own.
 * The avatar tap uses the same rule when choosing whose page to open.
 */
package com.lanrorio.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrorio.R;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.utils.IntentUtils;
import com.lanrorio.utils.StringUtil;
import com.lanrorio.view.RoundImageView;
import com.lanrorio.vo.IncomeVO;
import com.lanrorio.vo.UserVO;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class IncomeListHolder extends BaseViewHolder<IncomeVO> {

	private Context mContext;

	public void setmContext(Context mContext) {
		this.mContext = mContext;
	}

	RoundImageView ivPhoto;
	TextView tvName;
	TextView tvPrice;
	TextView tvDatetime;
	LinearLayout llItem;
	private View mAnimView;

	public IncomeListHolder(ViewGroup parent, Context context) {
		super(parent, R.layout.item_incomelist);
		setmContext(context);
		ivPhoto=$(R.id.iv_photo);
		tvName=$(R.id.tv_name);
		tvPrice=$(R.id.tv_price);
		tvDatetime=$(R.id.tv_datetime);
		llItem=$(R.id.ll_item);
	}
	
	@Override
    public void setData(final IncomeVO item) {
		// Queried on every bind, even when the entry carries its own mobile, because both the else
		// branch and the click listener below read it.
		UserVO mUserVO = UserModelDao.queryUserVO();
		RequestOptions options = new RequestOptions();
		options.placeholder(R.mipmap.ic_head);
		options.error(R.mipmap.ic_head);
		if(null!=item){
			// A non-blank mobile selects the entry's own avatar and nickname. For example, an
			// entry whose mobile is empty shows the stored user's avatar and nickname instead.
			if(StringUtil.isNotBlank(item.getMobile())){
				Glide.with(mContext)
						.load(item.getHeadimg())
						.apply(options)
						.into(ivPhoto);
				tvName.setText(StringUtil.isEmpty(item.getNickname())?"":item.getNickname());
				tvDatetime.setText(StringUtil.isEmpty(item.getDatetime())?"":item.getDatetime());
			}else{
				Glide.with(mContext)
						.load(mUserVO.getHeadimg())
						.apply(options)
						.into(ivPhoto);
				tvName.setText(mUserVO.getNickname());
			}
			tvDatetime.setText(StringUtil.isEmpty(item.getDatetime())?"":item.getDatetime());
			tvPrice.setText(item.getPrice());
			// The tap re-checks the entry's mobile with the same test used for display, so the
			// page opened belongs to the person whose name the row shows.
			ivPhoto.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(StringUtil.isNotBlank(item.getMobile())) {
						IntentUtils.startUserActivity(mContext, item.getMobile(), "0");
					}else{
						IntentUtils.startUserActivity(mContext, mUserVO.getMobile(), "0");
					}
				}
			});
		}
	}
    
}
