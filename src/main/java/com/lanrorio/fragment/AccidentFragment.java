/*
 * Builds the accident tab: a map with a bottom sheet listing nearby repair shops, a rolling ad
 * banner, and a tip icon for an unfinished accident order. When the view is created lazily, it
 * reads the stored user and wires the views. It then centers the map on the stored coordinates,
 * fetches ads and nearby shops, and attaches listeners. The shop reply fills the sheet's list and
 * places one marker per shop that has coordinates. Each resume re-queries the user's unfinished
 * order to show or hide the tip icon, while map lifecycle calls go to the MapView built in code
 * and sheet drags go to an optional OnScrollChangedListener.
 */
package com.lanrorio.fragment;

import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrorio.R;
import com.lanrorio.activity.AccidentCreateActivity;
import com.lanrorio.activity.AwaitAccidentActivity;
import com.lanrorio.adapter.AccidentShopAdapter;
import com.lanrorio.adapter.MyRollingTextAdapter;
import com.lanrorio.base.MyApplication;
import com.lanrorio.base.OnScrollChangedListener;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.event.AccidentPageEvent;
import com.lanrorio.model.ShopMode;
import com.lanrorio.presenter.http.AccidentService;
import com.lanrorio.presenter.http.RetrofitClient;
import com.lanrorio.presenter.http.RxScheduler;
import com.lanrorio.presenter.zdw.CustomFlowable;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.rx.PermissionsUtils;
import com.lanrorio.tencenmap.LocationUtil;
import com.lanrorio.utils.IntentUtil;
import com.lanrorio.utils.IntentUtils;
import com.lanrorio.utils.MapUtils;
import com.lanrorio.utils.StringUtil;
import com.lanrorio.utils.TimeUtil;
import com.lanrorio.utils.ToastUtil;
import com.lanrorio.view.TextViewSwitcher;
import com.lanrorio.vo.AdVO;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.UserVO;
import com.lanrorio.zdw.module.homePage.RepairHomePageActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.fragment.LazyFragment;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.TencentMapOptions;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @description: 事故Fragment
 **/
