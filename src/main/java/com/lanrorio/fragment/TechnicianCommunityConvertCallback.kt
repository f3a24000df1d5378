/*
 * Binds one community post into a list row: its text, counters, like icon, a media area and the
 * poster's avatar. The fragment is used only for its context, which Glide and the rounding
 * transform need; the !! on that context throws if it is null. The media layout is chosen from the
 * item count and the first item's type. The row's click is handed to TechnicianCommunityClick.
 */
package com.lanrorio.fragment

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.lanrorio.R
import com.lanrorio.base.BaseAdapter
import com.lanrorio.model.SxdTechnicianCommunityList
import com.lanrorio.utils.GlideRoundTransform
import com.lanrorio.utils.extension.doOnClick
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseViewHolder

class TechnicianCommunityConvertCallback(val fragment: RepairHomeFragment) : BaseAdapter.ConvertCallback<SxdTechnicianCommunityList> {
    override fun convert(
        helper: BaseViewHolder,
        itemData: SxdTechnicianCommunityList
    ) {
        helper.getView<TextView>(R.id.tvUserName).text = itemData.username
        // Publish time and city are joined around a fixed label; a null on either side is printed
        // as the text null by string concatenation.
        helper.getView<TextView>(R.id.tvPublishCity).text = itemData.publishtime + "发布于" + itemData.city
        helper.getView<TextView>(R.id.tvContentText).text = itemData.contenttext
        helper.getView<TextView>(R.id.tvCommunityShareCount).text = itemData.forWardCount.toString()
        helper.getView<TextView>(R.id.tvCommunityLikeCount).text = itemData.dianZhanCount.toString()
        helper.getView<TextView>(R.id.tvCommunityTalkCount).text = itemData.talkCount.toString()
        // Only isPraise == 0 counts as not liked, so 1 or -1 both show the selected icon. Both
        // branches set the icon, so a reused row never keeps the previous post's state.
        if(itemData.isPraise==0){
            helper.getView<ImageView>(R.id.ivCommunityLike).setBackgroundResource(R.mipmap.icon_community_dianzan)
        }else{
            helper.getView<ImageView>(R.id.ivCommunityLike).setBackgroundResource(R.mipmap.ico_dianzan_selected)
        }

        // Rounded-corner options shared by every post media load below; the avatar uses its own
        // options instead.
        var requestOptions = RequestOptions()
        requestOptions = requestOptions.transform(
            GlideRoundTransform(fragment!!.context, 8)
        )

        // Each branch sets the visibility of the containers it relies on, because rows are
        // recycled and would otherwise keep the last post's layout. A null or empty list hides all
        // four containers.
        if (itemData.sxdPostPictureVideoList.isNullOrEmpty()) {
            //图片/视频布局
            helper.getView<LinearLayout>(R.id.llCommunityThreeImg).visibility = View.GONE
            helper.getView<RelativeLayout>(R.id.rlCommunityThreeImg).visibility = View.GONE
            helper.getView<ImageView>(R.id.ivCommunityOnlyOneImg).visibility = View.GONE
            helper.getView<RelativeLayout>(R.id.rlCommunityOnlyOneMp).visibility = View.GONE
        } else if (itemData.sxdPostPictureVideoList!=null&&itemData.sxdPostPictureVideoList!!.size==1&&itemData.sxdPostPictureVideoList!![0].type=="1") {
            helper.getView<ImageView>(R.id.ivCommunityOnlyOneImg).visibility = View.VISIBLE
            helper.getView<RelativeLayout>(R.id.rlCommunityOnlyOneMp).visibility = View.GONE
            helper.getView<LinearLayout>(R.id.llCommunityThreeImg).visibility = View.GONE
            helper.getView<RelativeLayout>(R.id.rlCommunityThreeImg).visibility = View.GONE
            Glide.with(fragment!!.context!!)
                .load(itemData.sxdPostPictureVideoList!![0].path).apply(requestOptions)
                .into(helper.getView<ImageView>(R.id.ivCommunityOnlyOneImg))
        } else if (itemData.sxdPostPictureVideoList!=null&&itemData.sxdPostPictureVideoList!!.size==1) {
            helper.getView<RelativeLayout>(R.id.rlCommunityOnlyOneMp).visibility = View.VISIBLE
            helper.getView<ImageView>(R.id.ivCommunityOnlyOneImg).visibility = View.GONE
            helper.getView<LinearLayout>(R.id.llCommunityThreeImg).visibility = View.GONE
            // Glide's frame() takes a time in microseconds, so 2000000 uses the frame two seconds
            // into the video as a center-cropped thumbnail, with rounding applied on top.
            Glide.with(fragment!!.context!!)
                .setDefaultRequestOptions(
                    RequestOptions().frame(2000000).centerCrop()
                )
                .load(itemData.sxdPostPictureVideoList!![0].path).apply(requestOptions)
                .into(helper.getView<ImageView>(R.id.ivCommunityOnlyOneMp))
        } else if(itemData.sxdPostPictureVideoList!=null&&itemData.sxdPostPictureVideoList!!.size==2) {
            // With two items the thumbnail row is shown but the container for the third slot is
            // hidden. Only the first item is checked for video; the second is always loaded as a
            // plain image.
            helper.getView<LinearLayout>(R.id.llCommunityThreeImg).visibility = View.VISIBLE
            helper.getView<ImageView>(R.id.ivCommunityOnlyOneImg).visibility = View.GONE
            helper.getView<RelativeLayout>(R.id.rlCommunityOnlyOneMp).visibility = View.GONE
            helper.getView<RelativeLayout>(R.id.rlCommunityThreeImg).visibility = View.GONE
            if (itemData.sxdPostPictureVideoList!![0].type.equals("1")) {
                helper.getView<ImageView>(R.id.ivCommunityImgPlay1).visibility = View.GONE
                Glide.with(fragment!!.context!!)
                    .load(itemData.sxdPostPictureVideoList!![0].path).apply(requestOptions)
                    .into(helper.getView<ImageView>(R.id.ivCommunityThree1))
            } else {
                // For a non-image first item the play overlay is shown and the frame at one second
                // (1000000 microseconds) becomes the thumbnail.
                helper.getView<ImageView>(R.id.ivCommunityImgPlay1).visibility = View.VISIBLE
                Glide.with(fragment.context!!)
                    .setDefaultRequestOptions(
                        RequestOptions().frame(1000000).centerCrop()
                    )
                    .load(itemData.sxdPostPictureVideoList!![0].path).apply(requestOptions)
                    .into(helper.getView<ImageView>(R.id.ivCommunityThree1))
            }
            Glide.with(fragment.context!!)
                .load(itemData.sxdPostPictureVideoList!![1].path).apply(requestOptions)
                .into(helper.getView<ImageView>(R.id.ivCommunityThree2))
        } else if (itemData.sxdPostPictureVideoList?.size!! >= 3) {
            // A null list was already handled by the first branch, so size!! cannot throw here.
            // Only the first three items are drawn: with 5 items, indexes 3 and 4 are never shown.
            helper.getView<LinearLayout>(R.id.llCommunityThreeImg).visibility = View.VISIBLE
            helper.getView<RelativeLayout>(R.id.rlCommunityThreeImg).visibility = View.VISIBLE
            helper.getView<ImageView>(R.id.ivCommunityOnlyOneImg).visibility = View.GONE
            helper.getView<RelativeLayout>(R.id.rlCommunityOnlyOneMp).visibility = View.GONE
            if (itemData.sxdPostPictureVideoList!![0].type.equals("1")) {
                helper.getView<ImageView>(R.id.ivCommunityImgPlay1).visibility = View.GONE
                Glide.with(fragment.context!!)
                    .load(itemData.sxdPostPictureVideoList!![0].path).apply(requestOptions)
                    .into(helper.getView<ImageView>(R.id.ivCommunityThree1))
            } else {
                helper.getView<ImageView>(R.id.ivCommunityImgPlay1).visibility = View.VISIBLE
                Glide.with(fragment.context!!)
                    .setDefaultRequestOptions(
                        RequestOptions().frame(1000000).centerCrop()
                    )
                    .load(itemData.sxdPostPictureVideoList!![0].path).apply(requestOptions)
                    .into(helper.getView<ImageView>(R.id.ivCommunityThree1))
            }
            Glide.with(fragment.context!!)
                .load(itemData.sxdPostPictureVideoList!![1].path).apply(requestOptions)
                .into(helper.getView<ImageView>(R.id.ivCommunityThree2))
            Glide.with(fragment.context!!)
                .load(itemData.sxdPostPictureVideoList!![2].path).apply(requestOptions)
                .into(helper.getView<ImageView>(R.id.ivCommunityThree3))
        }
        // The avatar is loaded on every bind without rounding; a failed load shows the error head
        // image.
        Glide.with(fragment!!.context!!).load(itemData.usersimage).apply(
            RequestOptions()
                .error(R.mipmap.img_technician_error_head)
        )
            .into(helper.getView<ImageView>(R.id.ivHead))

        // The click handler is rebuilt on each bind with the current item, so a recycled row
        // reports the post it now shows.
        helper.itemView.doOnClick(TechnicianCommunityClick(this,itemData))
    }
}
