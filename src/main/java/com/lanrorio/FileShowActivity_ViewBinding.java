/*
 * Fills FileShowActivity's toolbar, list and edit-button fields from views found by id, and nulls
 * them again on unbind.
 */
package com.lanrorio;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FileShowActivity_ViewBinding implements Unbinder {
  private FileShowActivity target;

  public FileShowActivity_ViewBinding(FileShowActivity target) {
    // With no explicit source, lookups search the window's decor view, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public FileShowActivity_ViewBinding(FileShowActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has the wrong type. The quoted field
    // name appears in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.bthEdit = Utils.findRequiredViewAsType(source, R.id.bthEdit, "field 'bthEdit'", Button.class);
  }

  @Override
  public void unbind() {
    FileShowActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.recyclerView = null;
    target.bthEdit = null;
  }
}
