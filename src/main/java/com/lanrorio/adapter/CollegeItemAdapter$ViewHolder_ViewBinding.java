/*
 * Finds the row's image view and two text views by id and stores them in the holder's fields.
 * unbind clears those fields and may run only once.
 */
package com.lanrorio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrorio.R;

public class CollegeItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CollegeItemAdapter.ViewHolder target;

  public CollegeItemAdapter$ViewHolder_ViewBinding(CollegeItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view has a different class.
    target.imageView6 = Utils.findRequiredViewAsType(source, R.id.imageView6, "field 'imageView6'", ImageView.class);
    target.textView25 = Utils.findRequiredViewAsType(source, R.id.textView25, "field 'textView25'", TextView.class);
    target.textView26 = Utils.findRequiredViewAsType(source, R.id.textView26, "field 'textView26'", TextView.class);
  }

  @Override
  public void unbind() {
    CollegeItemAdapter.ViewHolder target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView6 = null;
    target.textView25 = null;
    target.textView26 = null;
  }
}
