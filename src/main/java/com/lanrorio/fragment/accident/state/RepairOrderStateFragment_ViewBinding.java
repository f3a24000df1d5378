/*
 * Attaches the fragment's recycler view and refresh layout from the inflated layout and detaches
 * them again. The constructor looks up both views by id and fails if either is missing or of the
 * wrong type; unbind sets both fields to null.
 */
package com.lanrorio.fragment.accident.state;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrorio.R;

public class RepairOrderStateFragment_ViewBinding implements Unbinder {
	private RepairOrderStateFragment target;

	public RepairOrderStateFragment_ViewBinding(RepairOrderStateFragment target, View source) {
		this.target = target;

		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
		target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", SwipeRefreshLayout.class);
	}

	@Override
	public void unbind() {
		RepairOrderStateFragment target = this.target;
		// The target is cleared after the first unbind, so calling unbind a second time throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recyclerView = null;
		target.refreshView = null;
	}
}
