/*
 * Fills and clears the two views of a NotCauseAdapter.ViewHolder: the reason text and its check
 * box. ButterKnife.bind in the holder's constructor finds this class by name and builds it with
 * that holder and its row view.
 */
package com.lanrorio.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrorio.R;

public class NotCauseAdapter$ViewHolder_ViewBinding implements Unbinder {
    private NotCauseAdapter.ViewHolder target;

    /**
     * Each lookup throws an exception naming the field if the id is absent from item_caise_view or
     * has another view type.
     */
    public NotCauseAdapter$ViewHolder_ViewBinding(NotCauseAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvCause = Utils.findRequiredViewAsType(source, R.id.tvCause, "field 'tvCause'", TextView.class);
        target.checkItem = Utils.findRequiredViewAsType(source, R.id.checkItem, "field 'checkItem'", CheckBox.class);
    }

    @Override
    public void unbind() {
       // Clearing the target before the fields makes a repeated unbind throw, and the nulled
       // fields let the row views be released.
       NotCauseAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCause = null;
        target.checkItem = null;
    }
}
