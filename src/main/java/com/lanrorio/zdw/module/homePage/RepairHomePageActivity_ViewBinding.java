/*
 * Connects a RepairHomePageActivity to the views in its layout using Butter Knife's helpers. The
 * constructor looks up each view by id under a root view, stores it in the activity's fields, and
 * sends clicks on seven of them to the activity's onViewClicked. unbind() undoes this by clearing
 * those fields and removing the click listeners. The constructor must run before the activity
 * reads any bound field, and unbind may be called only once per instance.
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

public class RepairHomePageActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while bindings are live; unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private RepairHomePageActivity target;

  /**
   * Holds the seven clickable views separately so unbind can detach their listeners after the
   * activity's own fields have been cleared.
   */
  private View clIncomeView;
  private View clShopView;
  private View clCommentView;
  private View clCollectionView;
  private View tv1View;
  private View tv2View;
  private View tv3View;

  public RepairHomePageActivity_ViewBinding(RepairHomePageActivity target) {
    // Uses the window's decor view as the search root, so every id below must be somewhere in the
    // activity's content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public RepairHomePageActivity_ViewBinding(final RepairHomePageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, so a layout without cl_income fails here
    // instead of leaving a null field; the description string only feeds that error message.
    view = Utils.findRequiredView(source, R.id.cl_income, "field 'cl_income' and method 'onViewClicked'");
    target.cl_income = Utils.castView(view, R.id.cl_income, "field 'cl_income'", ConstraintLayout.class);
    clIncomeView = view;
    // Every clickable view gets its own debouncing listener, but all of them call the same
    // onViewClicked(v), so the activity must tell them apart by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_income = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tv_income'", TextView.class);
    // v_bottom_income, tv_bottom_comment and the other v_bottom_* views are stored as plain View
    // with no cast, so their fields accept any view type.
    target.v_bottom_income = Utils.findRequiredView(source, R.id.v_bottom_income, "field 'v_bottom_income'");
    target.tv_bottom_comment = Utils.findRequiredView(source, R.id.tv_bottom_comment, "field 'tv_bottom_comment'");
    view = Utils.findRequiredView(source, R.id.cl_shop, "field 'cl_shop' and method 'onViewClicked'");
    target.cl_shop = Utils.castView(view, R.id.cl_shop, "field 'cl_shop'", ConstraintLayout.class);
    clShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_shop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tv_shop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_comment, "field 'cl_comment' and method 'onViewClicked'");
    target.cl_comment = Utils.castView(view, R.id.cl_comment, "field 'cl_comment'", ConstraintLayout.class);
    clCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.v_bottom_shop = Utils.findRequiredView(source, R.id.v_bottom_shop, "field 'v_bottom_shop'");
    view = Utils.findRequiredView(source, R.id.cl_collection, "field 'cl_collection' and method 'onViewClicked'");
    target.cl_collection = Utils.castView(view, R.id.cl_collection, "field 'cl_collection'", ConstraintLayout.class);
    clCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_collection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tv_collection'", TextView.class);
    target.v_bottom_collection = Utils.findRequiredView(source, R.id.v_bottom_collection, "field 'v_bottom_collection'");
    view = Utils.findRequiredView(source, R.id.tv_1, "field 'tv_1' and method 'onViewClicked'");
    // castView fails if the view at tv_1 is not a TextView, so changing that layout element's type
    // breaks binding at startup rather than at use.
    target.tv_1 = Utils.castView(view, R.id.tv_1, "field 'tv_1'", TextView.class);
    tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2, "field 'tv_2' and method 'onViewClicked'");
    target.tv_2 = Utils.castView(view, R.id.tv_2, "field 'tv_2'", TextView.class);
    tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_3, "field 'tv_3' and method 'onViewClicked'");
    target.tv_3 = Utils.castView(view, R.id.tv_3, "field 'tv_3'", TextView.class);
    tv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining lookups attach no listener; findRequiredViewAsType combines the lookup and the
    // type check in a single call.
    target.tv_income_value = Utils.findRequiredViewAsType(source, R.id.tv_income_value, "field 'tv_income_value'", TextView.class);
    target.ll_tab2 = Utils.findRequiredViewAsType(source, R.id.ll_tab2, "field 'll_tab2'", LinearLayout.class);
    // ll_tab3 is bound as a RelativeLayout while ll_tab2 is a LinearLayout, so the layout must
    // keep those two container types.
    target.ll_tab3 = Utils.findRequiredViewAsType(source, R.id.ll_tab3, "field 'll_tab3'", RelativeLayout.class);
    target.mRvCollectionVideo = Utils.findRequiredViewAsType(source, R.id.rv_collection_video, "field 'mRvCollectionVideo'", RecyclerView.class);
    target.mRvCollectionShop = Utils.findRequiredViewAsType(source, R.id.rv_collection_shop, "field 'mRvCollectionShop'", RecyclerView.class);
    target.mRvCollectionGoods = Utils.findRequiredViewAsType(source, R.id.rv_collection_goods, "field 'mRvCollectionGoods'", RecyclerView.class);
    // The activity field recyclerView is filled from the id recyclerViewReply, so renaming either
    // one does not change the other.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewReply, "field 'recyclerView'", RecyclerView.class);
    target.rv_shop = Utils.findRequiredViewAsType(source, R.id.rv_shop, "field 'rv_shop'", RecyclerView.class);
    target.rv_grab_money = Utils.findRequiredViewAsType(source, R.id.rv_grab_money, "field 'rv_grab_money'", RecyclerView.class);
    target.rv_agent = Utils.findRequiredViewAsType(source, R.id.rv_agent, "field 'rv_agent'", RecyclerView.class);
    target.rv_order = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rv_order'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local and nulls the field before clearing, so a repeated call hits the
    // exception below and does not touch fields twice.
    RepairHomePageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree; using any of them after
    // unbind causes a NullPointerException.
    target.cl_income = null;
    target.tv_income = null;
    target.v_bottom_income = null;
    target.tv_bottom_comment = null;
    target.cl_shop = null;
    target.tv_shop = null;
    target.cl_comment = null;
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
    target.recyclerView = null;
    target.rv_shop = null;
    target.rv_grab_money = null;
    target.rv_agent = null;
    target.rv_order = null;

    // Each listener is removed before its reference is dropped, since the anonymous listeners hold
    // the activity and would otherwise keep it reachable through the views.
    clIncomeView.setOnClickListener(null);
    clIncomeView = null;
    clShopView.setOnClickListener(null);
    clShopView = null;
    clCommentView.setOnClickListener(null);
    clCommentView = null;
    clCollectionView.setOnClickListener(null);
    clCollectionView = null;
    tv1View.setOnClickListener(null);
    tv1View = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
    tv3View.setOnClickListener(null);
    tv3View = null;
  }
}
