/*
 * Binds a StoreRegisterAdapter.ViewHolder's fields to the matching views under a row's root view,
 * and clears them again on unbind. The constructor looks up each id once under source and assigns
 * the result to the holder. unbind drops its holder reference before nulling the fields, so a
 * second unbind call throws instead of quietly doing nothing.
 */
package com.lanrorio.adapter;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrorio.R;

public class StoreRegisterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StoreRegisterAdapter.ViewHolder target;

  /**
   * Each lookup throws if the id is missing under source or the view is not of the stated class.
   * The quoted field name appears only in that error message.
   */
  public StoreRegisterAdapter$ViewHolder_ViewBinding(StoreRegisterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivTab = Utils.findRequiredViewAsType(source, R.id.iv_tab, "field 'ivTab'", ImageView.class);
    // textName is bound to the textView22 id, not to an id named after the field.
    target.textName = Utils.findRequiredViewAsType(source, R.id.textView22, "field 'textName'", TextView.class);
    target.textView23 = Utils.findRequiredViewAsType(source, R.id.textView23, "field 'textView23'", TextView.class);
    target.textView24 = Utils.findRequiredViewAsType(source, R.id.textView24, "field 'textView24'", TextView.class);
    target.itemRoot = Utils.findRequiredViewAsType(source, R.id.itemRoot, "field 'itemRoot'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    StoreRegisterAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTab = null;
    target.textName = null;
    target.textView23 = null;
    target.textView24 = null;
    target.itemRoot = null;
  }
}
