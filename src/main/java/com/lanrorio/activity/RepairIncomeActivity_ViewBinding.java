/*
 * Binds RepairIncomeActivity's header, tab and pager views to its fields and sends clicks on the
 * two back views and the two money-request views to its onClick method. The constructor finds each
 * view by id under a root view. It keeps the four click sources so that unbind can remove their
 * listeners. After unbind the activity's bound fields are null, and a second unbind throws.
 */
package com.lanrorio.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrorio.R;
import com.lanrorio.view.NoScrollViewPager;

public class RepairIncomeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value marks the binding as already released.
   */
  private RepairIncomeActivity target;

  private View llBack1ClickTarget;

  private View llBackClickTarget;

  private View requestMoneyClickTarget;

  private View requestMoney2ClickTarget;

  public RepairIncomeActivity_ViewBinding(RepairIncomeActivity target) {
    // Searches the whole decor view, so every id below must be present in the inflated content, or
    // construction throws.
    this(target, target.getWindow().getDecorView());
  }

  public RepairIncomeActivity_ViewBinding(final RepairIncomeActivity target, View source) {
    this.target = target;

    View view;
    // barView1 and barView2 are plain Views, so no cast is needed.
    target.barView1 = Utils.findRequiredView(source, R.id.barView1, "field 'barView1'");
    target.barView2 = Utils.findRequiredView(source, R.id.barView2, "field 'barView2'");
    target.tvIncomeMoney = Utils.findRequiredViewAsType(source, R.id.tvIncomeMoney, "field 'tvIncomeMoney'", TextView.class);
    target.alTitle = Utils.findRequiredViewAsType(source, R.id.al_title, "field 'alTitle'", AppBarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    // These four views are only click sources. They are found so a listener can be attached, but
    // they are never stored on the activity.
    view = Utils.findRequiredView(source, R.id.ll_back1, "method 'onClick'");
    llBack1ClickTarget = view;
    // Debounced so that taps arriving in quick succession collapse into a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.requestmoney, "method 'onClick'");
    requestMoneyClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.requestMoney2, "method 'onClick'");
    requestMoney2ClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RepairIncomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barView1 = null;
    target.barView2 = null;
    target.tvIncomeMoney = null;
    target.alTitle = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Detaching the listeners drops the reference to the activity that these views hold through
    // the anonymous listeners.
    llBack1ClickTarget.setOnClickListener(null);
    llBack1ClickTarget = null;
    llBackClickTarget.setOnClickListener(null);
    llBackClickTarget = null;
    requestMoneyClickTarget.setOnClickListener(null);
    requestMoneyClickTarget = null;
    requestMoney2ClickTarget.setOnClickListener(null);
    requestMoney2ClickTarget = null;
  }
}
