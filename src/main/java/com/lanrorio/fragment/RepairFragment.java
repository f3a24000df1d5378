/*
 * Drives a home screen: lazy view creation inflates the layout, wires tap targets, two recycler
 * lists, a rolling text switcher and a muted looping video player, registers a broadcast receiver,
 * then fires a set of independent HTTP requests. Every request goes through HttpPresenter, is
 * parsed with Gson inside map (before observeOn, so off the main thread when the request emits
 * there), and only touches views after switching to the main thread. Responses fill shared fields
 * (urlRanking, dataJoinLive, adVOS, liveUrl) that tap handlers read later, so a tap before its
 * response arrives sees the unfilled value. Broadcasts either add a line to the barrage or, for
 * action "20", fetch an order and show an accept/refuse dialog. onDestroy unregisters the receiver
 * and stops the barrage and player.
 */
package com.lanrorio.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bogokj.library.utils.SDToast;
import com.lanrorio.R;
import com.lanrorio.activity.GrabMoneyActivity;
import com.lanrorio.activity.SchoolActivity2;
import com.lanrorio.activity.StoreRegisterActivity;
import com.lanrorio.adapter.MyRollingTextAdapter;
import com.lanrorio.adapter.repairhome.RepairHomeAdapter;
import com.lanrorio.adapter.repairhome.VideoAdapter;
import com.lanrorio.base.MyApplication;
import com.lanrorio.common.AppRuntimeWorker;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.dialog.StartLiveAndVideoDialog;
import com.lanrorio.event.AcceptBy;
import com.lanrorio.event.MaintainEvent;
import com.lanrorio.model.BulletData;
import com.lanrorio.model.HomeData;
import com.lanrorio.model.JoinLiveData;
import com.lanrorio.model.VideoEntity;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.utils.DialogUtils;
import com.lanrorio.utils.IntentUtil;
import com.lanrorio.utils.IntentUtils;
import com.lanrorio.utils.NetUtils;
import com.lanrorio.utils.ShareUtil;
import com.lanrorio.utils.StringUtils;
import com.lanrorio.utils.ToastUtil;
import com.lanrorio.view.BottomDialogMaintain;
import com.lanrorio.view.TextViewSwitcher;
import com.lanrorio.view.barrageview.BarrageView;
import com.lanrorio.view.barrageview.BarrageViewBean;
import com.lanrorio.vo.AdVO;
import com.lanrorio.vo.AllOrderVO;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.UserVO;
import com.lanrorio.zdw.activity.WebActivity;
import com.lanrorio.zdw.module.Shop.GlideImageLoader;
import com.lanrorio.zdw.module.Shop.SearchGoodsActivity;
import com.lanrorio.zdw.module.Shop.ShopRepairActivity;
import com.lanrorio.zdw.module.Shop.model.ShopAllResponse;
import com.lanrorio.zdw.module.shopHomePage.ShopHomePageActivity;
import com.lanrorio.zdw.module.shopHomePage.model.net.Result1;
import com.lanrorio.zdw.module.shopHomePage.model.ui.Video;
import com.lanrorio.zdw.ui.view.RoundTXCloudVideoView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belderex.xianrou.activity.ShortVideoPlayerTouchActivity;
import com.belderex.xianrou.model.QKSmallVideoListModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.maning.mndialoglibrary.MProgressDialog;
import com.shizhefei.fragment.LazyFragment;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * The fragment is its own click listener for every header tile; onClick tells them apart by view
 * id.
 */
public class RepairFragment extends LazyFragment implements View.OnClickListener {
    private Banner mBanner;
    private EditText mEdiSearch;
    private BarrageView mBarrageView;
    /**
     * Registered in onCreateViewLazy and unregistered in onDestroy against the hosting activity,
     * not the fragment.
     */
    private BarrageReceiver mReceiver;
    private RepairHomeAdapter homeAdapter;
    private VideoAdapter videoAdapter;
    private TextViewSwitcher mTextInfo;
    /**
     * Filled from the msg field of the ranking request; while null or empty the ranking tile shows
     * a dialog instead of opening a web page.
     */
    private String urlRanking;
    /**
     * Grows by one entry per bullet or broadcast and is handed whole to the barrage view each
     * time.
     */
    private List<BarrageViewBean> barrageViews = new ArrayList<>();
    /**
     * Stays null until getLivePerson answers with code 0; the artificial_view tap does nothing
     * while it is null.
     */
    private JoinLiveData dataJoinLive;
    /**
     * Created in initInfoOrKf; started by loadAD2, stopped by initLive on a failed response and
     * released in onDestroy.
     */
    private TXVodPlayer txVodPlayer;
    private View banner_view;
    /**
     * Set by loadAD2 and already trimmed when the text switcher adapter is built, so switcher
     * positions index straight into this list.
     */
    private ArrayList<AdVO> adVOS;

