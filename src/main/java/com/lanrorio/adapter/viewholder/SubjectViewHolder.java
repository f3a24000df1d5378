/*
 * Binds a TribuneVO post into an item_news_subject row: title, publisher, view, like and comment
 * counts, date and a recommended head image. Each bind overwrites every text field from the
 * current item and re-attaches the share listener, so nothing from a recycled row's previous item
 * is left. The share icon only shows a long toast. The Context given to the constructor is used
 * for the image load and the toast.
 */
package com.lanrorio.adapter.viewholder;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrorio.R;
import com.lanrorio.adapter.NewsCommonAdapter;
import com.lanrorio.utils.StringUtil;
import com.lanrorio.view.TipsToast;
import com.lanrorio.vo.TribuneVO;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class SubjectViewHolder extends BaseViewHolder<TribuneVO> {

    private SubjectViewHolder.ItemOnClick mOnClick = null;
    private Context mContext;
    ImageView ivSimple;
    TextView tvTitle;
    TextView tvPublisher;
    TextView tvRead;
    TextView tvAssist;
    TextView tvComment;
    TextView tvDate;
    ImageView ivShare;

    public void setNewsCommonAdapter(NewsCommonAdapter newsCommonAdapter) {
        this.newsCommonAdapter = newsCommonAdapter;
    }

    private NewsCommonAdapter newsCommonAdapter;

    public SubjectViewHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_news_subject);
        setmContext(context);
        ivSimple = (ImageView) $(R.id.iv_simple);
        tvTitle = (TextView) $(R.id.tv_title);
        tvPublisher = (TextView) $(R.id.tv_publisher);
        tvRead = (TextView) $(R.id.tv_read);
        tvAssist = (TextView) $(R.id.tv_assist);
        tvComment = (TextView) $(R.id.tv_comment);
        tvDate = (TextView) $(R.id.tv_date);
        ivShare = (ImageView) $(R.id.iv_share);
    }

    public void setmOnClick(SubjectViewHolder.ItemOnClick mOnClick) {
        this.mOnClick = mOnClick;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void setData(final TribuneVO vo) {
        // The image options use the same drawable for placeholder and error, so a missing
        // recommended image falls back to it.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.a);
        options.error(R.mipmap.a);
        Log.d("helper", "setNewsSubject");
        if (vo != null) {

            Log.d("123456", "1234");
            tvPublisher.setText(StringUtil.isEmpty(vo.getNickname()) ? "" : vo.getNickname());
            // Each count is the number followed by a suffix, and an empty count shows "0" with the
            // suffix. For example, a pageview of "12" reads "12观看", and an empty one reads "0观看".
            tvRead.setText(StringUtil.isEmpty(vo.getPageview()) ? "0观看" : vo.getPageview() + "观看");
            tvAssist.setText(StringUtil.isEmpty(vo.getPraiseCount()) ? "0点赞" : vo.getPraiseCount() + "点赞");
            tvComment.setText(StringUtil.isEmpty(vo.getReplyCount()) ? "0评论" : vo.getReplyCount() + "评论");
            tvDate.setText(StringUtil.isEmpty(vo.getDatetime()) ? "" : vo.getDatetime());
            // An empty title falls back to a fixed label, while empty publisher and date are left
            // blank.
            tvTitle.setText(StringUtil.isEmpty(vo.getTitle()) ? "暂无标题" : vo.getTitle());
            // The cover image comes from the recommended head image field, not from the
            // publisher's avatar.
            Glide.with(mContext).load(vo.getRecommendedHeadimg()).apply(options).into(ivSimple);
            // The listener is set on every bind and only shows a long toast with a fixed label.
            ivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TipsToast.makeText(mContext, "分享", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    public interface ItemOnClick {

        void onClick(int position, TribuneVO vo);
    }
}
