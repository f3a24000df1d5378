/*
 * Binds the views of a RepairHomeFragment layout into that fragment's fields and clears them again
 * on request. The constructor looks up each field's view by resource id in the given root view and
 * assigns it straight into the fragment, so the fields must stay non-private and the fragment
 * should not read them before this constructor runs. unbind reverses that work, nulling the same
 * twenty-two fields so the fragment keeps no view references once its layout is gone.
 */
package com.lanrorio.zdw.module.homePage;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrorio.R;

public class RepairHomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private RepairHomeFragment target;

  /**
   * source is the root of the inflated layout. Each lookup below throws an exception naming the
   * field if its id is not found under source or the found view is not of the requested class, so
   * a layout change that drops or retypes one of these ids fails here rather than later.
   */
  public RepairHomeFragment_ViewBinding(RepairHomeFragment target, View source) {
    this.target = target;

    target.cl_income = Utils.findRequiredViewAsType(source, R.id.cl_income, "field 'cl_income'", ConstraintLayout.class);
    target.tv_income = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tv_income'", TextView.class);
    // Uses findRequiredView with no class check, since the bottom views are stored as plain View;
    // the same holds for the other two bottom views.
    target.v_bottom_income = Utils.findRequiredView(source, R.id.v_bottom_income, "field 'v_bottom_income'");
    target.cl_shop = Utils.findRequiredViewAsType(source, R.id.cl_shop, "field 'cl_shop'", ConstraintLayout.class);
    target.tv_shop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tv_shop'", TextView.class);
    target.v_bottom_shop = Utils.findRequiredView(source, R.id.v_bottom_shop, "field 'v_bottom_shop'");
    target.cl_collection = Utils.findRequiredViewAsType(source, R.id.cl_collection, "field 'cl_collection'", ConstraintLayout.class);
    target.tv_collection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tv_collection'", TextView.class);
    target.v_bottom_collection = Utils.findRequiredView(source, R.id.v_bottom_collection, "field 'v_bottom_collection'");
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    target.tv_income_value = Utils.findRequiredViewAsType(source, R.id.tv_income_value, "field 'tv_income_value'", TextView.class);
    target.ll_tab2 = Utils.findRequiredViewAsType(source, R.id.ll_tab2, "field 'll_tab2'", LinearLayout.class);
    target.ll_tab3 = Utils.findRequiredViewAsType(source, R.id.ll_tab3, "field 'll_tab3'", RelativeLayout.class);
    // The field names differ from the id names here, which is why the error text names the field
    // and not the id.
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
    RepairHomeFragment target = this.target;
    // Calling unbind twice throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this binding cannot be unbound or reused again.
    this.target = null;

    // After this point, any fragment code that touches these fields must expect null.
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
  }
}
