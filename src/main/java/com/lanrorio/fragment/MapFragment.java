/*
 * Hosts the map home screen: a location-enabled map with order and point markers, a draggable
 * live-video tile, rolling ad and barrage text, a hideable bottom sheet and shortcut buttons that
 * open other screens. onCreateView binds views, attaches the presenter and registers the barrage
 * receiver. onViewCreated then configures the player, fires the network loads and starts a
 * 6-second polling loop. Most requests are posted through HttpPresenter, parsed with Gson in a map
 * step and handled on the main thread. The ad load fills liveUrl and liveUserid, which gate live
 * playback and the market button, and isGrab switches the order load between drawing markers and
 * routing to order screens. onDestroyView stops the loop, player and receiver, and onDestroy
 * unbinds views and clears the cached instance.
 */
package com.lanrorio.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanrorio.R;
import com.lanrorio.activity.GrabMoneyActivity;
import com.lanrorio.activity.QdglActivity;
import com.lanrorio.adapter.InfoTextAdapter;
import com.lanrorio.adapter.MyRollingTextAdapter;
import com.lanrorio.adapter.VideoAdapter;
import com.lanrorio.base.BaseMvpFragment;
import com.lanrorio.base.MyApplication;
import com.lanrorio.common.AppRuntimeWorker;
import com.lanrorio.contract.MapFragmentContract;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.model.JoinLiveData;
import com.lanrorio.model.JoinPlayBackData;
import com.lanrorio.model.VideoMode;
import com.lanrorio.presenter.MapFragmentPresenter;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.MapPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.utils.DialogUtils;
import com.lanrorio.utils.ExceptionPresenterUtil;
import com.lanrorio.utils.IntentUtils;
import com.lanrorio.utils.MapUtils;
import com.lanrorio.utils.NetUtils;
import com.lanrorio.utils.ShareUtil;
import com.lanrorio.utils.StringUtil;
import com.lanrorio.view.DragFloatActionView;
import com.lanrorio.view.TextViewSwitcher;
import com.lanrorio.view.barrageview.BarrageView;
import com.lanrorio.view.barrageview.BarrageViewBean;
import com.lanrorio.vo.AMapVO;
import com.lanrorio.vo.AdVO;
import com.lanrorio.vo.OrderVO;
import com.lanrorio.vo.Result;
import com.lanrorio.zdw.activity.WebActivity;
import com.lanrorio.zdw.module.Shop.SearchGoodsActivity;
import com.lanrorio.zdw.module.Shop.ShopRepairActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 *
 *地图页面
 **/
public class MapFragment extends BaseMvpFragment<MapFragmentPresenter> implements MapFragmentContract.View {
    /**
     * Muted, looping, auto-playing player that draws into txCloudVideoView. initLive starts it and
     * onDestroyView stops it.
     */
    private TXVodPlayer txVodPlayer;
    
    @BindView(R.id.txv)
    TXCloudVideoView txCloudVideoView;
    
    /**
     * Draggable tile holding the video. Its visibility is the flag initLive uses to tell whether
     * playback is already running.
     */
    @BindView(R.id.rl_video)
    DragFloatActionView rl_video;
    
    @BindView(R.id.rv_sp)
    RecyclerView rv_sp;
    
    @BindView(R.id.barrageview)
    BarrageView barrageView;
    
    /**
     * Flips through the barrage entries added by BarrageReceiver through initBarrageView.
     */
    @BindView(R.id.textInfo)
    com.lanrorio.view.TextViewSwitcher textInfo;
    
    /**
     * Flips through the ad titles loaded by initNews.
     */
    @BindView(R.id.rolltext)
    com.lanrorio.view.TextViewSwitcher rollingText;
    
    @BindView(R.id.iv_accept)
    Button iv_accept;
    
    @BindView(R.id.tv__time)
    TextView tv__time;
    
    @BindView(R.id.tv_sku1)
    TextView tv_sku1;
    
    @BindView(R.id.tv_sku2)
    TextView tv_sku2;
    
    @BindView(R.id.tv_sku3)
    TextView tv_sku3;
    
    @BindView(R.id.tv_sku4)
    TextView tv_sku4;
    
