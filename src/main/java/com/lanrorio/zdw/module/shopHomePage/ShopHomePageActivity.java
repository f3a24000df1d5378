/*
 * Shows one shop's home page for a mobile number taken from the launch intent, or from the last
 * number used if the intent has none. initView wires five lists, then asks for the shop model,
 * which fills two layout fragments and the location row. A top row of three tabs picks goods,
 * videos or collections, and the collection tab opens a second row of three sub-tabs. Every tab
 * tap starts a fresh request and sets mSelectedRv first, so show() only reveals a list whose tab
 * is still selected when its response lands.
 */
package com.lanrorio.zdw.module.shopHomePage;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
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
import com.lanrorio.zdw.module.homePage.ui.GoodsRecyclerViewUtil;
import com.lanrorio.zdw.module.shopHomePage.fragment.RightTopFragment;
import com.lanrorio.zdw.module.shopHomePage.fragment.VideoFragment;
import com.lanrorio.zdw.module.shopHomePage.model.ShopHomeModel;
import com.lanrorio.zdw.module.shopHomePage.model.net.Result2;
import com.lanrorio.zdw.module.shopHomePage.model.net.Result3;
import com.lanrorio.zdw.module.shopHomePage.model.net.ResultCollectionShop;
import com.lanrorio.zdw.module.shopHomePage.model.ui.Goods;
import com.lanrorio.zdw.module.shopHomePage.model.ui.Video;
import com.lanrorio.zdw.module.shopHomePage.presenter.ShopHomePresenter;
import com.lanrorio.zdw.module.shopHomePage.ui.CollectionShopAdapter;
import com.lanrorio.zdw.module.shopHomePage.ui.GoodsAdapter;
import com.lanrorio.zdw.module.shopHomePage.ui.VideoAdapter;
import com.lanrorio.zdw.presenter.HomePagePresenter2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belderex.xianrou.activity.ShortVideoPlayerTouchActivity;
import com.belderex.xianrou.model.QKSmallVideoListModel;
import com.google.gson.Gson;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopHomePageActivity extends BaseActivity {
    @BindView(R.id.ll_location)
    ConstraintLayout llLocation;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.v_bottom_goods)
    View mVBottomGoods;
    @BindView(R.id.tv_goods)
    TextView mTvGoods;
    @BindView(R.id.rv_goods)
    RecyclerView mRvGoods;
    @BindView(R.id.cl_goods)
    ConstraintLayout mClGoods;
    @BindView(R.id.v_bottom_videos)
    View mVBottomVideos;
    @BindView(R.id.tv_video)
    TextView mTvVideo;
    @BindView(R.id.cl_goods_video)
    ConstraintLayout mClGoodsVideo;
    @BindView(R.id.rv_video)
    RecyclerView mRvVideo;
    @BindView(R.id.v_bottom_collection)
    View mVBottomCollection;
    @BindView(R.id.tv_collection)
    TextView mTvCollection;
    @BindView(R.id.cl_collection)
    ConstraintLayout mClCollection;

    @BindView(R.id.tv_collection_video)
    TextView mTvCollectionVideo;
    @BindView(R.id.tv_collection_shop)
    TextView mTvCollectionShop;
    @BindView(R.id.tv_collection_goods)
    TextView mTvCollectionGoods;
    @BindView(R.id.rv_collection_video)
    RecyclerView mRvCollectionVideo;
    @BindView(R.id.rv_collection_shop)
    RecyclerView mRvCollectionShop;
    @BindView(R.id.rv_collection_goods)
    RecyclerView mRvCollectionGoods;
    @BindView(R.id.ll_tab1)
    LinearLayout mLlTab1;
    @BindView(R.id.ll_tab2)
    LinearLayout mLlTab2;
    /**
     * Goods and videos each use two adapters of the same class: one for the shop's own list and
     * one for the matching collection list, so their data never mixes.
     */
    private GoodsAdapter mGoodsAdapter;
    private VideoAdapter mVideoAdapter;
    private VideoAdapter mCollectionVideoAdapter;
    private CollectionShopAdapter mCollectionShopAdapter;
    private GoodsAdapter mCollectionGoodsAdapter;
    /**
     * The mobile number whose page is shown; every request sends it, and each load method gets it
     * as its phone argument.
     */
    private String mPhone;
    /**
     * Static, so every instance of this activity shares it and it outlives one instance; initView
     * falls back to it when the intent carries no number.
     */
    private static String mLastPhone;
    /**
     * The list whose data was most recently requested; show() compares against it to drop
     * responses from tabs the user has left.
     */
    private RecyclerView mSelectedRv;

    /**
     * Stores the number under the "phone" extra, the same key initView reads.
     */
    public static void start(Context context, String phone) {
        Intent starter = new Intent(context, ShopHomePageActivity.class);
        starter.putExtra("phone", phone);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_home;
    }

    @Override
    public void initView() {
        mPhone = getIntent().getStringExtra("phone");

        // Example: a launch with number A saves A here; a later launch with no extra reuses A. If
        // neither the intent nor an earlier launch gave a number, the activity finishes below and
        // returns before any view or adapter is set up.
        if (TextUtils.isEmpty(mPhone)) {
            mPhone = mLastPhone;
        } else {
            mLastPhone = mPhone;
        }

        if (TextUtils.isEmpty(mPhone)) {
            finish();
            return;
        }
        // True only when the shown number equals the stored user's mobile; it is passed to the
        // model request and the top-right fragment, and it renames the collection tab.
        boolean isMe = mPhone != null && mPhone.equals(UserModelDao.queryUserVO().getMobile());

        // Keeps the adapter that the helper attaches to the goods list, so loadGoods can later
        // replace its data.
        mGoodsAdapter = GoodsRecyclerViewUtil.init(this, mRvGoods);

        initVideoRv();

        initCollectionVideoRv();
        initCollectionShopRv();
        mCollectionGoodsAdapter = GoodsRecyclerViewUtil.init(this, mRvCollectionGoods);

        // Adapters must exist before these calls, since loadGoods's callback writes to
        // mGoodsAdapter; the goods tab is the one selected on open.
        initData(mPhone, isMe);

        showTab1Goods();
    }

    private void initVideoRv() {
        // Three-column grid of video cells.
        mRvVideo.setLayoutManager(new GridLayoutManager(this, 3));
        mVideoAdapter = new VideoAdapter();
        mVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ShopHomePageActivity.this, ShortVideoPlayerTouchActivity.class);
                // Every video in the adapter is converted, in order, so the tapped position is
                // also the index of the same video in videoList and the player opens at it. The
                // cast requires the adapter to hold only Video items.
                List data = mVideoAdapter.getData();
                ArrayList<QKSmallVideoListModel> videoList = new ArrayList<>();
                for (Object item : data) {
                    videoList.add(new QKSmallVideoListModel((Video) item));
                }
                intent.putExtra("VIDEO_LIST", new ArrayList<>(videoList));
                intent.putExtra("VIDEO_POS", position);
                ShopHomePageActivity.this.startActivity(intent);
            }
        });
        mRvVideo.setAdapter(mVideoAdapter);
    }

    private void initCollectionVideoRv() {
        // Same as initVideoRv, but reads from the collection adapter, so a tap plays through the
        // collected videos rather than the shop's own.
        mRvCollectionVideo.setLayoutManager(new GridLayoutManager(this, 3));
        mCollectionVideoAdapter = new VideoAdapter();
        mCollectionVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ShopHomePageActivity.this, ShortVideoPlayerTouchActivity.class);
                List data = mCollectionVideoAdapter.getData();
                ArrayList<QKSmallVideoListModel> videoList = new ArrayList<>();
                for (Object item : data) {
                    videoList.add(new QKSmallVideoListModel((Video) item));
                }
                intent.putExtra("VIDEO_LIST", new ArrayList<>(videoList));
                intent.putExtra("VIDEO_POS", position);
                ShopHomePageActivity.this.startActivity(intent);
            }
        });
        mRvCollectionVideo.setAdapter(mCollectionVideoAdapter);
    }

    /**
     * Taps on a collected shop do not start an activity. They broadcast "com.lanrorio.index.shop"
     * with a path such as "store/42" for store id 42, and whichever receiver listens handles
     * navigation.
     */
    private void initCollectionShopRv() {
        // Single-column vertical list.
        mRvCollectionShop.setLayoutManager(new LinearLayoutManager(this));
        mCollectionShopAdapter = new CollectionShopAdapter();
        mCollectionShopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent2 = new Intent();
                intent2.setAction("com.lanrorio.index.shop");
                // The store id comes from the tapped row's item, so the adapter must hold data for
                // that position.
                intent2.putExtra("url", "store/" + mCollectionShopAdapter.getItem(position).getStoreId());
                sendBroadcast(intent2);
            }
        });
        mRvCollectionShop.setAdapter(mCollectionShopAdapter);
    }

    private void initData(String phone, boolean isMe) {
        // Results are handled on the main thread, and the subscription is disposed at ON_DESTROY,
        // so the callback never touches views after the activity is destroyed.
        ShopHomePresenter.requestData(phone, isMe)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new ObserverOnce<ShopHomeModel>() {
                    @Override
                    protected void onResponse(ShopHomeModel homeModel) {
                        // Both fragments are looked up by id in this activity's layout and cast,
                        // so the layout must declare them with these types.
                        VideoFragment videoFragment = (VideoFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_video);
                        videoFragment.init(homeModel, getSupportFragmentManager());
                        RightTopFragment rightTopFragment = (RightTopFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_right_top);
                        rightTopFragment.init(homeModel, isMe, mPhone);
                        // Fragments and the location text are filled only once the model arrives;
                        // until then they keep whatever they showed before.
                        tvLocation.setText(homeModel.getLocation());
                        // The location row broadcasts "com.lanrorio.index.location" with the
                        // shop's coordinates. The listener is set only after the model arrives, so
                        // taps before that do nothing.
                        llLocation.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent2 = new Intent();
                                intent2.setAction("com.lanrorio.index.location");
                                intent2.putExtra("lat", homeModel.getLatitude());
                                intent2.putExtra("lon", homeModel.getLongitude());
                                sendBroadcast(intent2);
                            }
                        });
                    }
                });
        // Runs at once, not in the callback, so the label changes even if the model request fails.
        if (!isMe) {
            mTvCollection.setText("他的收藏");
        }
    }

    /**
     * One handler for six views: the three top-row containers and the three sub-tab labels.
     */
    @OnClick({R.id.cl_goods, R.id.cl_goods_video, R.id.cl_collection, R.id.tv_collection_video, R.id.tv_collection_shop, R.id.tv_collection_goods})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_goods:
                showTab1Goods();
                break;
            case R.id.cl_goods_video:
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
     * The chosen tab gets text color 0xFFFF4400 and its underline; the others get 0xFF363636 and
     * lose theirs. The sub-tab row is hidden because only the collection tab uses it. The list is
     * fetched again on every tap.
     */
    private void showTab1Goods() {
        mTvGoods.setTextColor(0xFFFF4400);
        mTvVideo.setTextColor(0xFF363636);
        mTvCollection.setTextColor(0xFF363636);
        mVBottomGoods.setVisibility(View.VISIBLE);
        mVBottomVideos.setVisibility(View.GONE);
        mVBottomCollection.setVisibility(View.GONE);
        mLlTab2.setVisibility(View.GONE);
        loadGoods(mPhone);
    }

    private void showTab1Video() {
        mTvVideo.setTextColor(0xFFFF4400);
        mTvGoods.setTextColor(0xFF363636);
        mTvCollection.setTextColor(0xFF363636);
        mVBottomVideos.setVisibility(View.VISIBLE);
        mVBottomGoods.setVisibility(View.GONE);
        mVBottomCollection.setVisibility(View.GONE);
        mLlTab2.setVisibility(View.GONE);
        loadVideos(mPhone);
    }

    /**
     * The sub-tab row is hidden here and then shown again by showTab2Video, which also makes the
     * video sub-tab the default each time the collection tab opens.
     */
    private void showTab1Collection() {
        mTvCollection.setTextColor(0xFFFF4400);
        mTvVideo.setTextColor(0xFF363636);
        mTvGoods.setTextColor(0xFF363636);
        mVBottomVideos.setVisibility(View.GONE);
        mVBottomGoods.setVisibility(View.GONE);
        mVBottomCollection.setVisibility(View.VISIBLE);
        mLlTab2.setVisibility(View.GONE);
        showTab2Video();
    }

    private void showTab2Video() {
        // Only this sub-tab sets the row visible; the other two are clicked from inside the row,
        // so it is already showing.
        mLlTab2.setVisibility(View.VISIBLE);

        mTvCollectionVideo.setTextColor(0xFFFF4400);
        mTvCollectionShop.setTextColor(0xFF363636);
        mTvCollectionGoods.setTextColor(0xFF363636);
        loadCollectionVideo(mPhone);
    }

    /**
     * Recolors the three sub-tab labels with the same pair of colors and leaves the top row as it
     * is.
     */
    private void showTab2Shop() {
        mTvCollectionShop.setTextColor(0xFFFF4400);
        mTvCollectionVideo.setTextColor(0xFF363636);
        mTvCollectionGoods.setTextColor(0xFF363636);
        loadCollectionShop(mPhone);
    }

    private void showTab2Goods() {
        mTvCollectionShop.setTextColor(0xFF363636);
        mTvCollectionVideo.setTextColor(0xFF363636);
        mTvCollectionGoods.setTextColor(0xFFFF4400);
        loadCollectionGoods(mPhone);
    }

    //商品列表
    private void loadGoods(String phone) {
        // Set before the request starts so that, when the response arrives, show() sees this list
        // as the selected one.
        mSelectedRv = mRvGoods;
        HashMap<String, String> param = new HashMap<>();
        // The server looks up products by this number and the stored user's type; orderType is
        // always sent as "1".
        param.put("mobile", phone);
        param.put("myUserType", UserModelDao.queryUserVO().getType());
        param.put("orderType", "1");
        HttpPresenter.getInstance()
                .postObservable("apiUsers/queryShopProductByMobile", param)
                .map(new Function<String, List<Goods>>() {
                    @Override
                    public List<Goods> apply(String s) throws Exception {
                        // Parses the raw JSON into Result2 and maps each data entry to a Goods. If
                        // getData() returns null the loop throws, which ends the stream as an
                        // error and leaves the list untouched.
                        Result2 result2 = new Gson().fromJson(s, Result2.class);
                        List<Goods> goodsList = new ArrayList<>();
                        for (Result2.DataBean data : result2.getData()) {
                            goodsList.add(new Goods(data));
                        }
                        return goodsList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<List<Goods>>() {
                    @Override
                    public void accept(List<Goods> mList) throws Exception {
                        // Replaces the whole list, not appending, so tapping the tab again does
                        // not duplicate rows.
                        mGoodsAdapter.setNewData(mList);
                        show(mRvGoods);
                    }
                })
                .subscribe(new DefaultObserverOnce());
    }

    //小视频列表
    private void loadVideos(String phone) {
        // Same flow as loadGoods, with the video endpoint sending only the mobile number, and each
        // Result3 entry mapped to a Video.
        mSelectedRv = mRvVideo;
        HashMap<String, String> param = new HashMap<>();
        param.put("mobile", phone);
        HttpPresenter.getInstance()
                .postObservable("apiUsers/queryShopProductVideo", param)
                .map(new Function<String, List<Video>>() {
                    @Override
                    public List<Video> apply(String s) throws Exception {
                        Result3 result = new Gson().fromJson(s, Result3.class);
                        List<Video> videoList = new ArrayList<>();
                        for (Result3.DataBean bean : result.getData()) {
                            videoList.add(new Video(bean));
                        }
                        return videoList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<List<Video>>() {
                    @Override
                    public void accept(List<Video> videos) throws Exception {
                        // Replaces the video grid's data; its click listener reads these same
                        // items back when building the player list.
                        mVideoAdapter.setNewData(videos);
                        show(mRvVideo);
                    }
                })
                .subscribe(new DefaultObserverOnce());
    }

    //收藏小视频
    private void loadCollectionVideo(String phone) {
        mSelectedRv = mRvCollectionVideo;
        // This presenter call already yields parsed Video objects, so no mapping step is needed
        // here.
        HomePagePresenter2.queryCollectionVideo(phone)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<List<Video>>() {
                    @Override
                    public void accept(List<Video> list) throws Exception {
                        mCollectionVideoAdapter.setNewData(list);
                        show(mRvCollectionVideo);
                    }
                })
                .subscribe(new DefaultObserverOnce());
    }

    //收藏店铺
    private void loadCollectionShop(String phone) {
        mSelectedRv = mRvCollectionShop;
        // Unlike the other two collection calls, this one yields the wrapper, and its data list
        // goes straight into the shop adapter.
        HomePagePresenter2.queryCollectionShop(phone)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<ResultCollectionShop>() {
                    @Override
                    public void accept(ResultCollectionShop list) throws Exception {
                        // The rows stored here are what the click listener reads a store id from.
                        mCollectionShopAdapter.setNewData(list.getData());
                        show(mRvCollectionShop);

                    }
                })
                .subscribe(new DefaultObserverOnce());
    }

    //收藏商品
    private void loadCollectionGoods(String phone) {
        mSelectedRv = mRvCollectionGoods;
        // Yields parsed Goods for the collection goods list, which uses its own adapter separate
        // from the shop's goods.
        HomePagePresenter2.queryCollectionGoods(phone)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<List<Goods>>() {
                    @Override
                    public void accept(List<Goods> list) throws Exception {
                        mCollectionGoodsAdapter.setNewData(list);
                        show(mRvCollectionGoods);
                    }
                })
                .subscribe(new DefaultObserverOnce());
    }


    /**
     * Hides all five lists, then shows the given one. A list that is no longer the selected tab's
     * list is ignored, so a late response cannot replace the current tab's list.
     */
    private void show(RecyclerView rv) {
        // Example: tap Goods, then Videos before goods return. mSelectedRv is mRvVideo, so
        // show(mRvGoods) returns here while show(mRvVideo) runs fully. The goods adapter still
        // gets its new data, only hidden.
        if (rv != mSelectedRv) {
            return;
        }
        mRvGoods.setVisibility(View.GONE);
        mRvVideo.setVisibility(View.GONE);
        mRvCollectionGoods.setVisibility(View.GONE);
        mRvCollectionShop.setVisibility(View.GONE);
        mRvCollectionVideo.setVisibility(View.GONE);
        rv.setVisibility(View.VISIBLE);
    }
}
