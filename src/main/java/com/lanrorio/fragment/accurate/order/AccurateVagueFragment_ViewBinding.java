/*
 * Binding class for AccurateVagueFragment: the constructor looks up tabLayout and viewPager in the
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

public class AccurateVagueFragment_ViewBinding implements Unbinder {
  private AccurateVagueFragment target;

  @UiThread
  public AccurateVagueFragment_ViewBinding(AccurateVagueFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a required id is missing from the layout or has the wrong
    // view type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccurateVagueFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared first, so a second unbind throws IllegalStateException.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