    @BindView(R.id.tv_sku5)
    TextView tv_sku5;
    
    @BindView(R.id.iv_cancel)
    Button iv_cancel;
    
    @BindView(R.id.ll_news)
    RelativeLayout ll_news;
    
    @BindView(R.id.rl_by_accept)
    LinearLayout rl_by_accept;
    
    @BindView(R.id.iv_production)
    ImageView iv_production;
    /**
     * Made visible when the first barrage entry arrives.
     */
    @BindView(R.id.flutterView)
    View flutterView;
    @BindView(R.id.bthLocation)
    ImageButton bthLocation;
    
    @BindView(R.id.tv_production)
    TextView tv_production;
    
    /**
     * Taken from the twelfth ad (index 11) in initNews. initMarket sends it as userid.
     */
    private String liveUserid;
    /**
     * Also taken from the twelfth ad. initLive plays only once this is non-null, so playback waits
     * for the ad load.
     */
    private String liveUrl;
    @BindView(R.id.iv_location)
    ImageView mIvLocation;
    /**
     * Driven by sheetView and by the collapse callback in initListener, which between them toggle
     * whether the sheet can be hidden.
     */
    private BottomSheetBehavior bottomSheet;
    private static MapFragment mapFragment;
    /**
     * Map obtained from mMapView in initBaiduMap. Every marker call and the locate button use it.
     */
    private TencentMap aMap;
    private MapView mMapView;
    private Unbinder unbinder;
    @BindView(R.id.sheetView)
    LinearLayout sheetView;
    public static final int VIDEO_REQUEST_CODE = 0x02;
    /**
     * Orders from the last code-0 initMapData response. It is null when the server sent no data.
     */
    private List<OrderVO> listMapData;
    @BindView(R.id.ivTag)
    ImageView ivTag;

    /**
     * Gets its click handler only after the rank response arrives in initNews.
     */
    @BindView(R.id.bank_button)
    RadioButton bank_button;
    
    @BindView(R.id.school_button)
    RadioButton school_button;
    
    /**
     * Gets its click handler only from a code-0 initMarket response.
     */
    @BindView(R.id.market_button)
    RadioButton market_button;
    
    @BindView(R.id.shop_button)
    RadioButton shop_button;
    
    @BindView(R.id.et_search)
    EditText et_search;

    @BindView(R.id.main_share)
    ImageView main_share;
    
    @BindView(R.id.by_price)
    TextView by_price;
    
    @BindView(R.id.by_marketprice)
    TextView by_marketprice;
    
