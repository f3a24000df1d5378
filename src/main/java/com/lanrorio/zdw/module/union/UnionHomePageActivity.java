/*
 * Shows a profile page for the account whose phone number comes in the launching intent, and
 * closes at once if there is none. The top area is filled from one ShopHomePresenter request: its
 * model feeds the video fragment, the right-top fragment and the location row. The bottom area has
 * two tabs, history and goods. Each tab posts its own request on every tap, fills its
 * RecyclerView, and shows that list while hiding the other. The number is kept in mPhone so the
 * tab loaders can read it after initView returns.
 */
package com.lanrorio.zdw.module.union;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanrorio.R;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.presenter.zdw.DefaultObserverOnce;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.zdw.module.homePage.ui.GoodsRecyclerViewUtil;
import com.lanrorio.zdw.module.shopHomePage.fragment.VideoFragment;
import com.lanrorio.zdw.module.shopHomePage.model.ShopHomeModel;
import com.lanrorio.zdw.module.shopHomePage.model.net.Result2;
import com.lanrorio.zdw.module.shopHomePage.model.ui.Goods;
import com.lanrorio.zdw.module.shopHomePage.presenter.ShopHomePresenter;
import com.lanrorio.zdw.module.union.adapter.HistoryAdapter;
import com.google.gson.Gson;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UnionHomePageActivity extends BaseActivity {

    /**
     * Set once in initView before any request is issued; both tab loaders and the right-top
     * fragment read it later.
     */
    private String mPhone;

    /**
     * Stores the number under the "phone" extra, the same key initView reads; a null or empty
     * number makes the page finish as soon as it starts.
     */
    public static void start(Context context, String phone) {
        Intent intent = new Intent(context, UnionHomePageActivity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_union_home_page;
    }

    @Override
    public void initView() {
        mPhone = getIntent().getStringExtra("phone");
        // TextUtils.isEmpty covers both a missing extra and an empty string, and the return keeps
        // the request setup below from running on a finishing activity.
        if (TextUtils.isEmpty(mPhone)) {
            finish();
            return;
        }
        // The page counts as the user's own only when the number equals the stored user's mobile;
        // this flag goes to the top request and to the right-top fragment.
        boolean isMe = mPhone != null && mPhone.equals(UserModelDao.queryUserVO().getMobile());
        //top
        initTopData(mPhone, isMe);
        //bottom
        initBottomData();
    }

    /**
     * Both tab listeners close over the same local views, so each tab can set its own header
     * colours and indicator and show its own list while hiding the other.
     */
    private void initBottomData() {
        TextView tvHistory = findViewById(R.id.tv_history);
        TextView tvGoods = findViewById(R.id.tv_goods);
        View vBottomGoods = findViewById(R.id.v_bottom_goods);
        View vBottomHistory = findViewById(R.id.v_bottom_history);
        ConstraintLayout clHistory = findViewById(R.id.cl_history);
        ConstraintLayout clGoods = findViewById(R.id.cl_goods);
        RecyclerView rvGoods = findViewById(R.id.rv_goods);
        RecyclerView rvHistory = findViewById(R.id.rv_history);
        clHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped tab gets the highlight colour and the other goes back to the dark
                // grey; the goods listener below does the mirror image.
                tvHistory.setTextColor(0xFFFF4400);
                tvGoods.setTextColor(0xFF363636);
                vBottomHistory.setVisibility(View.VISIBLE);
                vBottomGoods.setVisibility(View.GONE);
                // A new request is posted on every tap, including repeated taps on the tab that is
                // already selected.
                loadHistory();
            }

            private void loadHistory() {
                HashMap<String, String> map = new HashMap<>();
                map.put("mobile", mPhone);
                // Only the first page is requested; nothing here asks for later pages.
                map.put("pageNum", "1");
                HttpPresenter.getInstance()
                        .postObservable("apiOrder/queryRighterById", map)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                // This runs after observeOn, so parsing happens on the main
                                // thread, and each load replaces the previous adapter and layout
                                // manager with fresh ones.
                                ResultHistoryList data = new Gson().fromJson(s, ResultHistoryList.class);
                                HistoryAdapter adapter = new HistoryAdapter();
                                rvHistory.setLayoutManager(new LinearLayoutManager(UnionHomePageActivity.this));
                                rvHistory.setAdapter(adapter);
                                adapter.setNewData(data.getData());
                                rvHistory.setVisibility(View.VISIBLE);
                                rvGoods.setVisibility(View.GONE);
                            }
                        }).subscribe();
            }
        });

        clGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvHistory.setTextColor(0xFF363636);
                tvGoods.setTextColor(0xFFFF4400);
                vBottomGoods.setVisibility(View.VISIBLE);
                vBottomHistory.setVisibility(View.GONE);
                loadGoods();
            }

            private void loadGoods() {
                HashMap<String, String> map = new HashMap<>();
                map.put("mobile", mPhone);
                map.put("myUserType", "4");
                map.put("orderType", "1");
                HttpPresenter.getInstance()
                        .postObservable("apiUsers/queryShopProductByMobile", map)
                        .map(new Function<String, List<Goods>>() {
                            @Override
                            public List<Goods> apply(String s) throws Exception {
                                // This runs before observeOn, on whatever thread postObservable
                                // emits on, and wraps each server item in a Goods; a null data
                                // list makes the for-each throw, which reaches DefaultObserverOnce
                                // as an error.
                                Result2 result2 = new Gson().fromJson(s, Result2.class);
                                List<Goods> goodsList = new ArrayList<>();
                                for (Result2.DataBean datum : result2.getData()) {
                                    goodsList.add(new Goods(datum));
                                }
                                return goodsList;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<List<Goods>>() {
                            @Override
                            public void accept(List<Goods> list) throws Exception {
                                // The helper is re-run on the same RecyclerView for every load and
                                // then handed the new list.
                                GoodsRecyclerViewUtil.init(UnionHomePageActivity.this, rvGoods)
                                        .setNewData(list);
                                rvGoods.setVisibility(View.VISIBLE);
                                rvHistory.setVisibility(View.GONE);
                            }
                        })
                        .subscribe(new DefaultObserverOnce());
            }
        });
        // performClick runs the listener right away, so the history request is already posted
        // while initView is still running.
        clHistory.performClick();//默认选中订单
    }

    /**
     * Builds the whole top area from a single request; the result is observed on the main thread
     * because onResponse touches fragments and views.
     */
    private void initTopData(final String phone, final boolean isMe) {
        TextView tvLocation = findViewById(R.id.tv_location);
        ConstraintLayout llLocation = findViewById(R.id.ll_location);

        ShopHomePresenter.requestData(phone, isMe)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this,
                        Lifecycle.Event.ON_DESTROY)))//自动取消订阅，解除内存泄漏
                .subscribe(new ObserverOnce<ShopHomeModel>() {
                    @Override
                    protected void onResponse(final ShopHomeModel model) {
                        // Both fragments are looked up by id in the layout and cast directly, so
                        // the layout must declare them with these exact types or the cast fails.
                        VideoFragment videoFragment = (VideoFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_video);
                        videoFragment.init(model, getSupportFragmentManager());

                        UnionRightTopFragment rightTopFragment = (UnionRightTopFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_right_top);
                        rightTopFragment.init(model, isMe, mPhone);

                        // The text and the click listener are set only once the model arrives;
                        // until then the location row has no listener.
                        tvLocation.setText(model.getLocation());
                        // The click broadcasts the model's coordinates under the
                        // "com.lanrorio.index.location" action; whatever receiver handles that
                        // action does the map work.
                        llLocation.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.setAction("com.lanrorio.index.location");
                                // Coordinates travel as the "lat" and "lon" extras, which are the
                                // keys a receiver of this action has to read.
                                intent.putExtra("lat", model.getLatitude());
                                intent.putExtra("lon", model.getLongitude());
                                sendBroadcast(intent);
                            }
                        });
                    }
                });
    }
}
