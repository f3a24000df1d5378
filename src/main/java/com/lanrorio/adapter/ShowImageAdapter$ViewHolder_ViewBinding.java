/*
 * Looks up the image view, the video view and the remove button under a ShowImageAdapter row and
 * stores them in its holder. unbind nulls all three so that the holder drops the row's views.
 * Unbind may run only once.
 */
package com.lanrorio.adapter;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrorio.R;

import org.raphets.roundimageview.RoundImageView;

public class ShowImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShowImageAdapter.ViewHolder target;

  public ShowImageAdapter$ViewHolder_ViewBinding(ShowImageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Lookups run in this order, and the first missing id throws, leaving the later fields unset.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", RoundImageView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.ivVideo, "field 'ivVideo'", RoundImageView.class);
    target.iv_remove = Utils.findRequiredViewAsType(source, R.id.iv_remove, "field 'iv_remove'", ImageButton.class);
  }

  @Override
  public void unbind() {
    ShowImageAdapter.ViewHolder target = this.target;
    // A repeated unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.ivVideo = null;
    target.iv_remove = null;
  }
}
