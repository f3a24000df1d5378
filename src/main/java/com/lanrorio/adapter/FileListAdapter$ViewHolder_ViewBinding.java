/*
 * Looks up the holder's type label and nested RecyclerView in the row by id and assigns them.
 * Unbind nulls both, and a second unbind throws.
 */
package com.lanrorio.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrorio.R;

public class FileListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FileListAdapter.ViewHolder target;

  public FileListAdapter$ViewHolder_ViewBinding(FileListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its view is absent or of another type, so the layout must contain both
    // ids.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.recyclerItem = Utils.findRequiredViewAsType(source, R.id.recyclerItem, "field 'recyclerItem'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FileListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is dropped first so any later unbind hits the null check above.
    this.target = null;

    target.tvType = null;
    target.recyclerItem = null;
  }
}
