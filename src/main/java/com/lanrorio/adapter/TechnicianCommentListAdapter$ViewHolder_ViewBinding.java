/*
 * Binds a TechnicianCommentListAdapter.ViewHolder's user name, city and content text views and its
 * round head image to views under a row's root, and nulls them on unbind. Because the stored
 * holder is nulled first, a second unbind throws IllegalStateException.
 */
package com.lanrorio.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrorio.R;

import org.raphets.roundimageview.RoundImageView;

public class TechnicianCommentListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TechnicianCommentListAdapter.ViewHolder target;

  public TechnicianCommentListAdapter$ViewHolder_ViewBinding(
      TechnicianCommentListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Field names and ids differ; for example, mIvHead maps to ivHead. A missing id or a view of
    // another class makes the lookup throw, and the error message names the field.
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'mUserName'", TextView.class);
    target.mPublishCity = Utils.findRequiredViewAsType(source, R.id.tvPublishCity, "field 'mPublishCity'", TextView.class);
    target.mContentText = Utils.findRequiredViewAsType(source, R.id.tvContentText, "field 'mContentText'", TextView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'mIvHead'", RoundImageView.class);
  }

  @Override
  public void unbind() {
    TechnicianCommentListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserName = null;
    target.mPublishCity = null;
    target.mContentText = null;
    target.mIvHead = null;
  }
}
