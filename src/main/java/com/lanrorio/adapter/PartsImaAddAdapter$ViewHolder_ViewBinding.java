/*
 * Fills and clears the image and remove-button fields of a PartsImaAddAdapter.ViewHolder.
 * ButterKnife.bind in the holder's constructor finds this class by name and builds it.
 */
package com.lanrorio.adapter;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrorio.R;

import org.raphets.roundimageview.RoundImageView;

public class PartsImaAddAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PartsImaAddAdapter.ViewHolder target;

    /**
     * The remove button is bound from R.id.iv_remove. Each lookup throws an exception naming the
     * field if the id is missing or the view has the wrong type.
     */
    public PartsImaAddAdapter$ViewHolder_ViewBinding(PartsImaAddAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", RoundImageView.class);
        target.ivRemove = Utils.findRequiredViewAsType(source, R.id.iv_remove, "field 'ivRemove'", ImageButton.class);
    }

    @Override
    public void unbind() {
       // Clearing the target first makes a second unbind throw; nulling the fields lets the row
       // views be released.
       PartsImaAddAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivImage = null;
        target.ivRemove = null;
    }
}
