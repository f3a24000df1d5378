/*
 * Binds one user row from the item_mycarslist layout in an EasyRecyclerView list. Glide loads the
 * avatar, and text fields show the nickname and location. Tapping the avatar opens that user's
 * page, found by mobile and type. Glide and the click handler both use the context given to the
 * constructor, not the holder's own context.
 */
package com.lanrorio.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrorio.R;
import com.lanrorio.utils.IntentUtils;
import com.lanrorio.utils.StringUtil;
import com.lanrorio.view.RoundImageView;
import com.lanrorio.vo.UserVO;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class MyCarsListHolder extends BaseViewHolder<UserVO> {
    private Context mContext;
    RoundImageView ivPhoto;
    TextView tvName;
    TextView tvAddress;

    public MyCarsListHolder(ViewGroup parent,Context context) {
        super(parent, R.layout.item_mycarslist);
        setmContext(context);
        ivPhoto = (RoundImageView)$(R.id.iv_photo);
        tvName = (TextView)$(R.id.tv_name);
        // The location is shown in the view whose id is tv_datetime.
        tvAddress = (TextView)$(R.id.tv_datetime);
    }
    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void setData(final UserVO item) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.ic_head);//占位符
        options.error(R.mipmap.ic_head);//错误占位符
        // A null item changes nothing, so a recycled row keeps the views and avatar click handler
        // from its earlier binding.
        if (item!=null){
            Glide.with(mContext).load(item.getHeadimg()).apply(options).into(ivPhoto);
            tvName.setText(StringUtil.isEmpty(item.getNickname())? "":item.getNickname());
            tvAddress.setText(StringUtil.isEmpty(item.getLocation())? "":item.getLocation());
            ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtils.startUserActivity(mContext,item.getMobile(),item.getType());//车手信息
                }
            });
        }

    }
}
