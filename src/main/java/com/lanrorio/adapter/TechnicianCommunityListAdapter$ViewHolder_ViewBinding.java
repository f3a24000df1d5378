/*
 * Binds each view field of a community row holder to its child in the row layout, and later clears
 * those fields. The constructor finds each id under the given root view, checks it against the
 * declared type, and stores it straight into the holder's package-visible fields. unbind drops the
 * holder reference first and then nulls the same fields. Because the reference is gone after the
 * first call, unbind can run only once per binding.
 */
package com.lanrorio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrorio.R;

import org.raphets.roundimageview.RoundImageView;

public class TechnicianCommunityListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled. unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private TechnicianCommunityListAdapter.ViewHolder target;

    /**
     * Every lookup is required: a missing id, or a child of another class, makes Utils throw. The
     * quoted description names the field in that error. Each lookup writes a different field, so
     * their order does not matter.
     */
    public TechnicianCommunityListAdapter$ViewHolder_ViewBinding(TechnicianCommunityListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'mUserName'", TextView.class);
        target.mPublishCity = Utils.findRequiredViewAsType(source, R.id.tvPublishCity, "field 'mPublishCity'", TextView.class);
        target.mContentText = Utils.findRequiredViewAsType(source, R.id.tvContentText, "field 'mContentText'", TextView.class);
        target.mCommunityShareCount = Utils.findRequiredViewAsType(source, R.id.tvCommunityShareCount, "field 'mCommunityShareCount'", TextView.class);
        target.mCommunityLikeCount = Utils.findRequiredViewAsType(source, R.id.tvCommunityLikeCount, "field 'mCommunityLikeCount'", TextView.class);
        target.mCommunityTalkCount = Utils.findRequiredViewAsType(source, R.id.tvCommunityTalkCount, "field 'mCommunityTalkCount'", TextView.class);
        // The avatar is looked up as RoundImageView, so the layout child with this id must be that
        // class or a subclass of it.
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'mIvHead'", RoundImageView.class);
        target.mOnlyOneImg = Utils.findRequiredViewAsType(source, R.id.ivCommunityOnlyOneImg, "field 'mOnlyOneImg'", ImageView.class);
        target.mRlCommunityOnlyOneMp = Utils.findRequiredViewAsType(source, R.id.rlCommunityOnlyOneMp, "field 'mRlCommunityOnlyOneMp'", RelativeLayout.class);
        target.mImgCommunityOnlyOneMp = Utils.findRequiredViewAsType(source, R.id.ivCommunityOnlyOneMp, "field 'mImgCommunityOnlyOneMp'", ImageView.class);
        target.mLlCommunityThreeImg = Utils.findRequiredViewAsType(source, R.id.llCommunityThreeImg, "field 'mLlCommunityThreeImg'", LinearLayout.class);
        target.mIvCommunityImgPlay1 = Utils.findRequiredViewAsType(source, R.id.ivCommunityImgPlay1, "field 'mIvCommunityImgPlay1'", ImageView.class);
        target.mIvCommunityThree1 = Utils.findRequiredViewAsType(source, R.id.ivCommunityThree1, "field 'mIvCommunityThree1'", ImageView.class);
        target.mIvCommunityThree2 = Utils.findRequiredViewAsType(source, R.id.ivCommunityThree2, "field 'mIvCommunityThree2'", ImageView.class);
        target.mIvCommunityThree3 = Utils.findRequiredViewAsType(source, R.id.ivCommunityThree3, "field 'mIvCommunityThree3'", ImageView.class);
        target.mRlCommunityThreeImg = Utils.findRequiredViewAsType(source, R.id.rlCommunityThreeImg, "field 'mRlCommunityThreeImg'", RelativeLayout.class);
        target.mRlShare = Utils.findRequiredViewAsType(source, R.id.rlShare, "field 'mRlShare'", RelativeLayout.class);
        target.mIvCommunityLike = Utils.findRequiredViewAsType(source, R.id.ivCommunityLike, "field 'mIvCommunityLike'", ImageView.class);
    }

    @Override
    public void unbind() {
        TechnicianCommunityListAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws here instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields are nulled, so this binding no longer holds
        // the holder while the local copy finishes the work.
        this.target = null;

        // Nulling each field releases the views. The holder can't render a row after this.
        target.mUserName = null;
        target.mPublishCity = null;
        target.mContentText = null;
        target.mCommunityShareCount = null;
        target.mCommunityLikeCount = null;
        target.mCommunityTalkCount = null;
        target.mIvHead = null;
        target.mOnlyOneImg = null;
        target.mRlCommunityOnlyOneMp = null;
        target.mImgCommunityOnlyOneMp = null;
        target.mLlCommunityThreeImg = null;
        target.mIvCommunityImgPlay1 = null;
        target.mIvCommunityThree1 = null;
        target.mIvCommunityThree2 = null;
        target.mIvCommunityThree3 = null;
        target.mRlCommunityThreeImg = null;
        target.mRlShare = null;
        target.mIvCommunityLike = null;
    }
}
