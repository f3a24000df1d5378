/*
 * Looks up the rounded image view of a SceneFileAdapter row by id into the holder's field and
 * nulls it again on unbind. A second unbind throws IllegalStateException.
 */
package com.lanrorio.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrorio.R;

import org.raphets.roundimageview.RoundImageView;

public class SceneFileAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SceneFileAdapter.ViewHolder target;

  public SceneFileAdapter$ViewHolder_ViewBinding(SceneFileAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if R.id.imageView is missing or is not a RoundImageView; the quoted field name only
    // goes into the error message.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", RoundImageView.class);
  }

  @Override
  public void unbind() {
    SceneFileAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
