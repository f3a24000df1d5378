/*
 * Binds the views of ShopRepairActivity's layout to that activity's fields, and releases them
 * again. The constructor finds each id under a root view, checks each view against the field's
 * class and stores it in the activity. unbind clears the same fields and drops the held activity,
 * so each binding can be unbound only once. The one-argument constructor searches the window's
 * decor view, so the activity's content view must be set before the binding is created.
 */
package com.lanrorio.zdw.module.Shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrorio.R;
import com.youth.banner.Banner;

public class ShopRepairActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it becomes null after unbind, and that null is what
   * marks the binding as used.
   */
  private ShopRepairActivity target;

  public ShopRepairActivity_ViewBinding(ShopRepairActivity target) {
    // The whole window decor view is the search root, so every id below must exist in the layout
    // already set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public ShopRepairActivity_ViewBinding(ShopRepairActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.menu_gl = Utils.findRequiredViewAsType(source, R.id.menu_gl, "field 'menu_gl'", GridView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.tv_repair = Utils.findRequiredViewAsType(source, R.id.tv_repair, "field 'tv_repair'", TextView.class);
    target.tv_new_product = Utils.findRequiredViewAsType(source, R.id.tv_new_product, "field 'tv_new_product'", TextView.class);
    target.tv_introduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tv_introduce'", TextView.class);
    target.tv_shop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tv_shop'", TextView.class);
    target.my = Utils.findRequiredViewAsType(source, R.id.my, "field 'my'", ImageView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_discount = Utils.findRequiredViewAsType(source, R.id.iv_discount, "field 'iv_discount'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.cart = Utils.findRequiredViewAsType(source, R.id.cart, "field 'cart'", ImageView.class);
    target.ll_seller = Utils.findRequiredViewAsType(source, R.id.ll_seller, "field 'll_seller'", LinearLayout.class);
    target.hzgy = Utils.findRequiredViewAsType(source, R.id.hzgy, "field 'hzgy'", ImageView.class);
    target.iv_new_shop = Utils.findRequiredViewAsType(source, R.id.iv_new_shop, "field 'iv_new_shop'", ImageView.class);
    target.product_recommend = Utils.findRequiredViewAsType(source, R.id.product_recommend, "field 'product_recommend'", RecyclerView.class);
    target.product_new = Utils.findRequiredViewAsType(source, R.id.product_new, "field 'product_new'", RecyclerView.class);
    target.shop_recommend = Utils.findRequiredViewAsType(source, R.id.shop_recommend, "field 'shop_recommend'", GridView.class);
    target.iv_kms = Utils.findRequiredViewAsType(source, R.id.iv_kms, "field 'iv_kms'", ImageView.class);
    // These three are stored as plain View, so no class check is made for them.
    target.v_bottom_repair = Utils.findRequiredView(source, R.id.v_bottom_repair, "field 'v_bottom_repair'");
    target.v_bottom_product = Utils.findRequiredView(source, R.id.v_bottom_product, "field 'v_bottom_product'");
    target.v_bottom_shop = Utils.findRequiredView(source, R.id.v_bottom_shop, "field 'v_bottom_shop'");
  }

  @Override
  public void unbind() {
    ShopRepairActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that any later call reaches the check above.
    this.target = null;

    // Dropping each view reference lets the view tree be collected even while the activity object
    // is still held.
    target.banner = null;
    target.menu_gl = null;
    target.et_search = null;
    target.tv_repair = null;
    target.tv_new_product = null;
    target.tv_introduce = null;
    target.tv_shop = null;
    target.my = null;
    target.iv_back = null;
    target.iv_discount = null;
    target.tv_name = null;
    target.cart = null;
    target.ll_seller = null;
    target.hzgy = null;
    target.iv_new_shop = null;
    target.product_recommend = null;
    target.product_new = null;
    target.shop_recommend = null;
    target.iv_kms = null;
    target.v_bottom_repair = null;
    target.v_bottom_product = null;
    target.v_bottom_shop = null;
  }
}
