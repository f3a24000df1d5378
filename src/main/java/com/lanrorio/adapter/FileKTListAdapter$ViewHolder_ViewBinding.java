/*
 * Binds the holder's image field to the row's R.id.imageView view and clears it again on unbind,
 * which may be called once.
 */
package com.lanrorio.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrorio.R;

import org.raphets.roundimageview.RoundImageView;

public class FileKTListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FileKTListAdapter.ViewHolder target;

  public FileKTListAdapter$ViewHolder_ViewBinding(FileKTListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a RoundImageView.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", RoundImageView.class);
  }

  @Override
  public void unbind() {
    FileKTListAdapter.ViewHolder target = this.target;
    // A second unbind ends here with an exception, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
