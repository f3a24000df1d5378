/*
 * Binds views from a layout to fields of a HomePageActivity, routes clicks on five views to its
 * onViewClicked method, and undoes both on unbind. The constructor finds each required view by
 * resource id and assigns most of them to activity fields. It also keeps the five clickable views
 * in its own fields so that unbind can detach their listeners later. unbind may run only once: the
 * first call nulls target, so a second call throws.
 */
package com.lanrorio.zdw.module.homePage;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrorio.R;

/**
 * Implements Unbinder so the owner can release every binding with a single unbind call.
 */
public class HomePageActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, where a null value marks the bindings as cleared.
   */
  private HomePageActivity target;

  /**
   * These five fields keep the clickable views, including cl_video and cl_collection, which have
   * no activity field, so that unbind can remove their listeners.
   */
  private View viewTvCollectionVideo;

  private View viewTvCollectionShop;

  private View viewTvCollectionGoods;

  private View viewClVideo;

  private View viewClCollection;

  public HomePageActivity_ViewBinding(HomePageActivity target) {
    // Uses the window's decor view as the search root, so lookups fail if the activity's content
    // does not yet contain the required ids.
    this(target, target.getWindow().getDecorView());
  }

  public HomePageActivity_ViewBinding(final HomePageActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or, for the typed form, if the view has
    // another class. The quoted text names the member in that error message.
    target.mIvShop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'mIvShop'", ImageView.class);
    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
    target.mTvShopText = Utils.findRequiredViewAsType(source, R.id.tv_shop_text, "field 'mTvShopText'", TextView.class);
    target.mTvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'mTvGoodsNum'", TextView.class);
    target.mClShop = Utils.findRequiredViewAsType(source, R.id.cl_shop, "field 'mClShop'", ConstraintLayout.class);
    target.mTvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'mTvVideo'", TextView.class);
    // mVBottomVideo and mVBottomCollection are taken as plain View, so no type check applies to
    // them.
    target.mVBottomVideo = Utils.findRequiredView(source, R.id.v_bottom_video, "field 'mVBottomVideo'");
    target.mTvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'mTvCollection'", TextView.class);
    target.mVBottomCollection = Utils.findRequiredView(source, R.id.v_bottom_collection, "field 'mVBottomCollection'");
    // A view that is both a field and a click target is found once and then cast. The same
    // instance gets the listener and is stored for unbind.
    view = Utils.findRequiredView(source, R.id.tv_collection_video, "field 'mTvCollectionVideo' and method 'onViewClicked'");
    target.mTvCollectionVideo = Utils.castView(view, R.id.tv_collection_video, "field 'mTvCollectionVideo'", TextView.class);
    viewTvCollectionVideo = view;
    // The debouncing listener drops rapid repeat clicks and passes the clicked view on.
    // onViewClicked must tell the five sources apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collection_shop, "field 'mTvCollectionShop' and method 'onViewClicked'");
    target.mTvCollectionShop = Utils.castView(view, R.id.tv_collection_shop, "field 'mTvCollectionShop'", TextView.class);
    viewTvCollectionShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collection_goods, "field 'mTvCollectionGoods' and method 'onViewClicked'");
    target.mTvCollectionGoods = Utils.castView(view, R.id.tv_collection_goods, "field 'mTvCollectionGoods'", TextView.class);
    viewTvCollectionGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlTab2 = Utils.findRequiredViewAsType(source, R.id.ll_tab2, "field 'mLlTab2'", LinearLayout.class);
    target.mRvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'mRvVideo'", RecyclerView.class);
    target.mRvCollectionVideo = Utils.findRequiredViewAsType(source, R.id.rv_collection_video, "field 'mRvCollectionVideo'", RecyclerView.class);
    target.mRvCollectionShop = Utils.findRequiredViewAsType(source, R.id.rv_collection_shop, "field 'mRvCollectionShop'", RecyclerView.class);
    target.mRvCollectionGoods = Utils.findRequiredViewAsType(source, R.id.rv_collection_goods, "field 'mRvCollectionGoods'", RecyclerView.class);
    // cl_video and cl_collection only get click handling, with no activity field assigned.
    view = Utils.findRequiredView(source, R.id.cl_video, "method 'onViewClicked'");
    viewClVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_collection, "method 'onViewClicked'");
    viewClCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target and then nulling it makes a second unbind fail fast instead of clearing
    // everything again.
    HomePageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the view references the activity holds.
    target.mIvShop = null;
    target.mTvShopName = null;
    target.mTvShopText = null;
    target.mTvGoodsNum = null;
    target.mClShop = null;
    target.mTvVideo = null;
    target.mVBottomVideo = null;
    target.mTvCollection = null;
    target.mVBottomCollection = null;
    target.mTvCollectionVideo = null;
    target.mTvCollectionShop = null;
    target.mTvCollectionGoods = null;
    target.mLlTab2 = null;
    target.mRvVideo = null;
    target.mRvCollectionVideo = null;
    target.mRvCollectionShop = null;
    target.mRvCollectionGoods = null;

    // Removing the listeners ensures the views no longer reference the anonymous listeners, which
    // capture the activity.
    viewTvCollectionVideo.setOnClickListener(null);
    viewTvCollectionVideo = null;
    viewTvCollectionShop.setOnClickListener(null);
    viewTvCollectionShop = null;
    viewTvCollectionGoods.setOnClickListener(null);
    viewTvCollectionGoods = null;
    viewClVideo.setOnClickListener(null);
    viewClVideo = null;
    viewClCollection.setOnClickListener(null);
    viewClCollection = null;
  }
}
