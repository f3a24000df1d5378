/*
 * Finds the title, title area, textMany label, two lists and card of one section inside the row's
 * view and stores them in RepairVideoAdapter.ViewHolder; unbind later nulls them and drops the
 * held holder.
 */
package com.lanrorio.adapter.repairhome;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrorio.R;

public class RepairVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RepairVideoAdapter.ViewHolder target;

  public RepairVideoAdapter$ViewHolder_ViewBinding(RepairVideoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or its view is of another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Here viewTitle must be a RelativeLayout, while RepairHomeAdapter's binding accepts any View
    // for the same id in item_home_view.
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.viewTitle, "field 'viewTitle'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.cardView2 = Utils.findRequiredViewAsType(source, R.id.cardView2, "field 'cardView2'", CardView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.textMany = Utils.findRequiredViewAsType(source, R.id.textMany, "field 'textMany'", TextView.class);
  }

  @Override
  public void unbind() {
    RepairVideoAdapter.ViewHolder target = this.target;
    // A second unbind throws, as target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.viewTitle = null;
    target.recyclerView = null;
    target.cardView2 = null;
    target.recyclerView1 = null;
    target.textMany = null;
  }
}
