/*
 * Connects a SchoolActivity2 to its views. The constructor finds each required view in source,
 * writes it into the activity's package-visible fields, and gives the five tile containers click
 * listeners that all forward to onViewClicked. unbind reverses this by clearing the fields and
 * detaching those listeners. It may run once, and a second call throws.
 */
package com.lanrorio.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrorio.R;

public class SchoolActivity2_ViewBinding implements Unbinder {
  private SchoolActivity2 target;

  /**
   * The five container views are kept only so unbind can detach the listener from the same view
   * later.
   */
  private View sendVideoView;

  private View shoppingView;

  private View rankingView;

  private View brotherView;

  private View storeRegisterView;

  @UiThread
  public SchoolActivity2_ViewBinding(SchoolActivity2 target) {
    // Using the window's decor view as the root lets every lookup search the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolActivity2_ViewBinding(final SchoolActivity2 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.contentRecycler = Utils.findRequiredViewAsType(source, R.id.contentRecycler, "field 'contentRecycler'", RecyclerView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv3'", ImageView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'iv4'", ImageView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv_5, "field 'iv5'", ImageView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv5'", TextView.class);
    // The single view variable is reused for each clickable container. Each one is also saved to
    // its own field for unbind.
    view = Utils.findRequiredView(source, R.id.store_register_view, "method 'onViewClicked'");
    storeRegisterView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a double tap
    // opens CollegeItemActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopping_view, "method 'onViewClicked'");
    shoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_video_view, "method 'onViewClicked'");
    sendVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ranking_view, "method 'onViewClicked'");
    rankingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.brother_view, "method 'onViewClicked'");
    brotherView = view;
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
    SchoolActivity2 target = this.target;
    // This guard makes a second unbind call fail loudly instead of nulling already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later call hits the guard above.
    this.target = null;

    target.toolbar = null;
    target.contentRecycler = null;
    target.iv1 = null;
    target.tv1 = null;
    target.iv2 = null;
    target.tv2 = null;
    target.iv3 = null;
    target.tv3 = null;
    target.iv4 = null;
    target.tv4 = null;
    target.iv5 = null;
    target.tv5 = null;

    // Removing each listener drops the view's reference to this binding and, through it, to the
    // activity.
    storeRegisterView.setOnClickListener(null);
    storeRegisterView = null;
    shoppingView.setOnClickListener(null);
    shoppingView = null;
    sendVideoView.setOnClickListener(null);
    sendVideoView = null;
    rankingView.setOnClickListener(null);
    rankingView = null;
    brotherView.setOnClickListener(null);
    brotherView = null;
  }
}
