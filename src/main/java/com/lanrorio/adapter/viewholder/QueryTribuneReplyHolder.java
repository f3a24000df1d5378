/*
 * Binds one reply to a forum post into an item_tribune_reply row. The constructor looks up the
 * avatar, content, nickname and time views once, and setData fills them from a TribuneReplyVO each
 * time the row is bound. Tapping the avatar opens the replying user's page through IntentUtils,
 * using that reply's mobile and user type. The Context passed to the constructor is kept and used
 * both for Glide image loading and for starting that page.
 */
package com.lanrorio.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrorio.R;
import com.lanrorio.adapter.TribuneReplyListAdapter;
import com.lanrorio.utils.IntentUtils;
import com.lanrorio.utils.StringUtil;
import com.lanrorio.view.RoundImageView;
import com.lanrorio.vo.TribuneReplyVO;
import com.lanrorio.vo.TribuneVO;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class QueryTribuneReplyHolder extends BaseViewHolder<TribuneReplyVO> {

    private TribuneReplyListAdapter tribuneReplyListAdapter;
    private QueryTribuneReplyHolder.ItemOnClick mOnClick = null;
    private Context mContext;

    public void TribuneReplyListAdapter(TribuneReplyListAdapter tribuneReplyListAdapter) {
        this.tribuneReplyListAdapter = tribuneReplyListAdapter;
    }

    RoundImageView ivPhoto;
    TextView tvContent;
    TextView tvDatetime;
    TextView tvNickname;


    public QueryTribuneReplyHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_tribune_reply);
        setmContext(context);
        ivPhoto = (RoundImageView) $(R.id.iv_photo);
        tvContent = (TextView) $(R.id.tv_content);
        tvNickname = (TextView) $(R.id.tv_name);
        tvDatetime = (TextView) $(R.id.tv_time);
    }

    public void setmOnClick(QueryTribuneReplyHolder.ItemOnClick mOnClick) {
        this.mOnClick = mOnClick;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void setData(TribuneReplyVO item) {
        // The same default head drawable is set as placeholder and error image, so the avatar
        // shows it while loading and when the image URL is missing or fails.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.ic_head);
        options.error(R.mipmap.ic_head);
        if (item != null) {
            Glide.with(mContext).load(item.getHeadimg()).apply(options).into(ivPhoto);
            // Empty or null time and content are shown as blank text.
            tvDatetime.setText(StringUtil.isEmpty(item.getDatetime()) ? "" : item.getDatetime());
            tvContent.setText(StringUtil.isEmpty(item.getContent()) ? "" : item.getContent());
            // An empty or null nickname falls back to a fixed placeholder label instead of a
            // blank.
            tvNickname.setText(StringUtil.isEmpty(item.getNickname()) ? "暂无昵称" : item.getNickname());
            // The listener is replaced on every bind, so a recycled row opens the user of the
            // reply it shows now rather than one it showed before.
            ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentUtils.startUserActivity(mContext, item.getMobile(), item.getUsertype());
                }
            });

        }
    }

    public interface ItemOnClick {

        void onClick(int position, TribuneVO vo);
    }
}
