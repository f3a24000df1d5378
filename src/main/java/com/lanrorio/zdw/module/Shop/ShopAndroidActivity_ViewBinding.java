/*
 * Connects each view field of ShopAndroidActivity to its view in the layout and clears them again.
 * The one-argument constructor searches the activity's decor view, and the two-argument one
 * searches any given root, so all fields are set once construction returns. unbind sets each field
 * and the stored target to null, and a second call throws IllegalStateException.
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

/**
 * Android小店主页面绑定
 */
public class ShopAndroidActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind and serves as the flag that the bindings are already cleared.
     */
    private ShopAndroidActivity target;

    public ShopAndroidActivity_ViewBinding(ShopAndroidActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ShopAndroidActivity_ViewBinding(ShopAndroidActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
        // another type, so a layout change shows up at bind time rather than as a later null
        // field.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.menu_gl = Utils.findRequiredViewAsType(source, R.id.menu_gl, "field 'menu_gl'", GridView.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search,"field 'et_search'",EditText.class);
        target.tv_repair = Utils.findRequiredViewAsType(source, R.id.tv_repair,"field 'tv_repair'", TextView.class);
        target.tv_new_product = Utils.findRequiredViewAsType(source, R.id.tv_new_product,"field 'tv_new_product'", TextView.class);
        target.tv_introduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce,"field 'tv_introduce'", TextView.class);
        target.tv_shop = Utils.findRequiredViewAsType(source, R.id.tv_shop,"field 'tv_shop'", TextView.class);
        target.my = Utils.findRequiredViewAsType(source, R.id.my,"field 'my'", ImageView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back,"field 'iv_back'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name,"field 'tv_name'", TextView.class);
        target.cart = Utils.findRequiredViewAsType(source, R.id.cart,"field 'cart'",ImageView.class);
        target.ll_seller = Utils.findRequiredViewAsType(source, R.id.ll_seller,"field 'll_seller'", LinearLayout.class);
        target.hzgy = Utils.findRequiredViewAsType(source, R.id.hzgy,"field 'hzgy'", ImageView.class);
        target.iv_new_shop = Utils.findRequiredViewAsType(source, R.id.iv_new_shop,"field 'iv_new_shop'", ImageView.class);
        target.product_new = Utils.findRequiredViewAsType(source, R.id.product_new,"field 'product_new'", RecyclerView.class);
        target.shop_recommend = Utils.findRequiredViewAsType(source, R.id.shop_recommend,"field 'shop_recommend'", GridView.class);
    }

    @Override
    public void unbind() {
        // The local copy lets the fields be cleared after this.target is set to null.
        ShopAndroidActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.menu_gl = null;
        target.et_search = null;
        target.tv_repair = null;
        target.tv_new_product = null;
        target.tv_introduce = null;
        target.tv_shop = null;
        target.my = null;
        target.iv_back = null;
        target.tv_name = null;
        target.cart = null;
        target.ll_seller = null;
        target.hzgy = null;
        target.iv_new_shop = null;
        target.product_new = null;
        target.shop_recommend = null;
    }
}
