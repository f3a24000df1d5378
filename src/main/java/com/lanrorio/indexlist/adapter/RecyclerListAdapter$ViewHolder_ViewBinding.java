/*
 * Binds the textView field of RecyclerListAdapter.ViewHolder to the view with that id in source.
 * It throws if the view is absent or is not a TextView.
 */
package com.lanrorio.indexlist.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrorio.R;

public class RecyclerListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecyclerListAdapter.ViewHolder target;

  public RecyclerListAdapter$ViewHolder_ViewBinding(RecyclerListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    RecyclerListAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
