/*
 * Finds the image, name and price views of one parts row inside the row's view and stores them in
 * the PartsAdapter.ViewHolder fields; unbind clears those fields and the held holder again.
 */
package com.lanrorio.adapter.repairhome;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrorio.R;

import org.raphets.roundimageview.RoundImageView;

public class PartsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PartsAdapter.ViewHolder target;

  /**
   * Each lookup throws if the id is missing or the view has another type, and the message names
   * the field.
   */
  public PartsAdapter$ViewHolder_ViewBinding(PartsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivParts = Utils.findRequiredViewAsType(source, R.id.ivParts, "field 'ivParts'", RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    PartsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivParts = null;
    target.tvName = null;
    target.tvPrice = null;
  }
}
