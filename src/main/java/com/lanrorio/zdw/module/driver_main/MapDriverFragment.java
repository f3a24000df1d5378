/*
 * Driver home screen: a map centred on the stored user position, a rescue tab with two sub-modes,
 * a maintenance tab, an accident child fragment, an ad ticker, notice text and two video players.
 * The vague rescue mode uploads a held-down voice recording. The precise rescue mode lets the
 * driver pick repair shops by category and sends them as one order guarded by a ten-minute
 * countdown. Shared state links the handlers: userVO's latitude/longitude gate almost every
 * request, jyTab ("1" vague, "2" precise) decides which views and order checks apply, listPass
 * holds the chosen shops, and accurateId holds the open precise order. onViewCreated must bind
 * views before anything else, onResume refreshes the default truck and the unfinished-order hint,
 * and onDestroy releases players, bus subscriptions and the barrage receiver.
 */
package com.lanrorio.zdw.module.driver_main;

import android.Manifest;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bogokj.library.utils.LogUtil;
import com.bogokj.library.utils.SDDateUtil;
import com.lanrorio.R;
import com.lanrorio.activity.MaintainProductBuyActivity;
import com.lanrorio.activity.MaintainProductDetailsActivity;
import com.lanrorio.activity.TruckSelectActivity;
import com.lanrorio.activity.UniversalEnterancePageActivity;
import com.lanrorio.activity.VideoChooseActivity;
import com.lanrorio.activity.WQActivity;
import com.lanrorio.adapter.AccurateShopAdapter;
import com.lanrorio.adapter.ByProductAdapter;
import com.lanrorio.adapter.MyRollingTextAdapter;
import com.lanrorio.adapter.NearByAdapter;
import com.lanrorio.adapter.ShopTypeAdapter;
import com.lanrorio.adapter.TabAdapter;
import com.lanrorio.adapter.VideoAdapter;
import com.lanrorio.base.BaseMvpFragment;
import com.lanrorio.base.OnScrollChangedListener;
import com.lanrorio.contract.MapFragmentContract;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.dialog.AlertGPSDialog;
import com.lanrorio.dialog.LiveTimePickerDialog;
import com.lanrorio.event.AccurateDriverEvent;
import com.lanrorio.event.ReceiverEvent;
import com.lanrorio.event.RefreshData;
import com.lanrorio.fragment.AccidentFragment;
import com.lanrorio.model.AccurateData;
import com.lanrorio.model.JoinLiveData;
import com.lanrorio.model.ShopInfo;
import com.lanrorio.model.ShopMode;
import com.lanrorio.model.ShopTypeEntity;
import com.lanrorio.model.TabEntity;
import com.lanrorio.model.VideoMode;
import com.lanrorio.presenter.MapFragmentPresenter;
import com.lanrorio.presenter.zdw.DefaultObserver;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.rx.PermissionsUtils;
import com.lanrorio.rx.RXBus;
import com.lanrorio.tencenmap.LocationUtil;
import com.lanrorio.utils.DialogUtils;
import com.lanrorio.utils.IntentUtil;
import com.lanrorio.utils.IntentUtils;
import com.lanrorio.utils.LocationUtils;
import com.lanrorio.utils.MapUtils;
import com.lanrorio.utils.NetUtils;
import com.lanrorio.utils.ShareUtil;
import com.lanrorio.utils.StringUtil;
import com.lanrorio.utils.TimeUtil;
import com.lanrorio.utils.ToastUtil;
import com.lanrorio.utils.countdown.CountDownTime;
import com.lanrorio.view.ArrowPopupWindow;
import com.lanrorio.view.DragFloatActionView;
import com.lanrorio.view.TextViewSwitcher;
import com.lanrorio.view.audioview.AudioRecorderButton;
import com.lanrorio.view.barrageview.BarrageViewBean;
import com.lanrorio.vo.AMapVO;
import com.lanrorio.vo.AdVO;
import com.lanrorio.vo.ByProductVO;
import com.lanrorio.vo.CustomCityData;
import com.lanrorio.vo.MaintainerNearestVO;
import com.lanrorio.vo.OrderVO;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.SxdMaintainMyTruckVO;
import com.lanrorio.vo.UserVO;
import com.lanrorio.zdw.activity.WebBagActivity;
import com.lanrorio.zdw.module.Shop.ShopAndroidActivity;
import com.lanrorio.zdw.module.driver_main.presenter.MapLocationPresenter;
import com.lanrorio.zdw.module.homePage.RepairHomePageActivity;
import com.lanrorio.zdw.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.animator.EmptyAnimator;
import com.lxj.xpopup.util.XPopupUtils;
import com.maning.mndialoglibrary.MProgressDialog;
import com.maning.mndialoglibrary.MStatusDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.yinglan.scrolllayout.ScrollLayout;

import io.reactivex.Notification;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Implements the MapFragmentPresenter contract, but the contract callbacks further down are empty;
 * the screen is driven by its own HttpPresenter calls, whose results are parsed with Gson into
 * Result wrappers and applied on the main thread.
 */
