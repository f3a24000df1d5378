/*
 * Renders technician community posts as list rows and sends a share-count update when a row's
 * share area is tapped. convert fills the holder's texts, like icon and avatar. It also sets up a
 * media area that shows one picture, one video frame, or a strip of up to three thumbnails,
 * depending on how many media entries the post has. The share listener builds a short text and
 * opens sharing through ShareTechnicianUtil. It then packs the post id and the current user's
 * location data into an UpdateTechnicianShareCount, which the holder posts through Retrofit. A
 * toast appears only on a non-zero result code or a network error.
 */
package com.lanrorio.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrorio.R;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.model.SxdPostPictureVideoList;
import com.lanrorio.model.SxdTechnicianCommunityList;
import com.lanrorio.model.UpdateTechnicianShareCount;
import com.lanrorio.presenter.http.AccidentService;
import com.lanrorio.presenter.http.RetrofitClient;
import com.lanrorio.presenter.http.RxScheduler;
import com.lanrorio.presenter.zdw.CustomFlowable;
import com.lanrorio.utils.GlideRoundTransform;
import com.lanrorio.utils.ShareTechnicianUtil;
import com.lanrorio.utils.ToastUtil;
import com.lanrorio.vo.Result;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.raphets.roundimageview.RoundImageView;

public class TechnicianCommunityListAdapter extends BaseQuickAdapter<SxdTechnicianCommunityList, TechnicianCommunityListAdapter.ViewHolder>{
    /**
     * The Activity handed to the share helper on each share tap.
     */
    Activity activity;

    public TechnicianCommunityListAdapter(Activity activity) {
        // This row layout must contain every id the holder binding looks up.
        super(R.layout.item_home_repair_technician_community_layout);
        this.activity = activity;
    }

