/*
 * Connects a ShopNewFragment to its inflated layout: it fills mEtSearch and attaches click
 * listeners to three required views, each forwarding to target.onViewClicked. The three views are
 * kept in fields only so unbind can detach their listeners. unbind works once; a second call
 * throws because target is cleared on the first.
 */
package com.lanrorio.zdw.module.Shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrorio.R;

public class ShopNewFragment_ViewBinding implements Unbinder {
    private ShopNewFragment target;

    /**
     * Held only so unbind can remove this view's listener.
     */
    private View btnSearchView;
    private View setUpShopView;
    private View becomeAnchorView;

    @UiThread
    public ShopNewFragment_ViewBinding(final ShopNewFragment target, View source) {
        this.target = target;

        View view;
        // ButterKnife's required lookup fails with an error naming the field if the id is absent
        // from the layout, instead of leaving mEtSearch null.
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
        btnSearchView = view;
        // DebouncingOnClickListener ignores clicks that follow too closely on an earlier one, so a
        // rapid double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_set_up_shop, "method 'onViewClicked'");
        setUpShopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_become_anchor, "method 'onViewClicked'");
        becomeAnchorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopNewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before anything else, so a repeated unbind reaches the exception above
        // rather than running twice.
        this.target = null;

        target.mEtSearch = null;

        btnSearchView.setOnClickListener(null);
        btnSearchView = null;
        setUpShopView.setOnClickListener(null);
        setUpShopView = null;
        becomeAnchorView.setOnClickListener(null);
        becomeAnchorView = null;
    }
}
