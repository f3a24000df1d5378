/*
 * Shows a user's collected videos, shops and goods under three tabs; the user is given by the
 * "mobile" extra that start sets. Each tab tap colours the tabs and queries that collection again
 * through HomePagePresenter2. Once data arrives it fills that tab's adapter and makes that list
 * the only visible one. Tapping a video opens the short-video player on the whole collection, and
 * tapping a shop opens the user page for the shop's mobile number. The video tab loads first.
 */
package com.lanrorio.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.belderex.xianrou.activity.ShortVideoPlayerTouchActivity;
import com.belderex.xianrou.model.QKSmallVideoListModel;
import com.lanrorio.R;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.presenter.zdw.DefaultObserverOnce;
import com.lanrorio.utils.IntentUtils;
import com.lanrorio.zdw.module.homePage.ui.GoodsRecyclerViewUtil;
import com.lanrorio.zdw.module.shopHomePage.model.net.ResultCollectionShop;
import com.lanrorio.zdw.module.shopHomePage.model.ui.Goods;
import com.lanrorio.zdw.module.shopHomePage.model.ui.Video;
import com.lanrorio.zdw.module.shopHomePage.ui.CollectionShopAdapter;
import com.lanrorio.zdw.module.shopHomePage.ui.GoodsAdapter;
import com.lanrorio.zdw.module.shopHomePage.ui.VideoAdapter;
import com.lanrorio.zdw.presenter.HomePagePresenter2;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏: the videos, shops and goods the user (extra mobile) collected.
 */
public class RepairFavActivity extends BaseActivity {
    /**
     * Mobile number that every collection query is made for.
     */
    private String mPhone;
    private TextView tv_1, tv_2, tv_3;
    private RecyclerView rvVideo, rvShop, rvGoods;
    private VideoAdapter mVideoAdapter;
    private CollectionShopAdapter mShopAdapter;
    private GoodsAdapter mGoodsAdapter;

    /**
     * Entry point; puts the mobile number under the extra that initView reads.
     */
    public static void start(Context context, String mobile) {
        Intent intent = new Intent(context, RepairFavActivity.class);
        intent.putExtra("mobile", mobile);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_repair_fav;
    }

    @Override
    public void initView() {
        mPhone = getIntent().getStringExtra("mobile");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolBar(toolbar, "我的收藏", R.mipmap.icon_back3);
        toolbar.setNavigationOnClickListener(v -> finish());
        tv_1 = (TextView) findViewById(R.id.tv_1);
        tv_2 = (TextView) findViewById(R.id.tv_2);
        tv_3 = (TextView) findViewById(R.id.tv_3);
        rvVideo = (RecyclerView) findViewById(R.id.rv_collection_video);
        rvShop = (RecyclerView) findViewById(R.id.rv_collection_shop);
        rvGoods = (RecyclerView) findViewById(R.id.rv_collection_goods);

        // Videos are shown three per row.
        rvVideo.setLayoutManager(new GridLayoutManager(this, 3));
        mVideoAdapter = new VideoAdapter();
        mVideoAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Every collected video is converted, not only the tapped one, so the player gets the
            // full list and VIDEO_POS selects where it starts.
            List<QKSmallVideoListModel> list = new ArrayList<>();
            for (Video video : mVideoAdapter.getData()) {
                list.add(new QKSmallVideoListModel(video));
            }
            Intent intent = new Intent(this, ShortVideoPlayerTouchActivity.class);
            // Copying into an ArrayList gives putExtra a Serializable argument; the static type
            // List would not match that overload.
            intent.putExtra("VIDEO_LIST", new ArrayList<>(list));
            intent.putExtra("VIDEO_POS", position);
            startActivity(intent);
        });
        rvVideo.setAdapter(mVideoAdapter);

        rvShop.setLayoutManager(new LinearLayoutManager(this));
        mShopAdapter = new CollectionShopAdapter();
        mShopAdapter.setOnItemClickListener((adapter, view, position) ->
                IntentUtils.startUserActivity(this, mShopAdapter.getItem(position).getMobile(), "3"));
        rvShop.setAdapter(mShopAdapter);

        // GoodsRecyclerViewUtil sets up the goods list and returns its adapter, which showGoods
        // fills later.
        mGoodsAdapter = GoodsRecyclerViewUtil.init(this, rvGoods);

        tv_1.setOnClickListener(v -> showVideo());
        tv_2.setOnClickListener(v -> showShop());
        tv_3.setOnClickListener(v -> showGoods());
        showVideo();
    }

    private void showVideo() {
        select(tv_1);
        // The tab turns red at once, but the lists switch only when data arrives, so the previous
        // list stays on screen until then, or for good if the query fails.
        HomePagePresenter2.queryCollectionVideo(mPhone)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(videoList -> {
                    mVideoAdapter.setNewData(videoList);
                    show(rvVideo);
                })
                .subscribe(new DefaultObserverOnce<List<Video>>());
    }

    private void showShop() {
        select(tv_2);
        HomePagePresenter2.queryCollectionShop(mPhone)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(result -> {
                    // The shop query returns a wrapper whose data holds the shop rows.
                    mShopAdapter.setNewData(result.getData());
                    show(rvShop);
                })
                .subscribe(new DefaultObserverOnce<ResultCollectionShop>());
    }

    private void showGoods() {
        select(tv_3);
        HomePagePresenter2.queryCollectionGoods(mPhone)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(goodsList -> {
                    mGoodsAdapter.setNewData(goodsList);
                    show(rvGoods);
                })
                .subscribe(new DefaultObserverOnce<List<Goods>>());
    }

    private void select(TextView tab) {
        // The selected tab turns red and the others black; any other view passed in turns all
        // three black.
        tv_1.setTextColor(tab == tv_1 ? Color.RED : Color.BLACK);
        tv_2.setTextColor(tab == tv_2 ? Color.RED : Color.BLACK);
        tv_3.setTextColor(tab == tv_3 ? Color.RED : Color.BLACK);
    }

    /**
     * Makes the given list the only visible one.
     */
    private void show(RecyclerView rv) {
        rvVideo.setVisibility(rv == rvVideo ? View.VISIBLE : View.GONE);
        rvShop.setVisibility(rv == rvShop ? View.VISIBLE : View.GONE);
        rvGoods.setVisibility(rv == rvGoods ? View.VISIBLE : View.GONE);
    }
}