    @Override
    protected void convert(final TechnicianCommunityListAdapter.ViewHolder helper, final SxdTechnicianCommunityList item) {
        helper.mUserName.setText(item.getUsername());
        // Joins the publish time and the city with a fixed label between them.
        helper.mPublishCity.setText(item.getPublishtime()+" 发布于"+item.getCity());
        helper.mContentText.setText(item.getContenttext());
        // Concatenating with "" produces a CharSequence, so setText never treats the number as a
        // string resource id.
        helper.mCommunityShareCount.setText(item.getForWardCount()+"");
        helper.mCommunityLikeCount.setText(item.getDianZhanCount()+"");
        helper.mCommunityTalkCount.setText(item.getTalkCount()+"");
        // A praise flag of 0 shows the plain like icon, and any other value shows the selected
        // one. Both branches set the icon, so a recycled row never keeps the previous post's
        // state.
        if (item.isPraise() == 0){
            helper.mIvCommunityLike.setBackgroundResource(R.mipmap.icon_community_dianzan);
        }else {
            helper.mIvCommunityLike.setBackgroundResource(R.mipmap.ico_dianzan_selected);
        }
        // A new listener replaces the previous one on every bind, so a tap always uses the item
        // currently shown in the row.
        helper.mRlShare.setOnClickListener(new View.OnClickListener() {
            String shareText;
            @Override
            public void onClick(View v) {
                // The share text keeps at most 20 characters. A 25-character post becomes its
                // first 20 characters plus six dots, while a 20-character post is used whole.
                if (item.getContenttext().length() <=20){
                    shareText = item.getContenttext();
                }else {
                    shareText = item.getContenttext().substring(0,20)+"......";
                }
                new ShareTechnicianUtil().shareTechnicianUrl(activity,item.getUsername(),shareText);

                UpdateTechnicianShareCount shareCount = new UpdateTechnicianShareCount();
                // The post id is held as a string and parsed to an int. A non-numeric id throws
                // NumberFormatException inside the click.
                shareCount.setCommunitypostid(Integer.parseInt(item.getId()));
                // Each field re-queries the stored user record, rather than reading it once.
                shareCount.setForwardmobile(UserModelDao.queryUserVO().getMobile());
                shareCount.setForwardlocation(UserModelDao.queryUserVO().getLocation());
                shareCount.setLongitude(UserModelDao.queryUserVO().getLongitude());
                shareCount.setLatitude(UserModelDao.queryUserVO().getLatitude());
                shareCount.setProvince(UserModelDao.queryUserVO().getProvince());
                shareCount.setCity(UserModelDao.queryUserVO().getCity());
                // The share screen opens before the count request is sent, so the request's
                // outcome does not affect sharing.
                helper.upDateShare(shareCount);
            }
        });
        // Both option sets apply GlideRoundTransform with 8. The second also shows a fixed error
        // head image when the avatar fails to load.
        RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(mContext, 8));
        RequestOptions options1 = new RequestOptions().transform(new GlideRoundTransform(mContext, 8)).error(R.mipmap.img_technician_error_head);
        // Each branch sets the media containers' visibility itself, because rows are recycled and
        // the previous post may have left another layout showing.
        if (!item.getSxdPostPictureVideoList().isEmpty()){
            if (item.getSxdPostPictureVideoList().size() == 1){
                //判断视频还是图片
                if (item.getSxdPostPictureVideoList().get(0).getType().equals("1")){
                    // A type of "1" is shown as a picture. Any other type is treated as a video
                    // and shown as a single frame.
                    helper.mOnlyOneImg.setVisibility(View.VISIBLE);
                    helper.mRlCommunityOnlyOneMp.setVisibility(View.GONE);
                    helper.mLlCommunityThreeImg.setVisibility(View.GONE);
                    helper.mRlCommunityThreeImg.setVisibility(View.GONE);
                    Glide.with(mContext).load(item.getSxdPostPictureVideoList().get(0).getPath()).apply(options).into(helper.mOnlyOneImg);
                }else {
                    helper.mOnlyOneImg.setVisibility(View.GONE);
                    helper.mRlCommunityOnlyOneMp.setVisibility(View.VISIBLE);
                    helper.mLlCommunityThreeImg.setVisibility(View.GONE);
                    // Glide's frame option takes microseconds, so 2000000 grabs the frame two
                    // seconds into the video, center-cropped before the rounded transform.
                    Glide.with(mContext).setDefaultRequestOptions(new RequestOptions().frame(2000000).centerCrop())
                            .load(item.getSxdPostPictureVideoList().get(0).getPath())
                            .apply(options)
                            .into(helper.mImgCommunityOnlyOneMp);
                }
            }else  if (item.getSxdPostPictureVideoList().size() == 2){
                // With two entries the thumbnail strip is shown but the third-slot container is
                // hidden. Only the first slot can carry a play badge.
                helper.mLlCommunityThreeImg.setVisibility(View.VISIBLE);
                helper.mOnlyOneImg.setVisibility(View.GONE);
                helper.mRlCommunityOnlyOneMp.setVisibility(View.GONE);
                helper.mRlCommunityThreeImg.setVisibility(View.GONE);
                if (item.getSxdPostPictureVideoList().get(0).getType().equals("1")){
                    helper.mIvCommunityImgPlay1.setVisibility(View.GONE);
                    Glide.with(mContext).load(item.getSxdPostPictureVideoList().get(0).getPath()).apply(options).into(helper.mIvCommunityThree1);
                }else {
                    helper.mIvCommunityImgPlay1.setVisibility(View.VISIBLE);
                    Glide.with(mContext).setDefaultRequestOptions(new RequestOptions().frame(2000000).centerCrop())
                            .load(item.getSxdPostPictureVideoList().get(0).getPath())
                            .apply(options)
                            .into(helper.mIvCommunityThree1);
                }
                // The second entry is always loaded as a plain image, whatever its type.
                Glide.with(mContext).load(item.getSxdPostPictureVideoList().get(1).getPath()).apply(options).into(helper.mIvCommunityThree2);
            }else if (item.getSxdPostPictureVideoList().size()>=3){
                helper.mOnlyOneImg.setVisibility(View.GONE);
                helper.mRlCommunityOnlyOneMp.setVisibility(View.GONE);
                helper.mLlCommunityThreeImg.setVisibility(View.VISIBLE);
                helper.mRlCommunityThreeImg.setVisibility(View.VISIBLE);
                if (item.getSxdPostPictureVideoList().get(0).getType().equals("1")){
                    helper.mIvCommunityImgPlay1.setVisibility(View.GONE);
                    Glide.with(mContext).load(item.getSxdPostPictureVideoList().get(0).getPath()).apply(options).into(helper.mIvCommunityThree1);
                }else {
                    helper.mIvCommunityImgPlay1.setVisibility(View.VISIBLE);
                    Glide.with(mContext).setDefaultRequestOptions(new RequestOptions().frame(2000000).centerCrop())
                            .load(item.getSxdPostPictureVideoList().get(0).getPath())
                            .apply(options)
                            .into(helper.mIvCommunityThree1);
                }
                Glide.with(mContext).load(item.getSxdPostPictureVideoList().get(1).getPath()).apply(options).into(helper.mIvCommunityThree2);
                Glide.with(mContext).load(item.getSxdPostPictureVideoList().get(2).getPath()).apply(options).into(helper.mIvCommunityThree3);
            }
        }else {
            // An empty media list hides all four media containers, leaving only text and counts.
            helper.mOnlyOneImg.setVisibility(View.GONE);
            helper.mRlCommunityOnlyOneMp.setVisibility(View.GONE);
            helper.mLlCommunityThreeImg.setVisibility(View.GONE);
            helper.mRlCommunityThreeImg.setVisibility(View.GONE);
        }
        // The avatar is loaded in every case and uses options1, so a failed load falls back to the
        // error head image.
        Glide.with(mContext).load(item.getUsersimage()).apply(options1).into(helper.mIvHead);
    }
    /**
     * The row holder. BaseQuickAdapter creates it, and ButterKnife fills its fields through the
     * generated binding.
     */
    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.ivHead)
        RoundImageView mIvHead;
        @BindView(R.id.tvUserName)
        TextView mUserName;
        @BindView(R.id.tvPublishCity)
        TextView mPublishCity;
        @BindView(R.id.tvContentText)
        TextView mContentText;
        @BindView(R.id.ivCommunityOnlyOneImg)
        ImageView mOnlyOneImg;
        @BindView(R.id.rlCommunityOnlyOneMp)
        RelativeLayout mRlCommunityOnlyOneMp;
        @BindView(R.id.ivCommunityOnlyOneMp)
        ImageView mImgCommunityOnlyOneMp;
        @BindView(R.id.tvCommunityShareCount)
        TextView mCommunityShareCount;
        @BindView(R.id.tvCommunityLikeCount)
        TextView mCommunityLikeCount;
        @BindView(R.id.tvCommunityTalkCount)
        TextView mCommunityTalkCount;
        @BindView(R.id.llCommunityThreeImg)
        LinearLayout mLlCommunityThreeImg;
        @BindView(R.id.ivCommunityImgPlay1)
        ImageView mIvCommunityImgPlay1;
        @BindView(R.id.ivCommunityThree1)
        ImageView mIvCommunityThree1;
        @BindView(R.id.ivCommunityThree2)
        ImageView mIvCommunityThree2;
        @BindView(R.id.ivCommunityThree3)
        ImageView mIvCommunityThree3;
        @BindView(R.id.rlCommunityThreeImg)
        RelativeLayout mRlCommunityThreeImg;
        @BindView(R.id.rlShare)
        RelativeLayout mRlShare;
        @BindView(R.id.ivCommunityLike)
        ImageView mIvCommunityLike;
        public ViewHolder(View view) {
            super(view);
            // Binding runs after super so the row view is set. It throws if the layout lacks any
            // bound id.
            ButterKnife.bind(this, view);
        }
        /**
         * Sends the share record's seven fields as separate request arguments, in the order the
         * service method declares them.
         */
        public void upDateShare(final UpdateTechnicianShareCount shareCount){
            RetrofitClient.getInstance().getRetrofit(AccidentService.class)
                    .getUpDateShareCount(shareCount.getCommunitypostid(),shareCount.getForwardmobile(),shareCount.getForwardlocation(),shareCount.getLongitude(),shareCount.getLatitude(),shareCount.getProvince(),shareCount.getCity())
                    .compose(RxScheduler.<Result>Flo_io_main())
                    .subscribe(new CustomFlowable<Result>() {
                        @Override
                        protected void onNetSucceed(Result result) {
                            // A code of 0 counts as success and shows nothing. Any other code
                            // shows the server's message.
                            if (result.getCode()!= 0){
                                ToastUtil.show(result.getMsg());
                            }
                        }

                        @Override
                        protected void onNetError(String errMessage) {
                            // Network failures show the message passed in by CustomFlowable.
                            ToastUtil.show(errMessage);
                        }
                    });

        }
    }
    
}
