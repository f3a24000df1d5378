/*
 * Connects the fragment's two view fields to the inflated layout by id, failing through
 * ButterKnife if either view is missing or of the wrong type, and clears them again on unbind.
 */
package com.lanrorio.fragment.accurate.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrorio.R;

public class BaseAccurateVagueFragment_ViewBinding implements Unbinder {
    private BaseAccurateVagueFragment target;

    public BaseAccurateVagueFragment_ViewBinding(BaseAccurateVagueFragment target, View source) {
        this.target = target;

        target.contentRecyclerView = Utils.findRequiredViewAsType(source, R.id.contentRecyclerView, "field 'contentRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        BaseAccurateVagueFragment target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentRecyclerView = null;
        target.refreshLayout = null;
    }
}
