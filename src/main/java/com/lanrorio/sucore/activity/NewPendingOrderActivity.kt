/*
 * Shows one pending order whose id comes from the launching intent. The page fetches the order
 * detail, fills the driver fields, plays the fault recording on tap, marks the repair shop on a
 * Tencent map and draws a driving route to it from the stored user position. Accept and refuse
 * post a status change: refusing closes the page, and accepting swaps the pending panel for the
 * contact panel. initView must run first, because it binds every lateinit view, the map and the
 * bus subscription that the callbacks, click handlers and onDestroy later use.
 */
package com.lanrorio.sucore.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.LinearLayoutCompat
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.lanrorio.R
import com.lanrorio.api.HttpApi
import com.lanrorio.base.BaseActivity
import com.lanrorio.base.MyApplication
import com.lanrorio.dao.UserModelDao
import com.lanrorio.event.AccurateVagueEvent
import com.lanrorio.presenter.zdw.HttpPresenter
import com.lanrorio.presenter.zdw.ObserverOnce
import com.lanrorio.rx.RXBus
import com.lanrorio.sucore.constants.JPushType
import com.lanrorio.sucore.entity.TclOrderDetailEntity
import com.lanrorio.sucore.entity.TclOrderListEntity
import com.lanrorio.utils.IntentUtil
import com.lanrorio.utils.MediaManager
import com.lanrorio.utils.extension.doOnClick
import com.lanrorio.utils.extension.invalid
import com.lanrorio.vo.Result
import com.lanrorio.zdw.utils.StringUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.lbssearch.TencentSearch
import com.tencent.lbssearch.httpresponse.HttpResponseListener
import com.tencent.lbssearch.`object`.param.DrivingParam
import com.tencent.lbssearch.`object`.param.RoutePlanningParam
import com.tencent.lbssearch.`object`.result.DrivingResultObject
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.MapView
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions

import io.reactivex.android.schedulers.AndroidSchedulers

import rx.Subscription
import rx.functions.Action1

/**
 *  新待处理订单页面
 */
class NewPendingOrderActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.new_pending_order_activity

    private lateinit var mRefuseBtn: Button    // 拒绝按钮
    private lateinit var mAcceptBtn: Button    // 接单按钮
    private lateinit var mLinkBtn: Button    // 联系司机按钮
    private lateinit var mLLContent: LinearLayout     // 播放音频的父LinearLayout
    private lateinit var mAnimView: View    // 播放音频的动画布局
    private lateinit var mLlcLink: LinearLayoutCompat    // 菜单父布局
    private lateinit var mLlcPending: LinearLayoutCompat    // 待处理父布局
    private lateinit var mDriverName: AppCompatTextView    // 司机姓名
    private lateinit var mAwaitDistance: AppCompatTextView         // 距离
    private lateinit var mDriverAddress: AppCompatTextView    // 司机地址
    private lateinit var mEarnest: AppCompatTextView    // 保证金
    private lateinit var mRecordTime: AppCompatTextView    // 录音时长

    /**
     * Read lazily on first use; a missing extra gives an empty string, and both order requests are
     * still sent with that value.
     */
    private val mOrderId: String by lazy {
        getIntent()?.getStringExtra(ORDER_ID) ?: ""
    }

    // 地图相关
    private lateinit var mMapView: MapView
    private lateinit var mMap: TencentMap
    private var mStartPoint: LatLng? = null         //起点
    private var mEndPoint: LatLng? = null           //终点
    // 音频相关
    private var mFaultContent = ""    // 故障音频地址
    private lateinit var subscribe: Subscription
    // 服务热线相关
    private lateinit var mLinkService: AppCompatTextView     // 联系客服
    // 联系司机用
    private var mDriverMobile = ""

    /**
     * The detail request is started before initMapView, but its result is delivered on the main
     * thread. With initView running there, mMap is assigned before getDrivingRoute can touch it.
     */
    override fun initView() {
        mRefuseBtn = findViewById(R.id.newRefuseBtn)
        mAcceptBtn = findViewById(R.id.newAcceptBtn)
        mLinkBtn = findViewById(R.id.newLinkDriverBtn)
        mLLContent = findViewById(R.id.ll_record)
        mAnimView = findViewById(R.id.id_recorder_anim)
        mLlcLink = findViewById(R.id.llcLink)
        mLlcPending = findViewById(R.id.llcPending)
        mDriverName = findViewById(R.id.actvDriverName)
        mAwaitDistance = findViewById(R.id.actvAwaitDistance)
        mDriverAddress = findViewById(R.id.actvDriverAddress)
        mEarnest = findViewById(R.id.actvEarnest)
        mLinkService = findViewById(R.id.actvLinkService)
        mRecordTime = findViewById(R.id.tv_time)
        loadData()
        initMapView()
        initListener()
        initEvent()
    }

    private fun loadData() {
        loadOrderInfo()
    }

    private fun initMapView() {
        mMapView = findViewById(R.id.new_mapView)
        mMap = mMapView.map
        mMap.isMyLocationEnabled = true
        // Fixed start view at zoom 16 with no tilt or bearing; it stays until a route result moves
        // the camera to the route's bounds.
        val update = CameraUpdateFactory.newCameraPosition(
                CameraPosition(LatLng(39.97729, 116.337), 16f, 0f, 0f))
        mMap.moveCamera(update)
    }

    private fun initListener() {
        findViewById<View>(R.id.acivBack).doOnClick { finish() }
        mRefuseBtn.doOnClick {
            acceptOrder("2")
        }
        mAcceptBtn.doOnClick {
            acceptOrder("1")
        }
        // 联系司机
        mLinkBtn.doOnClick {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still has to
            // place the call.
            val dialIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$mDriverMobile"))
            startActivity(dialIntent)
        }
        mLLContent.doOnClick {
            // 播放前先停止其他声音
            MyApplication.stopSound()
            if (mAnimView != null) {
                mAnimView.setBackgroundResource(R.mipmap.v_anim3)
            }
            // The cast requires play_anim to be an animation drawable, otherwise it throws
            // ClassCastException. The lambda passed to playSound puts the static v_anim3 frame
            // back.
            mAnimView.setBackgroundResource(R.drawable.play_anim)
            val animation = mAnimView.background as AnimationDrawable
            animation.start()
            MediaManager.getInstance(this).playSound(mFaultContent) {
                mAnimView.setBackgroundResource(R.mipmap.v_anim3)
            }

        }
        mLinkService.doOnClick {
            IntentUtil.get().goServicePhone(this)
        }
    }

    /*
     接单/拒单：成功后拒单则关闭页面，接单则显示联系司机布局
     */
    private fun acceptOrder(status: String) {
        // Sent as orderid, mobile (the logged-in user's number from userVO) and the key stutas,
        // which carries the status value.
        val params = mutableMapOf<String, String>()
        params["orderid"] = mOrderId
        params["mobile"] = userVO.mobile
        params["stutas"] = status        // 1 接单 2 拒绝

        // The response string is parsed with Gson before switching to the main thread. The
        // anonymous TypeToken subclass keeps the generic argument Result<TclOrderListEntity> at
        // runtime, which a plain class literal would lose.
        HttpPresenter.getInstance()
                .postObservable(HttpApi.TCL_Order_ChangeOrder, params)
                    .map {
                        val type = object : TypeToken<Result<TclOrderListEntity>>() {}.type
                        Gson().fromJson<Result<TclOrderListEntity>>(it, type)
                    }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ObserverOnce<Result<TclOrderListEntity>>() {
                    override fun onResponse(result: Result<TclOrderListEntity>?) {
                        // Only code 0 counts as success; a null result or any other code leaves
                        // the page as it is, with no message.
                        if (result != null && result.code == 0) {
                            MyApplication.stopSound3()
                            if (status == "2"){// 拒绝
                                finish()
                            } else {
                                // Accepting keeps the page open but replaces the accept and refuse
                                // panel with the contact panel, so the driver can be dialed from
                                // here.
                                mLlcPending.visibility = View.GONE
                                mLlcLink.visibility = View.VISIBLE
                            }
                        }
                    }
                })
    }

    /**
     * 加载订单信息
     */
    private fun loadOrderInfo() {
        val params = mutableMapOf<String, String>()
        params["orderid"] = mOrderId
        // Same request-parse-observe pipeline as acceptOrder, but it reads the detail entity and
        // fills this page's state from it.
        HttpPresenter.getInstance()
                .postObservable(HttpApi.TCL_Order_Detail, params)
                .map {
                    val type = object : TypeToken<Result<TclOrderDetailEntity>>() {}.type
                    Gson().fromJson<Result<TclOrderDetailEntity>>(it, type)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ObserverOnce<Result<TclOrderDetailEntity>>() {
                    override fun onResponse(result: Result<TclOrderDetailEntity>?) {
                        if (result != null && result.code == 0) {
                            val data = result.data
                            val latitude = data.latitude.invalid("0.0")
                            val longitude = data.longitude.invalid("0.0")
                            setTextContent(data)
                            // The recording URL is the fixed media prefix followed by the content
                            // path from the detail.
                            mFaultContent = "http://media-store.example/" + data.content.invalid("")
                            mDriverMobile = data.mobile.invalid()
                            //添加维修店标记，计算驾车路线
                            if (latitude.isNotBlank() && longitude.isNotBlank()) {
                                // The nickname becomes the marker label; the coordinates are the
                                // route's end point.
                                getDrivingRoute(data?.nickname.invalid(), latitude.toDouble(), longitude.toDouble())
                            }
                        }
                    }
                })
    }

    /*
    填充文字内容
     */
    private fun setTextContent(bean: TclOrderDetailEntity?) {
        // 司机昵称
        mDriverName.text = bean?.nickname.invalid()
        // 距离
        mAwaitDistance.text = bean?.distance.invalid()
        // 司机地址
        mDriverAddress.text = bean?.location.invalid()
        // 保证金
        mEarnest.text = bean?.earnestmoney.invalid()
        // 录音时长
        mRecordTime.text = bean?.recordtime.invalid()
        // 录音时长（两位小数）
        mRecordTime.text = StringUtils.twoDecimalFormat(bean?.recordtime) + "\""
    }

    private fun getDrivingRoute(nickname: String, lat: Double, lng: Double) {
        val vo = UserModelDao.queryUserVO()
        val defaultLat: Double = vo.latitude.toDouble()
        val defaultLng: Double = vo.longitude.toDouble()
        mStartPoint = LatLng(defaultLat, defaultLng)
        mEndPoint = LatLng(lat, lng)
        //驾车规划
        val param = DrivingParam(mStartPoint, mEndPoint)
        val position = LatLng(lat, lng)
        // The marker view is inflated without a parent, filled with the repair-shop icon and
        // nickname, and has its distance text hidden. It is then turned into a bitmap, because the
        // map draws marker icons as BitmapDescriptor.
        val view = LayoutInflater.from(this).inflate(R.layout.item_marker, null)
        val tvName = view.findViewById(R.id.tv_nickname) as TextView
        val tvDistance = view.findViewById(R.id.tvDistance) as TextView
        val ivMarker = view.findViewById(R.id.iv_marker) as ImageView
        ivMarker.setImageResource(R.drawable.icon_repairshop)
        tvName.text = nickname
        tvDistance.visibility = View.GONE
        //将View转换为 BitmapDescriptor 以加载为Marker
        val bitmapDescriptor = BitmapDescriptorFactory.fromView(view)
        // Anchor 0.5, 0.5 centers the marker image on the shop's coordinates instead of pinning it
        // by a corner.
        val markerOptions = MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(position)
                .icon(bitmapDescriptor)
        // The marker is added before the route request, so it stays on the map even if the route
        // request fails.
        mMap.addMarker(markerOptions)
        param.roadType(DrivingParam.RoadType.ON_MAIN_ROAD_BELOW_BRIDGE)
        param.heading(90)
        param.accuracy(30)
        val tencentSearch = TencentSearch(this)
        // getRoutePlan takes a RoutePlanningParam, so the configured DrivingParam is passed
        // through that type.
        val para = param as RoutePlanningParam
        tencentSearch.getRoutePlan(para, object : HttpResponseListener<DrivingResultObject> {
            override fun onSuccess(statusCode: Int, drivingResultObject: DrivingResultObject?) {
                if (drivingResultObject != null) {
                    try {
                        // Each returned route is drawn as a green polyline, and the camera is
                        // fitted to its points with 100 px padding. With several routes, the last
                        // one decides the final view.
                        for (item in drivingResultObject.result.routes) {
                            val ls = item.polyline
                            mMap.addPolyline(PolylineOptions()
                                    .addAll(ls)
                                    .color(Color.GREEN))
                            mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(
                                    LatLngBounds.builder().include(item.polyline).build(), 100))
                            mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(
                                    LatLngBounds.builder().include(ls).build(), 100))
                        }
                    } catch (ex: Exception) {

                    }
                }
            }

            // On failure only the shop marker remains, and the camera stays at its start position.
            override fun onFailure(statusCode: Int, responseString: String?, throwable: Throwable?) {
            }
        })
    }

    /**
     * 订阅推送事件：已预约/未预约/取消订单时关闭页面
     */
    private fun initEvent() {
        // The bus stream is filtered to AccurateVagueEvent. Any event whose type matches one of
        // the three order push types closes the page, whatever order it refers to.
        subscribe = RXBus.getInstance().toObserverable<AccurateVagueEvent>(AccurateVagueEvent::class.java)
            .subscribe(object : Action1<AccurateVagueEvent> {
                override fun call(event: AccurateVagueEvent) {
                    if (event.type == JPushType.JPUSH_CODE_TCLORDER_APPOINT.TYPE
                        || event.type == JPushType.JPUSH_CODE_TCLORDER_NO_APPOINT.TYPE
                        || event.type == JPushType.JPUSH_CODE_TCLORDER_CANCEL.TYPE) {
                        finish()
                    }
                }
            })
    }

    companion object {
        const val ORDER_ID = "order_id"
        /**
         * Public entry point; it passes straight to start.
         */
        fun open(context: Context, orderId: String) {
            start(context, orderId)
        }

        private fun start(context: Context, orderId: String) {
            val intent = Intent(context, NewPendingOrderActivity::class.java)
            intent.putExtra(ORDER_ID, orderId)
            // FLAG_ACTIVITY_NEW_TASK lets the page be started from a non-Activity context such as
            // the application or a push receiver. Every launch through open sets it.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }


    /**
     * The MapView lifecycle calls are forwarded from onStart to onDestroy so the map pauses and
     * resumes with the page and is released with it.
     */
    override fun onStart() {
        super.onStart()
        // 地图
        mMapView.onStart()
    }

    override fun onResume() {
        super.onResume()
        // 地图
        mMapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        // 地图
        mMapView.onPause()
    }

    override fun onStop() {
        super.onStop()
        // 地图
        mMapView.onStop()
    }

    override fun onDestroy() {
        // The bus subscription is released before the map and the activity are torn down, so later
        // push events cannot call finish on a destroyed page.
        subscribe.unsubscribe()
        // 地图
        mMapView.onDestroy()
        // super.onDestroy runs last, after the subscription and map view are released.
        super.onDestroy()
    }
}
