/*
 * Butter Knife view binding for VideoFullScreenPlayingActivity. The constructor looks up the video
 * player, the download text and the share image inside the given root view, which defaults to the
 * window's decor view, and stores them in the activity's fields. unbind() then clears those fields
 * and the stored target.
 */
package com.lanrorio.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.lanrorio.R;

public class VideoFullScreenPlayingActivity_ViewBinding implements Unbinder {
  private VideoFullScreenPlayingActivity target;

  public VideoFullScreenPlayingActivity_ViewBinding(VideoFullScreenPlayingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoFullScreenPlayingActivity_ViewBinding(VideoFullScreenPlayingActivity target, View source) {
    this.target = target;

    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", JZVideoPlayerStandard.class);
    target.tvDownLoad = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tvDownLoad'", TextView.class);
    target.im_share = Utils.findRequiredViewAsType(source, R.id.im_share, "field 'im_share'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoFullScreenPlayingActivity target = this.target;
    // A second unbind() call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.tvDownLoad = null;
    target.im_share = null;
  }
}
