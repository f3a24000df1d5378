/*
 * Looks up the four views of a ReportShowAdapter row holder by id, stores them in the holder's
 * fields and nulls those fields again on unbind. The fields are only usable between construction
 * and unbind.
 */
package com.lanrorio.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrorio.R;

public class ReportShowAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReportShowAdapter.ViewHolder target;

  public ReportShowAdapter$ViewHolder_ViewBinding(ReportShowAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // only goes into that error message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.imageList = Utils.findRequiredViewAsType(source, R.id.imageList, "field 'imageList'", RecyclerView.class);
    target.tvPartsFee = Utils.findRequiredViewAsType(source, R.id.tvPartsFee, "field 'tvPartsFee'", TextView.class);
    target.tvHourFee = Utils.findRequiredViewAsType(source, R.id.tvHourFee, "field 'tvHourFee'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportShowAdapter.ViewHolder target = this.target;
    // The target is nulled on the first unbind, so any second call reaches this check and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.imageList = null;
    target.tvPartsFee = null;
    target.tvHourFee = null;
  }
}
