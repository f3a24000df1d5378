/*
 * Finds the logo, name and address views of one row inside the row's view and stores them in the
 * PartsPeopleAdapter.ViewHolder fields; unbind clears those fields and the held holder.
 */
package com.lanrorio.adapter.repairhome;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrorio.R;

import org.raphets.roundimageview.RoundImageView;

public class PartsPeopleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PartsPeopleAdapter.ViewHolder target;

  /**
   * Each lookup throws if its id is missing or the view is not of the requested type, and the
   * message names the field.
   */
  public PartsPeopleAdapter$ViewHolder_ViewBinding(PartsPeopleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imageViewParts = Utils.findRequiredViewAsType(source, R.id.imageViewParts, "field 'imageViewParts'", RoundImageView.class);
    target.tvPartsName = Utils.findRequiredViewAsType(source, R.id.tvPartsName, "field 'tvPartsName'", TextView.class);
    target.tvPartsAddress = Utils.findRequiredViewAsType(source, R.id.tvPartsAddress, "field 'tvPartsAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    PartsPeopleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewParts = null;
    target.tvPartsName = null;
    target.tvPartsAddress = null;
  }
}
