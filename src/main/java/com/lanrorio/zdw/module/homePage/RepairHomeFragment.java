/*
 * Builds a repair user's home page. Once the view exists, it asks LivePresenter for a start model
 * keyed by the logged-in user's mobile and stores the owner's phone in mPhone. It then wires the
 * top child fragment, seven lists and the tab click handlers. Three first-level tabs (income,
 * shop, collection) decide which labels the three second-level text tabs carry, and the click
 * listener chooses what to load by reading that label text. Each show method turns its tab red and
 * posts a request, then on the main thread fills one adapter, hides every list through disposeRv
 * and reveals one. Every request sends mPhone, so tab handlers are only attached after the start
 * model has arrived.
 */
package com.lanrorio.zdw.module.homePage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrorio.R;
import com.lanrorio.activity.LiveUserProfitActivity;
import com.lanrorio.base.LazyLoadFragment;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.presenter.zdw.DefaultObserverOnce;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.utils.IntentUtils;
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
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  维修之家
 * 根据是否本人展示不同的入口，本人可使用全部功能
 */
public class RepairHomeFragment extends LazyLoadFragment {

    /**
     * Phone of the page owner, copied from the start model. Every request below sends it, so it
     * stays null until onResponse in onViewCreated has run.
     */
    private String mPhone;



    /**
     * Lists for the collection tab: videos in a grid, goods and shops. Only one of these and the
     * four lists below is visible at a time, enforced by disposeRv.
     */
    @BindView(R.id.rv_collection_video)RecyclerView mRvCollectionVideo;
    @BindView(R.id.rv_collection_goods)RecyclerView mRvCollectionGoods;
    @BindView(R.id.rv_collection_shop)RecyclerView mRvCollectionShop;


    /**
     * The first three lists belong to the income tab's subtabs (orders, grab money, agented
     * products). rv_shop holds the owner's shop goods under the shop tab.
     */
    @BindView(R.id.rv_order) RecyclerView rv_order;
    @BindView(R.id.rv_grab_money)RecyclerView rv_grab_money;
    @BindView(R.id.rv_agent)RecyclerView rv_agent;
    @BindView(R.id.rv_shop)RecyclerView rv_shop;


    /**
     * Extra row under the income tab. It is hidden for non-owners and for the shop and collection
     * tabs, and for the owner it opens LiveUserProfitActivity.
     */
    @BindView(R.id.ll_tab3) RelativeLayout ll_tab3;
    @BindView(R.id.ll_tab2) LinearLayout ll_tab2;
    @BindView(R.id.cl_income) ConstraintLayout cl_income;
    @BindView(R.id.cl_collection) ConstraintLayout cl_collection;
    @BindView(R.id.cl_shop) ConstraintLayout cl_shop;


    /**
     * Underline indicators for the first-level tabs. The selected tab's indicator is VISIBLE and
     * the others INVISIBLE, so they keep their layout space.
     */
    @BindView(R.id.v_bottom_income) View v_bottom_income;
    @BindView(R.id.v_bottom_shop) View v_bottom_shop;
    @BindView(R.id.v_bottom_collection) View v_bottom_collection;

    @BindView(R.id.tv_income) TextView tv_income;
    @BindView(R.id.tv_shop) TextView tv_shop;
    @BindView(R.id.tv_collection) TextView tv_collection;
    /**
     * Second-level tabs whose text is swapped between the income labels and the collection labels.
     * The click listener compares that text to decide which list to load.
     */
    @BindView(R.id.tv_1) TextView tv_1;
    @BindView(R.id.tv_2) TextView tv_2;
    @BindView(R.id.tv_3) TextView tv_3;

    /**
     * Receives the total income from apiOrder/queryInfoForRepairHome, set by both initIncome and
     * showOrder.
     */
    @BindView(R.id.tv_income_value) TextView tv_income_value;

    private VideoAdapter mVideoAdapter;
    /**
     * Collection and shop adapters are created inside the start-model callback, so they are null
     * until that response arrives.
     */
    private VideoAdapter mCollectionVideoAdapter;
    private GoodsAdapter mCollectionGoodsAdapter;
    private CollectionShopAdapter mCollectionShopAdapter;
    private GoodsAdapter myShopGoodsAdapter;

