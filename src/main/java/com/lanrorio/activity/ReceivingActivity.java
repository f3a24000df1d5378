/*
 * Shows an incoming rescue order on a map and lets the user accept it. initView subscribes to the
 * RXBus ReceiverEvent stream, reads the MeetBillEvent extra, then sets up the map before filling
 * the card through initData, because the route drawing adds a marker and lines to mAmap. Accepting
 * asks for microphone permission, then posts the order id with the stored user's mobile; on
 * success an AccurateVagueEvent is broadcast and the screen closes. Each location fix is saved
 * into the stored UserVO, which getDrivingRoute later reads as the route's start point. Bus codes
 * 28, 31 and 32 each end in a blocking dialog whose confirm button closes the screen.
 */
package com.lanrorio.activity;

import android.Manifest;
import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lanrorio.R;
import com.lanrorio.base.BaseActivity;
import com.lanrorio.base.MyApplication;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.event.AccurateVagueEvent;
import com.lanrorio.event.MeetBillEvent;
import com.lanrorio.event.ReceiverEvent;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.rx.RXBus;
import com.lanrorio.tencenmap.LocationUtil;
import com.lanrorio.utils.IntentUtil;
import com.lanrorio.utils.MediaManager;
import com.lanrorio.utils.StringUtil;
import com.lanrorio.utils.ToastUtil;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.UserVO;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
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

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.raphets.roundimageview.RoundImageView;

import rx.Subscription;

/**
 * 接单页面
 */
