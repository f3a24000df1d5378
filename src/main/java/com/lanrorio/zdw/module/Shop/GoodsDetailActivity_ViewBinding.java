/*
 * Connects GoodsDetailActivity's view fields and its onViewClicked method to the layout. The
 * one-argument constructor binds against the window's decor view. Each required view is found by
 * id and cast, failing with a message that names the field if it is missing or of the wrong type.
 * The buy, home, phone and shop views get debouncing listeners that forward to onViewClicked.
 * unbind clears every field and listener and may run only once; a second call throws
 * IllegalStateException.
 */
package com.lanrorio.zdw.module.Shop;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrorio.R;
import com.youth.banner.Banner;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  private GoodsDetailActivity target;

  /**
   * Views that carry click listeners are kept so unbind can detach them.
   */
  private View btnBuyView;

  private View flHomeView;

  private View flPhoneView;

  private View flShopView;

  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvCommission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'mTvCommission'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
    target.mRvGoods2 = Utils.findRequiredViewAsType(source, R.id.rv_goods2, "field 'mRvGoods2'", RecyclerView.class);
    target.mIvSell = Utils.findRequiredViewAsType(source, R.id.iv_sell, "field 'mIvSell'", ImageView.class);
    target.mClCommission = Utils.findRequiredViewAsType(source, R.id.cl_commission, "field 'mClCommission'", ConstraintLayout.class);
    target.mRvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'mRvGoods'", RecyclerView.class);
    // btn_buy is both a field and a click target, so it is looked up once as a plain View, then
    // cast for the field and given the listener.
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'mBtnBuy' and method 'onViewClicked'");
    target.mBtnBuy = Utils.castView(view, R.id.btn_buy, "field 'mBtnBuy'", Button.class);
    btnBuyView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.mIvCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'mIvCollection'", ImageView.class);
    // fl_home, fl_phone and fl_shop have no fields; they are looked up only to attach the shared
    // click handler.
    view = Utils.findRequiredView(source, R.id.fl_home, "method 'onViewClicked'");
    flHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_phone, "method 'onViewClicked'");
    flPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_shop, "method 'onViewClicked'");
    flShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // Clearing target first makes any later unbind fail fast instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mTvPrice = null;
    target.mTvCommission = null;
    target.mTvName = null;
    target.mTvDetail = null;
    target.mRvGoods2 = null;
    target.mIvSell = null;
    target.mClCommission = null;
    target.mRvGoods = null;
    target.mBtnBuy = null;
    target.iv_back = null;
    target.mIvCollection = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // into the activity.
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
    flHomeView.setOnClickListener(null);
    flHomeView = null;
    flPhoneView.setOnClickListener(null);
    flPhoneView = null;
    flShopView.setOnClickListener(null);
    flShopView = null;
  }
}