public class MapDriverFragment extends BaseMvpFragment<MapFragmentPresenter> implements MapFragmentContract.View {
    @BindView(R.id.bthVague)
    Button bthVague;
    @BindView(R.id.bthAccurate)
    Button bthAccurate;
    @BindView(R.id.bthPrecise)
    Button bthPrecise;
    @BindView(R.id.textInfo)
    TextViewSwitcher textInfo;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.newsView)
    View newsView;
    @BindView(R.id.paymentView)
    View paymentView;
    @BindView(R.id.bthLocation)
    View bthLocation;
    @BindView(R.id.flutterView)
    View flutterView;
    @BindView(R.id.listContentView)
    View listContentView;
    @BindView(R.id.recyclerView)
    RecyclerView tabView;
    @BindView(R.id.homeMaintainView)
    View homeMaintainView;
    @BindView(R.id.homeRescueView)
    View homeRescueView;
    @BindView(R.id.textView31)
    TextView textTime;
    @BindView(R.id.textRemind)
    TextView textRemind;
    @BindView(R.id.shopRecyclerView)
    RecyclerView shopRecyclerView;
    @BindView(R.id.jzView)
    View jzView;
    @BindView(R.id.bthCancel)
    Button bthCancel;
    @BindView(R.id.homeJyBg)
    LinearLayout homeJyBg;
    @BindView(R.id.ivTips)
    ImageView ivTips;
    @BindView(R.id.ivTips1)
    ImageView ivTips1;
    @BindView(R.id.nestedScrollView1)
    NestedScrollView nestedScrollView1;
    @BindView(R.id.addVehicleType)
    View addVehicleType;
    @BindView(R.id.vehicleShow)
    View vehicleShow;
    @BindView(R.id.ivTruckTypeShow)
    ImageView ivTruckTypeShow;
    @BindView(R.id.tvTruckShow)
    TextView tvTruckShow;
    @BindView(R.id.tvTruckDespShow)
    TextView tvTruckDespShow;
    @BindView(R.id.loadView)
    View loadView;
    /**
     * 作为碎片的父布局放置在contentView中
     */
    @BindView(R.id.contentView)
    View contentView;
    @BindView(R.id.imageView9)
    ImageView imageView9;

    /**
     * Child fragment manager, set in initFragment; showFragment and hide use it to swap the
     * accident fragment in and out of contentView.
     */
    private FragmentManager manager;
    /**
     * Starts as an empty placeholder Fragment so showFragment's identity check and its hide() call
     * always have a non-null target; hide() puts a fresh placeholder back after removing the real
     * fragment.
     */
    private Fragment currentFragment;
    ///////////////////////////////////////////////////////////////////////////
    // 救援
    ///////////////////////////////////////////////////////////////////////////

    @BindView(R.id.shopEmptyView)
    View shopEmptyView;
    @BindView(R.id.shopLoadView)
    View shopLoadView;
    @BindView(R.id.typeRecyclerView)
    RecyclerView typeRecyclerView;
    /**
     * True while a precise-mode shop query is in flight; each change is pushed to
     * typeAdapter.setLoadList so the category grid reflects the loading state.
     */
    private boolean shopLoadTag;
    private RadioButton weiquan_button;
    //    挂靠信息
    private RadioButton guakao_button;
    private RadioButton peijian_button;
    //    商城
    private RadioButton shop_button;
    //    本地列表
    private RecyclerView rv_near;
    private RecyclerView rv_sp;
    private RadioButton iv_bag;

    private TextViewSwitcher rollingText;
    private RadioButton driver_use;
    private VideoAdapter vAdapter;
    private NearByAdapter nearByAdapter;
    private DragFloatActionView rl_video;

    @BindView(R.id.iv_share)
    ImageView ivShare;
    private AudioRecorderButton mIvCall;
    private Button mIvVideo;
    @BindView(R.id.iv_by)
    Button iv_by;
    private View rl_call_bottom, ll_buttons, ll_jy_bottom, ll_by_bottom;
    private LinearLayout rl_by;
    private RecyclerView rv_by;
    Unbinder unbinder;
    //救援拍视频接打电话
    private Button mIvCallVideo;
    //    小程序半拉窗
    ScrollLayout mScrollLayout;
    /**
     * Camera zoom used by location() and singleLocation(): 12 for vague rescue and the default tab
     * path, 10 after clickJZ so a wider area of candidate shops fits on screen.
     */
    private float zoomTo = 12;
    private AccidentFragment accidentFragment;
    /**
     * Live-room data from initLive; it stays null unless that request succeeded while rl_video was
     * visible, and the rl_video click does nothing while it is null.
     */
    JoinLiveData data;
    /**
     * True when the last scroll event from either nested scroll view reported position 0; clickJZ
     * and the OPENED sheet state use it to decide whether the lists must be scrolled back to the
     * top.
     */
    private boolean scrollViewTop = true;
    private MapLocationPresenter mMapLocationPresenter;
    /**
     * Incremented on the main thread by every addAccurateMarkers call and read by its background
     * thread; volatile so a running marker loop sees a newer pass's value and stops.
     */
    private volatile int mAccurateGeneration;
    /**
     * Capped by initBarrageView: when an add brings the size to 10 the oldest entry is dropped, so
     * it holds at most nine beans between calls. noticeList below has no cap and gains two entries
     * per message.
     */
    private List<BarrageViewBean> barrageViews = new ArrayList<>();
    private List<String> noticeList = new ArrayList<>();
    private BarrageReceiver barrageReceiver;
    private TXVodPlayer txVodPlayer;
    private String liveUrl;

    private List<CustomCityData> mProvinceListData = new ArrayList<>();
    //    type  1,2,3.
    private List<TabEntity> tabList = new ArrayList<>();
    /**
     * Rescue sub-mode: "1" for vague (voice call) and "2" for precise (shop selection). Set only
     * by clickMH and clickJZ; read by the tab click, both bus handlers, testOrder and testJzOrder.
     */
    private String jyTab = "1";
    private String appointmentdate, appointmenthour, appointmentmin, mTypeName;
    /**
     * Shops ticked in precise mode, one AccurateData per selection; removal matches on mobile, and
     * the list is cleared whenever a new category is chosen or its shops load.
     */
    private List<AccurateData> listPass = new ArrayList<>();
    /**
     * Order id returned as the message of a successful createOrder; canClelAccurate does nothing
     * while it is empty, and the countdown expiry cancels this id.
     */
    private String accurateId = null;
    private Subscription subscribeAccurate;
    private Subscription subscribeReceiver;
    /**
     * Built in onViewCreated with 600000 ms (ten minutes) and 1000 ms ticks written to textTime;
     * started by a successful callRescue and cancelled by bus events, cancelLoad and onDestroy.
     */
    private CountDownTime countDownTime;
    /**
     * Version id of the driver's default truck as a string, set by initMyTruck or a
     * truck-selection result; queryTypeValueList sends it only when it is not blank.
     */
    private String versionid;
    /**
     * Together with orderid and id below, filled from the request-12346 result and read by the
     * time picker callback when it posts the appointment.
     */
    private String byShopMobile;
    private String orderid;
    private String id;
    private ByProductAdapter byProductAdapter;
    private LiveTimePickerDialog mTimePicker;
    private TencentMap tencenMap;
    private MapView mapView;

    /**
     * Re-enables dragging of the half sheet once scrolling has settled: each scroll event posts a
     * what=2 message carrying its scrollY, and 200 ms later dragging is turned back on only if
     * nestedScrollView still sits at that offset. Example: a fling stops at 340, the message for
     * 340 finds getScrollY()==340 and enables dragging; earlier messages for 300 or 320 no longer
     * match.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    int scrollViewMiddle = (int) msg.obj;
                    if (nestedScrollView.getScrollY() == scrollViewMiddle) {
                        mScrollLayout.setDraggable(true);
                    }
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated here directly; provideContentViewId returns 0.
        return inflater.inflate(R.layout.fragment_driver_map, container, false);
    }

    @Override
    protected int provideContentViewId() {
        return 0;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        // The presenter is created and attached before any view work so it exists for the rest of
        // setup.
        mPresenter = new MapFragmentPresenter();
        mPresenter.attachView(this);

        // Cached user record; its latitude/longitude strings are what every location-gated request
        // below checks, and the location listeners write new fixes into it.
        userVO = UserModelDao.queryUserVO();

        // Must come first: it runs ButterKnife.bind, and every @BindView field used below
        // (textInfo, tvNotice, countdown text, players' views) is null until then. It also creates
        // the map and mMapLocationPresenter that later handlers rely on.
        initView1(rootView);

        textInfo.setVisibility(View.VISIBLE);
        tvNotice.setSelected(true);
        textInfo.setFlipDuration(500);
        textInfo.setFlipInterval(2000);

        setTab();
        setRecyclerView();

        // Precise orders wait at most 600000 ms, ten minutes, showing the remaining time in
        // textTime each second; on expiry the arrow popup is closed and the order in accurateId is
        // cancelled on the server.
        countDownTime = new CountDownTime(600000L, 1000L, textTime);
        countDownTime.setOnCancel(new CountDownTime.ICancel() {
            @Override
            public void onFinish() {
                if (popupWindow != null)
                    popupWindow.dismiss();
                cancelLoad("precisionController/cancelOrder", accurateId);
            }
        });

        initTimePicker();

        // The barrage receiver stays registered for the fragment's whole life and is unregistered
        // at the end of onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lanrorio.barrage");
        barrageReceiver = new BarrageReceiver();
        getActivity().registerReceiver(barrageReceiver, intentFilter);

        // Muted, auto-playing, looping player drawn into txCloudVideoView; it has no URL yet,
        // initNews starts it once the ad list supplies one.
        txVodPlayer = new TXVodPlayer(getActivity());
//缓存配置
        TXVodPlayConfig config = new TXVodPlayConfig();
        // Both players share this config: a cache folder under external storage holding at most
        // two items.
        config.setCacheFolderPath(Environment.getExternalStorageDirectory().getPath() + "/txcache");
        config.setMaxCacheItems(2);
        txVodPlayer.setConfig(config);
        txVodPlayer.enableHardwareDecode(true);
        txVodPlayer.setPlayerView(txCloudVideoView);
        txVodPlayer.setMute(true);
        txVodPlayer.setAutoPlay(true);
        txVodPlayer.setLoop(true);

        // Second player, with sound, drawn into videoView and started at once; initby and onResume
        // resume it and onPause pauses it.
        txVodPlayer1 = new TXVodPlayer(getActivity());
//缓存配置
        txVodPlayer1.setConfig(config);
        txVodPlayer1.enableHardwareDecode(true);
        txVodPlayer1.setPlayerView(videoView);
        txVodPlayer1.setMute(false);
        txVodPlayer1.setAutoPlay(true);
        txVodPlayer1.setLoop(true);
        txVodPlayer1.startPlay("http://media.example/1.mp4");

        // Registers the shop-link receiver, which removes itself through a lifecycle observer
        // rather than in onDestroy.
        initBroadcastReceiver();
        // Creates accidentFragment and the placeholder currentFragment, which the tab click
        // handler needs before its first use.
        initFragment();

        initDataView();

        // A new popup is created on every tap and stored in popupWindow, so the countdown expiry
        // dismisses the most recently shown one.
        imageView9.setOnClickListener(v -> {
            popupWindow = new ArrowPopupWindow(getContext());
            popupWindow.show(v);
        });
    }


    /**
     * Seeds the notice text, subscribes to the two bus events that end a precise wait, creates the
     * live player and fires the initial network requests; each request completes independently, so
     * their results may land in any order.
     */
    public void initDataView() {
        // Five fixed sample notices fill the text before any barrage broadcast arrives.
        initBarrageView("", "李*(134****3423)正在呼叫找配件");
        initBarrageView("", "王*(176****9137)刚刚应答了");
        initBarrageView("", "张*(188****4598)正在呼叫维修");
        initBarrageView("", "匿*(156****9087)正在呼叫找配件");
        initBarrageView("", "赵*(178****2385)刚刚应答了");

        // An AccurateDriverEvent of type "1" or "2" ends the precise wait: the countdown stops,
        // the loading view goes away, and in precise mode the shop list and payment bar return.
        // The null checks matter because ButterKnife's unbind nulls the bound views while this
        // subscription lives on until onDestroy.
        subscribeAccurate = RXBus.getInstance().toObserverable(AccurateDriverEvent.class).subscribe(new Action1<AccurateDriverEvent>() {
            @Override
            public void call(AccurateDriverEvent accurateDriverEvent) {
                if ("2".equals(accurateDriverEvent.getType()) || "1".equals(accurateDriverEvent.getType())) {
                    if (countDownTime != null) {
                        countDownTime.onCancel();
                    }
                    if (loadView != null) {
                        loadView.setVisibility(View.GONE);
                    }
                    if ("2".equals(jyTab)) {
                        if (listContentView != null) {
                            listContentView.setVisibility(View.VISIBLE);
                        }
                        if (paymentView != null) {
                            paymentView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });

        // ReceiverEvent codes "25" and "28" end the precise wait with exactly the same steps as
        // the AccurateDriverEvent handler above.
        subscribeReceiver = RXBus.getInstance().toObserverable(ReceiverEvent.class).subscribe(new Action1<ReceiverEvent>() {
            @Override
            public void call(ReceiverEvent receiverEvent) {
                String code = receiverEvent.getCode();
                if ("25".equals(code) || "28".equals(code)) {
                    if (countDownTime != null) {
                        countDownTime.onCancel();
                    }
                    if (loadView != null) {
                        loadView.setVisibility(View.GONE);
                    }
                    if ("2".equals(jyTab)) {
                        if (listContentView != null) {
                            listContentView.setVisibility(View.VISIBLE);
                        }
                        if (paymentView != null) {
                            paymentView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
        // Created here so that onPause, which calls it without a null check, always finds it; the
        // shown code only resumes, pauses and stops it.
        player = new TXLivePlayer(getActivity());

        // Maintenance product list; rows are filled later by queryTypeValueList when the
        // maintenance panel opens.
        rv_by.setLayoutManager(new LinearLayoutManager(getActivity()));
        byProductAdapter = new ByProductAdapter();
        rv_by.setAdapter(byProductAdapter);

        initNews();
        initButton();
        initMyListener();
        initNearBy();

        initSp();

        initLive();

        initTuckData();

        initType();

        initShopRecyclerView();
    }

    public void initView1(View rootView) {
        unbinder = ButterKnife.bind(this, rootView);
        rv_near = rootView.findViewById(R.id.rv_near);
        rv_sp = rootView.findViewById(R.id.rv_sp);
        weiquan_button = rootView.findViewById(R.id.weiquan_button);
        driver_use = rootView.findViewById(R.id.driver_use);
        rl_call_bottom = rootView.findViewById(R.id.rl_call_bottom);
        ll_buttons = rootView.findViewById(R.id.ll_buttons);
        ll_jy_bottom = rootView.findViewById(R.id.ll_jy_bottom);
        ll_by_bottom = rootView.findViewById(R.id.ll_by_bottom);
        rl_by = rootView.findViewById(R.id.rl_by);
        rv_by = rootView.findViewById(R.id.rv_by);
        mScrollLayout = (ScrollLayout) rootView.findViewById(R.id.scroll_down_layout);
        ll_back = rootView.findViewById(R.id.ll_back);
        iv_bag = rootView.findViewById(R.id.xcd_button);

        rollingText = rootView.findViewById(R.id.rollText);

        guakao_button = rootView.findViewById(R.id.guakao_button);
        peijian_button = rootView.findViewById(R.id.peihuo_button);
        shop_button = rootView.findViewById(R.id.shop_button);

        mIvCall = rootView.findViewById(R.id.iv_call);
        // Sets the hold-to-call label on the recording button; the button needs the host activity,
        // hence mActivity.
        mIvCall.initText("按住呼叫救援", mActivity);
        mIvVideo = (Button) rootView.findViewById(R.id.iv_video);
        mIvCallVideo = rootView.findViewById(R.id.iv_call_video);

        txCloudVideoView = rootView.findViewById(R.id.txv);


        rl_video = rootView.findViewById(R.id.rl_video);

        videoView = rootView.findViewById(R.id.videoview);

        // Must run before initCall and before any tab click: it creates tencenMap and
        // mMapLocationPresenter, which the recording callback and mode switches dereference.
        initMapAndLocation(rootView);
        initCall(rootView);
    }

    /**
     * 机修助手
     */
    private void initType() {
        // Three-column category grid. A tap joins the ids the adapter reports with commas, e.g.
        // ["3","7","9"] becomes "3,7,9", clears the current shop selection, shows the category
        // name and queries nearby shops for those ids.
        typeRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        typeAdapter = new ShopTypeAdapter();
        typeRecyclerView.setAdapter(typeAdapter);

        typeAdapter.setOnClickListener(new ShopTypeAdapter.ClickListener() {
            @Override
            public void onClick(int position, ShopTypeEntity entity, List<String> ids) {
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < ids.size(); i++) {
                    if (i == 0) {
                        stringBuilder.append(ids.get(i));
                    } else {
                        stringBuilder.append(",").append(ids.get(i));
                    }
                }
                listPass.clear();
                textViewType.setText(entity.getClassname());
                initJzRescue(stringBuilder.toString(), entity);

            }
        });
    }

    private ShopTypeAdapter typeAdapter;

    /**
     * 机修店列表
     */
    private void initShopRecyclerView() {
        // Shop rows toggle membership in listPass. Shops whose toll is empty, exactly "0" or
        // starts with "0" (such as "05" or "0.5") are ignored, so they can never be selected;
        // onViewClicked repeats the same check before sending.
        shopRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        shopAdapter = new AccurateShopAdapter();
        shopRecyclerView.setAdapter(shopAdapter);
        shopAdapter.setOnClickListener((position, view) -> {
            if (view.getX() == null) return;

            ShopInfo shopInfo = view.getX();
            String mobile = view.getTel();
            String cost = shopInfo.getToll();
            if (TextUtils.isEmpty(cost)) {
                return;
            }
            if ("0".equals(cost)) {
                return;
            }
            if (cost.startsWith("0")) {
                return;
            }
            AccurateData accurateData = new AccurateData(shopInfo.getId(), mobile, view.get_distance(), cost);
            // When isSelector() is false the first entry with the same mobile is removed;
            // otherwise a new entry is appended without checking for an existing one, so listPass
            // relies on the adapter's selection flag alternating.
            if (!view.isSelector()) {
                for (int i = 0; i < listPass.size(); i++) {
                    if (mobile.equals(listPass.get(i).getMobile())) {
                        listPass.remove(i);
                        break;
                    }
                }
            } else {
                listPass.add(accurateData);
            }
            // The counter is the list size, e.g. two ticked shops give "已选择2个维修师傅".
            textRemind.setText("已选择" + listPass.size() + "个维修师傅");

        });

    }

    private AccurateShopAdapter shopAdapter;


    /**
     * 查询机修店种类
     */
    private void shopType() {
        // Fetches shop categories for precise mode. On success the first category is marked
        // selected, its name shown and its shops queried straight away, so entering precise mode
        // lists shops without an extra tap.
        HashMap<String, String> map = new HashMap<>();
        HttpPresenter.getInstance().postObservable("precisionController/queryStoreClass", map)
                .map(json -> {
                    Type type = new TypeToken<Result<List<ShopTypeEntity>>>() {
                    }.getType();
                    Result<List<ShopTypeEntity>> result = new Gson().fromJson(json, type);
                    if (result.getCode() == 0) {
                        return result.getData();
                    }
                    return null;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<List<ShopTypeEntity>>() {
                    @Override
                    protected void onResponse(List<ShopTypeEntity> data) {
                        if (data == null || data.isEmpty()) return;
                        ShopTypeEntity firstEntity = data.get(0);
                        firstEntity.setTypeSelector(true);
                        textViewType.setText(firstEntity.getClassname());
                        typeAdapter.setData(data);
                        initJzRescue(firstEntity.getId(), firstEntity);

                    }
                });
    }

    /**
     * Loads every precise-service shop around the stored position and draws them as map markers;
     * nothing is requested while longitude is empty or "0.0". The list is kept in listData so the
     * rescue tab can redraw it later.
     */
    private void loadJzAllData() {
        Map<String, String> map = new HashMap<>();

        if (TextUtils.isEmpty(userVO.getLongitude())) {
            return;
        }
        if ("0.0".equals(userVO.getLongitude())) {
            return;
        }
        map.put("lng", userVO.getLongitude());
        map.put("lat", userVO.getLatitude());

        HttpPresenter.getInstance()
                .postObservable("precisionController/queryAllPrecision", map)
                .map(json -> {
                    Type type = new TypeToken<Result<List<ShopMode>>>() {
                    }.getType();
                    Result<List<ShopMode>> entity = new Gson().fromJson(json, type);
                    if (entity.getCode() == 0) {
                        return entity.getData();
                    }
                    return null;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<List<ShopMode>>() {
                    @Override
                    public void onNetError(String message) {
                        super.onNetError(message);
                        ToastUtil.show(message);
                    }

                    @Override
                    protected void onResponse(List<ShopMode> data) {
                        if (data == null || data.isEmpty()) return;

                        // Kept so that returning to the rescue tab in precise mode can redraw the
                        // same markers without another request.
                        listData = data;
                        addAccurateMarkers(getContext(), tencenMap, listData);
                    }
                });

    }

    /**
     * 机修地图标注
     */
    private List<ShopMode> listData;

    /**
     * 查询机修店
     */
    private void initJzRescue(String keyWowd, ShopTypeEntity entity) {
        // Queries shops for a category near the stored position. The price label is reset to "---"
        // first and only replaced when shops arrive; without a usable longitude the user is told
        // to switch on location and no request is made.
        tvMoney.setText("---");
        Map<String, String> map = new HashMap<>();

        if (TextUtils.isEmpty(userVO.getLongitude())) {
            ToastUtil.show("需要开系统的定位开关");
            return;
        }
        if ("0.0".equals(userVO.getLongitude())) {
            ToastUtil.show("需要开系统的定位开关");
            return;
        }
        map.put("longitude", userVO.getLongitude());
        map.put("latitude", userVO.getLatitude());
        map.put("classid", keyWowd);
        // Loading state: spinner shown, list and empty view hidden, and the category grid told a
        // load is running until either callback clears it.
        shopLoadTag = true;
        typeAdapter.setLoadList(shopLoadTag);
        shopLoadView.setVisibility(View.VISIBLE);
        shopRecyclerView.setVisibility(View.GONE);
        shopEmptyView.setVisibility(View.GONE);

        HttpPresenter.getInstance()
                .postObservable("precisionController/queryNearby", map)
                .map(json -> {

                    Type type = new TypeToken<Result<List<ShopMode>>>() {
                    }.getType();
                    Result<List<ShopMode>> result = new Gson().fromJson(json, type);
                    if (result.getCode() == 0) {
                        return result.getData();
                    }
                    return null;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<List<ShopMode>>() {
                    @Override
                    public void onNetError(String message) {
                        super.onNetError(message);
                        ToastUtil.show(message);
                        shopLoadView.setVisibility(View.GONE);
                        shopLoadTag = false;
                        typeAdapter.setLoadList(shopLoadTag);
                    }

                    @Override
                    protected void onResponse(List<ShopMode> data) {
                        shopLoadTag = false;
                        typeAdapter.setLoadList(shopLoadTag);
                        shopLoadView.setVisibility(View.GONE);
                        if (data == null || data.isEmpty()) {
                            shopEmptyView.setVisibility(View.VISIBLE);
                            shopRecyclerView.setVisibility(View.GONE);
                            return;
                        }
                        shopEmptyView.setVisibility(View.GONE);
                        shopRecyclerView.setVisibility(View.VISIBLE);

                        shopAdapter.setData(data);
                        listPass.clear();
                        // The category key is kept only after a non-empty result; callRescue sends
                        // it as classid, so it always names the category whose shops are on
                        // screen.
                        mTypeName = keyWowd;

                        textRemind.setText("选择维修师傅");

                        // The price label uses only the first and last rows: one shop shows its
                        // toll; otherwise equal tolls show once, and e.g. "80" and "150" show
                        // "80~150".
                        if (data.size() == 1) {
                            ShopMode first = data.get(0);
                            tvMoney.setText(first.getX().getToll());
                            return;
                        }

                        ShopMode first = data.get(0);
                        ShopMode last = data.get(data.size() - 1);

                        String firstToll = "";
                        String lastToll = "";

                        if (first != null) {
                            firstToll = first.getX().getToll();
                        }
                        if (last != null) {
                            lastToll = last.getX().getToll();
                        }
                        if (firstToll.equals(lastToll)) {
                            tvMoney.setText(firstToll);
                        } else {
                            tvMoney.setText(firstToll + "~" + lastToll);
                        }

                    }
                });
    }


    /**
     * 初始化标签
     */
    private void setTab() {
        // Builds the three top tabs with types "1" rescue (selected at start), "2" maintenance and
        // "3" accident; the click handler also knows "4" and "5", which none of these tabs
        // carries.
        tabList.clear();
        tabList.add(new TabEntity("1", "救援", true));
        tabList.add(new TabEntity("2", "保养"));
        tabList.add(new TabEntity("3", "事故"));

    }

    private void setRecyclerView() {
        tabView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        TabAdapter adapter = new TabAdapter();
        tabView.setAdapter(adapter);
        adapter.setTabList(tabList);

        // Marks only the tapped tab as selected and re-sends the list so the adapter redraws.
        // Rescue restores the rescue layout; in precise mode it re-shows the precise views and
        // cached markers, otherwise it restarts repair-point loading for type 1 at zoom 12.
        // Maintenance and rescue also remove any accident fragment.
        adapter.setOnClickListener(new TabAdapter.OnClickListener() {
            @Override
            public void onClick(int position, TabEntity entity) {
                for (int i = 0; i < tabList.size(); i++) {
                    TabEntity itemEntity = tabList.get(i);
                    if (i == position) {
                        itemEntity.setSelect(true);
                    } else {
                        itemEntity.setSelect(false);
                    }
                }

                adapter.setTabList(tabList);
                String type = entity.getType();

                if ("1".equals(type)) {
                    //救援
                    initJy();
                    if ("2".equals(jyTab)) {
                        mIvCall.setVisibility(View.GONE);
                        mIvCallVideo.setVisibility(View.GONE);
                        jzView.setVisibility(View.VISIBLE);
                        ivTips.setVisibility(View.GONE);
                        ivTips1.setVisibility(View.GONE);
                        // The payment bar only returns when no precise order is waiting, i.e. the
                        // loading view is gone.
                        if (loadView.getVisibility() == View.GONE) {
                            paymentView.setVisibility(View.VISIBLE);
                        }
                        if (listData != null) {
                            addAccurateMarkers(getContext(), tencenMap, listData);
                        }
                    } else {
                        mMapLocationPresenter.setRunRepair(true);
                        mMapLocationPresenter.refreshType(1);
                        zoomTo = 12;
                    }
                    location(null);
                    hide();
                } else {
                    // Any non-rescue tab hides the precise payment bar, and the accident and other
                    // branches also close the maintenance product panel.
                    paymentView.setVisibility(View.GONE);
                    if ("2".equals(type)) {
                        //保养
                        jzView.setVisibility(View.GONE);
                        ivTips.setVisibility(View.GONE);
                        ivTips1.setVisibility(View.GONE);
                        initby();
                        hide();
                    } else {
                        rl_by.setVisibility(View.GONE);
                        if ("3".equals(type)) {
                            //事故
                            showFragment(accidentFragment);
                        } else if ("4".equals(type)) {
                            //维修
                            DialogUtils.alertDialogSchool(getActivity(), "三包维修板块");
                        } else if ("5".equals(type)) {
                            //一般维修
                            DialogUtils.alertDialogSchool(getActivity(), "一般维修板块");
                        }

                    }

                }


            }
        });
    }


    /**
     * Two-column video grid; a tap plays that item's URL full screen. Unlike the other calls, this
     * response is parsed as a bare list with no Result wrapper.
     */
    private void initSp() {
        rv_sp.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        vAdapter = new VideoAdapter();
        rv_sp.setAdapter(vAdapter);

        vAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<VideoMode> data = vAdapter.getData();
            String videoUrl = data.get(position).getVideoUrl();
            IntentUtils.startVideoFullScreenPlayingActivity(getContext(), videoUrl);
        });
        Map<String, String> map = new HashMap<>();
        HttpPresenter.getInstance().postObservable("precisionController/queryPrecisionVideo", map)
                .map(new Function<String, List<VideoMode>>() {
                    @Override
                    public List<VideoMode> apply(String s) throws Exception {

                        Type type = new TypeToken<List<VideoMode>>() {
                        }.getType();
                        return new Gson().fromJson(s, type);

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<List<VideoMode>>() {
                    @Override
                    protected void onResponse(List<VideoMode> data) {
                        vAdapter.setNewData(data);
                    }
                });
    }

    /**
     * Nearest maintenance shops. The adapter is attached even without a position so the list
     * exists, but the request is only sent when longitude is set and not "0.0"; the row click
     * opens a shop page with the shop mobile, the user's mobile and "1".
     */
    private void initNearBy() {
        rv_near.setLayoutManager(new LinearLayoutManager(getContext()));
        nearByAdapter = new NearByAdapter(true);
        rv_near.setAdapter(nearByAdapter);
        if (TextUtils.isEmpty(userVO.getLongitude())) {
            return;
        }
        if ("0.0".equals(userVO.getLongitude())) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("lat", userVO.getLatitude());
        map.put("lng", userVO.getLongitude());
        HttpPresenter.getInstance().postObservable("sxdmaintain/queryNearestShop", map)
                .map(json -> {
                    Type type = new TypeToken<Result<List<MaintainerNearestVO>>>() {
                    }.getType();
                    Result<List<MaintainerNearestVO>> entity = new Gson().fromJson(json, type);
                    return entity.getData();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<List<MaintainerNearestVO>>() {
                    @Override
                    protected void onResponse(List<MaintainerNearestVO> vo) {
                        nearByAdapter.setNewData(vo);
                        nearByAdapter.setOnItemClickListener((adapter, view, position) -> {
                            MaintainerNearestVO item = (MaintainerNearestVO) adapter.getData().get(position);
                            UniversalEnterancePageActivity.start(getActivity(), item.getMobile(), userVO.getMobile(), "1");
                        });
                    }
                });

    }

    /**
     * Wires the sheet, vehicle, maintenance, loan, location, share, live and scroll listeners;
     * called once from initDataView after all views are bound.
     */
    private void initMyListener() {
        mScrollLayout.setOnScrollChangedListener(mOnScrollChangedListener);

        // Both vehicle views start truck selection with request code 12347, the code
        // onActivityResult handles for a chosen truck.
        addVehicleType.setOnClickListener(v -> {
            //添加车型
            Intent intent = new Intent(getActivity(), TruckSelectActivity.class);
            getActivity().startActivityForResult(intent, 12347);
        });
        vehicleShow.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), TruckSelectActivity.class);
            getActivity().startActivityForResult(intent, 12347);
        });
        iv_by.setOnClickListener(v -> showCommentDialog());
        // Records the button click, shows a progress dialog, then registers the user's login for
        // the loan page; only a code of 0 opens the web page, carrying the user's mobile, and both
        // outcomes close the progress dialog.
        iv_bag.setOnClickListener(v -> {

            String mobile = UserModelDao.queryUserVO().getMobile();
            Map<String, String> buttonMap = new HashMap<>();
            buttonMap.put("usermobile", mobile);
            buttonMap.put("pagename", "修车贷");
            NetUtils.sendButtonClick(buttonMap);

            MProgressDialog.showProgress(getActivity(), "连接中");
            HashMap<String, String> map = new HashMap<>();
            map.put("mobile", userVO.getMobile());
            HttpPresenter.getInstance().postObservable("cheWangWallent/logUserLogin", map)
                    .map(json -> {
                        Type type = new TypeToken<Result>() {
                        }.getType();
                        Result result = new Gson().fromJson(json, type);
                        if (result.getCode() == 0) {
                            return true;
                        }
                        return false;

                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ObserverOnce<Boolean>() {
                        @Override
                        protected void onResponse(Boolean data) {
                            if (data) {
                                MProgressDialog.dismissProgress();
                                WebBagActivity.start(getActivity(), "http://203.0.113.10:9003/cheWang/fundingLogin?mobile=" + userVO.getMobile(), "修车贷");
                            } else {
                                MProgressDialog.dismissProgress();
                            }

                        }
                    });
        });
        // Leaves the maintenance product panel and brings back the call buttons.
        ll_back.setOnClickListener(v -> {
            rl_call_bottom.setVisibility(View.VISIBLE);
            rl_by.setVisibility(View.GONE);
        });
        // With GPS off, a dialog is shown whose action calls location("L"); with GPS on,
        // location("L") runs at once. The "L" lets location() request permission and a fresh fix
        // when no stored position exists.
        bthLocation.setOnClickListener(view -> {
            AlertGPSDialog dialog = new AlertGPSDialog(Objects.requireNonNull(getContext()));
            dialog.setClickListener(() -> location("L"));
            if (!LocationUtils.checkGPSIsOpen(getContext())) {
                // The dialog is capped at 80% of the window width, e.g. 864 px on a 1080 px wide
                // screen.
                new XPopup.Builder(getContext())
                        .maxWidth((int) ((double) XPopupUtils.getWindowWidth(getContext()) * 0.8))
                        .customAnimator(new EmptyAnimator())
                        .asCustom(dialog)
                        .show();
            } else {
                location("L");
            }
        });

        ivShare.setOnClickListener(view -> new ShareUtil().shareAppUrl(getActivity()));
        // Ignored until initLive has stored live data. Camera and audio are requested;
        // hasPermission opens the live page without looking at isAll, and any denial sends the
        // user to this app's system settings page.
        rl_video.setOnClickListener(view -> {
            if (data == null) return;

            XXPermissions.with(mActivity)
                    .permission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {
                            IntentUtils.startWebviewActivity(getContext(), data.getUrl(), "");
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
                            Intent intent1 = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            String name = mActivity.getPackageName();
                            Uri uri = Uri.fromParts("package", name, null);
                            intent1.setData(uri);
                            startActivity(intent1);
                        }
                    });

        });

        // Any movement of this list disables dragging the half sheet so the list gets the gesture;
        // reaching 0 re-enables it and drops pending messages. Every event still posts a delayed
        // check, which compares against nestedScrollView rather than this view.
        nestedScrollView1.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > oldScrollY) {
                    scrollViewTop = false;
                    mScrollLayout.setDraggable(false);
                }
                if (scrollY < oldScrollY) {
                    scrollViewTop = false;
                    mScrollLayout.setDraggable(false);
                }
                if (scrollY == 0) {
                    scrollViewTop = true;
                    mScrollLayout.setDraggable(true);
                    if (mHandler != null)
                        mHandler.removeCallbacksAndMessages(null);
                }
                if (mHandler != null) {
                    Message message = mHandler.obtainMessage();
                    message.what = 2;
                    message.obj = scrollY;
                    mHandler.sendMessageDelayed(message, 200);
                }
                // Bottom reached when scrollY equals content height minus viewport height, e.g.
                // 1800 − 600 = 1200.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    scrollViewTop = false;
                }
            }
        });
        // Same drag handling as the listener above, for the other scroll view.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > oldScrollY) {
                    scrollViewTop = false;
                    mScrollLayout.setDraggable(false);
                }
                if (scrollY < oldScrollY) {
                    scrollViewTop = false;
                    mScrollLayout.setDraggable(false);
                }
                if (scrollY == 0) {
                    scrollViewTop = true;
                    mScrollLayout.setDraggable(true);
                    if (mHandler != null)
                        mHandler.removeCallbacksAndMessages(null);
                }
                if (mHandler != null) {
                    Message message = mHandler.obtainMessage();
                    message.what = 2;
                    message.obj = scrollY;
                    mHandler.sendMessageDelayed(message, 200);
                }
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    scrollViewTop = false;
                }
            }
        });
    }

    /**
     * Restores the rescue layout and closes the maintenance panel. The two tip icons reappear only
     * if testOrder or testJzOrder cached an unfinished order id earlier.
     */
    private void initJy() {
        getByGONE();
        homeMaintainView.setVisibility(View.GONE);
        homeRescueView.setVisibility(View.VISIBLE);
        mIvCall.setVisibility(View.VISIBLE);
        mIvCallVideo.setVisibility(View.VISIBLE);
        mIvVideo.setVisibility(View.GONE);
        ll_by_bottom.setVisibility(View.GONE);
        ll_buttons.setVisibility(View.VISIBLE);
        ll_jy_bottom.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(unFinishOrderId)) {
            ivTips.setVisibility(View.GONE);
        } else {
            ivTips.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(unFinishJzOrderId)) {
            ivTips1.setVisibility(View.GONE);
        } else {
            ivTips1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches the map presenter to type 5 points, shows the maintenance views and resumes the
     * sound video player.
     */
    private void initby() {
        mMapLocationPresenter.setRunMaintain(true);
        mMapLocationPresenter.refreshType(5);
        homeMaintainView.setVisibility(View.VISIBLE);
        homeRescueView.setVisibility(View.GONE);
        mIvVideo.setVisibility(View.GONE);
        ll_jy_bottom.setVisibility(View.GONE);
        ll_buttons.setVisibility(View.VISIBLE);
        ll_by_bottom.setVisibility(View.VISIBLE);

        txVodPlayer1.resume();

    }

    /**
     * Runs on every onResume. An empty or missing list shows the add-vehicle prompt. Otherwise the
     * first truck with isdefault "1" is shown (name-version, engine, image by truck id with a
     * fallback) and its versionid stored; if none is default the views are left as they were.
     */
    private void initMyTruck() {

        HashMap<String, String> map = new HashMap<>();
        map.put("driverphone", UserModelDao.queryUserVO().getMobile());
        HttpPresenter.getInstance().postObservable("sxdmaintain/queryAllMyTruck", map)
                .map(new Function<String, List<SxdMaintainMyTruckVO>>() {
                    @Override
                    public List<SxdMaintainMyTruckVO> apply(String s) throws Exception {
                        Type type = new TypeToken<Result<List<SxdMaintainMyTruckVO>>>() {
                        }.getType();
                        Result<List<SxdMaintainMyTruckVO>> vo = new Gson().fromJson(s, type);
                        return vo.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<List<SxdMaintainMyTruckVO>>() {
                    @Override
                    protected void onResponse(List<SxdMaintainMyTruckVO> vo) {
                        if (vo == null || vo.isEmpty()) {
                            addVehicleType.setVisibility(View.VISIBLE);
                            vehicleShow.setVisibility(View.GONE);
                            return;
                        }
                        for (SxdMaintainMyTruckVO truckVo : vo) {
                            if (!"1".equals(truckVo.getIsdefault())) continue;
                            addVehicleType.setVisibility(View.GONE);
                            vehicleShow.setVisibility(View.VISIBLE);

                            tvTruckShow.setText(truckVo.getTruckname() + "-" + truckVo.getVersionname());
                            tvTruckDespShow.setText(truckVo.getEnginename());
                            RequestOptions requestOptions = new RequestOptions()
                                    .error(R.mipmap.volvo);
                            Glide.with(getActivity())
                                    .load("http://media.example/truck/" + truckVo.getTruckid() + ".png")
                                    .apply(requestOptions).into(ivTruckTypeShow);
                            versionid = truckVo.getVersionid() + "";
                            break;
                        }

                    }
                });
    }


    /**
     * Opens the shop page for the url extra of a "com.lanrorio.index.shop" broadcast; the receiver
     * is unregistered when the fragment's lifecycle reaches ON_DESTROY, so it needs no cleanup in
     * onDestroy.
     */
    private void initBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lanrorio.index.shop");
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("com.lanrorio.index.shop")) {
                    String url = intent.getStringExtra("url");
                    ShopActivity.startUrl(getContext(), "http://www.mall.example/shopxxb2b2c/" + url);

                }
            }
        };
        getActivity().registerReceiver(broadcastReceiver, intentFilter);
        getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
                getActivity().unregisterReceiver(broadcastReceiver);
            }
        });
    }

    /**
     * Sets up the map with rotation gestures off, hands it to the LocationUtil singleton and
     * centres on the stored position. Each successful fix overwrites the user's latitude,
     * longitude, address, province and city and persists them, and calls update with the mobile
     * while location_succeed is false.
     */
    public void initMapAndLocation(View rootView) {
        mapView = (MapView) rootView.findViewById(R.id.map);
        //获取地图对象
        tencenMap = mapView.getMap();
        //取消手势旋转
        tencenMap.getUiSettings().setRotateGesturesEnabled(false);
        LocationUtil locationUtil = LocationUtil.getInstance(rootView.getContext(), false);
        locationUtil.setMap(tencenMap);
        // Called with null, so missing coordinates only skip the camera move and never trigger a
        // permission request here.
        location(null);
        locationUtil.setLocationListener((tencentLocation, error) -> {
            if (error == TencentLocation.ERROR_OK) {
                Log.i("TAG", "queryPoints initMapAndLocation: " + tencentLocation.getLatitude());
                userVO.setLatitude(tencentLocation.getLatitude() + "");
                userVO.setLongitude(tencentLocation.getLongitude() + "");
                userVO.setLocation(tencentLocation.getAddress() + "");
                userVO.setProvince(tencentLocation.getProvince());
                userVO.setCity(tencentLocation.getCity());
                UserModelDao.insertOrUpdateUserVO(userVO);
                if (!location_succeed) {
                    Log.i("TAG", "queryPoints initMapAndLocation: update");
                    update(userVO.getMobile());
                }
            }
            LogUtil.d("initMapAndLocation: " + error);
        });

        //显示我的位置
        tencenMap.setMyLocationEnabled(true);
        // Created with type 1 and an empty points callback; tab and mode switches later change its
        // type and run flags.
        mMapLocationPresenter = new MapLocationPresenter(userVO, 1, tencenMap, getContext(), getChildFragmentManager(), new MapLocationPresenter.Listener() {
            @Override
            public void pointsChanged(List<AMapVO> aMapVOS) {

            }
        });

    }

    private ArrowPopupWindow popupWindow;

    /**
     * Sets up the hold-to-record button and the two video buttons. On press, storage and audio
     * permissions are requested and the half sheet is disabled so the hold is not taken as a drag;
     * release or cancel re-enables it.
     */
    private void initCall(View rootView) {

        Log.d("permissions", "--------------------------MapDriverFragment-----------申请权限：读写，录音--------");
        RxPermissions rxPermissions = new RxPermissions(this);
        mIvCall.setOnTouchListener((v, ev) -> {
            int action = ev.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    XXPermissions.with(mActivity)
                            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
                            .request(new OnPermission() {
                                @Override
                                public void hasPermission(List<String> granted, boolean isAll) {
                                }

                                @Override
                                public void noPermission(List<String> denied, boolean quick) {
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    String packName = mActivity.getPackageName();

                                    Uri uri = Uri.fromParts("package", packName, null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                }
                            });
                    rxPermissions.requestEach(PermissionsUtils.PERMISSION_WEA)
                            .subscribe(permission -> {
                                if (!permission.granted && !permission.shouldShowRequestPermissionRationale) {
                                    ToastUtil.show("缺少必要权限，请点击\"设置\"-\"权限\"-打开所需权限");
                                }
                            });


                    mScrollLayout.setEnable(false);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mScrollLayout.setEnable(true);
                    break;
                default:
                    break;
            }

            // Returning false leaves the event unconsumed, so the recording button's own touch
            // handling still runs.
            return false;
        });
        // Only acts while the map presenter is in type 1. With GPS off a dialog is shown and the
        // recording dropped; with a missing or "0.0" latitude it is dropped silently; otherwise it
        // is sent as a rescue call.
        mIvCall.setAudioFinishRecorderListener((seconds, filePath) -> {
            if (mMapLocationPresenter.getType() == 1) {
                String latitude2 = userVO.getLatitude();
                if (!LocationUtils.checkGPSIsOpen(getContext())) {
                    new XPopup.Builder(getContext())
                            .maxWidth((int) ((double) XPopupUtils.getWindowWidth(getContext()) * 0.8))
                            .customAnimator(new EmptyAnimator())
                            .asCustom(new AlertGPSDialog(Objects.requireNonNull(getContext())))
                            .show();
                    return;
                }

                if (TextUtils.isEmpty(latitude2)) return;
                if ("0.0".equals(latitude2)) return;
                callRepairStationHelp(seconds, filePath);
            }
        });
        // Records the click and stores a new order of type "1" with an empty brand before starting
        // video selection; the video-for-rights button below does the same with type "4".
        mIvCallVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = UserModelDao.queryUserVO().getMobile();
                Map<String, String> buttonMap = new HashMap<>();
                buttonMap.put("usermobile", mobile);
                buttonMap.put("pagename", "拍视频找救援");
                NetUtils.sendButtonClick(buttonMap);

                OrderVO vo = new OrderVO();
                vo.setType("1");
                vo.setBrand("");
                UserModelDao.insertOrUpdateOrderVO(vo);
                startActivity(new Intent(getActivity(), VideoChooseActivity.class));
            }
        });
        mIvVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = UserModelDao.queryUserVO().getMobile();
                Map<String, String> buttonMap = new HashMap<>();
                buttonMap.put("usermobile", mobile);
                buttonMap.put("pagename", "拍视频找维权");
                NetUtils.sendButtonClick(buttonMap);

                OrderVO vo = new OrderVO();
                vo.setType("4");
                vo.setBrand("");
                UserModelDao.insertOrUpdateOrderVO(vo);
                startActivity(new Intent(getActivity(), VideoChooseActivity.class));
            }
        });

    }


    /**
     * One-element arrays let the anonymous classes below read the recording values and write the
     * Disposable after creation. Steps: on io, find an unfinished call order; on main, either show
     * progress or warn and dispose; on io, upload the recording; on main, open the waiting page or
     * fail.
     */
    private void callRepairStationHelp(float seconds, String filePath) {
        final float[] secondArray = {seconds};
        final String[] filePathArray = {filePath};

        final Disposable[] disposeArray = new Disposable[1];
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("mobile", userVO.getMobile());
                    String readString = HttpPresenter.getInstance().post("apiOrder/queryUnfinishOrderList", map);
                    Type type = new TypeToken<Result<List<OrderVO>>>() {
                    }.getType();
                    Result<List<OrderVO>> result = new Gson().fromJson(readString, type);
                    List<OrderVO> listVO = result.getData();
                    String orderid = "";
                    // Keeps the last order in the list whose type is "1", whose status is 0, 1, 5
                    // or 6 and whose getAfterTimes value is below 1440; with no match an empty
                    // string is emitted.
                    for (OrderVO vo : listVO) {
                        boolean isCall = "1".equals(vo.getOrdertype());
                        String status = vo.getStatus();
                        boolean isB = "0".equals(status) || "1".equals(status) || "5".equals(status) || "6".equals(status);
                        if (!isB || !isCall)
                            continue;
                        double times = TimeUtil.getAfterTimes(vo.getStartdatetime(), "yyyy-MM-dd HH:mm:ss");
                        if (times >= 1440) continue;
                        orderid = vo.getOrderid();
                    }
                    emitter.onNext(orderid);
                }

            }

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(orderid -> {
                    // An empty id means no blocking order, so progress is shown and the upload
                    // continues; otherwise the warning links to the existing order and disposing
                    // the chain stops the upload.
                    if ("".equals(orderid)) {
                        MProgressDialog.showProgress(getContext(), "正在发布中...");
                    } else {

                        new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("提示")
                                .setContentText("有未处理订单，请立即处理！")
                                .setConfirmText("确认")
                                .showCancelButton(false)
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.cancel();
                                        IntentUtils.startOrderReplyWaitActivity(getActivity(), orderid, "1");
                                    }
                                })
                                .show();
                        disposeArray[0].dispose();
                    }

                }).observeOn(Schedulers.io())
                .map(new Function<String, Result>() {
                    @Override
                    public Result apply(String orderid) throws Exception {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("mobile", userVO.getMobile());
                        map.put("type", "1");
                        map.put("longitude", userVO.getLongitude());
                        map.put("latitude", userVO.getLatitude());
                        map.put("location", userVO.getLocation());
                        // Sends the position, address and recording length formatted by
                        // twoDecimalFormat, with the audio file as the "content" part.
                        map.put("recordtime", StringUtils.twoDecimalFormat(secondArray[0] + ""));

                        HashMap<String, File> fileMap = new HashMap<>();
                        fileMap.put("content", new File(filePathArray[0]));
                        String s = HttpPresenter.getInstance().uploadFile("apiOrder/sendOrderRecord", map, fileMap);
                        return new Gson().fromJson(s, Result.class);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(result -> {
                    // On code 0 the message is passed on as the first argument of the waiting
                    // page; any other code is thrown so the error goes to onError.
                    if (result.getCode() == 0) {
                        IntentUtils.startWaitBusinessActivity(getActivity(), result.getMsg(),
                                userVO.getLongitude(), userVO.getLatitude(), "1", true);
                    } else {
                        throw new Exception("失败");
                    }
                })
                .doOnEach(new Consumer<Notification<Result>>() {
                    @Override
                    public void accept(Notification<Result> resultNotification) throws Exception {
                        MProgressDialog.dismissProgress();
                    }
                })
                .subscribe(new DefaultObserver() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposeArray[0] = disposable;
                    }

                    @Override
                    public void onError(Throwable e) {
                        new MStatusDialog(getContext()).show(e.getMessage(), ContextCompat.getDrawable(getContext(), R.mipmap.mn_icon_dialog_success));
                    }
                });
    }

    /**
     * 请求直播的连接地址
     */
    private void initLive() {
        // Requests the live room. On code 0 the data is kept only when rl_video is still visible,
        // so if initNews already hid it, data stays null; any other code stops the muted player
        // and hides the bubble.
        HttpPresenter.getInstance()
                .postObservable("apiOthers/getLivePerson", new HashMap<>())
                .map(json -> {
                    Type type = new TypeToken<Result<JoinLiveData>>() {
                    }.getType();
                    return (Result<JoinLiveData>) new Gson().fromJson(json, type);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<Result<JoinLiveData>>() {
                    @Override
                    protected void onResponse(Result<JoinLiveData> result) {
                        if (result.getCode() == 0) {
                            if (rl_video.getVisibility() == View.VISIBLE) {
                                data = result.getData();
                                data.setSdkType(0);
                                data.setCreate_type(0);
                                rl_video.setVisibility(View.VISIBLE);
                            }
                        } else {
                            txVodPlayer.stopPlay(false);
                            if (rl_video.getVisibility() == View.VISIBLE) {
                                rl_video.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }

    private TXLivePlayer player;


    /**
     * Price for the current category: "---" while loading, a single toll, or "first~last" as set
     * by initJzRescue.
     */
    @BindView(R.id.tvRoadMoney)
    TextView tvMoney;
    @BindView(R.id.textView29)
    TextView textViewType;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    private LinearLayout ll_back;

    private TXCloudVideoView videoView;

    /**
     * Each entry button opens its own page: mall, rights, parts, driver goods and affiliation
     * information.
     */
    private void initButton() {
        UserVO userVO = UserModelDao.queryUserVO();
        String longitude = userVO.getLongitude();
        String latitude = userVO.getLatitude();

        shop_button.setOnClickListener(v -> ShopAndroidActivity.start(getContext()));
        weiquan_button.setOnClickListener(v -> {
            IntentUtil.get().goActivity(getContext(), WQActivity.class);
        });

        peijian_button.setOnClickListener(v -> {
            IntentUtils.startPeihuoActivity(getActivity());
        });
        driver_use.setOnClickListener(v -> {
            WebBagActivity.start(getContext(), "https://pro.m.jd.com/mall/active/4HWDYWfWZKAUrsR7mBejWMtiCkUc/index.html", "司机用品");
        });
        guakao_button.setOnClickListener(v -> {
            WebBagActivity.start(getContext(), "http://partner.example/affiliation", "挂靠信息");
        });
    }

    /**
     * 获取首页广告位,部分图片轮播
     */
    private void initNews() {
        // Loads the ad list. A non-zero code, null data or an error hides the news bar and the
        // video bubble.
        HttpPresenter
                .getInstance()
                .postObservable("apiOthers/queryAllAd", new HashMap<>())
                .map(json -> {
                    Type type = new TypeToken<Result<ArrayList<AdVO>>>() {
                    }.getType();
                    return (Result<ArrayList<AdVO>>) new Gson().fromJson(json, type);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<Result<ArrayList<AdVO>>>() {
                    @Override
                    protected void onResponse(Result<ArrayList<AdVO>> vo) {
                        if (vo.getCode() != 0) {
                            newsView.setVisibility(View.GONE);
                            rl_video.setVisibility(View.GONE);
                            return;
                        }
                        ArrayList<AdVO> data = vo.getData();
                        if (data == null) {
                            newsView.setVisibility(View.GONE);
                            rl_video.setVisibility(View.GONE);
                            return;
                        }
                        // With twelve or more entries, entry 11's URL feeds the muted player and
                        // the last six entries are removed; with exactly twelve, entries 6–11 go
                        // and 0–5 remain.
                        if (data.size() >= 12) {
                            liveUrl = data.get(11).getAdurl();
                            txVodPlayer.startPlay("http://media.example/" + liveUrl);
                            data.remove(data.size() - 1);
                            data.remove(data.size() - 1);
                            data.remove(data.size() - 1);
                            data.remove(data.size() - 1);
                            data.remove(data.size() - 1);
                            data.remove(data.size() - 1);
                        }
                        // Only ads with adid 1, 3 or 5 go to the ticker, and a ticker tap opens
                        // that ad's URL with its text as title.
                        List<AdVO> list = new ArrayList<>();
                        for (AdVO adVO : data) {
                            if (adVO.getAdid() == 1 || adVO.getAdid() == 3 || adVO.getAdid() == 5) {
                                list.add(adVO);
                            }
                        }

                        rollingText.setVisibility(View.VISIBLE);
                        rollingText.setAdapter(new MyRollingTextAdapter(list));
                        rollingText.startFlipping();
                        rollingText.setFlipDuration(500);
                        rollingText.setFlipInterval(2000);
                        rollingText.setOnItemClickListener(new TextViewSwitcher.OnItemClickListener() {
                            @Override
                            public void onClick(int position) {
                                IntentUtils.startWebviewActivity(getContext(), list.get(position).getAdurl(), list.get(position).getAdtext());
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        newsView.setVisibility(View.GONE);
                        rl_video.setVisibility(View.GONE);
                    }
                });

    }

    /**
     * The contract callbacks from here to onUpdateLocation are left empty; the screen updates
     * itself from its own request callbacks.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public void showLoading() {

    }


    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onAddVideoSuccess(Result result) {

    }

    @Override
    public void onUpdateLocation(Result result) {

    }

    /**
     * Handles the four rescue buttons. Precise submission rechecks the tolls with the same rules
     * as selection, sends the selection as JSON and clears the countdown text until the countdown
     * starts.
     */
    @OnClick({R.id.bthAccurate, R.id.bthVague, R.id.bthCancel, R.id.bthPrecise})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bthVague:
                clickMH();
                break;
            case R.id.bthAccurate:
                clickJZ();
                break;
            case R.id.bthCancel:
                canClelAccurate();
                break;
            case R.id.bthPrecise:
                if (listPass == null || listPass.isEmpty()) {
                    ToastUtil.show("请选择救援门店");
                    return;
                }
                boolean isEmpty = false;
                for (int i = 0; i < listPass.size(); i++) {
                    String cost = listPass.get(i).getToll();
                    if (TextUtils.isEmpty(cost)) {
                        isEmpty = true;
                        break;
                    }
                    if ("0".equals(cost)) {
                        isEmpty = true;
                        break;
                    }
                    if (cost.startsWith("0")) {
                        isEmpty = true;
                        break;
                    }
                }
                if (isEmpty) {
                    ToastUtil.show("选择的门店地址异常，请重新选择");
                    return;
                }
                callRescue(new Gson().toJson(listPass));
                textTime.setText("");

                break;
        }
    }

    /**
     * Enters precise mode: restyles both buttons, hides the call buttons, sets jyTab to "2" and
     * zoom 10, scrolls the list to the top if needed, recentres, then loads categories and all
     * shop markers.
     */
    private void clickJZ() {
        bthVague.setBackgroundResource(R.drawable.home_frame_mh_false_bg);
        bthAccurate.setBackgroundResource(R.drawable.home_frame_true_bg);
        homeJyBg.setBackgroundResource(R.drawable.home_jz_w_bg);

        bthVague.setTextSize(14f);
        bthVague.setTextColor(Color.parseColor("#FF666666"));
        bthVague.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        bthAccurate.setTextSize(17f);
        bthAccurate.setTextColor(Color.parseColor("#FF333333"));
        bthAccurate.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        jzView.setVisibility(View.VISIBLE);
        // The payment bar stays hidden while an order is waiting, i.e. while loadView is visible.
        if (loadView.getVisibility() == View.GONE) {
            paymentView.setVisibility(View.VISIBLE);
        }
        listContentView.setVisibility(View.VISIBLE);
        mIvCall.setVisibility(View.GONE);
        mIvCallVideo.setVisibility(View.GONE);
        jyTab = "2";
        zoomTo = 10f;
        mScrollLayout.setDraggable(true);
        if (!scrollViewTop) {
            nestedScrollView.fullScroll(View.FOCUS_UP);
        }
        ivTips.setVisibility(View.GONE);
        ivTips1.setVisibility(View.GONE);
        location(null);
        shopType();
        loadJzAllData();
    }

    /**
     * Enters vague mode: restyles both buttons, brings back the call buttons, zooms to 12 and puts
     * the map presenter back on repair points. jyTab is set before testOrder so its response
     * passes the "1" check.
     */
    private void clickMH() {
        bthVague.setBackgroundResource(R.drawable.home_frame_true_bg);
        bthAccurate.setBackgroundResource(R.drawable.home_frame_jz_false_bg);
        homeJyBg.setBackgroundResource(R.drawable.home_mh_w_bg);
        mIvCall.setVisibility(View.VISIBLE);
        mIvCallVideo.setVisibility(View.VISIBLE);
        paymentView.setVisibility(View.GONE);
        jzView.setVisibility(View.GONE);
        bthAccurate.setTextSize(14f);
        bthAccurate.setTextColor(Color.parseColor("#FF666666"));
        bthAccurate.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        bthVague.setTextSize(17f);
        bthVague.setTextColor(Color.parseColor("#FF333333"));
        bthVague.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        zoomTo = 12f;
        location(null);
        jyTab = "1";
        mMapLocationPresenter.setRunRepair(true);
        mMapLocationPresenter.refreshType(1);
        ivTips.setVisibility(View.GONE);
        ivTips1.setVisibility(View.GONE);
        testOrder();
    }

    /**
     * Does nothing without an open order id; otherwise asks for confirmation before cancelling
     * that order on the server.
     */
    private void canClelAccurate() {
        if (TextUtils.isEmpty(accurateId)) return;
        new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText("提示")
                .setContentText("是否确定取消订单？")
                .setCancelText("取消")
                .setConfirmText("确定")
                .showCancelButton(true)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.cancel();
                        cancelLoad("precisionController/cancelOrder", accurateId);
                    }
                })
                .show();
    }

    /**
     * Adds one notice. Each message is followed by a spacer entry, and the list's "[a, b, c]" form
     * has its brackets stripped and commas turned into spaces, so every notice shows in one line;
     * commas inside a message become spaces too.
     */
    private void initBarrageView(String headImg, String message) {
        barrageViews.add(new BarrageViewBean(message, headImg));
        noticeList.add(message);
        noticeList.add("           ");
        // Checked after the add, so the list never exceeds nine entries once this returns.
        if (barrageViews.size() == 10) {
            barrageViews.remove(0);
        }
        String s = noticeList.toString();
        if (!TextUtils.isEmpty(s)) {
            s = s.substring(1, s.length() - 1).replace(",", " ");
            tvNotice.setText(s);
        }
    }

    /**
     * Handles "com.lanrorio.barrage" broadcasts, defaulting a missing head image to "" and a
     * missing message to a fixed text.
     */
    class BarrageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String headImg = intent.getStringExtra("headImg");
            String message = intent.getStringExtra("message");
            if (TextUtils.isEmpty(headImg)) {
                headImg = "";
            }
            if (TextUtils.isEmpty(message)) {
                message = "正在维修订单";
            }
            initBarrageView(headImg, message);
        }
    }

    /**
     * Each return to the screen refreshes the default truck and the unfinished rescue order hint,
     * then resumes the players and the map view.
     */
    @Override
    public void onResume() {
        super.onResume();
        initMyTruck();
        testOrder();
        if (player != null) {
            player.resume();
        }
        if (mapView != null)
            mapView.onResume();
        if (txVodPlayer1 != null) {
            txVodPlayer1.resume();
        }
    }

    /**
     * Pauses the live player, map and sound player; all three are created in onViewCreated.
     */
    @Override
    public void onPause() {
        super.onPause();
        player.pause();
        mapView.onPause();
        txVodPlayer1.pause();

    }

    /**
     * ButterKnife's unbind sets the bound views back to null; the bus handlers null-check them
     * because their subscriptions last until onDestroy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Releases players, video views and map, clears pending drag messages, stops the countdown and
     * ends both bus subscriptions before unregistering the barrage receiver.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.stopPlay(true);
        }
        if (txVodPlayer1 != null) {
            txVodPlayer1.stopPlay(true);
        }
        if (txCloudVideoView != null) {
            txCloudVideoView.onDestroy();
        }
        if (videoView != null) {
            videoView.onDestroy();
        }
        if (mapView != null)
            mapView.onDestroy();

        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
        if (countDownTime != null) {
            countDownTime.onCancel();
        }

        if (subscribeReceiver != null && !subscribeReceiver.isUnsubscribed()) {
            subscribeReceiver.unsubscribe();
        }
        if (subscribeAccurate != null && !subscribeAccurate.isUnsubscribed()) {
            subscribeAccurate.unsubscribe();
        }
        getActivity().unregisterReceiver(barrageReceiver);
    }

    /**
     * Loads maintenance products of type "1", filtered by the default truck's version when known.
     * The buy button opens the purchase screen with id, name, price and list price; any other
     * child opens the details screen with the description as its url.
     */
    private void queryTypeValueList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("typeid", "1");
        if (StringUtil.isNotBlank(versionid)) {
            map.put("versionid", versionid);
        }

        HttpPresenter.getInstance().postObservable("sxdmaintain/queryProductionPage", map)
                .map(json -> {
                    Type type = new TypeToken<Result<List<ByProductVO>>>() {
                    }.getType();
                    Result<List<ByProductVO>> model = new Gson().fromJson(json, type);
                    return model.getData();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<List<ByProductVO>>() {
                    @Override
                    protected void onResponse(List<ByProductVO> listData) {
                        byProductAdapter.setNewData(listData);
                        byProductAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                            if (view.getId() == R.id.bt_buy) {
                                Intent intent = new Intent(getActivity(), MaintainProductBuyActivity.class);
                                ByProductVO byProductVO = (ByProductVO) adapter.getData().get(position);
                                intent.putExtra("id", byProductVO.getProductid() + "");
                                intent.putExtra("productName", byProductVO.getProduction());
                                intent.putExtra("price", byProductVO.getSaleprice() + "");
                                intent.putExtra("lineprice", byProductVO.getLineprice() + "");
                                getActivity().startActivity(intent);
                            } else {
                                Intent intent = new Intent(getActivity(), MaintainProductDetailsActivity.class);
                                intent.putExtra("url", ((ByProductVO) adapter.getData().get(position)).getDescription());
                                startActivity(intent);

                            }
                        });
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 12347 is truck selection: a returned truck is shown as in initMyTruck and its
        // versionid stored; without one the add-vehicle prompt comes back.
        if (requestCode == 12347) {
            SxdMaintainMyTruckVO truckVO = (SxdMaintainMyTruckVO) data.getSerializableExtra("selectTruck");
            if (truckVO != null) {
                ToastUtil.show("添加成功去我的页面查看");
                vehicleShow.setVisibility(View.VISIBLE);
                addVehicleType.setVisibility(View.GONE);

                tvTruckShow.setText(truckVO.getTruckname() + "-" + truckVO.getVersionname());
                tvTruckDespShow.setText(truckVO.getEnginename());

                RequestOptions requestOptions = new RequestOptions()
                        .error(R.mipmap.volvo);
                Glide.with(getActivity())
                        .load("http://media.example/truck/" + truckVO.getTruckid() + ".png")
                        .apply(requestOptions).into(ivTruckTypeShow);
                versionid = truckVO.getVersionid() + "";
            } else {
                vehicleShow.setVisibility(View.GONE);
                addVehicleType.setVisibility(View.VISIBLE);
            }
            return;
        }
        // Request 12346 carries a maintenance booking: the shop mobile, order id and product id
        // are kept and the appointment picker opened, whose callback sends them.
        if (requestCode == 12346) {
            byShopMobile = data.getStringExtra("byShopMobile");
            orderid = data.getStringExtra("orderid");
            id = data.getStringExtra("id");
            mTimePicker.showBottom();
        }
    }

    /**
     * 日期选择器
     */
    private void initTimePicker() {
        // Appointment picker limited to month, day, hour and minute. Its range is now to now +
        // 2592000000 ms (30 days), computed once when the picker is built in onViewCreated. The
        // chosen time is split into date, hour and minute and posted with the stored booking
        // fields and a fixed pay method.
        mTimePicker = new LiveTimePickerDialog.Builder(getActivity())
                .setCallBack((timePickerView, millSeconds) -> {
                    HashMap<String, String> map = new HashMap<>();
                    appointmentdate = SDDateUtil.getYYmmddFromDate1(new Date(millSeconds));
                    appointmenthour = SDDateUtil.getHHFromDate1(new Date(millSeconds));
                    appointmentmin = SDDateUtil.getMMFromDate1(new Date(millSeconds));

                    map.put("orderid", orderid);
                    map.put("repairphone", byShopMobile);
                    map.put("appointmentdate", appointmentdate);
                    map.put("appointmenthour", appointmenthour);
                    map.put("appointmentminute", appointmentmin);
                    map.put("payway", "微信支付");

                    map.put("productionid", id);
                    HttpPresenter.getInstance().postObservable("sxdmaintain/replaceMaintain", map)
                            .map(new Function<String, Result>() {
                                @Override
                                public Result apply(String s) throws Exception {
                                    Type type = new TypeToken<Result>() {
                                    }.getType();
                                    return new Gson().fromJson(s, type);
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ObserverOnce<Result>() {
                                @Override
                                protected void onResponse(Result vo) {
                                    // Only code 0 shows the success toast, but the progress dialog
                                    // is dismissed either way.
                                    if (vo.getCode() == 0) {
                                        ToastUtil.show("预约成功，维修门店将尽快给出回复");
                                    }
                                    MProgressDialog.dismissProgress();
                                }
                            });
                })
                .setTitleStringId("请选择预约时间")
                .setCyclic(false)
                .setType(com.jzxiang.pickerview.data.Type.MONTH_DAY_HOUR_MIN)

                .setMinMillseconds(System.currentTimeMillis())
                .setMaxMillseconds(System.currentTimeMillis() + 2592000000L)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(ContextCompat.getColor(getContext(), R.color.res_main_color))
                .setWheelItemTextNormalColor(ContextCompat.getColor(getContext(), R.color.res_text_gray_s))
                .setWheelItemTextSelectorColor(ContextCompat.getColor(getContext(), R.color.res_main_color))
                .build();

    }

    /**
     * Loads the truck list and appends it to mProvinceListData; each call adds to what is already
     * there.
     */
    private void initTuckData() {
        HashMap<String, String> map = new HashMap<>();
        HttpPresenter.getInstance().postObservable("sxdmaintain/getAllTruck", map)
                .map(new Function<String, List<CustomCityData>>() {
                    @Override
                    public List<CustomCityData> apply(String s) throws Exception {
                        Type type = new TypeToken<Result<List<CustomCityData>>>() {
                        }.getType();
                        Result<List<CustomCityData>> vo = new Gson().fromJson(s, type);
                        return vo.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<List<CustomCityData>>() {
                    @Override
                    protected void onResponse(List<CustomCityData> data) {
                        mProvinceListData.addAll(data);
                    }
                });
    }

    /**
     * The accident fragment's scroll progress fades the floating views: an offset of 0.25 gives
     * alpha 0.75. A finished position of 4 shows the video bubble and 3 hides it.
     */
    private void initFragment() {

        currentFragment = new Fragment();
        accidentFragment = new AccidentFragment();
        manager = getChildFragmentManager();

        accidentFragment.setOnScrollChangedListener(new OnScrollChangedListener() {
            @Override
            public void onScrollProgressChanged(float slideOffset) {
                //渐渐隐藏和消失动画
                flutterView.setAlpha(1.0f - slideOffset);
                ivShare.setAlpha(1.0f - slideOffset);

                rl_video.setAlpha(1.0f - slideOffset);
            }

            @Override
            public void onScrollFinished(int position) {
                if (4 == position) {
                    rl_video.setVisibility(View.VISIBLE);
                } else if (3 == position) {
                    rl_video.setVisibility(View.GONE);
                } else if (5 == position) {
                    //结束滑动
                }
            }

        });

    }

    /**
     * 加载Fragment
     *
     * @param fragment
     */
    private void showFragment(Fragment fragment) {
        // Shows the given fragment in contentView and hides the half sheet. The same instance
        // twice returns early; otherwise the current fragment (the placeholder the first time) is
        // hidden, and the new one is added with replace if not yet added, else just shown.
        if (currentFragment == fragment) {
            //防止多次点击相同的Tab
            return;
        }
        if (contentView.getVisibility() == View.GONE) {
            contentView.setVisibility(View.VISIBLE);
        }
        hideView(true);

        FragmentTransaction transaction = manager.beginTransaction();
        transaction.hide(currentFragment);

        currentFragment = fragment;
        if (!fragment.isAdded()) {
            transaction.replace(R.id.contentView, fragment).show(fragment)
                    .commit();
        } else {
            transaction.show(fragment)
                    .commit();
        }

    }

    /**
     * No-op while the container is already gone. Otherwise the current fragment is removed rather
     * than hidden, so the next showFragment adds it again through replace, and the half sheet
     * comes back.
     */
    private void hide() {
        if (contentView.getVisibility() == View.GONE) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.remove(currentFragment).commit();
        currentFragment = new Fragment();
        contentView.setVisibility(View.GONE);
        hideView(false);
    }

    /**
     * 显示或者是隐藏底部按钮
     *
     * @param state
     */
    private void hideView(boolean state) {
        // True hides the half sheet while a child fragment covers the screen; false shows it
        // again.
        if (state) {
            mScrollLayout.setVisibility(View.GONE);
        } else {
            mScrollLayout.setVisibility(View.VISIBLE);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Map
    ///////////////////////////////////////////////////////////////////////////


    private void addAccurateMarkers(Context context, TencentMap map1, List<ShopMode> data) {
        // Draws one marker per shop on a background thread after clearing the map, and sets a
        // click listener that opens the shop tapped. The presenter's precision flag is switched on
        // first; the loop stops once it is cleared or a newer pass starts.
        mMapLocationPresenter.setRunPrecision(true);
        // a later pass ends this one, so two passes never draw on the map together
        final int generation = ++mAccurateGeneration;
        new Thread() {
            @Override
            public void run() {
                map1.clear();
                int i = 0;
                for (ShopMode mode : data) {
                    // The index is taken before the skip checks, so skipped shops still use up a
                    // number and each tag equals the shop's position in data, e.g. tag 3 means
                    // data.get(3).
                    int position = i++;
                    if (!mMapLocationPresenter.runPrecision || generation != mAccurateGeneration)
                        break;
                    if (mode == null)
                        continue;
                    String lat = mode.getLat();
                    String lng = mode.getLng();
                    if (StringUtil.isEmpty(lat) || StringUtil.isEmpty(lng))
                        continue;

                    LatLng point = new LatLng(Double.parseDouble(lat),
                            Double.parseDouble(lng));

                    View inflate = LayoutInflater.from(context).inflate(R.layout.item_marker, null);
                    RelativeLayout view = (RelativeLayout) inflate.findViewById(R.id.view);
                    TextView nickname = (TextView) inflate.findViewById(R.id.tv_nickname);
                    TextView decription = (TextView) inflate.findViewById(R.id.tvDistance);
                    ImageView iv_touxiang = (ImageView) inflate.findViewById(R.id.iv_marker);
                    String title = mode.getTitle();
                    if (title != null) {
                        // Titles are cut to 12 characters for the marker label, e.g. a
                        // 15-character name keeps its first 12.
                        if (title.length() > 12) {
                            title = title.substring(0, 12);
                        }
                    } else {
                        title = "";
                    }

                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            RepairHomePageActivity.start(getActivity(), mode.getTel());
                        }
                    });


                    // The distance text is built by parsing the shop's distance string as a number
                    // and formatting it with MapUtils.getFriendlyLength.
                    decription.setText(MapUtils.getFriendlyLength(Double.valueOf(mode.get_distance())));
                    nickname.setText(title);
                    iv_touxiang.setImageResource(R.drawable.icon_repairshop);

                    BitmapDescriptor bitmap = BitmapDescriptorFactory

                            // 将View转换为BitmapDescriptor
                            .fromView(inflate);

                    MarkerOptions overlayOptions = new MarkerOptions(point)
                            .anchor(0.5f, 0.5f)
                            .position(point)
                            .icon(bitmap)
                            .infoWindowEnable(true);
                    Marker marker = map1.addMarker(overlayOptions);
                    if (marker != null) {
                        marker.setTag(position);
                    }
                }
            }
        }.start();

        // Replaced on every call, so it always reads the data list of the latest pass. The tag is
        // bounds-checked against that list, and false is returned so the map's default marker
        // handling still runs.
        map1.setOnMarkerClickListener(new TencentMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                int index = (int) marker.getTag();
                if (data.size() <= index) return false;

                String tel = data.get(index).getTel();
                RepairHomePageActivity.start(getActivity(), tel);
                return false;
            }
        });

    }


    /**
     * 保养页面是否显示
     *
     * @return
     */
    public int getByVisibility() {
        // Returns the maintenance panel's View visibility constant.
        return rl_by.getVisibility();
    }

    /**
     * 保养页面消失
     */
    public void getByGONE() {
        // Closes the maintenance panel and brings back the call bottom bar.
        rl_call_bottom.setVisibility(View.VISIBLE);
        rl_by.setVisibility(View.GONE);
    }

    /**
     * 保养 显示
     */
    private void showCommentDialog() {
        // INVISIBLE rather than GONE keeps the call bar's space in the layout; products are
        // requested before the panel is shown.
        rl_call_bottom.setVisibility(View.INVISIBLE);
        queryTypeValueList();
        rl_by.setVisibility(View.VISIBLE);
    }


    /**
     * Reads the position fresh from the local store. Both coordinates empty, or both "0.0", count
     * as no fix: with "L" this requests location permission (which leads to a single fresh fix),
     * otherwise nothing happens. One missing value returns silently; otherwise the camera zooms to
     * zoomTo and then centres on the position.
     */
    public void location(String msg) {
        UserVO vo = UserModelDao.queryUserVO();
        String longitude = vo.getLongitude();
        String latitude = vo.getLatitude();
        if (TextUtils.isEmpty(latitude) && TextUtils.isEmpty(longitude)) {
            if ("L".equals(msg)) {
                locationPermissions();
            }
            return;
        }
        if ("0.0".equals(longitude) && "0.0".equals(latitude)) {
            if ("L".equals(msg)) {
                locationPermissions();
            }
            return;
        }

        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude))
            return;

        tencenMap.moveCamera(CameraUpdateFactory.zoomTo(zoomTo));
        tencenMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude))));
    }

    /**
     * Refreshes the unfinished vague-rescue order hint; results are ignored unless jyTab is still
     * "1" when they arrive. An empty list clears the cached id.
     */
    private void testOrder() {
        userVO = UserModelDao.queryUserVO();
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", userVO.getMobile());
        HttpPresenter.getInstance()
                .postObservable("apiOrder/queryUnfinishOrderList", map)
                .map(new Function<String, List<OrderVO>>() {
                    @Override
                    public List<OrderVO> apply(String s) throws Exception {
                        Type type = new TypeToken<Result<List<OrderVO>>>() {
                        }.getType();
                        Result<List<OrderVO>> vo = new Gson().fromJson(s, type);
                        return vo.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<List<OrderVO>>() {
                    @Override
                    protected void onResponse(List<OrderVO> data) {
                        if ("1".equals(jyTab)) {
                            if (data.isEmpty()) {
                                ivTips.setVisibility(View.GONE);
                                unFinishOrderId = null;
                                return;
                            }
                            // Same filter as callRepairStationHelp, and the last match wins. When
                            // the list is non-empty but nothing matches, the id from an earlier
                            // call is kept.
                            for (OrderVO vo : data) {
                                boolean isCall = "1".equals(vo.getOrdertype());
                                boolean isB = "0".equals(vo.getStatus()) || "1".equals(vo.getStatus()) || "5".equals(vo.getStatus()) || "6".equals(vo.getStatus());
                                if (!isB || !isCall)
                                    continue;
                                double times = TimeUtil.getAfterTimes(vo.getStartdatetime(), "yyyy-MM-dd HH:mm:ss");
                                if (times >= 1440) continue;
                                unFinishOrderId = vo.getOrderid();
                            }
                            if (TextUtils.isEmpty(unFinishOrderId)) {
                                ivTips.setVisibility(View.GONE);
                                return;
                            }
                            ivTips.setVisibility(View.VISIBLE);
                            ivTips.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Opens the waiting page for the cached order with "0", where
                                    // the recording path passes "1".
                                    IntentUtils.startOrderReplyWaitActivity(
                                            getContext(),
                                            unFinishOrderId,
                                            "0"
                                    );
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Precise counterpart of testOrder. The response is one map rather than a list; its "id" is
     * cached when its "createtime" gives a getAfterTimes value below 1440, and the result applies
     * only while jyTab is "2".
     */
    private void testJzOrder() {
        userVO = UserModelDao.queryUserVO();
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", userVO.getMobile());
        HttpPresenter.getInstance()
                .postObservable("precisionController/queryPreUnfinishOrderList", map)
                .map(new Function<String, HashMap<String, Object>>() {
                    @Override
                    public HashMap<String, Object> apply(String s) throws Exception {
                        Type type = new TypeToken<Result<HashMap<String, Object>>>() {
                        }.getType();
                        Result<HashMap<String, Object>> vo = new Gson().fromJson(s, type);
                        return vo.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<HashMap<String, Object>>() {
                    @Override
                    protected void onResponse(HashMap<String, Object> data) {
                        if ("2".equals(jyTab)) {
                            if (data.isEmpty()) {
                                ivTips1.setVisibility(View.GONE);
                                unFinishJzOrderId = null;
                                return;
                            }
                            double times = TimeUtil.getAfterTimes(data.get("createtime").toString(), "yyyy-MM-dd HH:mm:ss");
                            if (times < 1440) {
                                unFinishJzOrderId = data.get("id").toString();
                            }
                            if (TextUtils.isEmpty(unFinishJzOrderId)) {
                                ivTips1.setVisibility(View.GONE);
                                return;
                            }
                            ivTips1.setVisibility(View.VISIBLE);

                        }
                    }
                });
    }

    /**
     * Creates the precise order. The button stays disabled until a response or network error so a
     * second tap cannot send it twice. Code -1 shows the unfinished-order dialog, other non-zero
     * codes show the server message, and code 0 stores the message as accurateId, shows the
     * waiting view, collapses the sheet, starts the countdown and posts RefreshData.
     */
    private void callRescue(String repairinfo) {
        bthPrecise.setEnabled(false);
        UserVO userVO = UserModelDao.queryUserVO();

        Map<String, String> map = new HashMap<>();
        map.put("repairInfo", repairinfo);
        map.put("mobile", userVO.getMobile());
        map.put("lat", userVO.getLatitude());
        map.put("lng", userVO.getLongitude());
        map.put("classid", mTypeName);
        map.put("from", "app");
        // Address sent as province, city and street text joined with no separator.
        map.put("location", userVO.getProvince() + userVO.getCity() + userVO.getLocation());

        HttpPresenter.getInstance()
                .postObservable("precisionController/createOrder", map)
                .map(new Function<String, Result>() {
                    @Override
                    public Result apply(String s) throws Exception {
                        Type type = new TypeToken<Result>() {
                        }.getType();
                        return new Gson().fromJson(s, type);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<Result>() {
                    @Override
                    public void onNetError(String message) {
                        super.onNetError(message);
                        bthPrecise.setEnabled(true);
                    }

                    @Override
                    protected void onResponse(Result data) {
                        bthPrecise.setEnabled(true);
                        if (data.getCode() == -1) {
                            get();
                            return;
                        }
                        if (data.getCode() != 0) {
                            ToastUtil.show(data.getMsg());
                            return;
                        }
                        accurateId = data.getMsg();
                        loadView.setVisibility(View.VISIBLE);
                        listContentView.setVisibility(View.GONE);
                        paymentView.setVisibility(View.GONE);
                        //最小展示
                        mScrollLayout.setToClosed();
                        if (countDownTime != null)
                            countDownTime.start();
                        RXBus.getInstance().post(new RefreshData());
                    }
                });
    }


    /**
     * 取消机修订单
     */
    private void cancelLoad(String url, String orderId) {
        // Shared by the manual cancel and the countdown expiry. On code 0 the countdown stops, the
        // shop list and payment bar return and RefreshData is posted; otherwise the server message
        // is shown.
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);

        HttpPresenter.getInstance()
                .postObservable(url, map)
                .map(json -> {
                    Type type = new TypeToken<Result<Object>>() {
                    }.getType();
                    return (Result<Object>) new Gson().fromJson(json, type);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<Result<Object>>() {
                    @Override
                    protected void onResponse(Result<Object> result) {
                        if (result.getCode() == 0) {
                            if (countDownTime != null)
                                countDownTime.onCancel();
                            ToastUtil.show("取消成功");
                            loadView.setVisibility(View.GONE);
                            listContentView.setVisibility(View.VISIBLE);
                            paymentView.setVisibility(View.VISIBLE);

                            RXBus.getInstance().post(new RefreshData());

                        } else {
                            ToastUtil.show(result.getMsg());
                        }
                    }
                });
    }

    /**
     * Non-cancelable warning that a precise order is still open, shown for createOrder code -1.
     */
    public void get() {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText("提示")
                .setContentText("您有未完成订单，请去精准救援订单中查看！！")
                .setConfirmText("确认")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.cancel();
                    }
                });
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.show();
    }

    /**
     * requestEach emits once per permission in PERMISSION_LOCATION, so each granted one triggers
     * its own single fix; a permanent denial shows how to enable it in settings.
     */
    private void locationPermissions() {
        Log.d("permissions", "--------------------------MapDriverFragment-----------申请权限：定位--------");
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .requestEach(PermissionsUtils.PERMISSION_LOCATION)
                .subscribe(permission -> {
                    if (permission.granted) {
                        singleLocation();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                    } else {
                        ToastUtil.show("定位权限被禁止，请去【设置】-【应用管理】-【权限】中设置");
                    }
                });
    }

    /**
     * Requests one fresh fix delivered on the main looper. On success it is stored in userVO and
     * persisted, and the camera zooms and centres on it as location() does.
     */
    private void singleLocation() {
        TencentLocationListener listener = new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
                if (i == TencentLocation.ERROR_OK) {
                    userVO.setLatitude("" + tencentLocation.getLatitude());
                    userVO.setLongitude("" + tencentLocation.getLongitude());
                    userVO.setLocation("" + tencentLocation.getAddress());
                    userVO.setProvince(tencentLocation.getProvince());
                    userVO.setCity(tencentLocation.getCity());
                    UserModelDao.insertOrUpdateUserVO(userVO);

                    tencenMap.moveCamera(CameraUpdateFactory.zoomTo(zoomTo));
                    tencenMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(tencentLocation.getLatitude(), tencentLocation.getLongitude())));
                }
            }

            @Override
            public void onStatusUpdate(String s, int i, String s1) {

            }
        };

        TencentLocationManager.getInstance(getContext()).requestSingleFreshLocation(null, listener, Looper.getMainLooper());

    }

    ///////////////////////////////////////////////////////////////////////////
    // 半拉窗
    ///////////////////////////////////////////////////////////////////////////

    private ScrollLayout.OnScrollChangedListener mOnScrollChangedListener = new ScrollLayout.OnScrollChangedListener() {

        @Override
        public void onScrollProgressChanged(float currentProgress) {
            //当前progress（1.0-0.0）
            flutterView.setAlpha(currentProgress);
            bthLocation.setAlpha(currentProgress);
            newsView.setAlpha(currentProgress);
            ivShare.setAlpha(currentProgress);

        }

        @Override
        public void onScrollFinished(ScrollLayout.Status currentStatus) {
            //结束滑动的时候调用一次
            if (currentStatus.equals(ScrollLayout.Status.EXIT)) {

            } else if (currentStatus.equals(ScrollLayout.Status.OPENED)) {
                bthLocation.setVisibility(View.VISIBLE);

                newsView.setVisibility(View.VISIBLE);
                if (!scrollViewTop) {
                    nestedScrollView.scrollTo(0, 0);
                    nestedScrollView1.scrollTo(0, 0);

                }
            } else if (currentStatus.equals(ScrollLayout.Status.CLOSED)) {//关闭
                bthLocation.setVisibility(View.INVISIBLE);
                newsView.setVisibility(View.INVISIBLE);

            }
        }

        @Override
        public void onChildScroll(int top) {
        }
    };

    /**
     * Target view of the muted ad player, released in onDestroy.
     */
    private TXCloudVideoView txCloudVideoView;

    /**
     * Player with sound drawing into videoView, started in onViewCreated.
     */
    private TXVodPlayer txVodPlayer1;

    /**
     * Last unfinished vague-rescue order found by testOrder; initJy shows ivTips while it is set
     * and the tip click opens it.
     */
    String unFinishOrderId = null;
    /**
     * Last unfinished precise order found by testJzOrder; initJy shows ivTips1 while it is set.
     */
    String unFinishJzOrderId = null;

}
