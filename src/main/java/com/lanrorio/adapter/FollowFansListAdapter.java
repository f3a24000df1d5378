/*
 * Shows a list of users with avatar, nickname and follow controls. Which controls appear depends
 * on the item's follow_id and on the type string given at construction. Type "1" can leave
 * ivFunction and tvFollow1 visible, while any other type can leave only tvFollow or
 * tvFollowCancel. All five clickable views are registered, so the host handles taps through the
 * adapter's child click listener.
 */
package com.lanrorio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrorio.R;
import com.lanrorio.model.UserModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.raphets.roundimageview.RoundImageView;

public class FollowFansListAdapter extends BaseQuickAdapter<UserModel, FollowFansListAdapter.ViewHolder> {

  /**
   * Selects the control set, by "1" versus anything else.
   */
  private String type;

  public FollowFansListAdapter(String type) {
    super(R.layout.item_follow_fans);
    this.type = type;
  }

  @Override
  protected void convert(ViewHolder helper, UserModel item) {

    String image = item.getHead_image();
    String tvName = item.getNick_name();

    int followId = item.getFollow_id();

    // Rows are recycled, so visibility is reset before the follow state is applied.
    helper.tvFollow.setVisibility(View.GONE);
    helper.tvFollowCancel.setVisibility(View.GONE);
    helper.ivFunction.setVisibility(View.VISIBLE);

    // 0 表示没有关注 1 表示已经关注 其他都是我自己
    if (followId == 0) {
      helper.tvFollow.setVisibility(View.VISIBLE);
      helper.tvFollow1.setVisibility(View.VISIBLE);
      helper.tvFollow1.setText("关注");
    } else if (followId == 1) {
      helper.tvFollowCancel.setVisibility(View.VISIBLE);
      helper.tvFollow1.setVisibility(View.GONE);
    } else {
      helper.tvFollow.setVisibility(View.GONE);
      helper.tvFollowCancel.setVisibility(View.GONE);
      helper.tvFollow1.setVisibility(View.GONE);
    }

    // The launcher icon shows while the avatar loads.
    RequestOptions options = new RequestOptions()
      .placeholder(R.mipmap.ic_launcher);
    Glide.with(mContext)
      .load(image)
      .apply(options)
      .into(helper.imageView);

    helper.tvName.setText(tvName);
    // Examples: type "1" with follow_id 0 shows ivFunction and tvFollow1 labelled 关注. Type "2"
    // with follow_id 1 shows only tvFollowCancel. A follow_id other than 0 or 1 hides all three
    // follow buttons in either mode.
    if ("1".equals(type)) {
      helper.tvFollow.setVisibility(View.GONE);
      helper.tvFollowCancel.setVisibility(View.GONE);
    }else {
      helper.ivFunction.setVisibility(View.GONE);
      helper.tvFollow1.setVisibility(View.GONE);
    }

    // These ids must match the layout for taps to reach the child click listener.
    helper
      .addOnClickListener(R.id.imageView7)
      .addOnClickListener(R.id.ivFunction)
      .addOnClickListener(R.id.tvFollow)
      .addOnClickListener(R.id.tvFollow1)
      .addOnClickListener(R.id.tvFollowCancel);

  }


  public class ViewHolder extends BaseViewHolder {

    @BindView(R.id.imageView7)
    RoundImageView imageView;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ivFunction)
    ImageView ivFunction;

    @BindView(R.id.tvFollow)
    TextView tvFollow;
    @BindView(R.id.tvFollowCancel)
    TextView tvFollowCancel;
    @BindView(R.id.tvFollow1)
    TextView tvFollow1;

    public ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}