    /**
     * Order matters: initView must assign the views, adapters and player before the receiver can
     * deliver broadcasts and before initData attaches listeners and requests whose responses write
     * into those views.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_repair);
        initView();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lanrorio.barrage");
        intentFilter.addAction("20");
        // The receiver is an inner class, so it can call showMaintainDialog and initBarrageView on
        // this fragment.
        mReceiver = new BarrageReceiver();
        // Only the app's own broadcasts reach it: from API 33 it is not exported, before that a
        // sender needs the app's signature permission.
        if (Build.VERSION.SDK_INT >= 33) {
            // Context.RECEIVER_NOT_EXPORTED
            Objects.requireNonNull(getActivity()).registerReceiver(mReceiver, intentFilter, 4);
        } else {
            Objects.requireNonNull(getActivity()).registerReceiver(mReceiver, intentFilter, "com.lanrorio.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
        // Runs after registration, so a barrage broadcast can arrive before the bullet list
        // request returns; both simply append to the same list.
        initData();
    }

    @SuppressWarnings("ConstantConditions")
    private void initView() {
        AppBarLayout appbarLayout = (AppBarLayout) findViewById(R.id.appbarLayout);
        banner_view = findViewById(R.id.banner_view);
        RecyclerView dataRecycler = (RecyclerView) findViewById(R.id.dataRecycler);
        RecyclerView videoRecycler = (RecyclerView) findViewById(R.id.videoRecyclerView);
        ImageView imageView = (ImageView) findViewById(R.id.gifImageView);
        mBanner = (Banner) findViewById(R.id.banner);
        mEdiSearch = (EditText) findViewById(R.id.edi_search);
        RoundTXCloudVideoView txv = (RoundTXCloudVideoView) findViewById(R.id.txv);
        mBarrageView = (BarrageView) findViewById(R.id.barrageView);
        mTextInfo = (TextViewSwitcher) findViewById(R.id.textInfo);
        ConstraintLayout tv_qh = (ConstraintLayout) findViewById(R.id.share_money_view);
        ImageView imageView1 = (ImageView) findViewById(R.id.iv_share);


        LinearLayout storeRegisterView = (LinearLayout) findViewById(R.id.store_register_view);
        LinearLayout shoppingView = (LinearLayout) findViewById(R.id.shopping_view);
        LinearLayout sendVideoView = (LinearLayout) findViewById(R.id.send_video_view);
        LinearLayout rankingView = (LinearLayout) findViewById(R.id.ranking_view);
        LinearLayout brotherView = (LinearLayout) findViewById(R.id.brother_view);
        RelativeLayout human = (RelativeLayout) findViewById(R.id.artificial_view);

        storeRegisterView.setOnClickListener(this);
        shoppingView.setOnClickListener(this);
        sendVideoView.setOnClickListener(this);
        rankingView.setOnClickListener(this);
        brotherView.setOnClickListener(this);
        tv_qh.setOnClickListener(this);
        imageView1.setOnClickListener(this);
        human.setOnClickListener(this);

        // The GIF button and send_video_view both open the same StartLiveAndVideoDialog in
        // onClick.
        imageView.setOnClickListener(this);

        homeAdapter = new RepairHomeAdapter(getContext());
        videoAdapter = new VideoAdapter();

        // Data list is one column; videos show as a two-column grid.
        dataRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        videoRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));

        dataRecycler.setAdapter(homeAdapter);
        videoRecycler.setAdapter(videoAdapter);

        // The button image URL comes from the stored user config map and is only loaded when that
        // map exists; the value is cast to String.
        UserVO userVO = UserModelDao.queryUserVO();
        if (userVO.getConfig() != null) {
            String repairbutton = (String) userVO.getConfig().get("repairbutton");
            Glide.with(getContext()).load(repairbutton).into(imageView);
        }


        // Every video currently in the adapter is wrapped in a QKSmallVideoListModel and the whole
        // list is sent with the tapped position, so the player opens on that item and can move to
        // its neighbours.
        videoAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            Intent intent = new Intent(getContext(), ShortVideoPlayerTouchActivity.class);
            ArrayList<QKSmallVideoListModel> list = new ArrayList<>();
            List<Video> beans = videoAdapter.getData();
            for (Video bean : beans) {
                list.add(new QKSmallVideoListModel(bean));
            }
            intent.putExtra("VIDEO_LIST", new ArrayList<>(list));
            intent.putExtra("VIDEO_POS", position);
            startActivity(intent);
        });
        initInfoOrKf(txv);
    }

    /**
     * Sets up the rolling ad text and the video player; neither shows anything until loadAD2
     * supplies data.
     */
    private void initInfoOrKf(TXCloudVideoView txv) {

        mTextInfo.setFlipDuration(500);
        mTextInfo.setFlipInterval(2000);
        // The position is used directly on adVOS, which matches because loadAD2 builds the
        // switcher adapter from that same list after trimming it.
        mTextInfo.setOnItemClickListener(position -> IntentUtils.startWebviewActivity(getContext(), adVOS.get(position).getAdurl(), adVOS.get(position).getAdtext()));

        txVodPlayer = new TXVodPlayer(getActivity());
        TXVodPlayConfig mPlayConfig = new TXVodPlayConfig();
        // Up to two played items are cached in a txcache folder on external storage.
        mPlayConfig.setCacheFolderPath(Environment.getExternalStorageDirectory().getPath() + "/txcache");
        mPlayConfig.setMaxCacheItems(2);
        txVodPlayer.setConfig(mPlayConfig);

        // Muted, auto-playing and looping, so once loadAD2 calls startPlay the clip repeats
        // silently with no further calls.
        txVodPlayer.enableHardwareDecode(true);
        txVodPlayer.setPlayerView(txv);
        txVodPlayer.setMute(true);
        txVodPlayer.setAutoPlay(true);
        txVodPlayer.setLoop(true);

    }

