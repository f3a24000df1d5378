/*
 * Builds a repair-shop home page for the phone number passed in the "phone" extra. onCreate loads
 * a start model asynchronously and keeps a static copy of the last non-null one. It then sets up
 * the top fragment and every list adapter, and opens either the income content (own page) or the
 * agent list (someone else's page). Four primary tabs set which labels the three shared secondary
 * labels tv_1..tv_3 carry and which underline shows, and onViewClicked routes a label click by its
 * current text. Each tab fetches JSON over HTTP, unwraps Result data with Gson on the main thread,
 * fills one adapter, and uses disposeRv so a single list is visible.
 */
package com.lanrorio.zdw.module.homePage;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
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
import com.lanrorio.activity.UniversalEnterancePageActivity;
import com.lanrorio.adapter.CommentQuikAdapter;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.presenter.zdw.DefaultObserverOnce;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.utils.AppManager;
import com.lanrorio.utils.IntentUtils;
import com.lanrorio.utils.NetUtils;
import com.lanrorio.vo.Comment1VO;
import com.lanrorio.vo.ProductVO;
import com.lanrorio.vo.RecommendWalletUserInfoVO;
import com.lanrorio.vo.RepairHomeVO;
import com.lanrorio.vo.Result;
import com.lanrorio.zdw.module.homePage.fragment.RepairHomePageTopFragment;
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

