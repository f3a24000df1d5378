/*
 * Shows a home page for one phone number, either the viewer's own page (isMe) or someone else's,
 * with three top tabs and up to three sub-tabs over one shared list area. onCreate loads a
 * HomePageStartModel and caches the last non-null one in a static field. On the main thread it
 * then creates every list adapter and loads the agent list. onViewClicked dispatches top-tab
 * clicks directly and sub-tab clicks by the current label text, which showTab1Income and
 * showTab1Collection rewrite. Each loader fetches data, fills one adapter on the main thread, then
 * calls disposeRv to hide all seven lists before making its own visible.
 */
package com.lanrorio.zdw.module.homePage;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrorio.R;
import com.lanrorio.activity.LiveUserProfitActivity;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.presenter.zdw.DefaultObserverOnce;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.utils.AppManager;
import com.lanrorio.utils.IntentUtils;
import com.lanrorio.utils.NetUtils;
import com.lanrorio.vo.ProductVO;
import com.lanrorio.vo.RecommendWalletUserInfoVO;
import com.lanrorio.vo.RepairHomeVO;
import com.lanrorio.vo.Result;
import com.lanrorio.zdw.module.homePage.fragment.DriverHomePageTopFragment;
import com.lanrorio.zdw.module.homePage.model.HomePageStartModel;
import com.lanrorio.zdw.module.homePage.ui.GoodsRecyclerViewUtil;
import com.lanrorio.zdw.module.shopHomePage.model.net.ResultCollectionShop;
import com.lanrorio.zdw.module.shopHomePage.model.ui.Goods;
import com.lanrorio.zdw.module.shopHomePage.model.ui.Video;
import com.lanrorio.zdw.module.shopHomePage.ui.CollectionShopAdapter;
import com.lanrorio.zdw.module.shopHomePage.ui.GoodsAdapter;
import com.lanrorio.zdw.module.shopHomePage.ui.OrderAdapter;
import com.lanrorio.zdw.module.shopHomePage.ui.ProductAgentedAdapter;
import com.lanrorio.zdw.module.shopHomePage.ui.VideoAdapter;
import com.lanrorio.zdw.module.shopHomePage.ui.WalletAdapter;
import com.lanrorio.zdw.presenter.HomePagePresenter2;
import com.lanrorio.zdw.presenter.LivePresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belderex.xianrou.activity.ShortVideoPlayerTouchActivity;
import com.belderex.xianrou.model.QKSmallVideoListModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 司机主页--以及游客主页
 */
public class DriverHomePageActivity extends AppCompatActivity {