public class ReceivingActivity extends BaseActivity {

    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.ivHead)
    RoundImageView ivHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPrice)
    TextView tvAddress;
    @BindView(R.id.tvToll)
    TextView tvToll;
    @BindView(R.id.ivPhone)
    ImageView ivPhone;
    @BindView(R.id.bthStatement)
    Button bthStatement;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Set from the intent extra in initData; stays null when no MeetBillEvent extra arrived.
     */
    private String orderId;

    private TencentMap mAmap;

    private LocationUtil mLocation;

    /**
     * Held only so onDestroy can unsubscribe from the ReceiverEvent stream.
     */
    private Subscription subscription;
    /**
     * The order shown on this screen, taken from the "data" extra; when null the card stays empty,
     * no route is drawn and the button's listener from initData is never set.
     */
    private MeetBillEvent meetBillEvent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_receiving;
    }

    @Override
    public void initView() {
        setSupportActionBar(toolbar);

        // Codes are matched by string equality against constants, so a null code falls through
        // every branch without error. Each branch checks isDestroyed before opening a dialog, so
        // no dialog is built on a finished activity.
        subscription = RXBus.getInstance().toObserverable(ReceiverEvent.class)
                .subscribe(receiverEvent -> {
                    // Code 28 shows its toast even when the activity is destroyed, because the
                    // toast comes before the isDestroyed check; only the dialog from get() is
                    // skipped.
                    if("28".equals(receiverEvent.getCode())) {
                        ToastUtil.show("当前订单被取消");
                        if(isDestroyed()){
                            return;
                        }
                        get();
                    }else if("31".equals(receiverEvent.getCode())){
                        if(isDestroyed()){
                            return;
                        }
                        getPay();
                    }else if("32".equals(receiverEvent.getCode())){
                        if(isDestroyed()){
                            return;
                        }
                        getPay1();
                    }
                });
        // Read before initMap, so the location listener that calls initData finds the field
        // already set.
        meetBillEvent = (MeetBillEvent) getIntent().getSerializableExtra("data");
        initMap();
        initData();
    }

    private void initData() {
        if(meetBillEvent == null){
            return;
        }
        orderId = meetBillEvent.getOrderId();
        String headimg = meetBillEvent.getHeadimg();
        String lat = meetBillEvent.getLat();
        String lng = meetBillEvent.getLng();
        String nickname = meetBillEvent.getNickname();
        String address = meetBillEvent.getAddress();
        String tolls = meetBillEvent.getTolls();
        String mobile = meetBillEvent.getMobile();

        // The driver's mobile goes through StringUtil.mobileTo4 before it is placed into the
        // sentence.
        tvName.setText("尾号"+ StringUtil.mobileTo4(mobile)+"司机指定您进行精准救援");
        tvAddress.setText(address);
        tvToll.setText("需支付路费¥"+tolls);
        // The toll text is filled in but the view is hidden here.
        tvToll.setVisibility(View.GONE);
        Glide.with(this).load(headimg)
                .apply(new RequestOptions().placeholder(R.drawable.head_default))
                .into(ivHead);
        ivPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtil.get().goServicePhone(mContext);
            }
        });
        // Accepting needs the microphone permission first; the order id is read from meetBillEvent
        // at click time rather than from orderId.
        bthStatement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                XXPermissions.with(mContext)
                        .permission(Manifest.permission.RECORD_AUDIO)
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // all is false when only part of the request was granted; with the
                                // single permission asked, that path shows the same prompt as a
                                // denial.
                                if (!all) {
                                    ToastUtil.show("请授权麦克风");
                                    return;
                                }
                                receiveOrder(meetBillEvent.getOrderId());
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                OnPermissionCallback.super.onDenied(permissions, never);
                                // never is true after a permanent refusal; the permission can then
                                // only be granted from the system settings page, so the user is
                                // sent there with the refused list.
                                if (never) {
                                    ToastUtil.show("被永久拒绝授权，请手动授予麦克风");
                                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                    XXPermissions.startPermissionActivity((Context) mContext,permissions);
                                } else {
                                    ToastUtil.show("请授权麦克风");
                                }
                            }
                        });
            }
        });
        // Both coordinates are needed for a route; if either is empty the card stays filled and
        // only the route is skipped.
        if(TextUtils.isEmpty(lat)){
            return;
        }
        if(TextUtils.isEmpty(lng)){
            return;
        }
        // A coordinate that is not a number, such as lat "abc", throws NumberFormatException and
        // the route is skipped silently; "31.2" and "121.5" give the end point 31.2, 121.5.
        // Exceptions thrown inside getDrivingRoute are swallowed here too.
        try{
            getDrivingRoute(nickname,Double.parseDouble(lat),Double.parseDouble(lng));
        }catch (Exception e){

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow finishes the screen; any other item goes to the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Called by the debounced listener from the view binding; it sends the orderId field, which is
     * null until initData has read the extra.
     */
    @OnClick(R.id.bthStatement)
    public void onViewClicked() {
        receiveOrder(orderId);
    }

    /**
     * 接单
     */
    private void receiveOrder(String id) {
        // The stored user supplies the mobile sent with the request; its getter is called without
        // a null check, so a stored user must exist.
        UserVO userVO = UserModelDao.queryUserVO();

        Map<String, Object> params = new HashMap<>();
        params.put("orderid",id);
        params.put("mobile",userVO.getMobile());
        // The reply JSON is parsed into Result<Object> inside map; observeOn moves the handling to
        // the main thread because it shows toasts and finishes the activity.
        HttpPresenter.getInstance().postObservable("precisionController/receiveOrder", params)
                .map(json -> {
                    Type type = new TypeToken<Result<Object>>() {}.getType();
                    return (Result<Object>) new Gson().fromJson(json, type);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<Result<Object>>() {
                    @Override
                    protected void onResponse(Result<Object> result) {
                        // Code 0 counts as accepted: the type "6" event lets other bus subscribers
                        // react before this screen closes. Any other code only shows the server's
                        // message and keeps the screen open.
                        if(result.getCode()==0){
                            ToastUtil.show("接单成功，您主动可以联系司机或者等待司机师傅支付路费");
                            AccurateVagueEvent event = new AccurateVagueEvent();
                            event.setType("6");
                            RXBus.getInstance().post(event);
                            ReceivingActivity.this.finish();
                        }else{
                            ToastUtil.show(result.getMsg());
                        }
                    }
                });
    }

    /**
     * 初始化地图
     */
    private void initMap(){
        // Starts zoomed out at level 6; once a route arrives the camera is fitted to it.
        mAmap = mapView.getMap();
        mAmap.moveCamera(CameraUpdateFactory.zoomTo(6));
        // Each fix writes the coordinates as strings into the stored UserVO, so 31.2 becomes
        // "31.2", which getDrivingRoute later parses back into the start point.
        mLocation = LocationUtil.getInstance(this,false);
        mLocation.setMap(mAmap);
        mLocation.checkGPSIsOpen(mContext);
        mLocation.setLocationListener(new LocationUtil.LocationListener() {
            @Override
            public void LocationChanged(TencentLocation location, int type) {
                UserVO userVO = UserModelDao.queryUserVO();
                userVO.setLatitude(location.getLatitude()+"");
                userVO.setLongitude(location.getLongitude()+"");
                UserModelDao.insertOrUpdateUserVO(userVO);
                // a station with no stored position gets its route from the first fix
                if (mStartPoint == null) initData();
            }
        });
    }

    /**
     * 订单取消
     */
    public void get() {
        // The dialog cannot be cancelled, so the confirm button, which finishes the screen, is the
        // only way out.
        SweetAlertDialog sDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
                sDialog.setTitleText("提示")
                .setContentText("当前订单已经取消！")
                .setConfirmText("确认")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        ReceivingActivity.this.finish();
                        sweetAlertDialog.cancel();
                    }
                });
        sDialog.setCancelable(false);
        sDialog.show();
    }
    
    @Override
    protected void onDestroy() {
        // Stops the app sound, drops the bus subscription so no later event opens a dialog, and
        // releases the map view.
        super.onDestroy();
        MyApplication.stopSound1();
        if(subscription!=null && !subscription.isUnsubscribed()){
            subscription.unsubscribe();
        }
        if(mapView!=null){
            mapView.onDestroy();
        }
    }

    //线路规划
    private LatLng mStartPoint;
    /**
     * Route endpoints. mStartPoint stays null until getDrivingRoute builds a request, and while it
     * is null every location fix re-runs initData.
     */
    private LatLng mEndPoint;
    /**
     * The start point is the stored user's last saved location. If none was saved, parseDouble
     * throws and the caller's catch drops the route. A marker is placed at the end point before
     * the driving plan is requested asynchronously.
     */
    private void getDrivingRoute(String nickname, double latitude, double longitude) {
        UserVO userVO = UserModelDao.queryUserVO();
        if(userVO==null){
            return;
        }
        mStartPoint = new LatLng(Double.parseDouble(userVO.getLatitude()), Double.parseDouble(userVO.getLongitude()));
        mEndPoint = new LatLng(latitude,longitude);

        DrivingParam param = new DrivingParam(mStartPoint,mEndPoint);
        LatLng latLngTo = new LatLng(latitude,longitude);
        //终点标记
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_marker, null);
        TextView tvTitle = inflate.findViewById(R.id.tv_nickname);
        TextView tvDistance = inflate.findViewById(R.id.tvDistance);
        ImageView markerIcon = inflate.findViewById(R.id.iv_marker);
        markerIcon.setImageResource(R.drawable.icon_repairshop);
        tvTitle.setText(nickname);
        tvDistance.setVisibility(View.GONE);
        // The inflated marker layout is drawn into a bitmap; anchor 0.5, 0.5 centres that bitmap
        // on the end point.
        BitmapDescriptor icon = BitmapDescriptorFactory.fromView(inflate);
        MarkerOptions markerOptions = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(latLngTo)
                .icon(icon);
        mAmap.addMarker(markerOptions);
        //行车类型
        param.roadType(DrivingParam.RoadType.ON_MAIN_ROAD_BELOW_BRIDGE);
        //方向
        param.heading(90);
        //定位精度
        param.accuracy(30);
        // Results arrive only through the listener; onFailure does nothing, so a failed plan
        // leaves just the end marker.
        TencentSearch tencentSearch = new TencentSearch(ReceivingActivity.this);
        HttpResponseListener<DrivingResultObject> httpResponseListener = new HttpResponseListener<DrivingResultObject>() {
            @Override
            public void onSuccess(int i, DrivingResultObject drivingResultObject) {
                // Each returned route is drawn as a green line and the camera is fitted to its
                // points with 100 pixels of padding; with several routes, the last one sets the
                // view. Any exception while drawing is swallowed.
                if (drivingResultObject == null) {
                    return;
                }
                try{
                    for (DrivingResultObject.Route route : drivingResultObject.result.routes) {
                        List<LatLng> polyline = route.polyline;
                        mAmap.addPolyline(new PolylineOptions().addAll(polyline).color(0xFF00ff00));
                        mAmap.moveCamera(
                                CameraUpdateFactory.newLatLngBounds(LatLngBounds.builder().include(route.polyline).build(),
                                        100));
                        //放大地图使两点都在地图上可视
                        mAmap.moveCamera(
                                CameraUpdateFactory.newLatLngBounds(LatLngBounds.builder().include(polyline).build(),
                                        100));
                    }
                }catch (Exception e){

                }

            }
            @Override
            public void onFailure(int i, String s, Throwable throwable) {
            }
        };
        //发起异步请求
        tencentSearch.getRoutePlan(param, httpResponseListener);
    }


    @Override
    protected void onPause() {
        // The map view and MediaManager follow the activity: paused here, resumed in onResume.
        super.onPause();
        if(mapView!=null){
            mapView.onPause();
        }
        MediaManager.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(mapView!=null){
            mapView.onResume();
        }
        MediaManager.resume();
    }

    /**
     * Shown for bus code 31; it is the same blocking dialog as get(), with a payment message.
     */
    public void getPay(){
        SweetAlertDialog sDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        sDialog.setTitleText("提示")
                .setContentText("当前订单已经司机已经支付路费！")
                .setConfirmText("确认")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        ReceivingActivity.this.finish();
                        sweetAlertDialog.cancel();
                    }
                });
        sDialog.setCancelable(false);
        sDialog.show();
    }


    /**
     * Shown for bus code 32; it is the same blocking dialog, saying another repairer took the
     * order.
     */
    public void getPay1(){
        SweetAlertDialog sDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        sDialog.setTitleText("提示")
                .setContentText("当前订单已经被其他维修师傅抢单！")
                .setConfirmText("确认")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        ReceivingActivity.this.finish();
                        sweetAlertDialog.cancel();
                    }
                });
        sDialog.setCancelable(false);
        sDialog.show();
    }
}