public class RepairHomePageActivity extends AppCompatActivity {
    /**
     * Static, so it outlives this instance: it holds the most recent non-null start model, and a
     * later launch whose load yields null can still render with the earlier data.
     */
    private static HomePageStartModel lastStartModel;
    private RepairHomePageTopFragment topFragment;
    @BindView(R.id.cl_collection)
    ConstraintLayout cl_collection;
    @BindView(R.id.cl_shop)
    ConstraintLayout cl_shop;
    @BindView(R.id.cl_income)
    ConstraintLayout cl_income;
    @BindView(R.id.cl_comment)
    ConstraintLayout cl_comment;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.tv_collection)
    TextView tv_collection;
    @BindView(R.id.tv_shop)
    TextView tv_shop;
    @BindView(R.id.tv_income)
    TextView tv_income;
    @BindView(R.id.tv_income_value)
    TextView tv_income_value;
    @BindView(R.id.v_bottom_collection)
    View v_bottom_collection;
    @BindView(R.id.v_bottom_shop)
    View v_bottom_shop;
    @BindView(R.id.v_bottom_income)
    View v_bottom_income;
    @BindView(R.id.tv_bottom_comment)
    View tv_bottom_comment;
    @BindView(R.id.rv_grab_money)
    RecyclerView rv_grab_money;
    @BindView(R.id.rv_order)
    RecyclerView rv_order;
    @BindView(R.id.rv_agent)
    RecyclerView rv_agent;
    @BindView(R.id.rv_shop)
    RecyclerView rv_shop;
    @BindView(R.id.ll_tab2)
    LinearLayout ll_tab2;
    @BindView(R.id.ll_tab3)
    RelativeLayout ll_tab3;
    @BindView(R.id.rv_collection_video)
    RecyclerView mRvCollectionVideo;
    @BindView(R.id.rv_collection_shop)
    RecyclerView mRvCollectionShop;
    @BindView(R.id.rv_collection_goods)
    RecyclerView mRvCollectionGoods;
    /**
     * These adapters are created only inside the start-model callback, so each is null until the
     * model has loaded; any method that calls setNewData on one must run after that.
     */
    private VideoAdapter mCollectionVideoAdapter;
    private CollectionShopAdapter mCollectionShopAdapter;
    private GoodsAdapter mCollectionGoodsAdapter;
    private GoodsAdapter myShopGoodsAdapter;
    private OrderAdapter orderAdapter;
    private ProductAgentedAdapter agentAdapter;
    private WalletAdapter walletAdapter;
    private CommentQuikAdapter commentQuikAdapter;
    @BindView(R.id.recyclerViewReply)
    RecyclerView recyclerView;
    /**
     * Set from the loaded start model, not from the intent extra, and used as the phone key in
     * every query below; it stays null until the model arrives.
     */
    private String mPhone;
    private VideoAdapter mVideoAdapter;

    /**
     * Hands off to UniversalEnterancePageActivity with the target phone, the logged-in user's
     * mobile and "0"; startMaintain differs only in passing "1".
     */
    public static void start(Context context, String phone) {
        UniversalEnterancePageActivity.start(context, phone, UserModelDao.queryUserVO().getMobile(), "0");
    }

    public static void startMaintain(Context context, String phone) {
        UniversalEnterancePageActivity.start(context, phone, UserModelDao.queryUserVO().getMobile(), "1");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to run before setContentView, because requesting a window feature
        // after content is added throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_repair_home_page);
        AppManager.getAppManager().addActivity(this);
        // Binding has to follow setContentView so the @BindView lookups find the inflated views.
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);

        // This extra is used only to request the start model; the rest of the screen reads the
        // phone from the model instead.
        String phone = getIntent().getStringExtra("phone");
        long startTime = System.currentTimeMillis();

        // Switching to the main thread lets onResponse touch views and fragments directly.
        LivePresenter.generateHomePageStartModelWithPhone(phone)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<HomePageStartModel>() {
            @Override
            protected void onResponse(HomePageStartModel t) {
                long tInit_return = System.currentTimeMillis();
                long videoLoadEarlier = startTime;

                // Fallback rule: a non-null result replaces the cache, and a null result reuses
                // it. On a first launch with a null result the cache is also null, so the activity
                // finishes; after an earlier success the old model is shown.
                if (t == null) {
                    t = lastStartModel;
                } else {
                    lastStartModel = t;
                }

                if (t == null) {
                    finish();
                    return;
                }
                mPhone = t.getPhone();
                // The top fragment comes from the layout. If it is missing, setup stops before any
                // adapter exists, so agentAdapter stays null and onViewClicked ignores every
                // click.
                topFragment = (RepairHomePageTopFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_top);
                if (topFragment == null) {
                    return;
                }
                topFragment.init(t);

                // Every adapter is created before showGrabMoney or showAgent runs below, because
                // their callbacks call setNewData on these adapters. initAgent goes last, so a
                // non-null agentAdapter means all of them exist.
                mCollectionGoodsAdapter = GoodsRecyclerViewUtil.init(RepairHomePageActivity.this, mRvCollectionGoods);
                myShopGoodsAdapter = GoodsRecyclerViewUtil.init(RepairHomePageActivity.this, rv_shop);
                initCollectionVideoRv();
                initCollectionShopRv();
                initComment();
                initGrabMoney();
                initOrder();
                initAgent();

                // Own page: load the income content, and make ll_tab3 open the profit screen after
                // logging a button-click event with the user's mobile and a page name. Anyone
                // else's page: hide the secondary labels, the income tab and ll_tab3, then load
                // the agent list.
                if (t.isMe()) {
                    // 显示收益数据
                    showGrabMoney();
                    ll_tab3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String usermobile = UserModelDao.queryUserVO().getMobile();
                            Map<String, String> map = new HashMap<>();
                            map.put("usermobile", usermobile);
                            map.put("pagename", "维修提现收益");
                            NetUtils.sendButtonClick(map);
                            Intent intent = new Intent(RepairHomePageActivity.this, LiveUserProfitActivity.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    // 隐藏tab使其显示 代理 tab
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
     * The guard keeps clicks inert until setup has created the adapters. The three secondary
     * labels are shared, so the branch is chosen by the text on the label. The income-tab text
     * maps to grab money, agent and order; any other text, such as the labels set by
     * showTab1Collection, maps to the collection video, shop and goods lists.
     */
    @OnClick({R.id.cl_collection, R.id.cl_shop, R.id.cl_income, R.id.cl_comment, R.id.tv_1, R.id.tv_2, R.id.tv_3})
    public void onViewClicked(View view) {
        if (agentAdapter == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.cl_collection:
                showTab1Collection();
                break;
            case R.id.cl_shop:
                showTab1Shop();
                break;
            case R.id.cl_income:
                showTab1Income();
                break;
            case R.id.cl_comment:
                showTab1Comment();
                break;
            case R.id.tv_1:
                if ("抢钱".equals(((TextView)view).getText())) {
                    showGrabMoney();
                } else {
                    showTab2Video();
                }
                break;
            case R.id.tv_2:
                if ("带货".equals(((TextView)view).getText())) {
                    showAgent();
                } else {
                    showTab2Shop();
                }
                break;
            case R.id.tv_3:
                if ("订单".equals(((TextView)view).getText())) {
                    showOrder();
                } else {
                    showTab2Goods();
                }
                break;
        }
    }

    /**
     * Highlights the first label and loads the list keyed by recommendMobile into walletAdapter.
     * It also starts initIncome, and the two requests run independently, so either may finish
     * first.
     */
    private void showGrabMoney() {
        // 切换颜色
        tv_1.setTextColor(Color.RED);
        tv_2.setTextColor(Color.BLACK);
        tv_3.setTextColor(Color.BLACK);

        HashMap<String, String> map = new HashMap<>();
        map.put("recommendMobile", mPhone);
        HttpPresenter.getInstance().postObservable("cheWangWallent/queryRecommendedLoanList", map)
                .map(new Function<String, List<RecommendWalletUserInfoVO>>() {
                    @Override
                    public List<RecommendWalletUserInfoVO> apply(String s) throws Exception {
                        // The anonymous TypeToken subclass captures the full generic type, so Gson
                        // builds typed list elements; parsing against the raw Result class would
                        // leave data as untyped maps.
                        Type type = new TypeToken<Result<List<RecommendWalletUserInfoVO>>>() {
                        }.getType();
                        Result<List<RecommendWalletUserInfoVO>> result = new Gson().fromJson(s, type);
                        List<RecommendWalletUserInfoVO> list = result.getData();
                        return list;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<List<RecommendWalletUserInfoVO>>() {
                    @Override
                    protected void onResponse(List<RecommendWalletUserInfoVO> t) {
                        // disposeRv hides all eight lists, rv_grab_money included, and the next
                        // line shows this one again, so only the wallet list is left visible.
                        walletAdapter.setNewData(t);
                        disposeRv();
                        rv_grab_money.setVisibility(View.VISIBLE);
                    }
                });
        initIncome();
    }

    /**
     * Reads the repair-home summary keyed by repairPhone and writes its total income into
     * tv_income_value. showGrabMoney and showAgent both call it, so the total refreshes on either.
     */
    private void initIncome() {
        // 显示收益数据
        HashMap<String, String> map = new HashMap<>();
        map.put("repairPhone", mPhone);
        HttpPresenter.getInstance().postObservable("apiOrder/queryInfoForRepairHome", map)
                .map(new Function<String, RepairHomeVO>() {
                    @Override
                    public RepairHomeVO apply(String s) throws Exception {
                        Type type = new TypeToken<Result<RepairHomeVO>>() {
                        }.getType();
                        Result<RepairHomeVO> result = new Gson().fromJson(s, type);
                        RepairHomeVO t1 = result.getData();
                        return t1;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<RepairHomeVO>() {
                    @Override
                    protected void onResponse(RepairHomeVO t) {
                        // The income text is taken straight from the response's total field, with
                        // no formatting in this class.
                        tv_income_value.setText(t.getTotalIncome());
                    }
                });
    }

    /**
     * Highlights the second label and loads the agented products. pageNum is fixed at 1, so only
     * the first page is requested. initIncome then refreshes the total as well.
     */
    private void showAgent() {
        // 切换颜色
        tv_1.setTextColor(Color.BLACK);
        tv_2.setTextColor(Color.RED);
        tv_3.setTextColor(Color.BLACK);

        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mPhone);
        map.put("pageNum", String.valueOf(1));
        HttpPresenter.getInstance().postObservable("apiOthers/queryProductAgented", map)
                .map(new Function<String, List<ProductVO>>() {
                    @Override
                    public List<ProductVO> apply(String s) throws Exception {
                        Type type = new TypeToken<Result<List<ProductVO>>>() {
                        }.getType();
                        Result<List<ProductVO>> result = new Gson().fromJson(s, type);
                        List<ProductVO> list = result.getData();
                        return list;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<List<ProductVO>>() {
                    @Override
                    protected void onResponse(List<ProductVO> t) {
                        agentAdapter.setNewData(t);
                        disposeRv();
                        rv_agent.setVisibility(View.VISIBLE);
                    }
                });

        initIncome();
    }

    /**
     * Highlights the third label and posts the phone under the key "repairphone". A single
     * response feeds both the total income text and the grab-order list, so this tab needs no
     * separate initIncome call.
     */
    private void showOrder() {
        // 切换颜色
        tv_1.setTextColor(Color.BLACK);
        tv_2.setTextColor(Color.BLACK);
        tv_3.setTextColor(Color.RED);

        HashMap<String, String> map = new HashMap<>();
        map.put("repairphone", mPhone);
        HttpPresenter.getInstance().postObservable("sxdmaintain/queryIncomeDetailsList", map)
                .map(new Function<String, RepairHomeVO>() {
                    @Override
                    public RepairHomeVO apply(String s) throws Exception {
                        Type type = new TypeToken<Result<RepairHomeVO>>() {
                        }.getType();
                        Result<RepairHomeVO> result = new Gson().fromJson(s, type);
                        RepairHomeVO repairHomeVO = result.getData();
                        return repairHomeVO;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<RepairHomeVO>() {
                    @Override
                    protected void onResponse(RepairHomeVO td) {
                        tv_income_value.setText(td.getTotalIncome());
                        orderAdapter.setNewData(td.getGrabOrderList());
                        disposeRv();
                        rv_order.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Vertical list of collected shops. Tapping a row opens that shop's user page through
     * IntentUtils with the row's mobile and "3".
     */
    private void initCollectionShopRv() {
        mRvCollectionShop.setLayoutManager(new LinearLayoutManager(this));

        mCollectionShopAdapter = new CollectionShopAdapter();
        mCollectionShopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                IntentUtils.startUserActivity(RepairHomePageActivity.this, mCollectionShopAdapter.getItem(position).getMobile(), "3");
            }
        });
        mRvCollectionShop.setAdapter(mCollectionShopAdapter);
    }


    /**
     * initOrder, initAgent, initGrabMoney and initComment follow one pattern: a vertical
     * LinearLayoutManager and a new, empty adapter. Each adapter is filled later by the matching
     * show method.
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

    private void initComment() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        commentQuikAdapter = new CommentQuikAdapter();
        recyclerView.setAdapter(commentQuikAdapter);
    }

    /**
     * Three-column grid of collected videos. A tap converts every video in the adapter, not just
     * the tapped one, into the player's model and passes the whole list with the position. Tapping
     * the third cell sends the full list with VIDEO_POS 2, so the player opens at that item.
     */
    private void initCollectionVideoRv() {
        mRvCollectionVideo.setLayoutManager(new GridLayoutManager(this, 3));

        mCollectionVideoAdapter = new VideoAdapter();
        mCollectionVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(RepairHomePageActivity.this, ShortVideoPlayerTouchActivity.class);
                List<Video> data = mCollectionVideoAdapter.getData();
                ArrayList<QKSmallVideoListModel> list = new ArrayList<>();
                for (Video video : data) {
                    list.add(new QKSmallVideoListModel(video));
                }
                intent.putExtra("VIDEO_LIST", new ArrayList<>(list));
                intent.putExtra("VIDEO_POS", position);
                startActivity(intent);
            }
        });
        mRvCollectionVideo.setAdapter(mCollectionVideoAdapter);
    }


    /**
     * The only tab that shows ll_tab3. It reveals the three labels, renames them to the income
     * set, marks the first one red, moves the underline to income and loads grab money.
     * onViewClicked checks those label texts, so they must match the strings it compares against.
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
        tv_bottom_comment.setVisibility(View.INVISIBLE);

        showGrabMoney();
    }

    /**
     * Hides the secondary labels and ll_tab3, because this tab has one list only. The underline
     * moves at once, but rv_shop appears only when the goods arrive.
     */
    private void showTab1Shop() {
        tv_1.setVisibility(View.GONE);
        tv_2.setVisibility(View.GONE);
        tv_3.setVisibility(View.GONE);
        ll_tab3.setVisibility(View.GONE);

        // The UI work sits in doOnNext after observeOn, so it runs on the main thread. The
        // DefaultObserverOnce subscription starts the request; without subscribe nothing would be
        // fetched.
        HomePagePresenter2.queryShopGoods(mPhone)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<List<Goods>>() {
                    @Override
                    public void accept(List<Goods> goods) throws Exception {
                        myShopGoodsAdapter.setNewData(goods);
                        disposeRv();
                        rv_shop.setVisibility(View.VISIBLE);
                    }
                })
                .subscribe(new DefaultObserverOnce<List<Goods>>());

        v_bottom_income.setVisibility(View.INVISIBLE);
        v_bottom_shop.setVisibility(View.VISIBLE);
        v_bottom_collection.setVisibility(View.INVISIBLE);
        tv_bottom_comment.setVisibility(View.INVISIBLE);

    }

    /**
     * Like the shop tab, this hides the secondary labels and ll_tab3 and loads one list, here the
     * comments keyed by repairphone.
     */
    private void showTab1Comment() {
        tv_1.setVisibility(View.GONE);
        tv_2.setVisibility(View.GONE);
        tv_3.setVisibility(View.GONE);
        ll_tab3.setVisibility(View.GONE);

        HashMap<String, String> map = new HashMap<>();
        map.put("repairphone", mPhone);
        HttpPresenter.getInstance().postObservable("sxdmaintain/queryComment", map)
                .map(new Function<String, List<Comment1VO>>() {
                    @Override
                    public List<Comment1VO> apply(String s) throws Exception {
                        Type type = new TypeToken<Result<List<Comment1VO>>>() {
                        }.getType();
                        Result<List<Comment1VO>> result = new Gson().fromJson(s, type);
                        List<Comment1VO> list = result.getData();
                        return list;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<List<Comment1VO>>() {
            @Override
            protected void onResponse(List<Comment1VO> response) {
                // Hiding before setNewData is harmless here: both run in the same main-thread
                // callback, before the next layout pass.
                disposeRv();
                commentQuikAdapter.setNewData(response);
                recyclerView.setVisibility(View.VISIBLE);
            }
        });

        v_bottom_income.setVisibility(View.INVISIBLE);
        v_bottom_shop.setVisibility(View.INVISIBLE);
        v_bottom_collection.setVisibility(View.INVISIBLE);
        tv_bottom_comment.setVisibility(View.VISIBLE);

    }

    /**
     * Relabels the shared secondary labels for the collection sub-tabs and hides ll_tab3. It then
     * opens the video sub-tab as the default, which also sets the red highlight.
     */
    private void showTab1Collection() {
        ll_tab3.setVisibility(View.GONE);

        tv_1.setVisibility(View.VISIBLE);
        tv_2.setVisibility(View.VISIBLE);
        tv_3.setVisibility(View.VISIBLE);
        v_bottom_income.setVisibility(View.INVISIBLE);
        v_bottom_shop.setVisibility(View.INVISIBLE);
        v_bottom_collection.setVisibility(View.VISIBLE);
        tv_bottom_comment.setVisibility(View.INVISIBLE);
        tv_1.setText("视频");
        tv_2.setText("云店");
        tv_3.setText("商品");

        showTab2Video();
    }

    /**
     * Each collection sub-tab marks its own label red, queries by mPhone and swaps its list in
     * through show once the data arrives.
     */
    private void showTab2Video() {
        tv_1.setTextColor(Color.RED);
        tv_2.setTextColor(Color.BLACK);
        tv_3.setTextColor(Color.BLACK);

        HomePagePresenter2.queryCollectionVideo(mPhone)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<List<Video>>() {
                    @Override
                    public void accept(List<Video> s) throws Exception {
                        mCollectionVideoAdapter.setNewData(s);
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
                    public void accept(ResultCollectionShop results) throws Exception {
                        // Shop results come wrapped in a ResultCollectionShop, so the list is
                        // taken from getData, unlike the video and goods queries, which emit lists
                        // directly.
                        mCollectionShopAdapter.setNewData(results.getData());
                        show(mRvCollectionShop);
                    }
                })
                .subscribe(new DefaultObserverOnce<ResultCollectionShop>());
    }

    private void showTab2Goods() {
        tv_1.setTextColor(Color.BLACK);
        tv_2.setTextColor(Color.BLACK);
        tv_3.setTextColor(Color.RED);

        HomePagePresenter2.queryCollectionGoods(mPhone)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<List<Goods>>() {
                    @Override
                    public void accept(List<Goods> goods) throws Exception {
                        mCollectionGoodsAdapter.setNewData(goods);
                        show(mRvCollectionGoods);
                    }
                })
                .subscribe(new DefaultObserverOnce<List<Goods>>());
    }

    /**
     * Hides every list, then shows the given one, so exactly one list is visible whichever was
     * showing before.
     */
    private void show(RecyclerView goods) {
        disposeRv();
        goods.setVisibility(View.VISIBLE);
    }

    /**
     * Hides all eight lists that the tabs switch between; a new list view must be added here, or
     * it would stay visible next to another tab's list. Earlier requests are not cancelled when
     * the tab changes, so the list whose response arrives last is the one left visible.
     */
    private void disposeRv() {
        mRvCollectionGoods.setVisibility(View.GONE);
        mRvCollectionShop.setVisibility(View.GONE);
        mRvCollectionVideo.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        rv_order.setVisibility(View.GONE);
        rv_grab_money.setVisibility(View.GONE);
        rv_agent.setVisibility(View.GONE);
        rv_shop.setVisibility(View.GONE);
    }


}
