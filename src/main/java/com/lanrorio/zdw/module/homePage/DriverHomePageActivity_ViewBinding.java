/*
 * Binds the views of a DriverHomePageActivity layout to the activity's fields and connects six
 * clickable views (three ConstraintLayouts and three TextViews) to the activity's single
 * onViewClicked handler. The constructor looks up every view under one root, casts it to the
 * field's type and assigns it, and for the clickable ones also attaches a debouncing listener and
 * keeps the view in a field of its own. unbind reverses this by nulling the activity's fields and
 * detaching those listeners, and it may run only once per binding.
 */
package com.lanrorio.zdw.module.homePage;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrorio.R;

public class DriverHomePageActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind; a null value is how unbind recognises that
   * the bindings were already cleared.
   */
  private DriverHomePageActivity target;

  /**
   * This and the next five fields hold the clickable views only so that unbind can remove their
   * listeners after the activity's own fields have been nulled.
   */
  private View viewClIncome;

  private View viewClShop;

  private View viewClCollection;

  private View viewTv1;

  private View viewTv2;

  private View viewTv3;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public DriverHomePageActivity_ViewBinding(DriverHomePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws at bind time if the id is absent from the layout or the view has
   * the wrong class. The quoted description names the field and method so the error message points
   * at them.
   */
  public DriverHomePageActivity_ViewBinding(final DriverHomePageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cl_income, "field 'cl_income' and method 'onViewClicked'");
    target.cl_income = Utils.castView(view, R.id.cl_income, "field 'cl_income'", ConstraintLayout.class);
    viewClIncome = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous debounced
    // click has been re-enabled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All six clickable views route to this one method, so it has to tell them apart by the
        // view passed in.
        target.onViewClicked(clickedView);
      }
    });
    target.tv_income = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tv_income'", TextView.class);
    // The bottom indicator views are bound as plain View, so no cast is needed and no type check
    // happens.
    target.v_bottom_income = Utils.findRequiredView(source, R.id.v_bottom_income, "field 'v_bottom_income'");
    view = Utils.findRequiredView(source, R.id.cl_shop, "field 'cl_shop' and method 'onViewClicked'");
    target.cl_shop = Utils.castView(view, R.id.cl_shop, "field 'cl_shop'", ConstraintLayout.class);
    viewClShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_shop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tv_shop'", TextView.class);
    target.v_bottom_shop = Utils.findRequiredView(source, R.id.v_bottom_shop, "field 'v_bottom_shop'");
    view = Utils.findRequiredView(source, R.id.cl_collection, "field 'cl_collection' and method 'onViewClicked'");
    target.cl_collection = Utils.castView(view, R.id.cl_collection, "field 'cl_collection'", ConstraintLayout.class);
    viewClCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_collection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tv_collection'", TextView.class);
    target.v_bottom_collection = Utils.findRequiredView(source, R.id.v_bottom_collection, "field 'v_bottom_collection'");
    view = Utils.findRequiredView(source, R.id.tv_1, "field 'tv_1' and method 'onViewClicked'");
    target.tv_1 = Utils.castView(view, R.id.tv_1, "field 'tv_1'", TextView.class);
    viewTv1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2, "field 'tv_2' and method 'onViewClicked'");
    target.tv_2 = Utils.castView(view, R.id.tv_2, "field 'tv_2'", TextView.class);
    viewTv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_3, "field 'tv_3' and method 'onViewClicked'");
    target.tv_3 = Utils.castView(view, R.id.tv_3, "field 'tv_3'", TextView.class);
    viewTv3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The remaining fields are only looked up and get no listener, so no extra reference is kept
    // for them.
    target.tv_income_value = Utils.findRequiredViewAsType(source, R.id.tv_income_value, "field 'tv_income_value'", TextView.class);
    target.ll_tab2 = Utils.findRequiredViewAsType(source, R.id.ll_tab2, "field 'll_tab2'", LinearLayout.class);
    target.ll_tab3 = Utils.findRequiredViewAsType(source, R.id.ll_tab3, "field 'll_tab3'", RelativeLayout.class);
    target.mRvCollectionVideo = Utils.findRequiredViewAsType(source, R.id.rv_collection_video, "field 'mRvCollectionVideo'", RecyclerView.class);
    target.mRvCollectionShop = Utils.findRequiredViewAsType(source, R.id.rv_collection_shop, "field 'mRvCollectionShop'", RecyclerView.class);
    target.mRvCollectionGoods = Utils.findRequiredViewAsType(source, R.id.rv_collection_goods, "field 'mRvCollectionGoods'", RecyclerView.class);
    target.rv_shop = Utils.findRequiredViewAsType(source, R.id.rv_shop, "field 'rv_shop'", RecyclerView.class);
    target.rv_grab_money = Utils.findRequiredViewAsType(source, R.id.rv_grab_money, "field 'rv_grab_money'", RecyclerView.class);
    target.rv_agent = Utils.findRequiredViewAsType(source, R.id.rv_agent, "field 'rv_agent'", RecyclerView.class);
    target.rv_order = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rv_order'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before any other work, so a second
    // call hits the null check and throws.
    DriverHomePageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cl_income = null;
    target.tv_income = null;
    target.v_bottom_income = null;
    target.cl_shop = null;
    target.tv_shop = null;
    target.v_bottom_shop = null;
    target.cl_collection = null;
    target.tv_collection = null;
    target.v_bottom_collection = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.tv_income_value = null;
    target.ll_tab2 = null;
    target.ll_tab3 = null;
    target.mRvCollectionVideo = null;
    target.mRvCollectionShop = null;
    target.mRvCollectionGoods = null;
    target.rv_shop = null;
    target.rv_grab_money = null;
    target.rv_agent = null;
    target.rv_order = null;

    // Detaching the listeners matters because each anonymous listener captures the activity; left
    // in place, a view would keep calling into an unbound activity.
    viewClIncome.setOnClickListener(null);
    viewClIncome = null;
    viewClShop.setOnClickListener(null);
    viewClShop = null;
    viewClCollection.setOnClickListener(null);
    viewClCollection = null;
    viewTv1.setOnClickListener(null);
    viewTv1 = null;
    viewTv2.setOnClickListener(null);
    viewTv2 = null;
    viewTv3.setOnClickListener(null);
    viewTv3 = null;
  }
}
