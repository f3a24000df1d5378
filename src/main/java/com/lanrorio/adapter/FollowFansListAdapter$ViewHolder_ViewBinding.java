/*
 * Connects the holder's six view fields to the row layout by id on construction and sets them all
 * back to null on unbind. The avatar field imageView is taken from R.id.imageView7, not from an id
 * named imageView. Every lookup is required, so the item layout must provide all six ids with
 * matching view types. Unbind may run only once per binding.
 */
package com.lanrorio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrorio.R;

import org.raphets.roundimageview.RoundImageView;

public class FollowFansListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FollowFansListAdapter.ViewHolder target;

  public FollowFansListAdapter$ViewHolder_ViewBinding(FollowFansListAdapter.ViewHolder target,
                                                      View source) {
    this.target = target;

    // The description string names the field, so an error message points at imageView even though
    // the id is imageView7.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView7, "field 'imageView'",
        RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'",
        TextView.class);
    target.ivFunction = Utils.findRequiredViewAsType(source, R.id.ivFunction, "field 'ivFunction'",
        ImageView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tvFollow, "field 'tvFollow'",
        TextView.class);
    target.tvFollowCancel = Utils.findRequiredViewAsType(source, R.id.tvFollowCancel, "field 'tvFollowCancel'",
        TextView.class);
    target.tvFollow1 = Utils.findRequiredViewAsType(source, R.id.tvFollow1, "field 'tvFollow1'",
        TextView.class);
  }

  @Override
  public void unbind() {
    FollowFansListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the null check.
    this.target = null;

    target.imageView = null;
    target.tvName = null;
    target.ivFunction = null;
    target.tvFollow = null;
    target.tvFollowCancel = null;
    target.tvFollow1 = null;
  }
}
