/*
 * Assigns the holder's label and nested list from the row's tvType and recyclerItem views and
 * releases them on unbind, which is allowed once.
 */
package com.lanrorio.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrorio.R;

public class FileSceneAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FileSceneAdapter.ViewHolder target;

  public FileSceneAdapter$ViewHolder_ViewBinding(FileSceneAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing view or wrong type raises an exception here rather than causing a later null.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.recyclerItem = Utils.findRequiredViewAsType(source, R.id.recyclerItem, "field 'recyclerItem'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FileSceneAdapter.ViewHolder target = this.target;
    // Guards against a repeated unbind after the target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.recyclerItem = null;
  }
}
