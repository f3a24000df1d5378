/*
 * Shows one user's home page: a header fragment, a small-shop card, and tabbed lists of the user's
 * videos and of their collected videos, shops and goods. start puts either a model or a bare phone
 * number into the intent. initView reads the phone, registers a nickname receiver and calls load.
 * load fetches the start model, falls back to a static last model, then sets up the header, the
 * shop card and the four lists before opening the video tab. Each tab switch records its list in
 * mSelectedRv and queries that list's data. show reveals a list only if it is still the selected
 * one, and clicks are ignored until load has finished its setup.
 */
package com.lanrorio.zdw.module.homePage;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrorio.R;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.presenter.zdw.DefaultObserverOnce;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.utils.IntentUtils;
import com.lanrorio.vo.UserVO;
import com.lanrorio.zdw.module.homePage.fragment.HomePageTopFragment;
import com.lanrorio.zdw.module.homePage.model.HomePageStartModel;
import com.lanrorio.zdw.module.homePage.model.ShopResponse;
import com.lanrorio.zdw.module.homePage.ui.GoodsRecyclerViewUtil;
import com.lanrorio.zdw.module.homePage.ui.SmallShopDialog;
import com.lanrorio.zdw.module.shopHomePage.model.net.ResultCollectionShop;
import com.lanrorio.zdw.module.shopHomePage.model.ui.Goods;
import com.lanrorio.zdw.module.shopHomePage.model.ui.Video;
import com.lanrorio.zdw.module.shopHomePage.ui.CollectionShopAdapter;
import com.lanrorio.zdw.module.shopHomePage.ui.GoodsAdapter;
import com.lanrorio.zdw.module.shopHomePage.ui.VideoAdapter;
import com.lanrorio.zdw.presenter.HomePagePresenter2;
import com.lanrorio.zdw.presenter.LivePresenter;
import com.lanrorio.zdw.presenter.UserInfoPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belderex.xianrou.activity.ShortVideoPlayerTouchActivity;
import com.belderex.xianrou.model.QKSmallVideoListModel;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomePageActivity extends BaseActivity {

    /**
     * Intent extra key for the parcelable start model. The phone-only start uses the key "phone"
     * instead.
     */
    private static final String DATA = "data";
    /**
     * Static, so it is shared by every instance of this activity. It holds the last non-null model
     * that load received and serves as the fallback when a later request yields null.
     */
    private static HomePageStartModel lastStartModel;

    @BindView(R.id.tv_shop_text)
    TextView mTvShopText;
    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;
    @BindView(R.id.iv_shop)
    ImageView mIvShop;
    @BindView(R.id.tv_goods_num)
    TextView mTvGoodsNum;
    @BindView(R.id.cl_shop)
    ConstraintLayout mClShop;
    @BindView(R.id.tv_video)
    TextView mTvVideo;
    @BindView(R.id.tv_collection)
    TextView mTvCollection;
    @BindView(R.id.v_bottom_video)
    View mVBottomVideo;
    @BindView(R.id.v_bottom_collection)
    View mVBottomCollection;
    @BindView(R.id.rv_video)
    RecyclerView mRvVideo;
    @BindView(R.id.rv_collection_video)
    RecyclerView mRvCollectionVideo;
    @BindView(R.id.rv_collection_shop)
    RecyclerView mRvCollectionShop;
    @BindView(R.id.rv_collection_goods)
    RecyclerView mRvCollectionGoods;
    /**
     * The list belonging to the tab chosen most recently. show compares each arriving result
     * against it.
     */
    private RecyclerView mSelectedRv;
    @BindView(R.id.ll_tab2)
    LinearLayout mLlTab2;
    @BindView(R.id.tv_collection_video)
    TextView mTvCollectionVideo;
    @BindView(R.id.tv_collection_shop)
    TextView mTvCollectionShop;
    @BindView(R.id.tv_collection_goods)
    TextView mTvCollectionGoods;

    /**
     * Set by load and passed to every tab query. It stays null until load responds.
     */
    private String mPhone;
    private String mLiveId;
    private HomePageTopFragment topFragment;
    private VideoAdapter mVideoAdapter;
    private VideoAdapter mCollectionVideoAdapter;
    private CollectionShopAdapter mCollectionShopAdapter;
    private GoodsAdapter mCollectionGoodsAdapter;

    /**
     * Puts the model in the intent; initView() loads the page of its phone.
     */
    public static void start(Context context, HomePageStartModel data) {
        Intent intent = new Intent(context, HomePageActivity.class);
        intent.putExtra(DATA, data);
        context.startActivity(intent);
    }

    /**
     * A phone given here is used only when the intent carries no model under DATA.
     */
    public static void start(Context context, String phone) {
        Intent intent = new Intent(context, HomePageActivity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        HomePageStartModel data = getIntent().getParcelableExtra(DATA);
        // When a model is present its phone wins. Otherwise the plain "phone" extra is used, and
        // that may be null.
        String phone = data != null ? data.getPhone() : getIntent().getStringExtra("phone");
        IntentFilter nicknameFilter = new IntentFilter();
        nicknameFilter.addAction("com.lanrorio.nickname");
        // Applies a nickname change broadcast to the header and the shop title. topFragment is set
        // only after load() responds, so a broadcast that arrives earlier updates only the title.
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (topFragment != null) {
                    topFragment.setNameText(intent.getStringExtra("nickname"));
                }
                mTvShopName.setText(intent.getStringExtra("nickname") + "的小店");
            }
        };
        // Registered here and unregistered by the ON_DESTROY observer below, so each registration
        // is paired with exactly one removal.
        registerReceiver(broadcastReceiver, nicknameFilter);
        getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
                unregisterReceiver(broadcastReceiver);
            }
        });
        load(phone);

    }

    /**
     * Requests the start model for a phone and, on the main thread, fills the whole page from it.
     * The order matters: the header, the shop card and the adapters must exist before
     * showTab1Video uses them.
     */
    private void load(String phone) {
        LivePresenter.generateHomePageStartModelWithPhone(phone)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<HomePageStartModel>() {
                    @Override
                    protected void onResponse(HomePageStartModel startModel) {
                        // Example: an earlier load stored model A; if this request returns null, A
                        // is used, and if it returns B, B replaces A for later loads.
                        if (startModel == null) {
                            startModel = lastStartModel;
                        } else {
                            lastStartModel = startModel;
                        }
                        // No fresh model and no earlier one leaves nothing to show, so the
                        // activity closes.
                        if (startModel == null) {
                            finish();
                            return;
                        }
                        mPhone = startModel.getPhone();
                        mLiveId = startModel.getLiveId();
                        // The header fragment is declared in the layout. If it is not found, setup
                        // stops here, mCollectionGoodsAdapter stays null, and onViewClicked then
                        // ignores every tab click.
                        topFragment = (HomePageTopFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_top);
                        if (topFragment == null) {
                            return;
                        }
                        topFragment.init(startModel);
                        initShop(startModel);
                        initVideoRv();
                        initCollectionVideoRv();
                        initCollectionShopRv();
                        // This adapter is created last, so onViewClicked treats a non-null value
                        // as proof that every list was set up.
                        mCollectionGoodsAdapter = GoodsRecyclerViewUtil.init(HomePageActivity.this, mRvCollectionGoods);
                        // The page opens on the user's own videos.
                        showTab1Video();
                    }
                });
    }

    /**
     * Sets the shop-card texts, keeps the shop title in step with user-info updates, and requests
     * the owner's product list to fill the goods count and the shop dialog. Only a visit to
     * another user's page also relabels the collection tab.
     */
    private void initShop(final HomePageStartModel startModel) {
        if (startModel.isMe()) {
            mTvShopText.setText("我的小店");
        } else {
            mTvShopText.setText("他的小店");
            mTvCollection.setText("他的收藏");
        }
        mTvShopName.setText(startModel.getNickName() + "的小店");
        // Updates the title whenever the UserInfoPresenter singleton reports new user info. The
        // ON_DESTROY observer removes the listener, so the singleton stops calling into this
        // activity after it is destroyed.
        final UserInfoPresenter.UserInfoListener listener = new UserInfoPresenter.UserInfoListener() {
            @Override
            public void refresh(UserVO userInfo) {
                mTvShopName.setText(userInfo.getNickname() + "的小店");
            }
        };
        final UserInfoPresenter userInfoPresenter = UserInfoPresenter.getInstance();
        userInfoPresenter.addListener(listener);
        getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
                userInfoPresenter.removeListener(listener);
            }
        });

        // Sends the page owner's mobile together with the logged-in user's type, which is read
        // from the local user store.
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", startModel.getPhone());
        params.put("myUserType", UserModelDao.queryUserVO().getType());
        HttpPresenter.getInstance()
                .postObservable("apiOthers/queryProductByMobile", params)
                .map(new Function<String, ShopResponse>() {
                    @Override
                    public ShopResponse apply(String s) throws Exception {
                        // Parses each raw JSON reply into a ShopResponse before it reaches the
                        // main thread.
                        return new Gson().fromJson(s, ShopResponse.class);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<ShopResponse>() {

                    @Override
                    protected void onResponse(ShopResponse response) {
                        // The count defaults to "0" when the reply has no data list. Example: five
                        // products give "共5件商品".
                        String num = "0";
                        List data = response.getData();
                        if (data != null) {
                            num = String.valueOf(data.size());
                        }
                        mTvGoodsNum.setText(String.format("共%s件商品", num));

                        // The dialog gets a fresh ArrayList copy, or an empty one when data is
                        // null. The shop card gets its click listener only here, so tapping the
                        // card before the reply arrives does nothing.
                        final SmallShopDialog dialog = SmallShopDialog.getInstance(data == null ? new ArrayList<>() : new ArrayList<>(data), startModel.getPhone());
                        mClShop.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.show(getSupportFragmentManager(), null);
                            }
                        });
                    }
                });
    }

    @OnClick({R.id.cl_video, R.id.cl_collection, R.id.tv_collection_video, R.id.tv_collection_shop, R.id.tv_collection_goods})
    public void onViewClicked(View view) {
        // Until load has created every adapter, a tab switch would call into null adapters, so
        // clicks are dropped.
        if (mCollectionGoodsAdapter == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.cl_video:
                showTab1Video();
                break;
            case R.id.cl_collection:
                showTab1Collection();
                break;
            case R.id.tv_collection_video:
                showTab2Video();
                break;
            case R.id.tv_collection_shop:
                showTab2Shop();
                break;
            case R.id.tv_collection_goods:
                showTab2Goods();
                break;
        }
    }

    /**
     * Sets up a three-column grid of the user's videos. A tap converts every video in the adapter,
     * not just the tapped one, into a player model and passes the whole list plus the tapped
     * index. Example: tapping the third cell sends VIDEO_POS 2, so the player starts at that video
     * and can move to its neighbours.
     */
    private void initVideoRv() {
        mRvVideo.setLayoutManager(new GridLayoutManager(this, 3));
        mVideoAdapter = new VideoAdapter();
        mVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(HomePageActivity.this, ShortVideoPlayerTouchActivity.class);
                List<Video> data = mVideoAdapter.getData();
                List<QKSmallVideoListModel> smallVideoListModels = new ArrayList<>();
                for (Video video : data) {
                    QKSmallVideoListModel model = new QKSmallVideoListModel(video);
                    smallVideoListModels.add(model);
                }
                // The copy's static type is ArrayList, so this resolves to putExtra's Serializable
                // overload, which a plain List would not match.
                intent.putExtra("VIDEO_LIST", new ArrayList<>(smallVideoListModels));
                intent.putExtra("VIDEO_POS", position);
                startActivity(intent);
            }
        });
        mRvVideo.setAdapter(mVideoAdapter);
    }

    /**
     * Sets up a vertical list of collected shops. A tap opens the user page for that shop's
     * mobile.
     */
    private void initCollectionShopRv() {
        mRvCollectionShop.setLayoutManager(new LinearLayoutManager(this));
        mCollectionShopAdapter = new CollectionShopAdapter();
        mCollectionShopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ResultCollectionShop.DataBean dataBean = (ResultCollectionShop.DataBean) mCollectionShopAdapter.getItem(position);
                IntentUtils.startUserActivity(HomePageActivity.this, dataBean.getMobile(), "3");
            }
        });
        mRvCollectionShop.setAdapter(mCollectionShopAdapter);
    }

    /**
     * Same grid and player hand-off as initVideoRv, but for the collected videos in
     * mCollectionVideoAdapter.
     */
    private void initCollectionVideoRv() {
        mRvCollectionVideo.setLayoutManager(new GridLayoutManager(this, 3));
        mCollectionVideoAdapter = new VideoAdapter();
        mCollectionVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(HomePageActivity.this, ShortVideoPlayerTouchActivity.class);
                List<Video> data = mCollectionVideoAdapter.getData();
                List<QKSmallVideoListModel> smallVideoListModels = new ArrayList<>();
                for (Video video : data) {
                    QKSmallVideoListModel model = new QKSmallVideoListModel(video);
                    smallVideoListModels.add(model);
                }
                intent.putExtra("VIDEO_LIST", new ArrayList<>(smallVideoListModels));
                intent.putExtra("VIDEO_POS", position);
                startActivity(intent);
            }
        });
        mRvCollectionVideo.setAdapter(mCollectionVideoAdapter);
    }

    /**
     * Marks the video tab as active (0xFFFF4400) and the collection tab as inactive (0xFF363636),
     * hides the collection sub-tab row, selects mRvVideo, and loads the user's videos into it.
     */
    private void showTab1Video() {
        mTvVideo.setTextColor(0xFFFF4400);
        mTvCollection.setTextColor(0xFF363636);
        mVBottomVideo.setVisibility(View.VISIBLE);
        mVBottomCollection.setVisibility(View.GONE);
        mVBottomCollection.setVisibility(View.GONE);
        mLlTab2.setVisibility(View.GONE);
        mSelectedRv = mRvVideo;
        HomePagePresenter2.queryMyVideo(mPhone)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<List<Video>>() {
                    @Override
                    public void accept(List<Video> videos) throws Exception {
                        mVideoAdapter.setNewData(videos);
                        show(mRvVideo);
                    }
                })
                .subscribe(new DefaultObserverOnce());
    }

    /**
     * Switching to the collection tab always opens its video sub-tab, and showTab2Video makes the
     * sub-tab row visible again right away.
     */
    private void showTab1Collection() {
        mTvCollection.setTextColor(0xFFFF4400);
        mTvVideo.setTextColor(0xFF363636);
        mVBottomVideo.setVisibility(View.GONE);
        mVBottomCollection.setVisibility(View.VISIBLE);
        mLlTab2.setVisibility(View.GONE);
        showTab2Video();
    }

    /**
     * Shows the sub-tab row, marks the video sub-tab as active, selects the collected-video list
     * and loads it.
     */
    private void showTab2Video() {
        mLlTab2.setVisibility(View.VISIBLE);
        mTvCollectionVideo.setTextColor(0xFFFF4400);
        mTvCollectionShop.setTextColor(0xFF363636);
        mTvCollectionGoods.setTextColor(0xFF363636);
        mSelectedRv = mRvCollectionVideo;
        HomePagePresenter2.queryCollectionVideo(mPhone)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<List<Video>>() {
                    @Override
                    public void accept(List<Video> videos) throws Exception {
                        mCollectionVideoAdapter.setNewData(videos);
                        show(mRvCollectionVideo);
                    }
                })
                .subscribe(new DefaultObserverOnce());
    }

    /**
     * Marks the shop sub-tab as active and loads the collected shops. The adapter receives the
     * list taken from the response's data field.
     */
    private void showTab2Shop() {
        mTvCollectionShop.setTextColor(0xFFFF4400);
        mTvCollectionVideo.setTextColor(0xFF363636);
        mTvCollectionGoods.setTextColor(0xFF363636);
        mSelectedRv = mRvCollectionShop;
        HomePagePresenter2.queryCollectionShop(mPhone)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<ResultCollectionShop>() {
                    @Override
                    public void accept(ResultCollectionShop data) throws Exception {
                        mCollectionShopAdapter.setNewData(data.getData());
                        show(mRvCollectionShop);
                    }
                })
                .subscribe(new DefaultObserverOnce());
    }

    /**
     * Marks the goods sub-tab as active and loads the collected goods into the adapter created by
     * GoodsRecyclerViewUtil in load.
     */
    private void showTab2Goods() {
        mTvCollectionShop.setTextColor(0xFF363636);
        mTvCollectionVideo.setTextColor(0xFF363636);
        mTvCollectionGoods.setTextColor(0xFFFF4400);
        mSelectedRv = mRvCollectionGoods;
        HomePagePresenter2.queryCollectionGoods(mPhone)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<List<Goods>>() {
                    @Override
                    public void accept(List<Goods> goods) throws Exception {
                        mCollectionGoodsAdapter.setNewData(goods);
                        show(mRvCollectionGoods);
                    }
                })
                .subscribe(new DefaultObserverOnce());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_page;
    }

    /**
     * Hides all four lists and then shows the given one, so exactly one list is visible after each
     * call. A list that is no longer the selected tab's list is ignored.
     */
    private void show(RecyclerView rv) {
        // Example: the user opens the video tab and then switches to collection before the videos
        // arrive; mSelectedRv is now mRvCollectionVideo, so the late call with mRvVideo returns
        // here and leaves the collection list visible.
        if (rv != mSelectedRv) {
            return;
        }
        mRvVideo.setVisibility(View.GONE);
        mRvCollectionGoods.setVisibility(View.GONE);
        mRvCollectionShop.setVisibility(View.GONE);
        mRvCollectionVideo.setVisibility(View.GONE);
        rv.setVisibility(View.VISIBLE);
    }
}