    /**
     * Each call sends its own request and none waits on another, so responses may arrive and
     * update the screen in any order.
     */
    private void initData() {
        initNews();
        initLive();
        loadBullet();
        initListener();
    }

    private void initListener() {
        // Reacts to the keyboard's send action or a hardware Enter key; returning true consumes
        // the event so the field does not also handle it.
        mEdiSearch.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                // IME actions arrive without a key event
                if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                    // Logs the click with the user's mobile, then opens the search screen with the
                    // user type and the raw field text, which may be empty.
                    String usermobile = UserModelDao.queryUserVO().getMobile();
                    Map<String, String> map = new HashMap<>();
                    map.put("usermobile", usermobile);
                    map.put("pagename", "搜索商品");
                    NetUtils.sendButtonClick(map);
                    String editContent = v.getText().toString();
                    SearchGoodsActivity.start(getActivity(), UserModelDao.queryUserVO().getType(), editContent);
                }
                return true;
            }
            return false;
        });

    }

    /**
     * Each branch handles one tile; ids not listed fall through and do nothing.
     */
    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.gifImageView) {
            StartLiveAndVideoDialog pictureDialog = new StartLiveAndVideoDialog(getActivity());
            pictureDialog.setCanceledOnTouchOutside(true);
            pictureDialog.showBottom();
        } else if (vid == R.id.iv_share) {
            String usermobile = UserModelDao.queryUserVO().getMobile();
            Map<String, String> map = new HashMap<>();
            map.put("usermobile", usermobile);
            map.put("pagename", "分享APP");
            NetUtils.sendButtonClick(map);
            ShareUtil shareUtil = new ShareUtil();
            shareUtil.shareAppUrl(getActivity());
        } else if (vid == R.id.share_money_view) {
            robMoney();
        } else if (vid == R.id.artificial_view) {
            // A tap before initLive has stored a successful answer returns silently.
            if (dataJoinLive == null) {
                return;
            }
            AppRuntimeWorker.joinRoom(dataJoinLive, getActivity());
        } else if (vid == R.id.store_register_view) {
            IntentUtil.get().goActivity(getContext(), StoreRegisterActivity.class);
        } else if (vid == R.id.shopping_view) {
            String usermobile = UserModelDao.queryUserVO().getMobile();
            Map<String, String> map = new HashMap<>();
            map.put("usermobile", usermobile);
            map.put("pagename", "商城");
            NetUtils.sendButtonClick(map);
            ShopRepairActivity.start(getActivity());
        } else if (vid == R.id.send_video_view) {
            StartLiveAndVideoDialog pictureDialog1 = new StartLiveAndVideoDialog(getActivity());
            pictureDialog1.setCanceledOnTouchOutside(true);
            pictureDialog1.showBottom();
        } else if (vid == R.id.ranking_view) {
            String usermobile = UserModelDao.queryUserVO().getMobile();
            Map<String, String> map = new HashMap<>();
            map.put("usermobile", usermobile);
            map.put("pagename", "排行榜");
            NetUtils.sendButtonClick(map);
            // TextUtils.isEmpty covers both null (no answer yet) and an empty msg from the server.
            if (TextUtils.isEmpty(urlRanking)) {
                DialogUtils.alertDialogSchool(getActivity(), "排行榜");
            } else {
                WebActivity.start(getActivity(), urlRanking, "排行榜");
            }
        } else if (vid == R.id.brother_view) {
            IntentUtil.get().goActivity(getContext(), SchoolActivity2.class);
        }
    }

    /**
     * Logs the click, shows a progress dialog, asks for a QR code for the user's mobile and opens
     * GrabMoneyActivity with the returned path appended to the media base URL.
     */
    private void robMoney() {
        UserVO userVO = UserModelDao.queryUserVO();
        String usermobile = userVO.getMobile();
        Map<String, String> map = new HashMap<>();
        map.put("usermobile", usermobile);
        map.put("pagename", "抢钱");
        NetUtils.sendButtonClick(map);
        // The progress dialog is dismissed only in onResponse.
        MProgressDialog.showProgress(getContext(), "加载中");
        HashMap<String, String> maps = new HashMap<>();
        maps.put("mobile", userVO.getMobile());

        HttpPresenter.getInstance().postObservable("apiOthers/getQRCode", maps)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        // The path is carried in the Result msg field rather than in its data.
                        Result result = new Gson().fromJson(s, Result.class);
                        return result.getMsg();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<String>() {
                    @Override
                    protected void onResponse(String s) {
                        MProgressDialog.dismissProgress();
                        Intent intent = new Intent(getActivity(), GrabMoneyActivity.class);
                        intent.putExtra("extra_url", "http://media.example/" + s);
                        startActivity(intent);
                    }
                });

    }

    /**
     * Sends two requests: one for recent bullet messages feeding the barrage, one for cached shop
     * data feeding the banner.
     */
    private void loadBullet() {
        HttpPresenter.getInstance().postObservable("newMaintenanceHome/queryGetOut", new HashMap<>())
                .map(s -> {
                    Type type = new TypeToken<Result<List<BulletData>>>() {
                    }.getType();
                    return new Gson().<Result<List<BulletData>>>fromJson(s, type);
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<Result<List<BulletData>>>() {

                    @Override
                    protected void onResponse(Result<List<BulletData>> result) {
                        // A non-zero code shows the server message and adds nothing to the
                        // barrage.
                        if (result.getCode() != 0) {
                            ToastUtil.show(result.getMsg());
                            return;
                        }
                        List<BulletData> data = result.getData();
                        // For each entry the nickname and mobile are passed through
                        // StringUtils.nameString and phoneString before being joined as
                        // name(phone) plus the fixed suffix and added as one barrage line with the
                        // head image.
                        for (BulletData bulletData : data) {
                            String name = bulletData.getNickname();
                            name = StringUtils.nameString(name);
                            String phone = bulletData.getMobile();
                            phone = StringUtils.phoneString(phone);
                            String str = name + "(" + phone + ")" + "刚刚应答...";
                            initBarrageView(bulletData.getHeadimg(), str);
                        }
                    }
                });
        // The request is keyed by the stored user type, so different user types can receive
        // different banner content.
        HashMap maps = new HashMap<>();
        maps.put("type", UserModelDao.queryUserVO().getType());

        // The banner is built inside doOnNext from the top list of the parsed response;
        // subscribe() with no arguments only triggers the request.
        HttpPresenter.getInstance().postObservable("apiShop/queryCache", maps)
                .map(s -> new Gson().fromJson(s, ShopAllResponse.class))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(s -> initBanner(s.getData().getTop()))
                .subscribe();
    }

    /**
     * A code 0 stores the live host data used by the artificial_view tap; any other code stops the
     * video player without clearing its last frame (stopPlay(false)).
     */
    private void initLive() {
        HttpPresenter.getInstance().postObservable("apiOthers/getLivePerson", new HashMap<>())
                .map(s -> {
                    Type type = new TypeToken<Result<JoinLiveData>>() {
                    }.getType();
                    return new Gson().<Result<JoinLiveData>>fromJson(s, type);
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<JoinLiveData>>() {
                    @Override
                    public void accept(Result<JoinLiveData> result) throws Exception {
                        if (result.getCode() == 0) {
                            //成功返回
                            dataJoinLive = result.getData();
                            // Both fields are forced to 0 on the received object before
                            // AppRuntimeWorker.joinRoom later reads it.
                            dataJoinLive.setSdkType(0);
                            dataJoinLive.setCreate_type(0);
                        } else {
                            txVodPlayer.stopPlay(false);
                        }
                    }
                });
    }

    /**
     * Called from the receiver with a broadcast that carries the order id in the orderid extra;
     * the order is fetched and shown in a bottom dialog with accept and refuse buttons.
     */
    private void showMaintainDialog(Intent intent) {
        String orderid = intent.getStringExtra("orderid");
        HashMap<String, String> maps = new HashMap<>();
        maps.put("id", orderid);

        HttpPresenter.getInstance().postObservable("sxdmaintain/queryOrder", maps)
                .map(new Function<String, AllOrderVO>() {
                    @Override
                    public AllOrderVO apply(String s) throws Exception {
                        Type type = new TypeToken<Result<AllOrderVO>>() {
                        }.getType();
                        // Only the data part is kept; the response code is not checked here, so a
                        // missing order arrives as null.
                        return new Gson().<Result<AllOrderVO>>fromJson(s, type).getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<AllOrderVO>() {
                    @Override
                    protected void onResponse(AllOrderVO vo) {
                        // No order data means no dialog.
                        if (vo == null) {
                            return;
                        }
                        MaintainEvent event = new MaintainEvent();
                        event.setMobile(vo.getDriverphone());
                        // The total is prefixed with a yuan sign; the time is date, space, hour,
                        // colon, minute concatenated as returned, so no zero padding is added
                        // here.
                        event.setPrice("¥" + vo.getTotalprices());
                        event.setName(vo.getPackagename());
                        event.setUrl(vo.getPicture());
                        event.setTime(vo.getAppointmentdate() + " " + vo.getAppointmenthour() + ":" + vo.getAppointmentminute());
                        BottomDialogMaintain dialog = new BottomDialogMaintain(getContext(), event);
                        // Both buttons send their request, then close the dialog and call
                        // MyApplication.stopSound2 at once, without waiting for the request's
                        // answer.
                        dialog.setOnClickListener(new BottomDialogMaintain.OnClickListener() {
                            @Override
                            public void onCancel() {
                                clickAcceptRefuse(orderid);
                                dialog.dismiss();
                                MyApplication.stopSound2();
                            }

                            @Override
                            public void onDetermine() {
                                clickAccept(orderid);
                                dialog.dismiss();
                                MyApplication.stopSound2();
                            }
                        });
                        dialog.show();
                    }
                });

    }

    /**
     * Appends one line and passes the whole list to the barrage view; start runs only when the
     * first line arrives, so later lines join a running barrage. After three calls the list holds
     * three entries and start has run once.
     */
    private void initBarrageView(String headimg, String message) {
        barrageViews.add(new BarrageViewBean(message, headimg));
        mBarrageView.setData(barrageViews);
        if (barrageViews.size() == 1) {
            mBarrageView.start();
        }
    }

    /**
     * Sends a refuse request for the order; on code 0 it shows a toast and posts AcceptBy(2, 2) on
     * the default EventBus for subscribers elsewhere, otherwise it shows the server message.
     */
    private void clickAcceptRefuse(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        HttpPresenter.getInstance().postObservable("sxdmaintain/refuseOrders", map).map(s -> {
            Type type = new TypeToken<Result>() {
            }.getType();
            return new Gson().<Result>fromJson(s, type);
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new ObserverOnce<Result>() {
            @Override
            protected void onResponse(Result result) {
                if (result.getCode() != 0) {
                    SDToast.showToast(result.getMsg());
                    return;
                }
                SDToast.showToast("不接单");
                EventBus.getDefault().post(new AcceptBy(2, 2));
            }
        });
    }

    /**
     * Same flow as the refuse request, but to orderReceiving, posting AcceptBy(1, 3) on success.
     */
    private void clickAccept(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        HttpPresenter.getInstance().postObservable("sxdmaintain/orderReceiving", map)
                .map(s -> {
                    Type type = new TypeToken<Result>() {
                    }.getType();
                    return new Gson().<Result>fromJson(s, type);
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new ObserverOnce<Result>() {
            @Override
            protected void onResponse(Result result) {
                if (result.getCode() != 0) {
                    SDToast.showToast(result.getMsg());
                    return;
                }
                SDToast.showToast("接单成功");
                EventBus.getDefault().post(new AcceptBy(1, 3));
            }
        });
    }

    /**
     * Paths and titles are added in the same order as beans, so one banner position indexes all
     * three lists, including the click handler's lookup in beans.
     */
    private void initBanner(List<ShopAllResponse.DataBeanXX.TopBean> beans) {
        //图片集合
        List<String> imgPath = new ArrayList<>();
        //标题集合
        List<String> titles = new ArrayList<>();
        for (ShopAllResponse.DataBeanXX.TopBean bean : beans) {
            imgPath.add(bean.getPath());
            titles.add(bean.getTitle());
        }
        mBanner.setImages(imgPath);
        mBanner.setBannerTitles(titles);
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setBannerStyle(1);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                String url = beans.get(position).getUrl();
                // The store id is everything after the last "/store/" in the item URL; for a URL
                // ending in /store/42 the id is 42.
                String uUrl = url.substring(url.lastIndexOf("/store/") + "/store/".length());
                HashMap<String, String> map = new HashMap<>();
                map.put("storeId", uUrl);

                HttpPresenter.getInstance().postObservable("apiUsers/queryShopByStoreId", map)
                        .map(s -> new Gson().fromJson(s, Result1.class))
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new ObserverOnce<Result1>() {
                    @Override
                    protected void onResponse(Result1 result) {
                        Result1.DataBean data = result.getData();
                        // A response without data opens nothing; otherwise the store's shop page
                        // opens by the returned mobile.
                        if (data != null) {
                            String mobile = data.getMobile();
                            ShopHomePageActivity.start(getContext(), mobile);
                        }
                    }
                });
            }
        });
        //设置轮播时间
        mBanner.setDelayTime(3000);
        //设置是否自动轮播（不设置则默认自动）
        mBanner.isAutoPlay(true);
        //banner设置方法全部调用完毕时最后调用
        mBanner.start();

    }

    /**
     * Loads the first video page, the mall list, the ranking URL and the ad list, each as its own
     * request.
     */
    private void initNews() {
        loadVideo(1);
        loadShop();
        loadAd();
        loadAD2();
    }

    /**
     * Assigned only when the ad list has at least 12 entries; loadAD2 starts the player with
     * whatever it holds.
     */
    String liveUrl;

    /**
     * Fetches all ads, keeps the twelfth entry's URL as the live clip, trims the list and hands it
     * to the rolling text switcher.
     */
    private void loadAD2() {
        HttpPresenter.getInstance().postObservable("newMaintenanceHome/queryMaintainAllAd", new HashMap<>())
                .map(s -> {
                    Type type = new TypeToken<Result<ArrayList<AdVO>>>() {
                    }.getType();
                    return new Gson().<Result<ArrayList<AdVO>>>fromJson(s, type);
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<Result<ArrayList<AdVO>>>() {
                    @Override
                    protected void onResponse(Result<ArrayList<AdVO>> result) {
                        if (result.getData() != null) {
                            adVOS = result.getData();
                            //最后支援这个Size（12）的广告是直播的广告
                            if (adVOS.size() >= 12) {
                                liveUrl = adVOS.get(11).getAdurl();
                                adVOS.remove(adVOS.size() - 1);
                                adVOS.remove(adVOS.size() - 1);
                                adVOS.remove(adVOS.size() - 1);
                                adVOS.remove(adVOS.size() - 1);
                                adVOS.remove(adVOS.size() - 1);
                                adVOS.remove(adVOS.size() - 1);
                            }
                            // Starting here ties the clip to this response; the muted loop set up
                            // in initInfoOrKf keeps it running.
                            txVodPlayer.startPlay("http://media.example/" + liveUrl);
                            mTextInfo.setVisibility(View.VISIBLE);
                            // The adapter is built from the trimmed list assigned to adVOS, which
                            // the item click listener also reads.
                            mTextInfo.setAdapter(new MyRollingTextAdapter(adVOS));
                            mTextInfo.startFlipping();
                        }
                    }

                    // Only delegates to ObserverOnce's own error handling.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

    }

    /**
     * Fetches the ranking page URL, which the server returns in the msg field; the raw body is
     * also written to the log.
     */
    private void loadAd() {
        HttpPresenter.getInstance().postObservable("ad/queryRepairRankListUrl", new HashMap<>())
                .map(s -> {
                    Type type = new TypeToken<Result>() {
                    }.getType();
                    Result result = new Gson().<Result>fromJson(s, type);
                    Log.i("TAG", "loadAd: " + s);
                    return result;
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<Result>() {
                    @Override
                    protected void onResponse(Result result) {
                        // Stored even when empty; the ranking tap checks it with
                        // TextUtils.isEmpty.
                        urlRanking = result.getMsg();
                    }
                });
    }

    /**
     * Fills the mall list; a non-zero code shows the server message and leaves the list as it was.
     */
    private void loadShop() {
        HttpPresenter.getInstance().postObservable("newMaintenanceHome/queryMall", new HashMap<>())
                .map(s -> {
                    Type type = new TypeToken<Result<List<HomeData>>>() {
                    }.getType();
                    return new Gson().<Result<List<HomeData>>>fromJson(s, type);
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<Result<List<HomeData>>>() {
                    @Override
                    protected void onResponse(Result<List<HomeData>> result) {
                        if (result.getCode() != 0) {
                            ToastUtil.show(result.getMsg());
                            return;
                        }
                        if (homeAdapter != null) {
                            homeAdapter.setData(result.getData());
                        }
                    }
                });
    }

    /**
     * The page number is sent as a string; page 1 or lower replaces the grid, higher pages append
     * to it. Here it is only called with page 1.
     */
    private void loadVideo(int pageNumber) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNumber", pageNumber + "");

        HttpPresenter.getInstance().postObservable("newMaintenanceHome/queryVideo", map)
                .map(s -> {
                    Type type = new TypeToken<Result<VideoEntity>>() {
                    }.getType();
                    return new Gson().<Result<VideoEntity>>fromJson(s, type);
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<Result<VideoEntity>>() {
                    @Override
                    protected void onResponse(Result<VideoEntity> result) {
                        if (result.getCode() != 0) {
                            ToastUtil.show(result.getMsg());
                            return;
                        }
                        VideoEntity data = result.getData();
                        // Missing data or an empty list leaves the grid as it was instead of
                        // clearing it.
                        if (data == null) {
                            return;
                        }
                        List<Video> beans = data.getQuerybogoVideoVoList();
                        if (beans.isEmpty()) {
                            return;
                        }
                        if (pageNumber <= 1) {
                            videoAdapter.setNewData(beans);
                        } else {
                            videoAdapter.addData(beans);
                        }
                    }
                });
    }

    /**
     * Releases what onCreateViewLazy and initInfoOrKf set up: the receiver on the same activity it
     * was registered with, the barrage view, and the player with its view cleared
     * (stopPlay(true)).
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mReceiver != null) {
            getActivity().unregisterReceiver(mReceiver);
        }
        if (mBarrageView != null)
            mBarrageView.onDestroy();
        if (txVodPlayer != null) {
            txVodPlayer.stopPlay(true);
        }

    }

    /**
     * Handles both registered actions: "20" leads to the order dialog, the barrage action to a new
     * barrage line.
     */
    class BarrageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Compares on the action, which for this receiver is always one of the two in the
            // filter.
            boolean ok = intent.getAction().equals("20");
            if (ok) {
                showMaintainDialog(intent);
            } else {
                String headImg = intent.getStringExtra("headImg");
                String postMessage = intent.getStringExtra("message");
                // A missing head image becomes an empty string and a missing message gets fixed
                // default text, so the barrage never receives null.
                if (headImg == null || headImg.equals("")) {
                    headImg = "";
                }
                if (postMessage == null || postMessage.equals("")) {
                    postMessage = "正在维修订单";
                }
                initBarrageView(headImg, postMessage);
            }
        }
    }
}
