/*
 * Shows a rescue order's road fee and its assigned store on a map, and lets the user pay, cancel
 * or call. initView reads shopId, orderId and money from the launching intent. initData then posts
 * the store id with the user's cached coordinates and fills the store panel. When a store is
 * returned, getDrivingRoute draws a marker and a driving route from the cached user position to
 * that store. pay fetches WeChat payment parameters for WX_Pay, and the payment outcome returns
 * later as an EventBus event that may close the screen.
 */
package com.lanrorio.activity;

import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lanrorio.R;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.event.EWxPayResultCodeComplete;
import com.lanrorio.model.RescueMode;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.tencenmap.LocationUtil;
import com.lanrorio.utils.GsonUtils;
import com.lanrorio.utils.IntentUtil;
import com.lanrorio.utils.MapUtils;
import com.lanrorio.utils.ToastUtil;
import com.lanrorio.utils.WX_Pay;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.UserVO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.maning.mndialoglibrary.MProgressDialog;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.DrivingParam;
import com.tencent.lbssearch.object.result.DrivingResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WayFeeActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.mapView)
    MapView mapView;

    @BindView(R.id.tvCounty)
    TextView tvCounty;

    @BindView(R.id.tvAddress)
    TextView tvAddress;

    @BindView(R.id.tvBill)
    TextView tvBill;

    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;

    @BindView(R.id.imPhone)
    ImageView imPhone;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.payLater)
    View payLater;
    @BindView(R.id.bthCancel)
    View bthCancel;
    @BindView(R.id.bthSubmit)
    Button bthSubmit;

    /**
     * Map handle from mapView, set in initMap. getDrivingRoute draws on it; the rescue response is
     * delivered through the main-thread scheduler after initView returns, so initMap has already
     * run even though initData is called first.
     */
    private TencentMap mAmap;
    private String mobile;
    private String orderId;
    /**
     * Fee text from the "money" extra, shown as is in tvMoney without parsing.
     */
    private String money;

    @BindView(R.id.tvMoneyFee)
    TextView tvMoney;

    @BindView(R.id.tvStar)
    TextView tvStar;
    @BindView(R.id.tvCancelTips)
    TextView tvCancelTips;
    private LocationUtil mLocation;
    /**
     * Route ends set in getDrivingRoute: the start is the cached user position and the end is the
     * store.
     */
    private LatLng mStartPoint;
    private LatLng mEndPoint;

    @Override
    public int getLayoutId() {
        return R.layout.activity_way_fee;
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so onMainThread receives payment results
        // only while this screen exists.
        EventBus.getDefault().register(this);
        setSupportActionBar(toolbar);
        // The extra named shopId is sent as the "id" parameter of the rescue request.
        String id = getIntent().getStringExtra("shopId");
        orderId = getIntent().getStringExtra("orderId");
        money = getIntent().getStringExtra("money");
        tvMoney.setText(money);
        initData(id);
        initMap();
    }

    private void initData(String id) {

        // Coordinates come from the stored user record, so the distance the server returns is
        // measured from the last position the location listener saved.
        UserVO user = UserModelDao.queryUserVO();
        MProgressDialog.showProgress(this);
        Map<String, String> param = new HashMap<>(16);
        param.put("id", id);
        param.put("lat", user.getLatitude());
        param.put("lng", user.getLongitude());
        HttpPresenter.getInstance().postObservable("precisionController/rescue", param)
                .map(new Function<String, RescueMode>() {
                    @Override
                    public RescueMode apply(String s) throws Exception {
                        // Dismissed inside map, before the code check, so the progress dialog
                        // closes on both success and server error codes.
                        MProgressDialog.dismissProgress();
                        // The TypeToken keeps the full generic type, so Gson builds a RescueMode
                        // for the data field instead of a plain map.
                        Type type = new TypeToken<Result<RescueMode>>() {
                        }.getType();
                        Result<RescueMode> result = new Gson().fromJson(s, type);
                        // Code 0 means success; any other code shows the server's message as a
                        // toast.
                        if (result.getCode() == 0) {
                            return result.getData();
                        } else {
                            ToastUtil.show(result.getMsg());
                            return null;
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<RescueMode>() {


                    @Override
                    protected void onResponse(RescueMode data) {
                        // Total order count followed by a fixed unit character, e.g. a total of 12
                        // shows as "12单".
                        tvBill.setText(data.getTotal() + "单");
                        tvStar.setText(data.getStar());
                        tvCancelTips.setText(data.getFifteen());
                        // The distance arrives as a string, is parsed to a double and is formatted
                        // by MapUtils.getChangeLength.
                        tvDistance.setText(MapUtils.getChangeLength(Double.valueOf(data.getDistance())));
                        // Without a store, the counts above still show, but the name, address,
                        // phone and map route stay unset.
                        if (data.getSxdPrecisionStore() == null) {
                            return;
                        }
                        RescueMode.SxdPrecisionStoreEntity sxdPrecisionStore = data.getSxdPrecisionStore();
                        tvCounty.setText(sxdPrecisionStore.getNickname());
                        tvAddress.setText(sxdPrecisionStore.getLocation());
                        mobile = sxdPrecisionStore.getMobile();
                        getDrivingRoute(sxdPrecisionStore.getNickname(),sxdPrecisionStore.getLat(), sxdPrecisionStore.getLng());
                    }
                });
    }

    /**
     * ButterKnife attaches this handler to these three ids through WayFeeActivity_ViewBinding,
     * which wraps each click in a DebouncingOnClickListener.
     */
    @OnClick({R.id.imPhone, R.id.bthSubmit, R.id.bthCancel})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.imPhone:
                IntentUtil.get().goServicePhone(mContext);
                break;
            case R.id.bthSubmit:
                pay();
                break;
            case R.id.bthCancel:
                // Cancellation happens only through the confirm button, and the dialog closes
                // before cancelOrder starts its request.
                new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("提示")
                        .setContentText("是否确定取消订单？")
                        .setCancelText("取消")
                        .setConfirmText("确定")
                        .showCancelButton(true)
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.cancel();
                                cancelOrder();
                            }
                        })
                        .show();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow closes the screen; other items get the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }


    private void initMap() {
        mAmap = mapView.getMap();
        // Starts at a wide zoom level; getDrivingRoute later moves the camera to fit the route.
        mAmap.moveCamera(CameraUpdateFactory.zoomTo(6));
        mAmap.setMyLocationEnabled(true);
        mLocation = LocationUtil.getInstance(this, false);
        mLocation.setMap(mAmap);
        mLocation.checkGPSIsOpen(mContext);
        //设置定位监听
        mLocation.setLocationListener(new LocationUtil.LocationListener() {
            @Override
            public void LocationChanged(TencentLocation location, int error) {
                UserVO user = UserModelDao.queryUserVO();
                user.setLatitude("" + location.getLatitude());
                user.setLongitude("" + location.getLongitude());
                UserModelDao.insertOrUpdateUserVO(user);
            }
        });

    }




    /**
     * Requests WeChat payment parameters for this order with a fixed description and hands the
     * returned key-value map to WX_Pay. The payment result does not come back here; it arrives
     * through onMainThread.
     */
    private void pay() {
        MProgressDialog.showProgress(this);
        HashMap<String, String> params = new HashMap<>(16);
        params.put("orderid", orderId);
        params.put("msg", "路费支付");
        HttpPresenter.getInstance().postObservable("precisionController/appWxPayTrip", params)
                .map(new Function<String, HashMap<String, String>>() {
                    @Override
                    public HashMap<String, String> apply(String s) throws Exception {
                        MProgressDialog.dismissProgress();
                        Type type = new TypeToken<Result<HashMap<String, String>>>() {
                        }.getType();
                        Result<HashMap<String, String>> result = new Gson().fromJson(s, type);
                        if (result.getCode() == 0) {
                            return result.getData();
                        } else {
                            ToastUtil.show(result.getMsg());
                            return null;
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<HashMap<String, String>>() {
                    @Override
                    protected void onResponse(HashMap<String, String> data) {
                        if (data != null) {
                            new WX_Pay(WayFeeActivity.this).pay(data);
                        }
                    }
                });
    }


    /**
     * Runs for each EWxPayResultCodeComplete posted while this screen is registered. A nonzero
     * result code always closes the screen. With code 0 the screen closes only when type is "1",
     * so code 0 with any other type just shows the toast.
     */
    @Subscribe
    public void onMainThread(EWxPayResultCodeComplete event) {
        ToastUtil.show(event.content);
        if (event.WxPayResultCode != 0) {
            finish();
        } else {
            if ("1".equals(event.type)) {
                finish();
            }
        }
    }


    /**
     * 取消订单
     */
    public void cancelOrder() {
        // Without an order id there is nothing to cancel, so neither the progress dialog nor the
        // request is started.
        if (orderId == null) {
            return;
        }
        MProgressDialog.showProgress(this);
        Map<String, String> param = new HashMap<>();
        param.put("orderId", orderId);
        HttpPresenter.getInstance().postObservable("precisionController/cancelOrderFifteen", param)
                .map(new Function<String, Object>() {
                    @Override
                    public Object apply(String s) throws Exception {
                        GsonUtils gson = new GsonUtils();
                        MProgressDialog.dismissProgress();
                        // GsonUtils parses the reply into a Result whose data is left as a generic
                        // Object.
                        Result<Object> result = gson.getClass(s);
                        if (result.getCode() == 0) {
                            // Falling back to the Result itself gives onResponse a non-null value
                            // on success even when the server sends no data.
                            return result.getData() != null ? result.getData() : result;
                        } else {
                            ToastUtil.show(result.getMsg());
                            return null;
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<Object>() {
                    @Override
                    protected void onResponse(Object data) {
                        // Closes the screen once the server reports success, whether or not it
                        // returned data.
                        if (data != null) {
                            finish();
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }



    /**
     * 获取驾车规划线路
     */

    private void getDrivingRoute(String nickName,double startLat, double startLng) {
        // The start point is the cached user position, parsed from its stored strings; the end
        // point is the store coordinates passed in. The marker is added before the route request,
        // so it stays on the map even if routing fails.
        UserVO user = UserModelDao.queryUserVO();
        mStartPoint = new LatLng(Double.parseDouble(user.getLatitude()), Double.parseDouble(user.getLongitude()));
        mEndPoint = new LatLng(startLat,startLng);
        DrivingParam drivingParam = new DrivingParam(mStartPoint, mEndPoint);
        // Same coordinates as mEndPoint; used as the marker position.
        LatLng mLatLng = new LatLng(startLat, startLng);
        // 创建自定义View
        View markerView = LayoutInflater.from(this).inflate(R.layout.item_marker, null);
        TextView tvDistance = markerView.findViewById(R.id.tv_nickname);
        TextView tvDistance2 = markerView.findViewById(R.id.tvDistance);
        ImageView markerImage = (ImageView) markerView.findViewById(R.id.iv_marker);
        markerImage.setImageResource(R.drawable.icon_repairshop);
        tvDistance.setText(nickName);
        tvDistance2.setVisibility(View.GONE);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(markerView);
        // An anchor of 0.5, 0.5 centres the icon on the store position.
        MarkerOptions options = new MarkerOptions()
                .anchor(0.5f,0.5f) //Marker的锚点
                .position(mLatLng)   //Marker的经纬度
                .icon(bitmapDescriptor);  //Marker的位图
        mAmap.addMarker(options);

        // 当前路况
        drivingParam.roadType(DrivingParam.RoadType.ON_MAIN_ROAD_BELOW_BRIDGE);

        // 当前方向角
        drivingParam.heading(90);
        // gps精度
        drivingParam.accuracy(30);

        // 发送请求
        TencentSearch tencentSearch = new TencentSearch(this);

        // The listener runs once the request completes. A null response draws nothing, and on
        // failure nothing is drawn and no message is shown.
        tencentSearch.getRoutePlan(drivingParam, new HttpResponseListener<DrivingResultObject>(){
            // 成功
            @Override
            public void onSuccess(int statusCode, DrivingResultObject response) {

                if (response == null) {
                    return;
                }
                // Each route is drawn as an opaque green polyline (ARGB 0xff00ff00) and the camera
                // is fitted to its points with a padding of 100. When there are several routes,
                // the last one sets the final view.
                for (DrivingResultObject.Route route : response.result.routes) {
                    List<LatLng> points = route.polyline;
                    mAmap.addPolyline(new PolylineOptions().addAll(points).color(0xff00ff00));
                    mAmap.moveCamera(CameraUpdateFactory.newLatLngBounds(LatLngBounds.builder().include(route.polyline).build(),100));
                    mAmap.moveCamera(CameraUpdateFactory.newLatLngBounds(LatLngBounds.builder().include(points).build(),100));
                }

            }

            // 失败
            @Override
            public void onFailure(int statusCode, String errorMsg, Throwable t) {

            }
        });
    }
}
