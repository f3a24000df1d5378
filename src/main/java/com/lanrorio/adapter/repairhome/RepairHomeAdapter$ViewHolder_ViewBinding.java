/*
 * Finds the title, title area, two lists and card of one home section inside the row's view and
 * stores them in the RepairHomeAdapter.ViewHolder fields; unbind later nulls them and drops the
 * held holder.
 */
package com.lanrorio.adapter.repairhome;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrorio.R;

public class RepairHomeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RepairHomeAdapter.ViewHolder target;

  public RepairHomeAdapter$ViewHolder_ViewBinding(RepairHomeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // viewTitle is looked up without a type check because the holder field is a plain View; the
    // other lookups also fail when the view has another type.
    target.viewTitle = Utils.findRequiredView(source, R.id.viewTitle, "field 'viewTitle'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.cardView2 = Utils.findRequiredViewAsType(source, R.id.cardView2, "field 'cardView2'", CardView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RepairHomeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.viewTitle = null;
    target.recyclerView = null;
    target.cardView2 = null;
    target.recyclerView1 = null;
  }
}