    /**
     * The seven RecyclerViews bound here share one display area; disposeRv hides all of them and
     * each loader reveals exactly one.
     */
    @BindView(R.id.rv_collection_goods)
    RecyclerView mRvCollectionGoods;
    @BindView(R.id.rv_collection_shop)
    RecyclerView mRvCollectionShop;
    @BindView(R.id.rv_collection_video)
    RecyclerView mRvCollectionVideo;
    @BindView(R.id.rv_order)
    RecyclerView rv_order;
    /**
     * tv_1, tv_2 and tv_3 are the sub-tab labels; their text is rewritten by the top-tab methods
     * and read back in onViewClicked to pick a loader.
     */
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    /**
     * cl_shop, cl_income and cl_collection are the top tabs; the matching v_bottom_* views act as
     * the underline for whichever top tab is active.
     */
    @BindView(R.id.cl_shop)
    ConstraintLayout cl_shop;
    @BindView(R.id.cl_income)
    ConstraintLayout cl_income;
    @BindView(R.id.cl_collection)
    ConstraintLayout cl_collection;
    @BindView(R.id.v_bottom_collection)
    View v_bottom_collection;
    @BindView(R.id.v_bottom_income)
    View v_bottom_income;
    @BindView(R.id.v_bottom_shop)
    View v_bottom_shop;
    /**
     * ll_tab2 is only made visible by showTab1Collection; ll_tab3 gets the profit click handler on
     * the user's own page and is hidden otherwise.
     */
    @BindView(R.id.ll_tab2)
    LinearLayout ll_tab2;
    @BindView(R.id.ll_tab3)
    RelativeLayout ll_tab3;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.rv_grab_money)
    RecyclerView rv_grab_money;
    @BindView(R.id.rv_agent)
    RecyclerView rv_agent;
    @BindView(R.id.rv_shop)
    RecyclerView rv_shop;
    /**
     * These adapters stay null until the start-model callback in onCreate runs the init methods,
     * so no loader may run before that callback.
     */
    private VideoAdapter mCollectionVideoAdapter;
    private VideoAdapter mVideoAdapter;
    private ProductAgentedAdapter agentAdapter;
    private CollectionShopAdapter mCollectionShopAdapter;
    private GoodsAdapter mCollectionGoodsAdapter;
    private GoodsAdapter myShopGoodsAdapter;
    private OrderAdapter orderAdapter;
    private DriverHomePageTopFragment topFragment;
    private WalletAdapter walletAdapter;
    /**
     * Taken from the loaded start model rather than the intent extra, and sent as the key in every
     * request below.
     */
    private String mPhone;
    /**
     * Shows the total income returned by apiOrder/queryInfoForRepairHome.
     */
    @BindView(R.id.tv_income_value)
    TextView tv_income_value;
    @BindView(R.id.tv_income)
    TextView tv_income;
    @BindView(R.id.tv_shop)
    TextView tv_shop;
    @BindView(R.id.tv_collection)
    TextView tv_collection;

    /**
     * The phone travels as the "phone" extra, which onCreate reads back under the same key.
     */
    public static void start(Context context, String phone) {
        Intent intent = new Intent(context, DriverHomePageActivity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    /**
     * Static, so it is shared by every instance and outlives a single screen; it holds the last
     * non-null start model for use when a later load yields null.
     */
    private static HomePageStartModel lastStartModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestFeature has to come before setContentView, because Android rejects window feature
        // requests once content has been added.
        super.onCreate(savedInstanceState);

        //去除标题
        getWindow().requestFeature(
                Window.FEATURE_NO_TITLE
        );

        //默认隐藏输入法
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        );

        //禁止横屏
        setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        );
        //保持屏幕常亮
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        );
        setContentView(R.layout.activity_driver_home_page);

        AppManager.getAppManager().addActivity(this);
        // Binding must follow setContentView so the annotated view ids already exist in the
        // inflated layout.
        ButterKnife.bind(this);

        AppManager.getAppManager().addActivity(this);
        // This is null when the activity is launched without start().
        String phone = getIntent().getStringExtra("phone");
        long startTime = System.currentTimeMillis();

        // Observed on the main thread because the callback touches views and creates adapters.
        LivePresenter.generateHomePageStartModelWithPhone(phone)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<HomePageStartModel>() {
                    @Override
                    protected void onResponse(@Nullable HomePageStartModel value) {

                        long endTime = System.currentTimeMillis();

                        // If the first open loads a model, it is cached. If a later open returns
                        // null, the cached model is used, whichever phone it was loaded for.
                        if (value == null) {
                            value = lastStartModel;
                        } else {
                            lastStartModel = value;
                        }

                        // With neither a fresh nor a cached model there is nothing to show, so the
                        // screen closes.
                        if (value == null) {
                            finish();
                            return;
                        }


                        mPhone = value.getPhone();
                        // The top fragment comes from the layout. If it is missing, the method
                        // returns before any adapter is created, and the agentAdapter guard in
                        // onViewClicked then ignores every click.
                        topFragment = ((DriverHomePageTopFragment) getSupportFragmentManager()
                                .findFragmentById(R.id.fragment_top));

                        if (topFragment == null) {
                            return;
                        }

                        topFragment.init(value);

                        // 商品
                        mCollectionGoodsAdapter = GoodsRecyclerViewUtil.init(DriverHomePageActivity.this, mRvCollectionGoods);
                        myShopGoodsAdapter = GoodsRecyclerViewUtil.init(DriverHomePageActivity.this, rv_shop);

                        // These must all run before showAgent, whose response callback calls
                        // agentAdapter.setNewData.
                        initCollectionVideoRv();
                        initCollectionShopRv();
                        initGrabMoney();
                        initOrder();
                        initAgent();

                        // The viewer's own page keeps every tab and wires the profit entry.
                        // Another user's page hides the sub-tab labels, the income tab and
                        // ll_tab3, but still loads the agent list.
                        if (value.isMe()) {
                            showAgent();
                            ll_tab3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Before opening the profit screen, the current user's mobile
                                    // and a page name are sent as a button-click event.
                                    String mobile = UserModelDao.queryUserVO().getMobile();
                                    Map<String, String> map = new HashMap<>();
                                    map.put("usermobile", mobile);
                                    map.put("pagename", "司机提现收益");
                                    NetUtils.sendButtonClick(map);
                                    Intent intent = new Intent(DriverHomePageActivity.this, LiveUserProfitActivity.class);
                                    startActivity(intent);
                                }
                            });
                        } else {
                            tv_1.setVisibility(View.GONE);
                            tv_2.setVisibility(View.GONE);
                            tv_3.setVisibility(View.GONE);
                            cl_income.setVisibility(View.GONE);
                            ll_tab3.setVisibility(View.GONE);
                            showAgent();
                        }
                    }
                });
    }

    /**
     * A null agentAdapter means the start model has not been applied yet. All adapters are created
     * in the same callback, so checking this one covers the others.
     */
    @OnClick({R.id.cl_shop, R.id.cl_income, R.id.cl_collection, R.id.tv_1, R.id.tv_2, R.id.tv_3})
    public void onViewClicked(View view) {
        if (agentAdapter == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.cl_shop:
                showTab1Shop();
                break;
            case R.id.cl_income:
                showTab1Income();
                break;
            case R.id.cl_collection:
                showTab1Collection();
                break;
            // Sub-tab clicks depend on the current labels. After showTab1Income, tv_1 reads 抢钱 and
            // runs showGrabMoney. After showTab1Collection it reads 视频 and falls to showTab2Video.
            case R.id.tv_1:
                if ("抢钱".equals(((TextView) view).getText())) {
                    showGrabMoney();
                } else {
                    showTab2Video();
                }
                break;
            case R.id.tv_2:
                if ("带货".equals(((TextView) view).getText())) {
                    showAgent();
                } else {
                    showTab2Shop();
                }
                break;
            case R.id.tv_3:
                if ("订单".equals(((TextView) view).getText())) {
                    showOrder();
                } else {
                    showTab2Goods();
                }
                break;
        }
    }

    /**
     * 抢钱列表
     */
    private void showGrabMoney() {
        // Highlights the first sub-tab, then posts recommendMobile and parses the reply as
        // Result<List<RecommendWalletUserInfoVO>>, keeping only its data.
        tv_1.setTextColor(Color.RED);
        tv_2.setTextColor(Color.BLACK);
        tv_3.setTextColor(Color.BLACK);
        final HashMap<String, String> map = new HashMap<>();
        map.put("recommendMobile", mPhone);
        HttpPresenter.getInstance().postObservable("cheWangWallent/queryRecommendedLoanList", map)
                .map(new Function<String, List<RecommendWalletUserInfoVO>>() {
                    @Override
                    public List<RecommendWalletUserInfoVO> apply(@NonNull String s) {
                        // The anonymous TypeToken subclass keeps the generic type at runtime so
                        // Gson can build the nested list elements.
                        Type twoType = new TypeToken<Result<List<RecommendWalletUserInfoVO>>>() {
                        }.getType();
                        Result<List<RecommendWalletUserInfoVO>> twoResult = new Gson().fromJson(
                                s,
                                twoType
                        );
                        return twoResult.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<List<RecommendWalletUserInfoVO>>() {

                    @Override
                    protected void onResponse(@Nullable List<RecommendWalletUserInfoVO> result) {
                        // The adapter is filled before the lists are swapped, so rv_grab_money
                        // appears already populated.
                        walletAdapter.setNewData(result);
                        disposeRv();
                        rv_grab_money.setVisibility(View.VISIBLE);
                    }
                });
        // The income refresh is a separate request, so its reply and the list reply can arrive in
        // either order.
        initIncome();
    }

    // 页面初始化-显示收益信息
    private void initIncome() {
        // Posts repairPhone and writes the total income unless it equals ".00". A reply of "12.50"
        // replaces the text; a reply of ".00" leaves whatever was shown before.
        final HashMap<String, String> map = new HashMap<>();
        map.put("repairPhone", mPhone);
        HttpPresenter.getInstance().postObservable("apiOrder/queryInfoForRepairHome", map)
                .map(new Function<String, RepairHomeVO>() {
                    @Override
                    public RepairHomeVO apply(@NonNull String jsonStr) {
                        Type resultType = new TypeToken<Result<RepairHomeVO>>() {
                        }.getType();
                        Result<RepairHomeVO> result = new Gson().fromJson(
                                jsonStr,
                                resultType
                        );
                        return result.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<RepairHomeVO>() {
                    @Override
                    protected void onResponse(@Nullable RepairHomeVO repairHomeVO) {
                        if (!(".00").equals(repairHomeVO.getTotalIncome())) {
                            tv_income_value.setText(repairHomeVO.getTotalIncome());
                        }
                    }
                });
    }

    /**
     * Highlights the second sub-tab and always asks for pageNum 1; later pages are never requested
     * here.
     */
    private void showAgent() {
        tv_1.setTextColor(Color.BLACK);
        tv_2.setTextColor(Color.RED);
        tv_3.setTextColor(Color.BLACK);
        // 只查询第一页的带货列表
        final HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mPhone);
        map.put("pageNum", String.valueOf(1));
        HttpPresenter.getInstance().postObservable("apiOthers/queryProductAgented", map)
                .map(new Function<String, List<ProductVO>>() {
                    @Override
                    public List<ProductVO> apply(@NonNull String s) {
                        Type twoType = new TypeToken<Result<List<ProductVO>>>() {
                        }.getType();
                        Result<List<ProductVO>> twoResult = new Gson().fromJson(
                                s,
                                twoType
                        );
                        return twoResult.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<List<ProductVO>>() {

                    @Override
                    protected void onResponse(@Nullable List<ProductVO> result) {
                        // Replaces the agent list contents, then shows rv_agent as the only
                        // visible list.
                        agentAdapter.setNewData(result);
                        disposeRv();
                        rv_agent.setVisibility(View.VISIBLE);
                    }
                });
        // The income figure is refreshed each time the agent list is shown, including the first
        // load from onCreate.
        initIncome();
    }

    /**
     * 订单列表
     */
    private void showOrder() {
        // Uses the same endpoint as initIncome but sets the income text unconditionally and also
        // fills the order list from getGrabOrderList.
        tv_1.setTextColor(Color.BLACK);
        tv_2.setTextColor(Color.BLACK);
        tv_3.setTextColor(Color.RED);
        final HashMap<String, String> map = new HashMap<>();
        map.put("repairPhone", mPhone);
        HttpPresenter.getInstance().postObservable("apiOrder/queryInfoForRepairHome", map)
                .map(new Function<String, RepairHomeVO>() {
                    @Override
                    public RepairHomeVO apply(@NonNull String jsonStr) {
                        Type resultType = new TypeToken<Result<RepairHomeVO>>() {
                        }.getType();
                        Result<RepairHomeVO> result = new Gson().fromJson(
                                jsonStr,
                                resultType
                        );

                        return result.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<RepairHomeVO>() {

                    @Override
                    protected void onResponse(@Nullable RepairHomeVO result) {
                        // Unlike initIncome, ".00" is written here as well.
                        tv_income_value.setText(result.getTotalIncome());
                        orderAdapter.setNewData(result.getGrabOrderList());
                        disposeRv();
                        rv_order.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * One list item per collected shop; a tap opens that shop owner's user page by mobile, with
     * "3" as the type argument.
     */
    private void initCollectionShopRv() {
        mRvCollectionShop.setLayoutManager(new LinearLayoutManager(this));
        mCollectionShopAdapter = new CollectionShopAdapter();
        mCollectionShopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ResultCollectionShop.DataBean item = mCollectionShopAdapter.getItem(position);
                IntentUtils.startUserActivity(DriverHomePageActivity.this, item.getMobile(), "3");
            }
        });
        mRvCollectionShop.setAdapter(mCollectionShopAdapter);
    }

    /**
     * initOrder, initAgent and initGrabMoney each attach a vertical layout and a new empty
     * adapter; their data arrives later through setNewData.
     */
    private void initOrder() {
        rv_order.setLayoutManager(new LinearLayoutManager(this));
        orderAdapter = new OrderAdapter();
        rv_order.setAdapter(orderAdapter);
    }

    private void initAgent() {
        rv_agent.setLayoutManager(new LinearLayoutManager(this));
        agentAdapter = new ProductAgentedAdapter();
        rv_agent.setAdapter(agentAdapter);
    }

    private void initGrabMoney() {
        rv_grab_money.setLayoutManager(new LinearLayoutManager(this));
        walletAdapter = new WalletAdapter();
        rv_grab_money.setAdapter(walletAdapter);
    }

    private void initCollectionVideoRv() {
        // Collected videos are laid out in a three-column grid.
        mRvCollectionVideo.setLayoutManager(new GridLayoutManager(this, 3));
        mCollectionVideoAdapter = new VideoAdapter();
        mCollectionVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap converts every video in the adapter, not just the tapped one, and passes
                // the list with the tapped position so the player can start there.
                Intent intent = new Intent(DriverHomePageActivity.this, ShortVideoPlayerTouchActivity.class);
                List<Video> data = mCollectionVideoAdapter.getData();
                List<QKSmallVideoListModel> list = new ArrayList<>();
                for (Video video : data) {
                    list.add(new QKSmallVideoListModel(video));
                }
                // Wrapped as an ArrayList so the call resolves to Intent's Serializable extra
                // overload; the declared List type alone does not match it.
                intent.putExtra("VIDEO_LIST", new ArrayList<>(list));
                intent.putExtra("VIDEO_POS", position);
                startActivity(intent);
            }
        });
        mRvCollectionVideo.setAdapter(mCollectionVideoAdapter);

    }

    /**
     * Restores all three sub-tabs with the income labels and moves the underline to income. It
     * then loads the agent list, so tv_2 ends up red even though tv_1 is coloured red first.
     */
    private void showTab1Income() {

        ll_tab3.setVisibility(View.VISIBLE);
        tv_1.setVisibility(View.VISIBLE);
        tv_2.setVisibility(View.VISIBLE);
        tv_3.setVisibility(View.VISIBLE);
        tv_1.setTextColor(Color.RED);
        tv_2.setTextColor(Color.BLACK);
        tv_3.setTextColor(Color.BLACK);
        tv_1.setText("抢钱");
        tv_2.setText("带货");
        tv_3.setText("订单");
        v_bottom_income.setVisibility(View.VISIBLE);
        v_bottom_shop.setVisibility(View.INVISIBLE);
        v_bottom_collection.setVisibility(View.INVISIBLE);
        showAgent();
    }

    /**
     * Hides every sub-tab and loads the owner's shop goods into rv_shop. The underline moves at
     * once, while the list appears only when the goods arrive.
     */
    private void showTab1Shop() {
        tv_1.setVisibility(View.GONE);
        tv_2.setVisibility(View.GONE);
        tv_3.setVisibility(View.GONE);
        ll_tab3.setVisibility(View.GONE);
        HomePagePresenter2.queryShopGoods(mPhone)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<List<Goods>>() {
                    @Override
                    public void accept(@NonNull List<Goods> goodses) {
                        myShopGoodsAdapter.setNewData(goodses);
                        disposeRv();
                        rv_shop.setVisibility(View.VISIBLE);
                    }
                })
                .subscribe(new DefaultObserverOnce<>());
        v_bottom_income.setVisibility(View.INVISIBLE);
        v_bottom_shop.setVisibility(View.VISIBLE);
        v_bottom_collection.setVisibility(View.INVISIBLE);
    }

    /**
     * Switches the labels to 视频, 云店 and 商品 so later sub-tab clicks reach the collection loaders,
     * then opens the video sub-tab.
     */
    private void showTab1Collection() {
        ll_tab2.setVisibility(View.VISIBLE);
        ll_tab3.setVisibility(View.GONE);
        tv_1.setVisibility(View.VISIBLE);
        tv_2.setVisibility(View.VISIBLE);
        tv_3.setVisibility(View.VISIBLE);
        v_bottom_income.setVisibility(View.INVISIBLE);
        v_bottom_shop.setVisibility(View.INVISIBLE);
        v_bottom_collection.setVisibility(View.VISIBLE);
        tv_1.setText("视频");
        tv_2.setText("云店");
        tv_3.setText("商品");

        showTab2Video();
    }

    /**
     * showTab2Video, showTab2Shop and showTab2Goods each highlight their label, fetch the
     * collected items for mPhone and reveal their list through show.
     */
    private void showTab2Video() {
        tv_1.setTextColor(Color.RED);
        tv_2.setTextColor(Color.BLACK);
        tv_3.setTextColor(Color.BLACK);
        HomePagePresenter2.queryCollectionVideo(mPhone)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<List<Video>>() {
                    @Override
                    public void accept(List<Video> videoList) throws Exception {
                        mCollectionVideoAdapter.setNewData(videoList);
                        show(mRvCollectionVideo);
                    }
                })
                .subscribe(new DefaultObserverOnce<List<Video>>());
    }

    private void showTab2Shop() {
        tv_1.setTextColor(Color.BLACK);
        tv_2.setTextColor(Color.RED);
        tv_3.setTextColor(Color.BLACK);
        HomePagePresenter2.queryCollectionShop(mPhone)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<ResultCollectionShop>() {
                    @Override
                    public void accept(ResultCollectionShop resultCollectionShop) throws Exception {
                        // The shop response is a wrapper object; only its getData list goes into
                        // the adapter.
                        mCollectionShopAdapter.setNewData(resultCollectionShop.getData());
                        show(mRvCollectionShop);
                    }
                })
                .subscribe(new DefaultObserverOnce<>());

    }

    private void showTab2Goods() {
        tv_1.setTextColor(Color.BLACK);
        tv_2.setTextColor(Color.BLACK);
        tv_3.setTextColor(Color.RED);
        HomePagePresenter2.queryCollectionGoods(mPhone)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<List<Goods>>() {
                    @Override
                    public void accept(List<Goods> goodsList) throws Exception {
                        mCollectionGoodsAdapter.setNewData(goodsList);
                        show(mRvCollectionGoods);
                    }
                })
                .subscribe(new DefaultObserverOnce<List<Goods>>());
    }

    /**
     * Hides everything first, so exactly one list is visible afterwards.
     */
    private void show(RecyclerView rv) {
        disposeRv();
        rv.setVisibility(View.VISIBLE);
    }

    /**
     * Any new list added to this screen must also be hidden here, or it will stay visible
     * alongside the others.
     */
    private void disposeRv() {
        mRvCollectionGoods.setVisibility(View.GONE);
        mRvCollectionShop.setVisibility(View.GONE);
        mRvCollectionVideo.setVisibility(View.GONE);
        rv_order.setVisibility(View.GONE);
        rv_grab_money.setVisibility(View.GONE);
        rv_agent.setVisibility(View.GONE);
        rv_shop.setVisibility(View.GONE);
    }
}
