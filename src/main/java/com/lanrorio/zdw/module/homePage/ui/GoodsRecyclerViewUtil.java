/*
 * Builds ready-to-use shop and product grids on a RecyclerView: each static method installs a
 * vertical staggered grid, its adapter, side padding, a click handler that opens the matching
 * detail screen, and a spacing decoration, then returns the adapter so the caller can load data
 * into it. Each call adds listeners and a decoration to the view it is given, so calling one twice
 * on the same RecyclerView stacks a second decoration. The decorations change offsets only when
 * the layout has exactly two spans.
 */
package com.lanrorio.zdw.module.homePage.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;

import com.lanrorio.dao.UserModelDao;
import com.lanrorio.utils.SizeUtils;
import com.lanrorio.vo.ProductBankVO;
import com.lanrorio.vo.ShopxxProductVO;
import com.lanrorio.vo.ShopxxStoreVO;
import com.lanrorio.vo.UserVO;
import com.lanrorio.zdw.module.Shop.GoodsDetailActivity;
import com.lanrorio.zdw.module.Shop.ShopWebActivity;
import com.lanrorio.zdw.module.shopHomePage.ShopHomePageActivity;
import com.lanrorio.zdw.module.shopHomePage.model.ui.Goods;
import com.lanrorio.zdw.module.shopHomePage.ui.GoodsAdapter;
import com.lanrorio.zdw.module.shopHomePage.ui.ProductAdapter;
import com.lanrorio.zdw.module.shopHomePage.ui.ProductBankAdapter;
import com.lanrorio.zdw.module.shopHomePage.ui.ShopRecommendAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class GoodsRecyclerViewUtil {

    /**
     * Sets up a four-column grid of shops; tapping one opens that shop's home page.
     */
    public static ShopRecommendAdapter initShopRecommendAdapter(final Activity context, RecyclerView rv) {
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        rv.setLayoutManager(layoutManager);
        // The adapter is created before the click listener so the listener can read its data by
        // position.
        final ShopRecommendAdapter adapter = new ShopRecommendAdapter();
        rv.setAdapter(adapter);
        rv.setAnimation(null);
        // With gap handling off, the layout manager does not move items between columns to close
        // gaps after scrolling, so each item keeps its column.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // 4dp side padding frames the grid; because the decoration below adds nothing at four
        // spans, this padding alone sets the outer edges.
        rv.setPadding((int) SizeUtils.dp2px(4), 0, (int) SizeUtils.dp2px(4), 0);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The store is read back from the adapter's current data by the clicked position,
                // and its mobile number tells the shop page which shop to open.
                ShopHomePageActivity.start(context, ((ShopxxStoreVO) adapter.getData().get(i)).getMobile());
            }
        });
        // 设置间距
        rv.addItemDecoration(new RecyclerView.ItemDecoration() {

            // Called for each child during layout; the insets written into outRect are added
            // around that item.
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // getChildAdapterPosition gives the item's position in the adapter, or -1 when the
                // view no longer has one.
                int position = parent.getChildAdapterPosition(view);
                RecyclerView.Adapter adapter = parent.getAdapter();
                RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                if (adapter != null && layoutManager != null) {
                    int spanCount = 0;
                    int spanIndex = 0;

                    if (layoutManager instanceof StaggeredGridLayoutManager) {
                        spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
                        // The span index comes from the staggered layout params; it is -1 until
                        // the view has been assigned a column, which the check below filters out.
                        spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
                    }
                    int itemCount = adapter.getItemCount();
                    // childCount counts the views currently attached to the layout manager, not
                    // the item's place in the list.
                    int childCount = layoutManager.getChildCount();

                    // This grid is built with four spans, so spanCount == 2 is false here and
                    // every offset stays at the zero set by the base call.
                    if (position < itemCount && spanCount == 2 && spanIndex != -1) {
                        if (spanIndex % 2 == 0) {
                            outRect.left = (int) SizeUtils.dp2px(4);
                            outRect.right = (int) SizeUtils.dp2px(4);
                        } else {
                            outRect.left = (int) SizeUtils.dp2px(4);
                            outRect.right = (int) SizeUtils.dp2px(4);
                        }
                        // The top inset is dropped only while one or two views are attached; with
                        // more on screen every item, including the first row, gets a 4dp top
                        // inset.
                        if (childCount == 1 || childCount == 2) {
                            outRect.top = 0;
                        } else {
                            outRect.top = (int) SizeUtils.dp2px(4);
                        }
                    }
                }
            }
        });
        return adapter;
    }

    /**
     * Two-column product grid; tapping a product opens ShopWebActivity with a URL built from the
     * product id, the current user's type and the product's store id.
     */
    public static ProductAdapter initProductAdapter(final Context context, RecyclerView rv) {
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rv.setLayoutManager(layoutManager);
        final ProductAdapter adapter = new ProductAdapter();
        rv.setAdapter(adapter);
        rv.setAnimation(null);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // 1dp list padding plus the 1dp left and right insets below give 2dp at each outer edge
        // and 2dp between the two columns, in dp terms.
        rv.setPadding((int) SizeUtils.dp2px(1), 0, (int) SizeUtils.dp2px(1), 0);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The user record is queried on each tap, so the URL carries the user type current
                // at that moment.
                UserVO user = UserModelDao.queryUserVO();
                ShopxxProductVO shop = adapter.getData().get(i);
                // The URL path ends with the product id, the type query parameter carries the user
                // type and hrefSrc carries the store id; the same string is written to the debug
                // log.
                ShopWebActivity.start(context,"http://www.shop-server.example/shopxxb2b2c/product/detail/"+((ShopxxProductVO)adapter.getData().get(i)).getId()+"?type="+user.getType()+"&hrefSrc="+(((ShopxxProductVO)adapter.getData().get(i)).getStore_id()));
                Log.d("skh","一折转去:"+"http://www.shop-server.example/shopxxb2b2c/product/detail/"+((ShopxxProductVO)adapter.getData().get(i)).getId()+"?type="+user.getType()+"&hrefSrc="+(((ShopxxProductVO)adapter.getData().get(i)).getStore_id()));
            }
        });
        // 设置间距
        rv.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                RecyclerView.Adapter adapter = parent.getAdapter();
                RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                if (adapter != null && layoutManager != null) {
                    int spanCount = 0;
                    int spanIndex = 0;

                    if (layoutManager instanceof StaggeredGridLayoutManager) {
                        spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
                        spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
                    }
                    int itemCount = adapter.getItemCount();
                    int childCount = layoutManager.getChildCount();

                    // With two spans the branch runs for every child that has a column; both
                    // column parities receive the same 1dp left and right insets, so the column
                    // gap stays even.
                    if (position < itemCount && spanCount == 2 && spanIndex != -1) {
                        if (spanIndex % 2 == 0) {
                            outRect.left = (int) SizeUtils.dp2px(1);
                            outRect.right = (int) SizeUtils.dp2px(1);
                        } else {
                            outRect.left = (int) SizeUtils.dp2px(1);
                            outRect.right = (int) SizeUtils.dp2px(1);
                        }
                        // The top inset depends on how many views are attached, not on the row;
                        // once three or more are attached each item gets 4dp above it.
                        if (childCount == 1 || childCount == 2) {
                            outRect.top = 0;
                        } else {
                            outRect.top = (int) SizeUtils.dp2px(4);
                        }
                    }
                }
            }
        });
        return adapter;
    }

    /**
     * Two-column grid of product-bank entries; tapping one opens GoodsDetailActivity with the
     * entry's product id and null as the third argument.
     */
    public static ProductBankAdapter initProductBankAdapter(final Context context, RecyclerView rv) {
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rv.setLayoutManager(layoutManager);
        final ProductBankAdapter adapter = new ProductBankAdapter();
        rv.setAdapter(adapter);
        rv.setAnimation(null);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // Same 1dp padding and insets as the product grid, so the outer edges and the column gap
        // both come to 2dp.
        rv.setPadding((int) SizeUtils.dp2px(1), 0, (int) SizeUtils.dp2px(1), 0);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                UserVO user = UserModelDao.queryUserVO();
                // The clicked entry is cast to ProductBankVO, the type this adapter holds, to read
                // its product id.
                GoodsDetailActivity.start(context, ((ProductBankVO) adapter.getData().get(position)).getProductid(), null);
            }
        });
        // 设置间距
        rv.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                RecyclerView.Adapter adapter = parent.getAdapter();
                RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                if (adapter != null && layoutManager != null) {
                    int spanCount = 0;
                    int spanIndex = 0;

                    if (layoutManager instanceof StaggeredGridLayoutManager) {
                        spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
                        spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
                    }
                    int itemCount = adapter.getItemCount();
                    int childCount = layoutManager.getChildCount();

                    // Spacing matches the other two-column grids: equal 1dp side insets, and a 4dp
                    // top inset unless only one or two views are attached.
                    if (position < itemCount && spanCount == 2 && spanIndex != -1) {
                        if (spanIndex % 2 == 0) {
                            outRect.left = (int) SizeUtils.dp2px(1);
                            outRect.right = (int) SizeUtils.dp2px(1);
                        } else {
                            outRect.left = (int) SizeUtils.dp2px(1);
                            outRect.right = (int) SizeUtils.dp2px(1);
                        }
                        if (childCount == 1 || childCount == 2) {
                            outRect.top = 0;
                        } else {
                            outRect.top = (int) SizeUtils.dp2px(4);
                        }
                    }
                }
            }
        });
        return adapter;
    }

    /***
     * 双列适配器
     */
    public static GoodsAdapter init(final Activity context, RecyclerView rv) {
        // Two-column grid of Goods items whose tap opens GoodsDetailActivity; it is set up like
        // the product-bank grid apart from the item type.
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rv.setLayoutManager(layoutManager);
        final GoodsAdapter adapter = new GoodsAdapter();
        rv.setAdapter(adapter);
        rv.setAnimation(null);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        rv.setPadding((int) SizeUtils.dp2px(1), 0, (int) SizeUtils.dp2px(1), 0);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                UserVO user = UserModelDao.queryUserVO();
                // Concatenation turns the Goods id into a String before it is handed to the detail
                // screen.
                GoodsDetailActivity.start(context, ((Goods) adapter.getData().get(position)).getId() + "", null);
            }
        });
        // 设置间距
        rv.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                RecyclerView.Adapter adapter = parent.getAdapter();
                RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                if (adapter != null && layoutManager != null) {
                    int spanCount = 0;
                    int spanIndex = 0;

                    if (layoutManager instanceof StaggeredGridLayoutManager) {
                        spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
                        spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
                    }
                    int itemCount = adapter.getItemCount();
                    int childCount = layoutManager.getChildCount();

                    // Both span parities get 1dp left and right, giving 2dp outer edges with the
                    // list padding and 2dp between columns.
                    if (position < itemCount && spanCount == 2 && spanIndex != -1) {
                        if (spanIndex % 2 == 0) {
                            outRect.left = (int) SizeUtils.dp2px(1);
                            outRect.right = (int) SizeUtils.dp2px(1);
                        } else {
                            outRect.left = (int) SizeUtils.dp2px(1);
                            outRect.right = (int) SizeUtils.dp2px(1);
                        }
                        if (childCount == 1 || childCount == 2) {
                            outRect.top = 0;
                        } else {
                            outRect.top = (int) SizeUtils.dp2px(4);
                        }
                    }
                }
            }
        });

        // The caller fills this adapter with Goods, since the click handler casts every entry to
        // Goods.
        return adapter;
    }

}
