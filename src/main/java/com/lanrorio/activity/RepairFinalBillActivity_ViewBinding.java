/*
 * Binds the views of the final-bill repair screen to fields of a RepairFinalBillActivity and
 * routes clicks on five of them to its onViewClicked method. The constructor looks up each
 * required view by id under a root view and casts it to the declared widget type. It keeps the
 * clickable views in private fields so that unbind can later detach their listeners. unbind may
 * run once: it nulls the activity's view fields and the click listeners, and a second call throws
 * because target is already cleared.
 */
package com.lanrorio.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrorio.R;

public class RepairFinalBillActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private RepairFinalBillActivity target;

  /**
   * These click views are kept only so unbind can remove their listeners after the activity's own
   * fields are nulled.
   */
  private View imageView1ClickTarget;

  private View imageView2ClickTarget;

  private View liAddImage1ClickTarget;

  private View liAddImage2ClickTarget;

  private View bthSubmitClickTarget;

  public RepairFinalBillActivity_ViewBinding(RepairFinalBillActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's content, or the required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public RepairFinalBillActivity_ViewBinding(final RepairFinalBillActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.tvStatementTime = Utils.findRequiredViewAsType(source, R.id.tvStatementTime, "field 'tvStatementTime'", TextView.class);
    target.tvArriveTime = Utils.findRequiredViewAsType(source, R.id.tvArriveTime, "field 'tvArriveTime'", TextView.class);
    target.tvRoadFee = Utils.findRequiredViewAsType(source, R.id.tvRoadFee, "field 'tvRoadFee'", TextView.class);
    target.ediWorkingHours = Utils.findRequiredViewAsType(source, R.id.ediWorkingHours, "field 'ediWorkingHours'", EditText.class);
    target.ediParts = Utils.findRequiredViewAsType(source, R.id.ediParts, "field 'ediParts'", EditText.class);
    target.editFaultDescribe = Utils.findRequiredViewAsType(source, R.id.editFaultDescribe, "field 'editFaultDescribe'", EditText.class);
    target.listViewer2 = Utils.findRequiredViewAsType(source, R.id.list_viewer2, "field 'listViewer2'", LinearLayout.class);
    // A view that is both a field and a click source is found once and then cast. The same
    // instance is stored in the field and gets the listener. The description string names both
    // uses for the error message if the id is absent.
    view = Utils.findRequiredView(source, R.id.imageView1, "field 'imageView1' and method 'onViewClicked'");
    target.imageView1 = Utils.castView(view, R.id.imageView1, "field 'imageView1'", ImageView.class);
    imageView1ClickTarget = view;
    // The debouncing listener collapses clicks that arrive in quick succession into one call. All
    // five views share onViewClicked, which tells them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView2, "field 'imageView2' and method 'onViewClicked'");
    target.imageView2 = Utils.castView(view, R.id.imageView2, "field 'imageView2'", ImageView.class);
    imageView2ClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.liAddImage1, "field 'liAddImage1' and method 'onViewClicked'");
    target.liAddImage1 = Utils.castView(view, R.id.liAddImage1, "field 'liAddImage1'", LinearLayout.class);
    liAddImage1ClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.liAddImage2, "field 'liAddImage2' and method 'onViewClicked'");
    target.liAddImage2 = Utils.castView(view, R.id.liAddImage2, "field 'liAddImage2'", LinearLayout.class);
    liAddImage2ClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bthSubmit, "field 'bthSubmit' and method 'onViewClicked'");
    target.bthSubmit = Utils.castView(view, R.id.bthSubmit, "field 'bthSubmit'", Button.class);
    bthSubmitClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RepairFinalBillActivity target = this.target;
    // Guards against a second unbind, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvShopName = null;
    target.tvAddress = null;
    target.tvPhone = null;
    target.tvCreateTime = null;
    target.tvStatementTime = null;
    target.tvArriveTime = null;
    target.tvRoadFee = null;
    target.ediWorkingHours = null;
    target.ediParts = null;
    target.editFaultDescribe = null;
    target.listViewer2 = null;
    target.imageView1 = null;
    target.imageView2 = null;
    target.liAddImage1 = null;
    target.liAddImage2 = null;
    target.bthSubmit = null;

    // Listeners are removed as well as the references, because the anonymous listeners hold the
    // activity and would otherwise keep it reachable from these views.
    imageView1ClickTarget.setOnClickListener(null);
    imageView1ClickTarget = null;
    imageView2ClickTarget.setOnClickListener(null);
    imageView2ClickTarget = null;
    liAddImage1ClickTarget.setOnClickListener(null);
    liAddImage1ClickTarget = null;
    liAddImage2ClickTarget.setOnClickListener(null);
    liAddImage2ClickTarget = null;
    bthSubmitClickTarget.setOnClickListener(null);
    bthSubmitClickTarget = null;
  }
}
