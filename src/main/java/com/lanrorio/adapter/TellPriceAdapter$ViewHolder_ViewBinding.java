/*
 * Connects a price row holder's three text inputs and its image grid to their layout ids, and
 * clears them on unbind. Calling unbind a second time throws.
 */
package com.lanrorio.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrorio.R;

public class TellPriceAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TellPriceAdapter.ViewHolder target;

    public TellPriceAdapter$ViewHolder_ViewBinding(TellPriceAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or has another view class. The quoted string
        // names the field in that error.
        target.itemImage = Utils.findRequiredViewAsType(source, R.id.itemImage, "field 'itemImage'", RecyclerView.class);
        target.etPieceName = Utils.findRequiredViewAsType(source, R.id.etPieceName, "field 'etPieceName'", EditText.class);
        target.etNewFee = Utils.findRequiredViewAsType(source, R.id.etNewFee, "field 'etNewFee'", EditText.class);
        target.etHorFee = Utils.findRequiredViewAsType(source, R.id.etHorFee, "field 'etHorFee'", EditText.class);
    }

    @Override
    public void unbind() {
        TellPriceAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a later unbind finds null and throws.
        this.target = null;

        target.itemImage = null;
        target.etPieceName = null;
        target.etNewFee = null;
        target.etHorFee = null;
    }
}