    /**
     * Reuses the cached instance after the first call; onDestroy clears it.
     */
    public static MapFragment newInstance() {
        if (mapFragment == null) {
            mapFragment = new MapFragment();
        }
        return mapFragment;
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(provideContentViewId(), container, false);
        // The Unbinder is kept so onDestroy can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        intentFilter = new IntentFilter();
        intentFilter.addAction("com.lanrorio.barrage");
        intentFilter.addAction("20");
        barrageReceiver = new BarrageReceiver();
        // A fresh presenter is created and attached each time the view is created.
        mPresenter = new MapFragmentPresenter();
        mPresenter.attachView(this);
        // Registered with the activity, not the fragment. onDestroyView unregisters it from that
        // same activity.
        getActivity().registerReceiver(barrageReceiver, intentFilter);
        initView(view);
        return view;
    }
    
    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_map;
    }
    
    /**
     * Ad list shown in rollingText after initNews trims its trailing entries. The click listener
     * indexes into it by position.
     */
    private List<AdVO> adVOS;

    @Override
    protected void loadData() {

    }

    /**
     * Supplies the point queries behind showBaseMap.
     */
    private MapPresenter mMapPresenter;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        mMapPresenter = new MapPresenter();
        // Read once here. Its type, mobile and coordinates are reused for the life of the view.
        userVO = UserModelDao.queryUserVO();
        
        txVodPlayer = new TXVodPlayer(getActivity());
        TXVodPlayConfig config = new TXVodPlayConfig();
        config.setCacheFolderPath(Environment.getExternalStorageDirectory().getPath() + "/txcache");
        config.setMaxCacheItems(2);//最多缓存2个视频
        textInfo.setVisibility(View.VISIBLE);
        textInfo.setFlipDuration(500);
        textInfo.setFlipInterval(2000);
        // The player is fully configured before initLive can call startPlay. Auto-play with
        // looping and mute makes the tile play silently as soon as a URL is set.
        txVodPlayer.setConfig(config);
        txVodPlayer.enableHardwareDecode(true);
        txVodPlayer.setPlayerView(txCloudVideoView);
        txVodPlayer.setMute(true);
        txVodPlayer.setAutoPlay(true);
        txVodPlayer.setLoop(true);
        // Fires the rank and ad requests. The ad response may go on to call initMarket.
        initNews();
        //获取BottomSheetBehavior
        bottomSheet = BottomSheetBehavior.from(sheetView);
        mMapView = view.findViewById(R.id.map);
        initBaiduMap();
        // Type "1" keeps the grab buttons and gets the type "3" points. Any other type hides both
        // grab buttons and the bottom sheet and gets the type "1" points.
        if (!"1".equals(userVO.getType())) {
            iv_grabbing_money.setVisibility(View.INVISIBLE);
            iv_grabbing_order.setVisibility(View.INVISIBLE);
            sheetView(true);
        }
        if ("1".equals(userVO.getType())) {
            showBaseMap("3");
        } else {
            sheetView(true);
            showBaseMap("1");
        }
        
        initSp();
        initLive();
        // Repeats every 6000 ms until onDestroyView. Each round calls initLive, so
        // initLive also runs twice right at start.
        startLoopLive(6000);
        initListener();
        // Centres the map on the current fix.
        bthLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Location myLocation = aMap.getMyLocation();
                // With no fix yet there is nothing to centre on.
                if (myLocation == null) {
                    return;
                }
                // A latitude of exactly 0 is treated as no usable fix, and the camera stays where
                // it is.
                if (myLocation.getLatitude() == 0) {
                    return;
                }
                LatLng latLng = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
                aMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
                // The zoom is reset to 13 after the pan, the same level initBaiduMap starts with.
                aMap.moveCamera(CameraUpdateFactory.zoomTo(13f));
            }
        });
    }
    
    /**
     * Rolling buffer of barrage entries shown by textInfo. initBarrageView caps its size.
     */
    private List<BarrageViewBean> barrageViews = new ArrayList<BarrageViewBean>();
    
    /**
     * Appends the entry, drops the oldest once the list reaches 10, then rebuilds the adapter and
     * restarts flipping. Example: with 9 entries a new one makes 10, index 0 is removed and 9
     * remain, so the list holds at most 9 after each call.
     */
    private void initBarrageView(String headUrl, String message) {
        barrageViews.add(new BarrageViewBean(message, headUrl));
        if(barrageViews.size() == 10){
            barrageViews.remove(0);
        }
        flutterView.setVisibility(View.VISIBLE);
        textInfo.setAdapter(new InfoTextAdapter(barrageViews));
        textInfo.startFlipping();
    }
    
    /**
     * Issues two independent requests. The rank lookup decides what bank_button opens. The ad list
     * fills rollingText and supplies the live-video fields. Their responses can arrive in either
     * order.
     */
    private void initNews() {
        String url = "ad/queryRepairRankListUrl";
        Map<String, String> map = new HashMap<>();
        HttpPresenter.getInstance().postObservable(url, map)
                .map(json -> {
                    Type type = new RankResultType().getType();
                    Result rankResult = new Gson().fromJson(json, type);
                    return rankResult;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<Result>() {
                    @Override
                    protected void onResponse(Result result) {
                        // An empty msg means no page address came back, so the button shows the
                        // school dialog instead. Otherwise msg is opened as the page in
                        // WebActivity.
                        if(StringUtil.isEmpty(result.getMsg())){
                            bank_button.setOnClickListener(view -> {
                                // The mobile is re-read from UserModelDao at click time rather
                                // than taken from userVO.
                                String mobile = UserModelDao.queryUserVO().getMobile();
                                Map<String, String> map1 = new HashMap<>();
                                map1.put("usermobile", mobile);
                                map1.put("pagename", "排行榜");
                                NetUtils.sendButtonClick(map1);
                                DialogUtils.alertDialogSchool(getActivity(), "排行榜");
                            });
                        } else {
                            bank_button.setOnClickListener(view -> {
                                String mobile = UserModelDao.queryUserVO().getMobile();
                                Map<String, String> map1 = new HashMap<>();
                                map1.put("usermobile", mobile);
                                map1.put("pagename", "排行榜");
                                NetUtils.sendButtonClick(map1);
                                WebActivity.start(getActivity(), result.getMsg(), "排行榜");
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Shown on every API level, unlike the ad and order error handlers, which
                        // check for Lollipop.
                        showProgressError(ExceptionPresenterUtil.getMsg(e));
                    }
                });

        String urlnewad = "apiOthers/queryAllAd";
        Map<String, String> mapnewad = new HashMap<>();
        HttpPresenter.getInstance().postObservable(urlnewad, mapnewad)
                .map(json -> {
                    Type type = new AdListResultType().getType();
                    Result<ArrayList<AdVO>> newadVOS = new Gson().fromJson(json, type);
                    return newadVOS;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<Result<ArrayList<AdVO>>>() {
                    @Override
                    protected void onResponse(Result<ArrayList<AdVO>> newadVOS) {
                        // A null data field leaves rollingText untouched.
                        if(newadVOS.getData() != null){
                            adVOS = newadVOS.getData();
                            // Lists of 12 or more carry the live tile's data at index 11. Example:
                            // 12 ads give liveUserid and liveUrl from index 11, initMarket starts,
                            // and the six removals leave indices 0 to 5. With 11 or fewer the list
                            // is shown whole and liveUrl is not set, so initLive does not start
                            // playback.
                            if (adVOS.size() >= 12) {
                                liveUserid = adVOS.get(11).getAdtext();
                                liveUrl = adVOS.get(11).getAdurl();
                                // Called before the removals. It reads only liveUserid, so
                                // trimming the list does not affect it.
                                initMarket();
                                // Drops the last six entries by removing the current tail six
                                // times. Example: 14 ads leave 8, everything before the final six.
                                adVOS.remove(adVOS.size() - 1);
                                adVOS.remove(adVOS.size() - 1);
                                adVOS.remove(adVOS.size() - 1);
                                adVOS.remove(adVOS.size() - 1);
                                adVOS.remove(adVOS.size() - 1);
                                adVOS.remove(adVOS.size() - 1);
                            }
                            rollingText.setVisibility(View.VISIBLE);
                            rollingText.setAdapter(new MyRollingTextAdapter(adVOS));
                            rollingText.startFlipping();
                            rollingText.setFlipDuration(500);
                            rollingText.setFlipInterval(2000);
                            // position indexes adVOS, the same list the adapter was built from.
                            rollingText.setOnItemClickListener(new TextViewSwitcher.OnItemClickListener() {
                                @Override
                                public void onClick(int position) {
                                    IntentUtils.startWebviewActivity(getContext(), adVOS.get(position).getAdurl(), adVOS.get(position).getAdtext());
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Below Lollipop the error passes without a message.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            showProgressError(ExceptionPresenterUtil.getMsg(e));
                        }
                    }
                });

    }
    
    @Override
    public void initListener() {
        bottomSheet.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // Collapsing makes the sheet non-hideable, so the user can no longer swipe it
                // away. Only sheetView(true) makes it hideable again.
                if (BottomSheetBehavior.STATE_COLLAPSED == newState) {
                    sheetView(false);
                    ivTag.setImageResource(R.mipmap.ic_shang);
                } else if (BottomSheetBehavior.STATE_EXPANDED == newState) {
                    ivTag.setImageResource(R.mipmap.ic_xia);
                } else if (BottomSheetBehavior.STATE_DRAGGING == newState) {
                    ivTag.setImageResource(R.mipmap.ic_xia);
                }
            }
            
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            
            }
        });
        iv_grabbing_order.setOnClickListener(view -> {
            // 停止播放提示音
            MyApplication.stopSound();
            String mobile = UserModelDao.queryUserVO().getMobile();
            Map<String, String> map = new HashMap<>();
            map.put("usermobile", mobile);
            map.put("pagename", "抢单");
            NetUtils.sendButtonClick(map);

            // With isGrab set, the next initMapData response routes to an order screen instead of
            // redrawing markers.
            isGrab = true;
            initMapData();
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires on the IME send action or a hardware Enter key. Enter produces both a down
                // and an up event, so only ACTION_UP launches the search. Returning true consumes
                // both events so the field does not handle them itself.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                        String mobile = UserModelDao.queryUserVO().getMobile();
                        Map<String, String> map = new HashMap<>();
                        map.put("usermobile", mobile);
                        map.put("pagename", "搜索商品");
                        NetUtils.sendButtonClick(map);
                        et_search.getText().toString().trim();
                        // The text is read from v, which is the et_search field this listener is
                        // attached to.
                        String content = v.getText().toString();
                        SearchGoodsActivity.start(getActivity(), UserModelDao.queryUserVO().getType(), content);
                    }
                    return true;
                }
                return false;
            }
        });

        main_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mobile = UserModelDao.queryUserVO().getMobile();
                Map<String, String> map = new HashMap<>();
                map.put("usermobile", mobile);
                map.put("pagename", "分享APP");
                NetUtils.sendButtonClick(map);
                ShareUtil shareUtil = new ShareUtil();
                shareUtil.showShare(getActivity());
            }
        });

        // Requests the user's QR code path and opens GrabMoneyActivity with the resulting address
        // in the extra_url extra.
        iv_grabbing_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mobile = UserModelDao.queryUserVO().getMobile();
                Map<String, String> map = new HashMap<>();
                map.put("usermobile", mobile);
                map.put("pagename", "抢钱");
                NetUtils.sendButtonClick(map);
                // The progress dialog is dismissed in onResponse.
                showProgressDialog("加载中");
                String url = "apiOthers/getQRCode";
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("mobile", userVO.getMobile());
                HttpPresenter.getInstance().postObservable(url, hashMap)
                        .map(new Function<String, String>() {
                            @Override
                            public String apply(String s) throws Exception {
                                // Only msg is kept. It is the path appended to a fixed base
                                // address below.
                                Result result = new Gson().fromJson(s, Result.class);
                                return result.getMsg();
                            }
                        }).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ObserverOnce<String>() {
                            @Override
                            protected void onResponse(String path) {
                                dissmissProgressDialog();

                                Intent intent = new Intent(getActivity(), GrabMoneyActivity.class);
                                intent.putExtra("extra_url", "http://media-storage.example/" + path);
                                startActivity(intent);
                            }
                        });
            }
        });

        school_button.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View arg0) {
                String mobile = UserModelDao.queryUserVO().getMobile();
                Map<String, String> map = new HashMap<>();
                map.put("usermobile", mobile);
                map.put("pagename", "兄弟学院");
                NetUtils.sendButtonClick(map);
                DialogUtils.alertDialogSchool(getActivity(), "兄弟学院");
            }
        });

        shop_button.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View arg0) {
                String mobile = UserModelDao.queryUserVO().getMobile();
                Map<String, String> map = new HashMap<>();
                map.put("usermobile", mobile);
                map.put("pagename", "商城");
                NetUtils.sendButtonClick(map);
                ShopRepairActivity.start(getActivity());
            }
        });
    }

    /**
     * Looks up the live room for liveUserid. On code 0 it gives market_button a handler that joins
     * the live room when getLiveIn is "1" and otherwise opens playback of that room. initNews
     * calls this only after it has set liveUserid.
     */
    private void initMarket() {
        String url = "apiOthers/getLivePersonByUser";
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userid", liveUserid);
        HttpPresenter.getInstance().postObservable(url, hashMap)
                .map(new Function<String, Result<JoinLiveData>>() {
                    @Override
                    public Result<JoinLiveData> apply(String s) throws Exception {
                        Type type = new TypeToken<Result<JoinLiveData>>() {
                        }.getType();
                        Result<JoinLiveData> JoinLiveDataResult = new Gson().fromJson(s, type);
                        return JoinLiveDataResult;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<Result<JoinLiveData>>() {
                    @Override
                    protected void onResponse(Result<JoinLiveData> liveDataResult) {
                        if (liveDataResult.getCode() == 0) {
                            JoinLiveData liveData = liveDataResult.getData();
                            // sdkType and create_type are forced to 0 before the data is used for
                            // joining or playback.
                            liveData.setSdkType(0);
                            liveData.setCreate_type(0);
                            // The listener captures this response's liveData, so later taps use
                            // the room state as it was when fetched.
                            market_button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String mobile = UserModelDao.queryUserVO().getMobile();
                                    Map<String, String> map = new HashMap<>();
                                    map.put("usermobile", mobile);
                                    map.put("pagename", "兄弟大集");
                                    NetUtils.sendButtonClick(map);

                                    // A live-in value of "1" joins the room. Any other value,
                                    // including null, opens playback.
                                    if ("1".equals(liveData.getLiveIn())) {
                                        AppRuntimeWorker.joinRoom(liveData, getActivity());
                                    } else {
                                        JoinPlayBackData playBackData = new JoinPlayBackData();
                                        playBackData.setUse_id(liveData.getCreaterId());
                                        playBackData.setRoomId(liveData.getRoomId());
                                        // Playback reuses the creator id, the room id and the
                                        // create_type just set to 0.
                                        playBackData.setCreate_type(liveData.getCreate_type());
                                        AppRuntimeWorker.joinPlayback(playBackData, getActivity());
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Polled once per startLoopLive round. A code-0 response starts playback and shows rl_video
     * only on the change from INVISIBLE, so repeated polls leave the player alone while it shows.
     * Any other code stops playback and hides the tile, and the next code-0 poll can then start it
     * again.
     */
    private void initLive() {
        String url = "apiOthers/getLivePerson";
        HashMap<String, String> hashMap = new HashMap<>();
        HttpPresenter.getInstance().postObservable(url, hashMap)
                .map(new Function<String, Result<JoinLiveData>>() {
                    @Override
                    public Result<JoinLiveData> apply(String s) throws Exception {
                        Type type = new TypeToken<Result<JoinLiveData>>() {
                        }.getType();
                        Result<JoinLiveData> JoinLiveDataResult = new Gson().fromJson(s, type);
                        return JoinLiveDataResult;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<Result<JoinLiveData>>() {
                    @Override
                    protected void onResponse(Result<JoinLiveData> liveDataResult) {
                        // ButterKnife's unbind in onDestroy sets bound views to null, so a
                        // response that arrives late returns here.
                        if (rl_video == null) {
                            return;
                        }
                        if (liveDataResult.getCode() == 0) {
                            // liveUrl stays null until initNews has read an ad list of 12 or more
                            // entries.
                            if (rl_video.getVisibility() == View.INVISIBLE && liveUrl != null) {
                                JoinLiveData liveData = liveDataResult.getData();
                                liveData.setSdkType(0);
                                liveData.setCreate_type(0);
                                // The stream address is liveUrl appended to a fixed base address.
                                txVodPlayer.startPlay("http://media-storage.example/" + liveUrl);
                                rl_video.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (liveData != null) {
                                            AppRuntimeWorker.joinRoom(liveData, getActivity());
                                        } else {
                                            IntentUtils.startHomePageActivity(getActivity(), liveData.getCreaterId());
                                        }
                                    }
                                });
                                rl_video.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // stopPlay is called on every non-zero poll, whether or not playback
                            // had started.
                            txVodPlayer.stopPlay(false);
                            if (rl_video.getVisibility() == View.VISIBLE) {
                                rl_video.setVisibility(View.INVISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void onPause() {
        // The map view and barrage view both need the host's pause forwarded. onResume mirrors
        // this.
        super.onPause();
        barrageView.onPause();
        mMapView.onPause();
    }
    
    /**
     * Views are unbound after the barrage teardown and before the map teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cache is cleared only when it holds this instance, so a newer instance created
        // through newInstance is kept.
        if (mapFragment == this) {
            mapFragment = null;
        }
        if (barrageView != null) {
            barrageView.onDestroy();
        }
        unbinder.unbind();
        mMapView.onDestroy();
    }
    
    @Override
    public void onDestroyView() {
        // Removing all callbacks ends the startLoopLive chain. Without it the loop would keep
        // posting and polling after the view is gone.
        loopHandler.removeCallbacksAndMessages(null);
        txVodPlayer.stopPlay(true);
        // onCreateView registers again each time the view is recreated, so each registration is
        // paired with this call.
        getActivity().unregisterReceiver(barrageReceiver);
        super.onDestroyView();
    }
    
    @Override
    public void onAddVideoSuccess(Result result) {
    
    }
    
    @Override
    public void showLoading() {
        showProgressDialog("正在发布中...");
    }
    
    @Override
    public void hideLoading() {
        dissmissProgressDialog();
    }
    
    @Override
    public void onError(String msg) {
        dissmissProgressDialog();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            showProgressError(msg);
        }
        
    }
    
    @Override
    public void onUpdateLocation(Result baseBean) {
    
    }
    
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        barrageView.onResume();
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
    
    /**
     * Sets up the map's own-location layer without the built-in locate and zoom buttons, because
     * bthLocation handles locating. It starts at zoom 13 and loads the orders. isGrab is still
     * false here, so that load draws markers.
     */
    private void initBaiduMap() {
        aMap = mMapView.getMap();
        
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(0);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setMyLocationEnabled(true);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(13f));
        initMapData();
    }
    
    /**
     * Polls the live state and sends the user's stored location, then schedules itself again after
     * timeMillis. onDestroyView removes the pending callback.
     */
    private void startLoopLive(int timeMillis) {
        initLive();
        // Skipped when the stored latitude is blank or the literal "0.0", so an unset location is
        // not uploaded. Example: a latitude of "0.0" sends nothing, but the loop still
        // reschedules.
        if (!"0.0".equals(userVO.getLatitude()) && StringUtil.isNotBlank(userVO.getLatitude())) {
            // Coordinates are sent as strings along with the stored location text and
            // MyApplication.registrationID.
            mPresenter.updateLocation(userVO.getMobile(), userVO.getLatitude() + "",
                    userVO.getLongitude() + "", userVO.getLocation(),
                    MyApplication.registrationID);
        }
        // Each round posts the next one, so the chain lasts only while the handler still holds the
        // posted Runnable.
        loopHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startLoopLive(timeMillis);
            }
        }, timeMillis);
    }
    
    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, and the
     * loop's callbacks run there.
     */
    private final Handler loopHandler = new Handler();
    
    /**
     * Loads the orders for the user's mobile. When not grabbing, they are drawn as markers around
     * the user's stored coordinates. When grabbing, the result picks the next screen.
     */
    private void initMapData() {
        if (isGrab) {
            showProgressDialog("抢单中");
        }
        String url = "apiOrder/queryNewPrecisionAndOrder";
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("mobile", userVO.getMobile());
        HttpPresenter.getInstance().postObservable(url, hashMap)
                .map(new Function<String, Result<ArrayList<OrderVO>>>() {
                    @Override
                    public Result<ArrayList<OrderVO>> apply(String s) throws Exception {
                        Type type = new TypeToken<Result<ArrayList<OrderVO>>>() {
                        }.getType();
                        Result<ArrayList<OrderVO>> response = new Gson().fromJson(s, type);
                        return response;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<Result<ArrayList<OrderVO>>>() {
                    @Override
                    protected void onResponse(Result<ArrayList<OrderVO>> response) {
                        // Dismissed on every response, including the marker path where no dialog
                        // was shown.
                        dissmissProgressDialog();
                        // A non-zero code changes nothing, including isGrab, which stays set for
                        // the next call.
                        if (response.getCode() == 0) {
                            listMapData = response.getData();
                            if (isGrab) {
                                isGrab = false;
                                // Routing by result: null data or several orders broadcast the
                                // to-order action, exactly one order opens its reply screen by
                                // order id, and an empty list opens QdglActivity. Example: 3
                                // orders send the broadcast, while 0 orders start QdglActivity.
                                if (listMapData == null) {
                                    Intent intent = new Intent();
                                    intent.setAction("com.lanrorio.bisnesslist.toorder");
                                    getActivity().sendBroadcast(intent);
                                } else if (listMapData.size() == 1) {
                                    IntentUtils.startOrderBisnessReplyActivity(getActivity(), listMapData.get(0).getOrderid() + "");
                                } else if (listMapData.size() > 1) {
                                    Intent intent = new Intent();
                                    intent.setAction("com.lanrorio.bisnesslist.toorder");
                                    getActivity().sendBroadcast(intent);
                                } else {
                                    Intent intent = new Intent(getActivity(), QdglActivity.class);
                                    startActivity(intent);
                                }
                            } else {
                                // Marker placement also gets the user's stored latitude and
                                // longitude.
                                MapUtils.addMarker(getActivity(), aMap, listMapData,
                                        userVO.getLatitude(), userVO.getLongitude());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            showProgressError(ExceptionPresenterUtil.getMsg(e));
                        }
                    }
                });
    }
    
    /**
     * Adds the points of the given type to the map when the code is 0. Other codes add nothing.
     * onViewCreated passes "3" for user type "1" and "1" for any other type.
     */
    public void showBaseMap(String type) {
        mMapPresenter.queryAllPoints(type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<Result<List<AMapVO>>>() {
                    @Override
                    protected void onResponse(Result<List<AMapVO>> result) {
                        if(result.getCode() == 0){
                            List<AMapVO> list = result.getData();
                            MapUtils.addMarker(getContext(), aMap, list);
                        }
                    }
                });
    }
    
    private VideoAdapter spAdapter;
    
    /**
     * Sets up a two-column video grid and fills it from the precision video request. setNewData
     * replaces whatever the adapter held.
     */
    private void initSp() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        rv_sp.setLayoutManager(gridLayoutManager);
        spAdapter = new VideoAdapter();
        rv_sp.setAdapter(spAdapter);
        spAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<VideoMode> data = spAdapter.getData();
                // getData is checked for null before position is used to read the video URL.
                if(data != null){
                    IntentUtils.startVideoFullScreenPlayingActivity(getContext(), data.get(position).getVideoUrl());
                }
            }
        });
        String url = "precisionController/queryPrecisionVideo";
        HashMap<String, String> hashMap = new HashMap<>();
        HttpPresenter.getInstance().postObservable(url, hashMap)
                .map(new Function<String, List<VideoMode>>() {
                    @Override
                    public List<VideoMode> apply(String s) throws Exception {
                        Type type = new TypeToken<List<VideoMode>>() {
                        }.getType();
                        // The body is parsed as a bare list, not wrapped in Result like the other
                        // responses.
                        List<VideoMode> videoModes = new Gson().fromJson(s, type);
                        return videoModes;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<List<VideoMode>>() {
                    @Override
                    protected void onResponse(List<VideoMode> s) {
                        spAdapter.setNewData(s);
                    }
                });
    }
    
    /**
     * Receives both registered actions but acts only on the barrage one, ignoring "20". Missing or
     * empty extras are replaced before the entry is added: the head image becomes an empty string
     * and the message a fixed default text.
     */
    class BarrageReceiver extends BroadcastReceiver {
        
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!intent.getAction().equals("20")) {
                String headImg = intent.getStringExtra("headImg");
                String message = intent.getStringExtra("message");
                if (headImg == null || headImg.equals("")) {
                    headImg = "";
                }
                if(message == null || message.equals("")){
                    message="正在维修订单";
                }
                initBarrageView(headImg, message);
            }
        }
    }
    
    /**
     * Created in onCreateView and used by the register and unregister calls.
     */
    private IntentFilter intentFilter;
    private BarrageReceiver barrageReceiver;
    
    
    /**
     * true makes the sheet hideable and then hides it. Hiding requires the sheet to be hideable,
     * which is why the flag is set first. false only makes it non-hideable and leaves its state as
     * it is.
     */
    private void sheetView(Boolean isShow) {
        bottomSheet.setHideable(isShow);
        if (isShow) {
            bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }
    
    /**
     * Set by the grab-order button and cleared when a code-0 order response is routed.
     */
    private boolean isGrab;
    
    /**
     * The grab buttons are hidden for users whose type is not "1".
     */
    @BindView(R.id.iv_grabbing_order)
    Button iv_grabbing_order;

    @BindView(R.id.iv_grabbing_money)
    Button iv_grabbing_money;

}
