/*
 * Connects the two view fields of AccidentOrderFragment to views found by id in the given root
 * view. The lookup throws if a view is missing or has the wrong type. unbind clears both fields
 * and drops the target, so a second unbind throws IllegalStateException.
 */
package com.lanrorio.fragment.accident.state;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrorio.R;

public class AccidentOrderFragment_ViewBinding implements Unbinder {
  private AccidentOrderFragment target;

  public AccidentOrderFragment_ViewBinding(AccidentOrderFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AccidentOrderFragment target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshView = null;
  }
}
