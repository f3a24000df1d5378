// Stand-in for NiftyDialogEffects' NiftyDialogBuilder: the library is not served for android.support. A dialog
// around the caller's view that fades in for the duration given.
package com.gitonway.lee.niftymodaldialogeffects;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class NiftyDialogBuilder extends Dialog {
    private int duration;
    private View custom;

    private NiftyDialogBuilder(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static NiftyDialogBuilder getInstance(Context context) {
        return new NiftyDialogBuilder(context);
    }

    public NiftyDialogBuilder withDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public NiftyDialogBuilder isCancelableOnTouchOutside(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    /** Fadein is the only effect. */
    public NiftyDialogBuilder withEffect(Effectstype type) {
        return this;
    }

    public NiftyDialogBuilder setCustomView(View view, Context context) {
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        custom = view;
        // The view becomes the whole dialog body, whereas NiftyDialogBuilder puts it in a frame
        // below its own title and message area.
        setContentView(view);
        return this;
    }

    @Override
    public void show() {
        super.show();
        if (custom != null) {
            custom.setAlpha(0f);
            custom.animate().alpha(1f).setDuration(duration).start();
        }
    }
}