    /**
     * Built by initOrder, initGrabMoney and initAgent inside the start-model callback, before
     * showGrabMoney or showAgent can run.
     */
    private OrderAdapter orderAdapter;
    private WalletAdapter walletAdapter;
    private ProductAgentedAdapter agentAdapter;

    /**
     * Looked up by id in the child fragment manager rather than created here, so the layout must
     * declare it.
     */
    private RepairHomePageTopFragment topFragment;
    /**
     * Every call returns a new fragment, so no instance outlives the activity that hosts it.
     */
    public static RepairHomeFragment newInstance(){
        return new RepairHomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.activity_repair_home_page,container,false);
    }

    /**
     * Static, so it is shared by every instance of this fragment. It keeps the most recent
     * non-null start model, and a later null response reuses it instead of dropping the page.
     */
    private static HomePageStartModel lastStartModel;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must happen before the asynchronous callback below touches any bound view.
        ButterKnife.bind(this, view);
        String mobile = UserModelDao.queryUserVO().getMobile();
        long startTime = System.currentTimeMillis();
        // The start model is observed on the main thread because the callback reads and changes
        // views directly.
        LivePresenter.generateHomePageStartModelWithPhone(mobile)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<HomePageStartModel>() {
                    @Override
                    protected void onResponse(HomePageStartModel hp) {
                        long endTime = System.currentTimeMillis();
                        if (hp == null) hp = lastStartModel;
                        else lastStartModel = hp;
                        mPhone = hp.getPhone();
                        // If the top fragment is missing, the method returns before any adapter or
                        // listener is set up, and every tab stays inert.
                        topFragment = (RepairHomePageTopFragment) getChildFragmentManager().findFragmentById(R.id.fragment_top);
                        if (topFragment == null)
                            return;
                        topFragment.init(hp);

                        // Both goods lists are configured by the same helper, which returns the
                        // adapter that showTab2Goods and showTab1Shop later fill.
                        mCollectionGoodsAdapter = GoodsRecyclerViewUtil.init(getActivity(),mRvCollectionGoods);
                        myShopGoodsAdapter = GoodsRecyclerViewUtil.init(getActivity(),rv_shop);

                        // These must all run before showGrabMoney or showAgent, whose callbacks
                        // call setNewData on walletAdapter and agentAdapter.
                        initListener();
                        initCollectionVideoRv();
                        initCollectionShopRv();
                        initGrabMoney();
                        initOrder();
                        initAgent();

                        // 根据是否本人显示入口
                        if (hp.isMe()) {
                            // For the owner, the page opens on the grab-money list. That call also
                            // fetches the income total, and ll_tab3 links to the profit screen.
                            showGrabMoney();
                            ll_tab3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getActivity(),LiveUserProfitActivity.class);
                                    startActivity(intent);
                                }
                            });
                        } else {
                            // A non-owner loses the second-level tabs, the income tab and ll_tab3,
                            // and lands on the agented-products list. showAgent still calls
                            // initIncome.
                            tv_1.setVisibility(View.GONE);tv_2.setVisibility(View.GONE);tv_3.setVisibility(View.GONE);
                            cl_income.setVisibility(View.GONE); ll_tab3.setVisibility(View.GONE);
                            showAgent();
                        }
                    }
                });



    }

    private void initListener() {
        cl_income.setOnClickListener(listener);
        cl_collection.setOnClickListener(listener);
        cl_shop.setOnClickListener(listener);
        tv_1.setOnClickListener(listener);
        tv_2.setOnClickListener(listener);
        tv_3.setOnClickListener(listener);
    }
    /**
     * Shared by the three first-level containers and the three text tabs. For a text tab, the
     * current label picks the branch. For example, after showTab1Collection, tv_1 reads 视频, which
     * is not 抢钱, so showTab2Video runs.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // tab1
                case R.id.cl_income: showTab1Income(); break;
                case R.id.cl_shop: showTab1Shop(); break;
                case R.id.cl_collection: showTab1Collection(); break;

                // tab2
                case R.id.tv_1: if ("抢钱".equals(((TextView) v).getText())) showGrabMoney();
                    else showTab2Video(); break;
                case R.id.tv_2: if ("带货".equals(((TextView) v).getText())) showAgent();
                    else showTab2Shop(); break;
                case R.id.tv_3: if ("订单".equals(((TextView) v).getText())) showOrder();
                    else showTab2Goods(); break;
            }
        }
    };

    /**
     * Highlights tv_1 and posts recommendMobile=mPhone. The JSON is parsed off the main thread,
     * and the returned list is shown in rv_grab_money. The income request starts right away and
     * completes independently, so either response may arrive first.
     */
    private void showGrabMoney() {
        tv_1.setTextColor(Color.RED);
        tv_2.setTextColor(Color.BLACK);
        tv_3.setTextColor(Color.BLACK);
        Map<String, String> params = new HashMap<>();
        params.put("recommendMobile",mPhone);
        // 获取推荐的钱包用户列表
        HttpPresenter.getInstance()
                .postObservable("cheWangWallent/queryRecommendedLoanList",params)
                .map(new Function<String, List<RecommendWalletUserInfoVO>>() {
                    @Override
                    public List<RecommendWalletUserInfoVO> apply(@NonNull String json) throws Exception {
                        // The anonymous TypeToken subclass keeps the full generic type, so Gson
                        // builds RecommendWalletUserInfoVO elements inside the Result's list
                        // instead of generic maps.
                        Type type = new TypeToken<Result<List<RecommendWalletUserInfoVO>>>(){}.getType();
                        Result<List<RecommendWalletUserInfoVO>> result = new Gson().fromJson(json,type);
                        return result.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<List<RecommendWalletUserInfoVO>>() {
                    @Override
                    protected void onResponse(List<RecommendWalletUserInfoVO> walletUserInfoVOS) {
                        // 显示推荐的钱包用户信息
                        walletAdapter.setNewData(walletUserInfoVOS);
                        // disposeRv hides all seven lists after the adapter is filled, then only
                        // rv_grab_money is made visible.
                        disposeRv();
                        rv_grab_money.setVisibility(View.VISIBLE);
                    }
                });
        initIncome();
    }

    /**
     * Posts the same endpoint and parameter as showOrder but uses only the total income. It serves
     * subtabs that do not need the order list.
     */
    private void initIncome() {
        Map<String,String> params = new HashMap<>();
        params.put("repairPhone",mPhone);
        HttpPresenter.getInstance()
                .postObservable("apiOrder/queryInfoForRepairHome",params)
                .map(new Function<String, RepairHomeVO>() {
                    @Override
                    public RepairHomeVO apply(@NonNull String json) throws Exception {
                        Type type = new TypeToken<Result<RepairHomeVO>>(){}.getType();
                        Result<RepairHomeVO> result = new Gson().fromJson(json,type);
                        return result.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<RepairHomeVO>() {
                    @Override
                    protected void onResponse(RepairHomeVO rvo) {
                        tv_income_value.setText(rvo.getTotalIncome());
                    }
                });
    }

    /**
     * Highlights tv_2 and loads the products the owner has agented. pageNum is always 1, so only
     * the first page is fetched, for example {mobile: mPhone, pageNum: "1"}.
     */
    private void showAgent() {
        tv_1.setTextColor(Color.BLACK);
        tv_2.setTextColor(Color.RED);
        tv_3.setTextColor(Color.BLACK);

        Map<String, String> params = new HashMap<>();
        params.put("mobile", mPhone);
        params.put("pageNum", String.valueOf(1));
        HttpPresenter.getInstance()
                .postObservable("apiOthers/queryProductAgented", params)
                .map(new Function<String, List<ProductVO>>() {
                    @Override
                    public List<ProductVO> apply(@NonNull String json) throws Exception {
                        Type type = new TypeToken<Result<List<ProductVO>>>(){}.getType();
                        Result<List<ProductVO>> result = new Gson().fromJson(json,type);
                        return result.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<List<ProductVO>>() {
                    @Override
                    protected void onResponse(List<ProductVO> productVOList) {
                        // Filled before disposeRv and the reveal, so the list appears with its
                        // data already set.
                        agentAdapter.setNewData(productVOList);
                        disposeRv();
                        rv_agent.setVisibility(View.VISIBLE);
                    }
                });
        initIncome();
    }

    /**
     * One request fills both the income label and the grab-order list, which is why this subtab
     * does not call initIncome.
     */
    private void showOrder() {
        tv_1.setTextColor(Color.BLACK);
        tv_2.setTextColor(Color.BLACK);
        tv_3.setTextColor(Color.RED);

        Map<String,String> params = new HashMap<>();
        params.put("repairPhone",mPhone);
        HttpPresenter.getInstance()
                .postObservable("apiOrder/queryInfoForRepairHome",params)
                .map(new Function<String, RepairHomeVO>() {
                    @Override
                    public RepairHomeVO apply(@NonNull String json) throws Exception {
                        Type type = new TypeToken<Result<RepairHomeVO>>(){}.getType();
                        Result<RepairHomeVO> result = new Gson().fromJson(json,type);
                        return result.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<RepairHomeVO>() {
                    @Override
                    protected void onResponse(RepairHomeVO repairHomeVO) {
                        tv_income_value.setText(repairHomeVO.getTotalIncome());
                        // 显示订单
                        orderAdapter.setNewData(repairHomeVO.getGrabOrderList());
                        disposeRv();
                        rv_order.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Vertical list of collected shops. Tapping a row opens that shop's user page through
     * IntentUtils, passing the shop's mobile and the code "3".
     */
    private void initCollectionShopRv() {
        mRvCollectionShop.setLayoutManager(new LinearLayoutManager(getContext()));
        mCollectionShopAdapter = new CollectionShopAdapter();
        mCollectionShopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                IntentUtils.startUserActivity(getActivity(),mCollectionShopAdapter.getItem(position).getMobile(),"3");
            }
        });
        mRvCollectionShop.setAdapter(mCollectionShopAdapter);
    }
    /**
     * Plain vertical list for the order subtab. Its data is supplied only by showOrder.
     */
    private void initOrder() {
        rv_order.setLayoutManager(new LinearLayoutManager(getContext()));
        orderAdapter = new OrderAdapter();
        rv_order.setAdapter(orderAdapter);
    }
    /**
     * Vertical list for agented products, filled by showAgent.
     */
    private void initAgent() {
        rv_agent.setLayoutManager(new LinearLayoutManager(getContext()));
        agentAdapter = new ProductAgentedAdapter();
        rv_agent.setAdapter(agentAdapter);
    }
    /**
     * Vertical list for recommended wallet users, filled by showGrabMoney.
     */
    private void initGrabMoney() {
        rv_grab_money.setLayoutManager(new LinearLayoutManager(getContext()));
        walletAdapter = new WalletAdapter();
        rv_grab_money.setAdapter(walletAdapter);
    }
    private void initCollectionVideoRv() {
        // Collected videos are laid out three per row.
        mRvCollectionVideo.setLayoutManager(new GridLayoutManager(getContext(),3));
        mCollectionVideoAdapter = new VideoAdapter();
        mCollectionVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every video in the adapter is converted to QKSmallVideoListModel, and the whole
                // list is passed together with the tapped position. Tapping the fourth cell sends
                // VIDEO_POS 3 along with all videos, so the player starts there and can move to
                // the others.
                Intent intent = new Intent(getActivity(), ShortVideoPlayerTouchActivity.class);
                List<Video> videos = mCollectionVideoAdapter.getData();
                ArrayList<QKSmallVideoListModel> ans = new ArrayList<>();
                for (Video v : videos)
                    ans.add(new QKSmallVideoListModel(v));
                intent.putExtra("VIDEO_LIST",new ArrayList(ans));
                intent.putExtra("VIDEO_POS", position);
                startActivity(intent);
            }
        });
        mRvCollectionVideo.setAdapter(mCollectionVideoAdapter);
    }

    /**
     * Reachable only while cl_income is visible, which is only for the owner. It restores all
     * three text tabs and ll_tab3, relabels them for income, moves the underline and opens the
     * grab-money subtab.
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

        showGrabMoney();
    }

    /**
     * The shop tab has no subtabs, so the text tabs and ll_tab3 are hidden. The underline moves at
     * once, while the goods list appears only when the query returns.
     */
    private void showTab1Shop() {
        tv_1.setVisibility(View.GONE);tv_2.setVisibility(View.GONE);tv_3.setVisibility(View.GONE);
        ll_tab3.setVisibility(View.GONE);

        // The list update runs in doOnNext, and DefaultObserverOnce serves only as the subscriber
        // that starts the request.
        HomePagePresenter2.queryShopGoods(mPhone)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<List<Goods>>() {
                    @Override
                    public void accept(List<Goods> goods) throws Exception {
                        myShopGoodsAdapter.setNewData(goods);
                        disposeRv();
                        rv_shop.setVisibility(View.VISIBLE);;
                    }
                })
                .subscribe(new DefaultObserverOnce());

        v_bottom_income.setVisibility(View.INVISIBLE);
        v_bottom_shop.setVisibility(View.VISIBLE);
        v_bottom_collection.setVisibility(View.INVISIBLE);
    }
    /**
     * Relabels the text tabs for collections, hides ll_tab3 and opens the video subtab by default.
     */
    private void showTab1Collection() {
        ll_tab3.setVisibility(View.GONE);
        tv_1.setVisibility(View.VISIBLE);tv_2.setVisibility(View.VISIBLE);tv_3.setVisibility(View.VISIBLE);

        v_bottom_income.setVisibility(View.INVISIBLE);
        v_bottom_shop.setVisibility(View.INVISIBLE);
        v_bottom_collection.setVisibility(View.VISIBLE);

        tv_1.setText("视频");
        tv_2.setText("云店");
        tv_3.setText("商品");

        showTab2Video();
    }

    /**
     * Loads the owner's collected videos into the three-column grid and reveals only that list.
     */
    private void showTab2Video() {
        tv_1.setTextColor(Color.RED);
        tv_2.setTextColor(Color.BLACK);
        tv_3.setTextColor(Color.BLACK);
        // 显示视频列表
        HomePagePresenter2.queryCollectionVideo(mPhone).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<List<Video>>() {
                    @Override
                    public void accept(List<Video> videos) throws Exception {
                        mCollectionVideoAdapter.setNewData(videos);
                        show(mRvCollectionVideo);
                    }
                }).subscribe(new DefaultObserverOnce());
    }
    /**
     * Loads collected shops. The response wraps the list, so shop.getData() is what reaches the
     * adapter.
     */
    private void showTab2Shop() {
        tv_1.setTextColor(Color.BLACK);
        tv_2.setTextColor(Color.RED);
        tv_3.setTextColor(Color.BLACK);
        HomePagePresenter2.queryCollectionShop(mPhone).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<ResultCollectionShop>() {
                    @Override
                    public void accept(ResultCollectionShop shop) throws Exception {
                        mCollectionShopAdapter.setNewData(shop.getData());
                        show(mRvCollectionShop);;
                    }
                })
                .subscribe(new DefaultObserverOnce());
    }
    /**
     * Loads collected goods into the adapter created by GoodsRecyclerViewUtil in onViewCreated.
     */
    private void showTab2Goods() {
        tv_1.setTextColor(Color.BLACK);
        tv_2.setTextColor(Color.BLACK);
        tv_3.setTextColor(Color.RED);

        HomePagePresenter2.queryCollectionGoods(mPhone).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<List<Goods>>() {
                    @Override
                    public void accept(List<Goods> goods) throws Exception {
                        mCollectionGoodsAdapter.setNewData(goods);
                        show(mRvCollectionGoods);
                    }
                })
                .subscribe(new DefaultObserverOnce());
    }

    /**
     * Hides every list before showing rv, so exactly one list ends up visible.
     */
    private void show(RecyclerView rv) {
        disposeRv();
        rv.setVisibility(View.VISIBLE);
    }

    /**
     * Sets all seven lists to GONE. Any new list added to this page must also be listed here, or
     * it will stay visible alongside the others.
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
