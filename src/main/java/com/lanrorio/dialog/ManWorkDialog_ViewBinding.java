/*
 * Connects the four views of ManWorkDialog to its fields by id and releases them again. The
 * one-argument constructor looks the views up in the activity window's decor view, and
 * findRequiredViewAsType throws when an id is missing or the view has another type.
 */
package com.lanrorio.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrorio.R;

public class ManWorkDialog_ViewBinding implements Unbinder {
    private ManWorkDialog target;

    public ManWorkDialog_ViewBinding(ManWorkDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public ManWorkDialog_ViewBinding(ManWorkDialog target, View source) {
        this.target = target;

        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", EditText.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", EditText.class);
        target.ib_add = Utils.findRequiredViewAsType(source, R.id.ib_add, "field 'ib_add'", ImageButton.class);
        target.tv_close = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tv_close'", TextView.class);
    }

    @Override
    public void unbind() {
        ManWorkDialog target = this.target;
        // A second unbind call fails here because the first call cleared target; the fields are
        // then nulled so the activity no longer holds these views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_name = null;
        target.tv_price = null;
        target.ib_add = null;
        target.tv_close = null;
    }
}
