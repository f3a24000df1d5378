/*
 * Connects the fragment's shop and live views to its single onViewClicked handler, which gets the
 * clicked view and has to tell the two apart itself. The binding keeps both views so that unbind
 * can remove their listeners, then clears them.
 */
package com.lanrorio.zdw.module.homePage.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrorio.R;

public class ShopLiveFragment_ViewBinding implements Unbinder {
  private ShopLiveFragment target;

  /**
   * Kept only so unbind can detach the listener set on it.
   */
  private View tvShop;

  private View tvLive;

  public ShopLiveFragment_ViewBinding(final ShopLiveFragment target, View source) {
    this.target = target;

    View view;
    // The quoted text names the handler in the error thrown when tv_shop is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.tv_shop, "method 'onViewClicked'");
    tvShop = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live, "method 'onViewClicked'");
    tvLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops the anonymous class, which holds the fragment.
    tvShop.setOnClickListener(null);
    tvShop = null;
    tvLive.setOnClickListener(null);
    tvLive = null;
  }
}
