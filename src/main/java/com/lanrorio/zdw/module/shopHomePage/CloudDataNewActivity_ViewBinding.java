/*
 * Links mIvBack and mRv of CloudDataNewActivity to views found by id, by default under the
 * window's decor view, and sets both to null on unbind, which may run only once.
 */
package com.lanrorio.zdw.module.shopHomePage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrorio.R;

public class CloudDataNewActivity_ViewBinding implements Unbinder {
  private CloudDataNewActivity target;

  public CloudDataNewActivity_ViewBinding(CloudDataNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CloudDataNewActivity_ViewBinding(CloudDataNewActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CloudDataNewActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mRv = null;
  }
}
