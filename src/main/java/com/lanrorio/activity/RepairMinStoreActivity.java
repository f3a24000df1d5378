/*
 * Lists the goods of the signed-in user's shop, with a back button and an empty-state image.
 * initView finds the views and starts the goods query, then gets the adapter from
 * GoodsRecyclerViewUtil. Results are observed on the main thread, where they toggle the empty
 * image and replace the adapter's data.
 */
package com.lanrorio.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanrorio.R;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.presenter.zdw.DefaultObserverOnce;
import com.lanrorio.zdw.module.homePage.ui.GoodsRecyclerViewUtil;
import com.lanrorio.zdw.module.shopHomePage.model.ui.Goods;
import com.lanrorio.zdw.module.shopHomePage.ui.GoodsAdapter;
import com.lanrorio.zdw.presenter.HomePagePresenter2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

public class RepairMinStoreActivity extends BaseActivity {

    public static void start(Context mContext, String mobile) {
        Intent intent = new Intent(mContext, RepairMinStoreActivity.class);
        intent.putExtra("mobile", mobile);
        mContext.startActivity(intent);
    }

    private String mobile;
    /**
     * 店铺商品列表
     */
    private RecyclerView rv_shop;
    private GoodsAdapter myShopGoodsAdapter;
    /**
     * 返回按钮
     */
    private LinearLayout ll_back;
    private ImageView iv_no_data;


    @Override
    public void initView() {
        // Phone number from the stored user record. queryShopGoods is keyed by it.
        mobile = UserModelDao.queryUserVO().getMobile();
        rv_shop = findViewById(R.id.rv_shop);
        ll_back = findViewById(R.id.ll_back);
        iv_no_data = findViewById(R.id.iv_no_data);
        // The query starts before myShopGoodsAdapter is assigned below. The adapter is used only
        // when results are delivered through the main-thread scheduler.
        initCommentData();
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        myShopGoodsAdapter = GoodsRecyclerViewUtil.init(this, rv_shop);
    }

    private void initCommentData() {
        // The UI update lives in doOnNext, and DefaultObserverOnce only terminates the chain.
        HomePagePresenter2.queryShopGoods(mobile).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<List<Goods>>() {
                    @Override
                    public void accept(List<Goods> goods) throws Exception {
                        // A null or empty result shows the no-data image. The list is still handed
                        // to setNewData either way.
                        if (goods == null || goods.size() == 0) {
                            iv_no_data.setVisibility(View.VISIBLE);

                        } else {
                            iv_no_data.setVisibility(View.GONE);
                        }
                        myShopGoodsAdapter.setNewData(goods);

                    }
                }).subscribe(new DefaultObserverOnce());

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_min_store;
    }
}
