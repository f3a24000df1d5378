/*
 * Looks up the seven views of a VideoFragment layout into its fields and clears them again in
 * unbind; it sets no listeners, since the fragment wires its own.
 */
package com.lanrorio.zdw.module.shopHomePage.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrorio.R;
import com.lanrorio.appview.room.RoomHeartIndexView;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  /**
   * Every view is required: a missing id or a wrong type throws at bind time with the field's name
   * in the message.
   */
  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    this.target = target;

    target.mTxVideo = Utils.findRequiredViewAsType(source, R.id.tx_video, "field 'mTxVideo'", TXCloudVideoView.class);
    target.mIvTakeVideo = Utils.findRequiredViewAsType(source, R.id.iv_take_video, "field 'mIvTakeVideo'", ImageView.class);
    target.mIvFullScreen = Utils.findRequiredViewAsType(source, R.id.iv_full_screen, "field 'mIvFullScreen'", ImageView.class);
    target.mIvSilence = Utils.findRequiredViewAsType(source, R.id.iv_silence, "field 'mIvSilence'", ImageView.class);
    target.mIvHeart = Utils.findRequiredViewAsType(source, R.id.iv_heart, "field 'mIvHeart'", ImageView.class);
    target.mRoomHeartIndexView = Utils.findRequiredViewAsType(source, R.id.heart, "field 'mRoomHeartIndexView'", RoomHeartIndexView.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
  }

  /**
   * Clears the target first so that a second call throws; afterwards the fragment's view fields
   * are null, which its null checks rely on.
   */
  @Override
  public void unbind() {
    VideoFragment target = this.target;
    if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
    this.target = null;

    target.mTxVideo = null;
    target.mIvTakeVideo = null;
    target.mIvFullScreen = null;
    target.mIvSilence = null;
    target.mIvHeart = null;
    target.mRoomHeartIndexView = null;
    target.mIvClose = null;
  }
}
