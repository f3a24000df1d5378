/*
 * Looks up BaseAccurateFragment's recycler view and refresh layout in the inflated view by id,
 * using ButterKnife's required-view helper with the field names given for its error messages.
 * unbind clears both fields and the stored target, after which a loaded reply sees refreshLayout
 * as null.
 */
package com.lanrorio.fragment.accurate.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrorio.R;

public class BaseAccurateFragment_ViewBinding implements Unbinder {
    private BaseAccurateFragment target;

    public BaseAccurateFragment_ViewBinding(BaseAccurateFragment target, View source) {
        this.target = target;

        target.contentRecyclerView = Utils.findRequiredViewAsType(source, R.id.contentRecyclerView, "field 'contentRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        BaseAccurateFragment target = this.target;
        // A second unbind call finds the target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentRecyclerView = null;
        target.refreshLayout = null;
    }
}
