/*
 * Connects OrderCommentActivity's @BindView fields to views found under a root view, and routes
 * clicks on imageView1, imageView2, liImage, liVideo and bthEnd to its onViewClicked. Each clicked
 * view is kept in a field so unbind can detach its listener. unbind also clears the activity's
 * fields, and a second call throws IllegalStateException.
 */
package com.lanrorio.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrorio.R;
import com.lanrorio.view.StarBar;

public class OrderCommentActivity_ViewBinding implements Unbinder {
  private OrderCommentActivity target;

  private View imageView1ClickView;
  private View imageView2ClickView;
  private View liImageClickView;
  private View liVideoClickView;
  private View bthEndClickView;

  /**
   * The activity window's decor view is the search root, so the content view must already be set.
   */
  public OrderCommentActivity_ViewBinding(OrderCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderCommentActivity_ViewBinding(final OrderCommentActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw, naming the field, when an id is missing or of the wrong
    // type, so a layout mismatch fails at bind time.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.starBar = Utils.findRequiredViewAsType(source, R.id.starBar, "field 'starBar'", StarBar.class);
    view = Utils.findRequiredView(source, R.id.imageView1, "field 'imageView1' and method 'onViewClicked'");
    target.imageView1 = Utils.castView(view, R.id.imageView1, "field 'imageView1'", ImageView.class);
    imageView1ClickView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread posts back after the
    // first, so a double tap cannot open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView2, "field 'imageView2' and method 'onViewClicked'");
    target.imageView2 = Utils.castView(view, R.id.imageView2, "field 'imageView2'", ImageView.class);
    imageView2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liImage, "field 'liImage' and method 'onViewClicked'");
    target.liImage = Utils.castView(view, R.id.liImage, "field 'liImage'", LinearLayout.class);
    liImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liVideo, "field 'liVideo' and method 'onViewClicked'");
    target.liVideo = Utils.castView(view, R.id.liVideo, "field 'liVideo'", LinearLayout.class);
    liVideoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bthSubmit = Utils.findRequiredViewAsType(source, R.id.bthSubmit, "field 'bthSubmit'", Button.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    // bthEnd has no field in the activity, only the click handler, so it is looked up as a plain
    // View and only its click view is kept.
    view = Utils.findRequiredView(source, R.id.bthEnd, "method 'onViewClicked'");
    bthEndClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag: it is set to null first, so a second unbind finds null and
    // throws.
    OrderCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.starBar = null;
    target.imageView1 = null;
    target.imageView2 = null;
    target.liImage = null;
    target.liVideo = null;
    target.bthSubmit = null;
    target.etComment = null;

    // Clearing each listener drops the anonymous listener that holds the activity, so these views
    // no longer reach it.
    imageView1ClickView.setOnClickListener(null);
    imageView1ClickView = null;
    imageView2ClickView.setOnClickListener(null);
    imageView2ClickView = null;
    liImageClickView.setOnClickListener(null);
    liImageClickView = null;
    liVideoClickView.setOnClickListener(null);
    liVideoClickView = null;
    bthEndClickView.setOnClickListener(null);
    bthEndClickView = null;
  }
}
