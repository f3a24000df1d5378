/*
 * Builds the shared dialog for its subclasses: onCreateDialog makes a titleless dialog, inflates
 * the layout given by setLayoutId, lets initData wire the views, sets the content and then calls
 * initWindow so the subclass can size and place the window. Subclasses usually do that sizing
 * through setLayoutParams, which turns dp values into pixels, keeps the MATCH_PARENT and
 * WRAP_CONTENT sentinels as they are, and adds a transparent, dimmed background. The show and
 * onStop overrides share one flag, so that a second show call on an instance that has not yet
 * stopped does nothing.
 */
package com.lanrorio.zdw.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.lanrorio.R;
import com.lanrorio.zdw.utils.UIUtils;

public abstract class BaseDialogFragment extends DialogFragment {


    /**
     * Set to true by show before the fragment transaction and back to false in onStop; while it is
     * true, show returns at once.
     */
    public boolean mIsSHowOrSHowing = false;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.Theme_AppCompat_NoActionBar);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The title feature must be requested before setContentView adds content, or the window
        // rejects the request.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = initView();
        dialog.setContentView(view);
        // initWindow runs after setContentView, so the subclass sizes a window that already holds
        // its content.
        initWindow(dialog.getWindow());
        return dialog;
    }

    protected View initView() {
        // With a null parent the root view's layout params are dropped, so the window size comes
        // only from initWindow.
        View view = getActivity().getLayoutInflater().inflate(setLayoutId(), null);
        initData(view);
        return view;
    }

    public abstract int setLayoutId();

    protected abstract void initWindow(Window window);

    protected void initData(View view) {
    }

    /**
     * Width and height are in dp unless they are MATCH_PARENT (-1) or WRAP_CONTENT (-2), which are
     * passed through unchanged; for example BrandDialog's 284 goes through UIUtils.dip2Px, while
     * LiveSmallShopDialog's -1 stays -1.
     */
    protected void setLayoutParams(Window window, int gravity, int width, int height, int x, int y) {
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = gravity;
        wl.width = width == ViewGroup.LayoutParams.MATCH_PARENT || width == ViewGroup.LayoutParams.WRAP_CONTENT ? width : UIUtils.dip2Px(getContext(), width);
        wl.height = height == ViewGroup.LayoutParams.MATCH_PARENT || height == ViewGroup.LayoutParams.WRAP_CONTENT ? height : UIUtils.dip2Px(getContext(), height);
        wl.y = UIUtils.dip2Px(getContext(), y);
        // The translucent status flag is set only for a bottom window with an explicit height; a
        // bottom window with MATCH_PARENT height, as in LiveSmallShopDialog, does not get it.
        if (gravity == Gravity.BOTTOM && height != ViewGroup.LayoutParams.MATCH_PARENT && height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setDefaultBackground(window, R.color.transparent);
    }

    protected void setDefaultBackground(Window window, @DrawableRes int resid) {
        window.setBackgroundDrawableResource(resid);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.dimAmount = 0.5f;//设置背景变暗程度为0.5
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The attributes are written back so that the changed dimAmount takes effect along with
        // the dim flag.
        window.setAttributes(wl);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (mIsSHowOrSHowing) return;
        mIsSHowOrSHowing = true;
        try {
            // If the activity has already saved its state, the transaction throws
            // IllegalStateException; it is caught here, and the flag stays true.
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            //当activity 信息丢失时候调用会奔溃，不抛出异常
        }
    }

    @Override
    public void onStop() {
        // Clearing the flag lets this same instance be shown again after it stops.
        mIsSHowOrSHowing = false;
        super.onStop();
    }
}
