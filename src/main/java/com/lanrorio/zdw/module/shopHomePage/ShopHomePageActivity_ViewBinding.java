/*
 * Binds the views of a ShopHomePageActivity layout to the activity's fields, and sends clicks on
 * six of them to its onViewClicked method. unbind undoes both. The constructor looks up each view
 * by id under the given root view. It fails at once if a required view is missing or has the wrong
 * class. Clickable views are also kept in this object's own fields, so unbind can detach their
 * listeners after the activity's fields are cleared. Each instance can be unbound once; a second
 * unbind throws.
 */
package com.lanrorio.zdw.module.shopHomePage;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrorio.R;

public class ShopHomePageActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity, held until unbind; null here means the bindings are already cleared.
     */
    private ShopHomePageActivity target;
    /**
     * Each of these six views carries a click listener. They are kept here because unbind nulls
     * the matching activity fields before it removes the listeners.
     */
    private View viewClGoods;
    private View viewClGoodsVideo;
    private View viewClCollection;
    private View viewTvCollectionVideo;
    private View viewTvCollectionShop;
    private View viewTvCollectionGoods;

    public ShopHomePageActivity_ViewBinding(ShopHomePageActivity target) {
        // Uses the window's decor view as the search root, so ids are found anywhere in the
        // window's content; the activity must already have a window.
        this(target, target.getWindow().getDecorView());
    }

    public ShopHomePageActivity_ViewBinding(final ShopHomePageActivity target, View source) {
        this.target = target;

        View view;
        target.mTvGoods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'mTvGoods'", TextView.class);
        target.mVBottomGoods = Utils.findRequiredView(source, R.id.v_bottom_goods, "field 'mVBottomGoods'");
        // The description string names both the field and the method, and it only appears in the
        // exception message thrown when the id is not found.
        view = Utils.findRequiredView(source, R.id.cl_goods, "field 'mClGoods' and method 'onViewClicked'");
        // castView checks the found view's class and throws, naming the field, if it is not a
        // ConstraintLayout.
        target.mClGoods = Utils.castView(view, R.id.cl_goods, "field 'mClGoods'", ConstraintLayout.class);
        viewClGoods = view;
        // ButterKnife's debouncing listeners share one enable flag, so a second click in the same
        // frame is dropped, even when it lands on a different bound view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six views call the same method with the clicked view, so onViewClicked must
                // tell them apart by id.
                target.onViewClicked(p0);
            }
        });
        // Plain View fields are looked up without any class check.
        target.mVBottomVideos = Utils.findRequiredView(source, R.id.v_bottom_videos, "field 'mVBottomVideos'");
        view = Utils.findRequiredView(source, R.id.cl_goods_video, "field 'mClGoodsVideo' and method 'onViewClicked'");
        target.mClGoodsVideo = Utils.castView(view, R.id.cl_goods_video, "field 'mClGoodsVideo'", ConstraintLayout.class);
        viewClGoodsVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'mRvGoods'", RecyclerView.class);
        target.mRvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'mRvVideo'", RecyclerView.class);
        target.mTvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'mTvVideo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cl_collection, "field 'mClCollection' and method 'onViewClicked'");
        target.mClCollection = Utils.castView(view, R.id.cl_collection, "field 'mClCollection'", ConstraintLayout.class);
        viewClCollection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_collection_video, "field 'mTvCollectionVideo' and method 'onViewClicked'");
        target.mTvCollectionVideo = Utils.castView(view, R.id.tv_collection_video, "field 'mTvCollectionVideo'", TextView.class);
        viewTvCollectionVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_collection_shop, "field 'mTvCollectionShop' and method 'onViewClicked'");
        target.mTvCollectionShop = Utils.castView(view, R.id.tv_collection_shop, "field 'mTvCollectionShop'", TextView.class);
        viewTvCollectionShop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_collection_goods, "field 'mTvCollectionGoods' and method 'onViewClicked'");
        target.mTvCollectionGoods = Utils.castView(view, R.id.tv_collection_goods, "field 'mTvCollectionGoods'", TextView.class);
        viewTvCollectionGoods = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLlTab2 = Utils.findRequiredViewAsType(source, R.id.ll_tab2, "field 'mLlTab2'", LinearLayout.class);
        target.mTvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'mTvCollection'", TextView.class);
        target.mVBottomCollection = Utils.findRequiredView(source, R.id.v_bottom_collection, "field 'mVBottomCollection'");
        target.mLlTab1 = Utils.findRequiredViewAsType(source, R.id.ll_tab1, "field 'mLlTab1'", LinearLayout.class);
        target.mRvCollectionVideo = Utils.findRequiredViewAsType(source, R.id.rv_collection_video, "field 'mRvCollectionVideo'", RecyclerView.class);
        target.mRvCollectionShop = Utils.findRequiredViewAsType(source, R.id.rv_collection_shop, "field 'mRvCollectionShop'", RecyclerView.class);
        target.mRvCollectionGoods = Utils.findRequiredViewAsType(source, R.id.rv_collection_goods, "field 'mRvCollectionGoods'", RecyclerView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        // The ll_location view is cast to ConstraintLayout, so the layout must use that class for
        // this id or binding throws.
        target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        ShopHomePageActivity target = this.target;
        // A repeated unbind fails loudly here rather than dereferencing the cleared activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the work below, so any later call hits the check above.
        this.target = null;

        // After this, the activity's view fields read as null, and any code that runs later must
        // check for that.
        target.mTvGoods = null;
        target.mVBottomGoods = null;
        target.mClGoods = null;
        target.mVBottomVideos = null;
        target.mClGoodsVideo = null;
        target.mRvGoods = null;
        target.mRvVideo = null;
        target.mTvVideo = null;
        target.mClCollection = null;
        target.mTvCollectionVideo = null;
        target.mTvCollectionShop = null;
        target.mTvCollectionGoods = null;
        target.mLlTab2 = null;
        target.mTvCollection = null;
        target.mVBottomCollection = null;
        target.mLlTab1 = null;
        target.mRvCollectionVideo = null;
        target.mRvCollectionShop = null;
        target.mRvCollectionGoods = null;
        target.tvLocation = null;
        target.llLocation = null;

        // Removing listeners stops clicks after unbind from reaching the activity; the local
        // fields are used because the activity's copies were just nulled.
        viewClGoods.setOnClickListener(null);
        viewClGoods = null;
        viewClGoodsVideo.setOnClickListener(null);
        viewClGoodsVideo = null;
        viewClCollection.setOnClickListener(null);
        viewClCollection = null;
        viewTvCollectionVideo.setOnClickListener(null);
        viewTvCollectionVideo = null;
        viewTvCollectionShop.setOnClickListener(null);
        viewTvCollectionShop = null;
        viewTvCollectionGoods.setOnClickListener(null);
        viewTvCollectionGoods = null;
    }
}