public class AccidentFragment extends LazyFragment  {
    private FrameLayout fMap;
    private FrameLayout mNewsView;
    /**
     * Map controller taken from mMapView and used for camera moves, markers, the click listener
     * and the my-location layer.
     */
    private TencentMap tencentMap;
    private MapView mMapView;
    private LinearLayout mSheetView;
    private BottomSheetBehavior bottomSheet;
    private RecyclerView mRecyclerView;
    private AccidentShopAdapter mAdapter;
    private ImageView mBthLocation;
    private TextViewSwitcher mRollText;
    private Button bthStartAccident;
    private ImageView ivTips;
    /**
     * Optional receiver of bottom sheet state and slide progress. It is set through
     * setOnScrollChangedListener and may stay null, so every use is null-checked.
     */
    private OnScrollChangedListener onScrollChangedListener;
    private LocationUtil locationUtil;
    private View shopLoadView;
    /**
     * User read from local storage. onCreateViewLazy and testSgOrder reload it, and loadData and
     * locationPermissions read it.
     */
    protected UserVO userVO;
    /**
     * Id of an unfinished order that passed the age check in testSgOrder. An empty map reply sets
     * it back to null.
     */
    private String unFinishOrderId;
    /**
     * Ads currently shown in mRollText, indexed by the switcher's item position. It stays null
     * until initNews succeeds with a non-empty list.
     */
    private List<AdVO> mAdInfo;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_accident);
        userVO = UserModelDao.queryUserVO();
        initView();
        initMapAndLocation();
        initNews();
        loadData();
        listener();
    }

    /**
     * Finds the views, binds the shop list adapter and takes the behavior of mSheetView. The
     * layout must attach a bottom sheet behavior to that view for BottomSheetBehavior.from to
     * succeed.
     */
    private void initView() {
        bthStartAccident = (Button) findViewById(R.id.bthStartAccident);
        shopLoadView = findViewById(R.id.shopLoadView);
        fMap = (FrameLayout) findViewById(R.id.fMap);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mSheetView = (LinearLayout) findViewById(R.id.sheetView);
        ivTips = (ImageView) findViewById(R.id.ivTips);
        mBthLocation = (ImageView) findViewById(R.id.bthLocation);
        mRollText = (TextViewSwitcher) findViewById(R.id.rollText);
        mNewsView = (FrameLayout) findViewById(R.id.newsView);

        mAdapter = new AccidentShopAdapter(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // Tapping a shop row opens that shop's home page, keyed by its phone number. Rows without
        // a phone do nothing.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ShopMode shopMode = mAdapter.getData().get(position);
            String tel = shopMode.getTel();
            if (TextUtils.isEmpty(tel)) {
                return;
            }
            RepairHomePageActivity.start(getActivity(), tel);
        });
        bottomSheet = BottomSheetBehavior.from(mSheetView);
    }

    /**
     * Requests repair shops near the stored coordinates. Nothing is sent when either coordinate is
     * empty or when both are the string "0.0", so no request goes out before a location has been
     * saved.
     */
    private void loadData() {
        if (TextUtils.isEmpty(userVO.getLongitude())) {
            return;
        }
        if (TextUtils.isEmpty(userVO.getLatitude())) {
            return;
        }
        if ("0.0".equals(userVO.getLongitude()) && "0.0".equals(userVO.getLatitude())) {
            return;
        }
        // Loading view over the list; the success and error callbacks both hide it again.
        shopLoadView.setVisibility(View.VISIBLE);
        HashMap<String, Object> param = new HashMap<>(16);
        param.put("longitude", userVO.getLongitude());
        param.put("latitude", userVO.getLatitude());
        RetrofitClient.getInstance()
               .getRetrofit(AccidentService.class)
               .getNearbyShop(param)
               .compose(RxScheduler.Flo_io_main())
               .subscribe(new CustomFlowable< Result< List< ShopMode > > >() {
                   @Override
                   protected void onNetSucceed(Result< List< ShopMode > > listResult) {
                       shopLoadView.setVisibility(View.GONE);
                       // Any code other than 0 counts as an error: its message is toasted and the
                       // list and markers stay as they were.
                       int code = listResult.getCode();
                       if (code != 0) {
                           ToastUtil.show(listResult.getMsg());
                           return;
                       }
                       List< ShopMode > data = listResult.getData();
                       mAdapter.setNewData(data);
                       // The empty view is attached after the data, so an empty result shows the
                       // include_empty_view placeholder.
                       mAdapter.setEmptyView(R.layout.include_empty_view, mRecyclerView);
                       // Markers are built from this same list, so each marker's tag can index
                       // back into it on click.
                       addAccurateMarkers(data);
                   }

                   @Override
                   protected void onNetError(String errorMsg) {
                       shopLoadView.setVisibility(View.GONE);
                       ToastUtil.show(errorMsg);
                   }
               });
    }


    /**
     * Wires the location button, ad taps, bottom sheet callbacks and the start button. It needs
     * bottomSheet from initView.
     */
    private void listener() {
        // The flag "L" marks a user tap, which lets location ask for permission when no
        // coordinates are stored.
        mBthLocation.setOnClickListener(v -> location("L"));
        mRollText.setOnItemClickListener(adapterPosition -> {
            // These checks ignore taps that arrive before ads have loaded or that point past the
            // list. For example, position 9 with 9 ads is dropped.
            if (mAdInfo == null) {
                return;
            }
            if (mAdInfo.isEmpty()) {
                return;
            }
            if (mAdInfo.size() <= adapterPosition) {
                return;
            }
            AdVO adVO = mAdInfo.get(adapterPosition);
            IntentUtils.startWebviewActivity(getContext(), adVO.getAdurl(), adVO.getAdtext());
        });

        // Sheet state changes and slide progress are passed on to onScrollChangedListener only
        // when one is set.
        bottomSheet.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (onScrollChangedListener != null) {
                    onScrollChangedListener.onScrollFinished(newState);
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                if (onScrollChangedListener != null) {
                    onScrollChangedListener.onScrollProgressChanged(slideOffset);
                }
                // The location button and ad banner fade out as the sheet opens. A slideOffset of
                // 0 (collapsed) gives alpha 1, 0.5 gives 0.5, and 1 (expanded) gives 0.
                mBthLocation.setAlpha(1 - slideOffset);
                mNewsView.setAlpha(1 - slideOffset);
            }
        });

        bthStartAccident.setOnClickListener(view -> {
            IntentUtil.get().goActivity(getContext(), AccidentCreateActivity.class);
        });
    }

    /**
     * Fetches all ads and shows them in the rolling text view. A non-zero code, an empty list or a
     * request error hides the whole banner instead.
     */
    private void initNews() {
        HttpPresenter httpPresenter = HttpPresenter.getInstance();
        httpPresenter.requestPost("apiOthers/queryAllAd", new HashMap<>(), new HttpPresenter.ResultCallBack() {
            @Override
            public void success(String result) {
                // The TypeToken keeps the generic type, so Gson can build Result<List<AdVO>> from
                // the JSON string.
                Type type = new TypeToken< Result< List< AdVO > > >() { }.getType();
                Result< List< AdVO > > result1 = new Gson().fromJson(result, type);
                if (result1.getCode() != 0) {
                    mNewsView.setVisibility(View.GONE);
                    return;
                }
                List< AdVO > adInfo = result1.getData();
                if (adInfo.isEmpty()) {
                    mNewsView.setVisibility(View.GONE);
                    return;
                }
                // With 12 or more ads, the last 6 are dropped: 12 ads leave 6 and 15 leave 9.
                // Lists shorter than 12 are shown whole.
                if (adInfo.size() >= 12) {
                    adInfo = adInfo.subList(0, adInfo.size() - 6);
                }
                // mAdInfo is the same list given to the adapter, so switcher click positions line
                // up with the shown items.
                mAdInfo = adInfo;
                mRollText.setVisibility(View.VISIBLE);
                mRollText.setAdapter(new MyRollingTextAdapter(adInfo));
                mRollText.startFlipping();
                mRollText.setFlipDuration(500);
                mRollText.setFlipInterval(2000);
            }

            @Override
            public void error(String s) {
                mNewsView.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Creates the MapView in code inside fMap, turns off rotate gestures and binds the location
     * helper to the map. location(null) passes no flag, so at startup it never asks for permission
     * and only moves the camera when coordinates exist.
     */
    public void initMapAndLocation() {
        TencentMapOptions tencentMapOptions = new TencentMapOptions();
        // Asks that parent views not intercept the map's touch events.
        tencentMapOptions.setDisallowInterceptTouchEvent(true);
        mMapView = new MapView(getActivity(), tencentMapOptions);
        mMapView.setId(-1);
        fMap.addView(mMapView);
        tencentMap = mMapView.getMap();
        UiSettings uiSettings = tencentMap.getUiSettings();
        uiSettings.setRotateGesturesEnabled(false);
        locationUtil = LocationUtil.getInstance(getContext(), false);
        location(null);
        locationUtil.setMap(tencentMap);
        tencentMap.setMyLocationEnabled(true);
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        if (mMapView != null) {
            mMapView.onStart();
        }
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // The unfinished-order check runs on every resume, so the tip icon is refreshed each time
        // the tab comes back.
        testSgOrder();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        if (mMapView != null) {
            mMapView.onStop();
        }
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    /**
     * Only one listener is kept: a later call replaces it, and null removes it.
     */
    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        this.onScrollChangedListener = onScrollChangedListener;
    }


    /**
     * Centers the map on the stored coordinates at zoom level 10. If both are empty or both are
     * "0.0", it asks for permission only when flag is "L"; if just one is empty, it returns
     * without asking. For example, ("", "") with "L" requests permission, ("", "") with null does
     * nothing, and ("30.5", "") does nothing.
     */
    public void location(String flag) {
        // The user is read fresh here rather than taken from the userVO field, so coordinates
        // saved after onCreateViewLazy are picked up.
        UserVO userVO = UserModelDao.queryUserVO();
        String longitude = userVO.getLongitude();
        String latitude = userVO.getLatitude();
        if (TextUtils.isEmpty(latitude) && TextUtils.isEmpty(longitude)) {
            if ("L".equals(flag)) {
                locationPermissions();
            }
            return;
        }
        if ("0.0".equals(longitude) && "0.0".equals(latitude)) {
            if ("L".equals(flag)) {
                locationPermissions();
            }
            return;
        }
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
            return;
        }
        // Zoom is applied first and the center second, as two separate camera moves.
        tencentMap.moveCamera(CameraUpdateFactory.zoomTo(10));
        // A value that is not numeric makes parseDouble throw. This case is only reached when
        // both coordinates are non-empty.
        LatLng centerLatLng = new LatLng(Double.parseDouble(latitude),
                Double.parseDouble(longitude));
        tencentMap.moveCamera(CameraUpdateFactory.newLatLng(centerLatLng));
    }


    /**
     * Requests the location permissions through RxPermissions, which emits one result per
     * permission. Each granted result passes userVO and the map to singleLocation. A denial with
     * "don't ask again" shows a toast pointing to system settings, and a plain denial does
     * nothing.
     */
    private void locationPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        Log.d("permissions", "--------------------------LoginActivity-----------申请权限：定位--------");
        rxPermissions.requestEach(PermissionsUtils.PERMISSION_LOCATION)
               .subscribe(permission -> {
                   if (permission.granted) {
                       locationUtil.singleLocation(userVO, tencentMap);
                   } else if (!permission.shouldShowRequestPermissionRationale) {
                       ToastUtil.show("定位权限被禁止，请去【设置】-【应用管理】-【权限】中设置");
                   }
               });
    }


    /**
     * 地理位置标注
     */
    private void addAccurateMarkers(List<ShopMode> list) {
        // Markers are built on a new thread that first clears the map. Each shop with both
        // coordinates gets a marker view inflated from item_marker, which is turned into a bitmap
        // icon anchored at its center.
        new Thread() {
            @Override
            public void run() {
                tencentMap.clear();
                int index = 0;
                for (ShopMode s : list) {
                    // position counts every entry, including null ones, so it stays equal to the
                    // shop's index in list.
                    int position = index++;
                    if (s == null) {
                        continue;
                    }
                    ShopMode.LocationEntity location = s.getLocation();
                    String lat = location.getLat();
                    String lng = location.getLng();
                    // Shops missing either coordinate get no marker but still use up an index.
                    if (!StringUtil.isEmpty(lat) && !StringUtil.isEmpty(lng)) {
                        LatLng latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
                        final View markerView = LayoutInflater
                                .from(MyApplication.getApplication())
                                .inflate(R.layout.item_marker, null);
                        TextView tv = markerView.findViewById(R.id.tv_nickname);
                        TextView tv_distance = markerView.findViewById(R.id.tvDistance);
                        ImageView iv_marker = markerView.findViewById(R.id.iv_marker);
                        String nickName = s.getTitle();
                        if (nickName != null) {
                            // Titles longer than 12 characters are cut to their first 12, and a
                            // null title shows as empty.
                            if (nickName.length() > 12) {
                                nickName = nickName.substring(0, 12);
                            }
                        } else {
                            nickName = "";
                        }
                        // The distance is converted with Double.valueOf and then formatted for
                        // display by MapUtils.getFriendlyLength.
                        tv_distance.setText(MapUtils.getFriendlyLength(Double.valueOf(s.get_distance())));
                        tv.setText(nickName);
                        iv_marker.setImageResource(R.drawable.icon_repairshop);
                        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(markerView);
                        MarkerOptions markerOptions = new MarkerOptions(latLng);
                        markerOptions.anchor(0.5f, 0.5f);
                        markerOptions.position(latLng).icon(bitmapDescriptor).infoWindowEnable(true);
                        Marker myMarker = tencentMap.addMarker(markerOptions);
                        if (myMarker != null) {
                            // The tag is the shop's position in the list, counting skipped
                            // entries.
                            myMarker.setTag(position);
                        }
                    }
                }
            }
        }.start();
        // The click listener is set on the calling thread without waiting for the marker thread. A
        // click reads the marker's tag as an index into list and opens that shop's home page by
        // phone. An index past the end of list is ignored, and both branches return false.
        tencentMap.setOnMarkerClickListener(new TencentMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                int index = (int) marker.getTag();
                if (list.size() <= index) {
                    return false;
                }
                ShopMode shopMode = list.get(index);
                String tel = shopMode.getTel();
                RepairHomePageActivity.start(getActivity(), tel);
                return false;
            }
        });
    }


    // 判断是不是有正在进行着的事故订单
    private void testSgOrder() {
        // Posts the stored user's mobile to the unfinished-order endpoint and keeps only the data
        // map from the JSON reply. An empty map hides the tip icon and clears unFinishOrderId.
        userVO = UserModelDao.queryUserVO();
        HashMap< String, String > param = new HashMap<>(16);
        param.put("mobile", userVO.getMobile());
        HttpPresenter.getInstance()
               .postObservable("malUserController/queryUnfinishOrder", param)
               .map(new Function< String, HashMap< String, Object > >() {
                   @Override
                   public HashMap< String, Object > apply(String s) throws Exception {
                       Type type = new TypeToken< Result< HashMap< String, Object > > >() { }.getType();
                       Result< HashMap< String, Object > > result = new Gson().fromJson(s, type);
                       return result.getData();
                   }
               })
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new ObserverOnce< HashMap< String, Object > >() {
                   @Override
                   protected void onResponse(HashMap< String, Object > unfinishOrderInfo) {
                       if (unfinishOrderInfo.isEmpty()) {
                           ivTips.setVisibility(View.GONE);
                           unFinishOrderId = null;
                           return;
                       }
                       // createtime is passed to getAfterTimes with the pattern yyyy-MM-dd
                       // HH:mm:ss. The order id is stored only when the result is below 24 * 60,
                       // which is 1440.
                       double afterTimes = TimeUtil.getAfterTimes(unfinishOrderInfo.get("createtime").toString(),
                               "yyyy-MM-dd HH:mm:ss");
                       if (afterTimes < 24 * 60) {
                           unFinishOrderId = unfinishOrderInfo.get("id").toString();
                       }
                       // The tip icon is shown only while an order id is held.
                       if (TextUtils.isEmpty(unFinishOrderId)) {
                           ivTips.setVisibility(View.GONE);
                           return;
                       }
                       ivTips.setVisibility(View.VISIBLE);
                       ivTips.setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                               // orderstate is read when the icon is tapped. "0" and "1" open
                               // AwaitAccidentActivity with the order id, "6" posts
                               // AccidentPageEvent("6"), and any other state posts
                               // AccidentPageEvent("3").
                               String orderstate = unfinishOrderInfo.get("orderstate").toString();
                               if ("0".equals(orderstate)) {
                                   IntentUtil.get().putString("orderId", unFinishOrderId)
                                          .goActivity(getActivity(), AwaitAccidentActivity.class);
                               } else if ("1".equals(orderstate)) {
                                   IntentUtil.get().putString("orderId", unFinishOrderId)
                                          .goActivity(getActivity(), AwaitAccidentActivity.class);
                               } else if ("6".equals(orderstate)) {
                                   // 发通知跳转
                                   EventBus.getDefault().post(new AccidentPageEvent("6"));
                               } else {
                                   EventBus.getDefault().post(new AccidentPageEvent("3"));
                               }
                           }
                       });
                   }
               });
    }

}
