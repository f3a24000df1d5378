/*
 * Binding class for AccurateOrderFragment: the constructor looks up tabLayout and viewPager in the
 * inflated view and stores them in the fragment's fields. unbind clears them and can run only
 * once.
 */
package com.lanrorio.fragment.accurate.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrorio.R;

public class AccurateOrderFragment_ViewBinding implements Unbinder {
  private AccurateOrderFragment target;

  @UiThread
  public AccurateOrderFragment_ViewBinding(AccurateOrderFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout has no view with this id, or if the view has a
    // different type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccurateOrderFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before the fields, so any later unbind call fails with the exception
    // above.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
