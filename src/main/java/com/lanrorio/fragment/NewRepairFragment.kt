/*
 * Builds a repair-side home screen from many independent server requests, each mapped into a
 * Result and handled on the main thread. Responses fill ad and notice banners, a tool grid and a
 * shelf grid, a store ranking list, an information list, order counters, a barrage strip and a
 * rolling ad text. A muted, looping video player starts once the ad list supplies its stream path.
 * A broadcast receiver either adds barrage messages or opens the maintenance order flow. Views and
 * the player are bound in initView, before loadData uses them, and onDestroy releases the
 * receiver, barrage view, location and player.
 */
package com.lanrorio.fragment

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.LinearLayoutCompat
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.GridView
import android.widget.ImageView
import android.widget.RelativeLayout

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.lanrorio.R
import com.lanrorio.activity.GrabMoneyActivity
import com.lanrorio.activity.RepariCommentActivity
import com.lanrorio.activity.ScanH5Activity
import com.lanrorio.adapter.HomeSmallToolsAdapter
import com.lanrorio.adapter.HomeToolsAdapter
import com.lanrorio.adapter.MyRollingTextAdapter
import com.lanrorio.api.HttpApi
import com.lanrorio.base.BaseAdapter
import com.lanrorio.base.BaseFragment
import com.lanrorio.dao.UserModelDao
import com.lanrorio.dialog.StartLiveAndVideoDialog
import com.lanrorio.event.AccurateVagueEvent
import com.lanrorio.model.ButtonEntity
import com.lanrorio.model.HomeAdvertisingEntity
import com.lanrorio.model.HomeAdvertisingToolsEntity
import com.lanrorio.model.HomeButtonEntity
import com.lanrorio.model.HomeInformationEntity
import com.lanrorio.model.HomeOrderCountEntity
import com.lanrorio.model.JoinLiveData
import com.lanrorio.model.NotificationEntity
import com.lanrorio.model.StoreRankEntity
import com.lanrorio.presenter.zdw.HttpPresenter
import com.lanrorio.presenter.zdw.ObserverOnce
import com.lanrorio.rx.RXBus
import com.lanrorio.sucore.activity.NewCollectionCodeActivity
import com.lanrorio.tencenmap.LocationUtil
import com.lanrorio.utils.IntentUtils
import com.lanrorio.utils.NetUtils
import com.lanrorio.utils.extension.defaultRecyclerDividerStyle2
import com.lanrorio.utils.extension.doOnClick
import com.lanrorio.utils.extension.invalid
import com.lanrorio.utils.extension.linear
import com.lanrorio.utils.extension.put
import com.lanrorio.utils.extension.with
import com.lanrorio.view.CustomVideoView
import com.lanrorio.view.TextViewSwitcher
import com.lanrorio.view.barrageview.BarrageView
import com.lanrorio.view.barrageview.BarrageViewBean
import com.lanrorio.vo.AdVO
import com.lanrorio.vo.Result
import com.lanrorio.zdw.module.Shop.NotificationImageLoader
import com.lanrorio.zdw.module.Shop.ShopWebActivity1
import com.lanrorio.zdw.ui.view.RoundTXCloudVideoView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.maning.mndialoglibrary.MProgressDialog
import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer
import com.youth.banner.Banner
import com.youth.banner.listener.OnBannerListener

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.Objects

import rx.Subscription

/**
 * Fragment whose lateinit views and player are assigned in initView and initInfoOrKf; the request
 * methods and listeners assume those assignments have already run.
 */
class NewRepairFragment : BaseFragment() {

    /**
     * Created in initLocation and released with unActivate in onDestroy; null until initLocation
     * has run.
     */
    private var mLocation: LocationUtil? = null


    /**
     * Set only by a successful initLive response; reading it before that throws, because it is
     * lateinit.
     */
    lateinit var dataJoinLive: JoinLiveData
    lateinit var mVideoView: CustomVideoView
    private lateinit var mBanner: Banner
    /**
     * Surface the TX VOD player draws on; setPlayerView links the two in initInfoOrKf.
     */
    private lateinit var mTxv: RoundTXCloudVideoView
    /**
     * Created in initInfoOrKf, started in loadAd2, and stopped by initLive on a failed response
     * and again in onDestroy.
     */
    private lateinit var txVodPlayer: TXVodPlayer
    private lateinit var artificialView: LinearLayoutCompat
    private lateinit var mEdiSearch: AppCompatEditText
    private lateinit var mAcivScanQrCode: AppCompatImageView
    private lateinit var mBarrageReceiver: BarrageReceiver
    /**
     * Every barrage message received so far. The full list is passed to the barrage view on each
     * add, so the list only grows during the fragment's life.
     */
    private val barrageViews = ArrayList<BarrageViewBean>()
    private lateinit var mBarrageView: BarrageView
    private lateinit var mTextInfo: TextViewSwitcher
    private lateinit var mNoticeBanner: Banner
    private lateinit var mActvLoadMoreInformation: RelativeLayout
    private lateinit var mToolRv: GridView
    private lateinit var mLlcJumpOrderHot: LinearLayoutCompat
    private lateinit var mActvTotalCount: AppCompatTextView
    private lateinit var mActvNearCount: AppCompatTextView
    private lateinit var mActvSelectCount: AppCompatTextView
    private lateinit var mStoreRankRv: RecyclerView
    private lateinit var mLlcStoreRank: LinearLayoutCompat
    private lateinit var mStoreRankAdapter: BaseAdapter<StoreRankEntity, BaseViewHolder>
    private lateinit var mInformationAdapter: BaseAdapter<HomeInformationEntity, BaseViewHolder>
    private lateinit var mToolsAdapter: HomeToolsAdapter
    private lateinit var mStorageRacksRv: GridView
    private lateinit var mStorageRackAdapter: HomeSmallToolsAdapter
    private lateinit var mInformationRv: RecyclerView
    /**
     * Ad entries in the same order as the banner's image list, so a banner click position indexes
     * straight into this list.
     */
    private val mAdBannerListData = ArrayList<HomeAdvertisingEntity>()
    // 服务中心轮播
    internal var adVOS: ArrayList<AdVO>? = null
    /**
     * Path segment appended to the media host before playback; it stays empty unless the ad list
     * has at least 12 entries.
     */
    private var liveUrl = ""
    /**
     * Background clip that mVideoView plays in a loop.
     */
    private val dataPath =
        "https://media-store.example/appweixiuduanbeijingshipin.mp4"
    /**
     * Holds the RXBus subscription made in initListener.
     */
    private var orderEvaluation: Subscription? = null

    companion object {
        /**
         * Attaches an empty Bundle, so arguments is non-null even though nothing is stored in it.
         */
        fun newInstances(): NewRepairFragment {
            val fragment = NewRepairFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    override fun provideContentViewId(): Int {
        return R.layout.new_fragment_repair
    }

    /**
     * Binds every view and builds both list adapters. It then sets up the video view, the rolling
     * text and VOD player, and location. The player must exist before loadData, because loadAd2
     * and initLive call it.
     */
    override fun initView(rootView: View) {
        super.initView(rootView)
        // Registered before the views are bound. This still works because a receiver registered
        // without a handler runs onReceive on the main thread, which cannot happen until initView
        // returns.
        registerReceiver()

        mBanner = rootView.findViewById(R.id.banner)
        mLlcJumpOrderHot = rootView.findViewById(R.id.llJumpOrderHot)
        mLlcStoreRank = rootView.findViewById(R.id.llcStoreRank)
        mActvTotalCount = rootView.findViewById(R.id.actvTotalCount)
        mActvNearCount = rootView.findViewById(R.id.actvNearCount)
        mActvSelectCount = rootView.findViewById(R.id.actvSelectCount)
        mNoticeBanner = rootView.findViewById(R.id.noticeBanner)
        mTxv = rootView.findViewById(R.id.txv)
        mTextInfo = rootView.findViewById(R.id.textInfo)
        artificialView = rootView.findViewById(R.id.llcLiveRoom)
        mBarrageView = rootView.findViewById(R.id.barrageView)
        mEdiSearch = rootView.findViewById(R.id.edi_search)
        mActvLoadMoreInformation = rootView.findViewById(R.id.actvLoadMoreInformation)
        mAcivScanQrCode = rootView.findViewById(R.id.acivScan)
        mVideoView = rootView.findViewById(R.id.videoView)
        mToolRv = rootView.findViewById(R.id.rvTool)
        mStorageRacksRv = rootView.findViewById(R.id.rvStorageRacks)
        mStoreRankRv = rootView.findViewById(R.id.rvStoreRank)
        mStoreRankAdapter = storeRankAdapter()
        // Vertical list of ranked stores; the second argument to defaultRecyclerDividerStyle2 is
        // 1.
        mStoreRankRv.linear(
            mStoreRankAdapter,
            defaultRecyclerDividerStyle2(context!!, 1)
        )
        mInformationRv = rootView.findViewById(R.id.rvInformation)
        mInformationAdapter = informationAdapter()
        mInformationRv.linear(mInformationAdapter)
        // Order matters: initInfoOrKf creates txVodPlayer, which later callbacks dereference as a
        // lateinit.
        initVideoView()
        initInfoOrKf()
        initLocation()
        // artificialView is this same llcLiveRoom view, and initListener also attaches
        // InitListenerAction to it through doOnClick.
        rootView.findViewById<View>(R.id.llcLiveRoom).doOnClick(InitViewAction)
    }

    /**
     * Sets a cover image and starts the clip. onResume calls this again, so the path is set and
     * playback restarted each time the fragment resumes.
     */
    private fun initVideoView() {
        mVideoView.setBackgroundResource(R.drawable.login_cover)
        mVideoView.setVideoPath(dataPath)
        mVideoView.start()
        mVideoView.setOnPreparedListener(InitVideoPreparedListener(this))
        // Restarting on completion makes the background clip loop endlessly.
        mVideoView.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
            override fun onCompletion(mediaPlayer: MediaPlayer) {
                mVideoView.start()
            }
        })
    }

    /**
     * Wires every click target and the RXBus subscription. mStoreRankAdapter must already exist,
     * which initView guarantees.
     */
    override fun initListener() {
        super.initListener()
        artificialView.doOnClick(InitListenerAction(this))
        mEdiSearch.doOnClick {
            ShopWebActivity1.start(
                context,
                "http://www.portal.example/shopxxb2b2c/product/list/651"
            )
        }
        mAcivScanQrCode.doOnClick {
            startActivity(Intent(context!!, ScanH5Activity::class.java))
        }
        mActvLoadMoreInformation.doOnClick {
            IntentUtils.startNewWebviewActivity(
                context!!,
                HttpApi.home_Information_H5,
                "资讯"
            )
        }
        // The cast requires the tool adapter to return ButtonEntity items. A missing jumptype
        // defaults to 1 (native page) and a missing id to 0.
        mToolRv.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                val item = parent.adapter.getItem(position) as ButtonEntity
                buttonJumpClick(
                    item.jumptype ?: 1,
                    item.id ?: 0,
                    item.url.invalid(),
                    item.name.invalid(),
                    item.param.invalid()
                )
            }
        })
        // Same handling as the tool grid: both grids share buttonJumpClick and the same defaults.
        mStorageRacksRv.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                val item = parent.adapter.getItem(position) as ButtonEntity
                buttonJumpClick(
                    item.jumptype ?: 1,
                    item.id ?: 0,
                    item.url.invalid(),
                    item.name.invalid(),
                    item.param.invalid()
                )
            }
        })
        mLlcJumpOrderHot.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(mActivity, NewCollectionCodeActivity::class.java)
                startActivity(intent)
            }
        })
        // Builds the ranking page URL from the stored user's mobile and coordinates, with type
        // fixed at 2. The item click below builds the identical URL, so a row tap and the header
        // tap open the same page.
        mLlcStoreRank.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val user = UserModelDao.queryUserVO()
                val url = "${HttpApi.home_Store_Rank_H5}?mobile=${user.mobile}&lat=${user.latitude}&lng=${user.longitude}&type=2"
                IntentUtils.startNewWebviewActivity(context, url, "门店排行")
            }
        })
        // The position is ignored; every row opens the full ranking page.
        mStoreRankAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                val user = UserModelDao.queryUserVO()
                val url = "${HttpApi.home_Store_Rank_H5}?mobile=${user.mobile}&lat=${user.latitude}&lng=${user.longitude}&type=2"
                IntentUtils.startNewWebviewActivity(context, url, "门店排行")
            }
        })
        // Works because loadBannerAd adds entries to mAdBannerListData in the same order as their
        // images.
        mBanner.setOnBannerListener(object : OnBannerListener {
            override fun OnBannerClick(position: Int) {
                val data = mAdBannerListData[position]
                IntentUtils.startNewWebviewActivity(context, data.url.invalid(), data.name.invalid())
            }
        })
        // The position is ignored; every notice page opens the same fixed message page titled
        // "平台通报".
        mNoticeBanner.setOnBannerListener(object : OnBannerListener {
            override fun OnBannerClick(position: Int) {
                IntentUtils.startNewWebviewActivity(
                    context,
                    "http://www.portal.example/sxdWeb/AppH5/messageH5/index.html",
                    "平台通报"
                )
            }
        })
        // Subscribes to AccurateVagueEvent on the RXBus and hands each event to
        // InitListenerEventAction; the Subscription is kept in orderEvaluation.
        orderEvaluation = RXBus.getInstance().toObserverable(AccurateVagueEvent::class.java)
            .subscribe(InitListenerEventAction)
    }

    /**
     * Fires ten independent requests; none waits for another, so their responses can arrive in any
     * order.
     */
    override fun loadData() {
        initNotificationData()
        loadAd2()
        loadMenuData()
        loadStoreRank()
        loadInformation()
        loadBullet()
        initLive()
        loadBannerAd()
        loadHomeOrderCount()
        loadUpdateFlag()
    }

    /**
     * Refreshes only the order counters whenever the fragment becomes visible to the user.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            loadHomeOrderCount()
        }
    }

    /**
     * Posts an empty map and maps the response through LoadBannerAdParser into a Result of
     * HomeAdvertisingToolsEntity.
     */
    private fun loadBannerAd() {
        val map = HashMap<String, String>()
        HttpPresenter.getInstance().postObservable(HttpApi.home_Advertising_Space, map)
            .map(LoadBannerAdParser)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ObserverOnce<Result<HomeAdvertisingToolsEntity>>() {
                override fun onResponse(t: Result<HomeAdvertisingToolsEntity>?) {
                    val imgList = ArrayList<String>()
                    val data = t ?: return
                    // Both conditions are needed: a code other than 0, or a missing or empty
                    // toolsList, leaves the banner in its current state.
                    if (data.code == 0 && (t.data.toolsList?.size ?: 0) > 0) {
                        mBanner.visibility = View.VISIBLE
                        // map is used only for its side effects. Each entry is added to
                        // mAdBannerListData and its image to imgList in step, keeping click
                        // positions aligned. Entries are appended without clearing the list first.
                        t.data.toolsList?.map {
                            mAdBannerListData.add(it)
                            imgList.add(it.imagesrc.invalid())
                        }
                        initAdBanner(imgList)
                    }
                }
            })
    }

    /**
     * 查询首页订单数量
     */
    private fun loadHomeOrderCount() {
        // Sends the stored user's mobile, or an empty string when it is null, and fills the three
        // counters on code 0.
        val map = mutableMapOf<String, String>()
        val user = UserModelDao.queryUserVO()
        map.put("mobile", user.mobile ?: "")
        HttpPresenter.getInstance().postObservable(HttpApi.home_Order_Count, map)
            .map(HomeOrderCountParser)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ObserverOnce<Result<HomeOrderCountEntity>>() {
                override fun onResponse(t: Result<HomeOrderCountEntity>?) {
                    if (t == null) return
                    if (t.code == 0) {
                        // Each count passes through invalid with "0" as its argument; the safe
                        // call yields null here when data itself is null.
                        mActvTotalCount.text = t.data?.totalCount.invalid("0")
                        mActvNearCount.text = t.data?.nearOrdercount.invalid("0")
                        mActvSelectCount.text = t.data?.selectCount.invalid("0")
                    }
                }
            })
    }

    /**
     * 获取弹框信息
     */
    private fun loadUpdateFlag() {
        // Posts the user's mobile to the info-flag endpoint. UpdateFlagObserver receives this
        // fragment, so the response handling can reach back into it.
        val map = mutableMapOf<String, String>()
        val user = UserModelDao.queryUserVO()
        map.put("mobile", user.mobile ?: "")
        HttpPresenter.getInstance().postObservable(HttpApi.home_Query_Info_FLag, map)
            .map(UpdateFlagParser)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UpdateFlagObserver(this))
    }

    /**
     * Loads the platform notices; only their image sources are used, in server order.
     */
    private fun initNotificationData() {
        val map = HashMap<String, String>()
        HttpPresenter.getInstance().postObservable(HttpApi.home_Notification, map)
            .map(InitNotificationParser)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ObserverOnce<Result<List<NotificationEntity>>>() {
                override fun onResponse(t: Result<List<NotificationEntity>>?) {
                    val imgList = ArrayList<String>()
                    val data = t ?: return
                    // A notice list that is null, empty or comes with a non-zero code leaves the
                    // notice banner untouched.
                    if (data.code == 0 && (t.data?.size ?: 0) > 0) {
                        mNoticeBanner.visibility = View.VISIBLE
                        t.data?.map {
                            imgList.add(it.imgSrc.invalid())
                        }
                        initNotificationBanner(imgList)
                    }
                }
            })
    }

    /**
     * Sets the banner visible, loads the images with NotificationImageLoader, advances every 3000
     * ms with auto play on, and starts it. initAdBanner repeats the same setup for the ad banner.
     */
    private fun initNotificationBanner(imgList: List<String>) {
        mNoticeBanner.visibility = View.VISIBLE
        mNoticeBanner.setImages(imgList)
        mNoticeBanner.setImageLoader(NotificationImageLoader())
        mNoticeBanner.setBannerStyle(1)
        mNoticeBanner.setDelayTime(3000)
        mNoticeBanner.isAutoPlay(true)
        mNoticeBanner.start()
    }

    /**
     * Same configuration as initNotificationBanner, applied to mBanner.
     */
    private fun initAdBanner(imgList: List<String>) {
        mBanner.visibility = View.VISIBLE
        mBanner.setImages(imgList)
        mBanner.setImageLoader(NotificationImageLoader())
        mBanner.setBannerStyle(1)
        mBanner.setDelayTime(3000)
        mBanner.isAutoPlay(true)
        mBanner.start()
    }

    /**
     * Fires two separate requests, one for the tool grid and one for the shelf grid. Each one
     * succeeds or fails on its own.
     */
    private fun loadMenuData() {
        HttpPresenter.getInstance().postObservable(HttpApi.home_Tools_Menu, HashMap<String, String>())
            .map(HomeButtonParser)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ObserverOnce<Result<HomeButtonEntity>>() {
                override fun onResponse(result: Result<HomeButtonEntity>?) {
                    if (result == null) return
                    // The adapter is created and attached only when the list is non-empty with
                    // code 0; otherwise mToolRv keeps whatever adapter it had, if any.
                    if (result.code == 0 && (result.data.toolsList?.size ?: 0) > 0) {
                        mToolsAdapter = HomeToolsAdapter(context, result.data.toolsList)
                        mToolRv.adapter = mToolsAdapter
                    }
                }
            })

        HttpPresenter.getInstance().postObservable(HttpApi.home_Shelves_Menu, HashMap<String, String>())
            .map(HomeButtonAltParser)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ObserverOnce<Result<HomeButtonEntity>>() {
                override fun onResponse(result: Result<HomeButtonEntity>?) {
                    if (result == null) return
                    // Reads shelvesList rather than toolsList from the same entity type; the
                    // mapping comes from HomeButtonAltParser.
                    if (result.code == 0 && (result.data.shelvesList?.size ?: 0) > 0) {
                        mStorageRackAdapter = HomeSmallToolsAdapter(context, result.data.shelvesList)
                        mStorageRacksRv.adapter = mStorageRackAdapter
                    }
                }
            })
    }

    /**
     * Sends the stored user's coordinates; when the user object or a coordinate is null, "0.0" is
     * sent instead.
     */
    private fun loadStoreRank() {
        val user = UserModelDao.queryUserVO()
        val map = mutableMapOf<String, String>()
        // The safe calls on user here differ from the other methods, which dereference queryUserVO
        // directly.
        map.put("longitude", user?.longitude ?: "0.0")
        map.put("latitude", user?.latitude ?: "0.0")
        HttpPresenter.getInstance().postObservable(HttpApi.store_Rank, map)
            .map(StoreRankParser)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ObserverOnce<Result<List<StoreRankEntity>>>() {
                override fun onResponse(result: Result<List<StoreRankEntity>>?) {
                    if (result == null) return
                    if (result.code == 0) {
                        mStoreRankAdapter.setNewData(result.data)
                    }
                }
            })
    }

    /**
     * Unlike the other loaders, the information list does not check the response code.
     */
    private fun loadInformation() {
        HttpPresenter.getInstance().postObservable(HttpApi.home_Information, HashMap<String, String>())
            .map(HomeInformationParser)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ObserverOnce<Result<ArrayList<HomeInformationEntity>>>() {
                override fun onResponse(result: Result<ArrayList<HomeInformationEntity>>?) {
                    if (result == null) return
                    // setNewData replaces the list contents, so repeated loads do not stack items.
                    mInformationAdapter.setNewData(result.data)
                }
            })
    }

    /**
     * One receiver handles two actions, the barrage action and "20". onReceive tells them apart by
     * the action string.
     */
    private fun registerReceiver() {
        val filter = IntentFilter()
        filter.addAction("com.lanrorio.barrage")
        filter.addAction("20")
        mBarrageReceiver = BarrageReceiver()
        // Only the app's own broadcasts reach it: from API 33 it is not exported, before that a
        // sender needs the app's signature permission.
        if (Build.VERSION.SDK_INT >= 33) {
            // Context.RECEIVER_NOT_EXPORTED
            Objects.requireNonNull<Activity>(activity).registerReceiver(mBarrageReceiver, filter, 4)
        } else {
            Objects.requireNonNull<Activity>(activity).registerReceiver(mBarrageReceiver, filter, "com.lanrorio.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null)
        }
    }


    /**
     * Configures the rolling text and the VOD player, but does not start playback; loadAd2 does
     * that once it knows the stream path.
     */
    private fun initInfoOrKf() {
        mTextInfo.setFlipDuration(500)
        mTextInfo.setFlipInterval(2000)
        mTextInfo.setOnItemClickListener(InfoOrKfClickListener(mTextInfo,this))
        // Assigning txVodPlayer here satisfies the lateinit before loadAd2, initLive and onDestroy
        // use it.
        txVodPlayer = TXVodPlayer(activity)
        val mPlayConfig = TXVodPlayConfig()
        // Cache goes under txcache on external storage, with at most 2 items kept.
        mPlayConfig.setCacheFolderPath(Environment.getExternalStorageDirectory().path + "/txcache")
        mPlayConfig.setMaxCacheItems(2)
        txVodPlayer.setConfig(mPlayConfig)
        txVodPlayer.enableHardwareDecode(true)// 设置播放器使用硬解还是软解
        txVodPlayer.setPlayerView(mTxv)
        txVodPlayer.setMute(true)
        // Muted, auto-playing and looping, so the stream plays silently as soon as startPlay is
        // called.
        txVodPlayer.setAutoPlay(true)
        txVodPlayer.setLoop(true)
    }

    /**
     * 初始化定位
     */
    private fun initLocation() {
        // 定位设置收集
        mLocation = LocationUtil.getInstance(context, false)
        // Checks whether GPS is enabled, then registers InitLocationListener for location updates.
        mLocation?.checkGPSIsOpen(context)
        mLocation?.setLocationListener(InitLocationListener)
    }

    /**
     * A null response or a non-zero code stops the VOD player. On success the data is kept, with
     * sdkType and create_type forced to 0.
     */
    private fun initLive() {
        val map = HashMap<String, String>()
        HttpPresenter.getInstance().postObservable("apiOthers/getLivePerson", map)
            .map(InitLiveParser)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ObserverOnce<Result<JoinLiveData>>() {
                override fun onResponse(result: Result<JoinLiveData>?) {
                    if (result != null && result.code == 0) {
                        dataJoinLive = result.data
                        dataJoinLive.sdkType = 0
                        dataJoinLive.create_type = 0
                    } else {
                        // false keeps the player's last frame on screen instead of clearing it.
                        txVodPlayer.stopPlay(false)
                    }

                }
            })
    }

    /**
     * 获取弹幕消息
     */
    private fun loadBullet() {
        // Each string in the list becomes one barrage entry with an empty head image; a null
        // result or null list adds nothing.
        HttpPresenter.getInstance().postObservable(HttpApi.home_Floating_Screen, HashMap<String, String>())
            .map(LoadBulletParser)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ObserverOnce<Result<List<String>>>() {
                override fun onResponse(t: Result<List<String>>?) {
                    t?.data?.map { data ->
                        initBarrageView("", data)
                    }
                }
            })
    }

    /**
     * 维修服务中心轮播
     */
    private fun loadAd2() {
        // Loads the service centre ads. They drive both the rolling text and the VOD stream path.
        val map = HashMap<String, String>()
        HttpPresenter.getInstance().postObservable("newMaintenanceHome/queryMaintainAllAd", map)
            .map(LoadAd2Parser)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ObserverOnce<Result<ArrayList<AdVO>>>() {
                override fun onResponse(t: Result<ArrayList<AdVO>>?) {
                    if (t == null) return
                    adVOS = t.data
                    // Index 11 is the twelfth entry, so the list needs at least 12 items. For
                    // example, 11 ads leave liveUrl unchanged (empty on first load).
                    if ((adVOS?.size ?: 0) >= 12) {
                        liveUrl = adVOS?.get(11)?.adurl.invalid()
                    }
                    // Playback starts on every non-null response, even when liveUrl is still
                    // empty.
                    txVodPlayer.startPlay("http://media-store.example/" + liveUrl)
                    mTextInfo?.visibility = View.VISIBLE
                    mTextInfo?.setAdapter(MyRollingTextAdapter(adVOS))
                    mTextInfo?.startFlipping()
                }
            })
    }


    /**
     * 弹幕
     */
    private fun initBarrageView(headImg: String, message: String) {
        // The whole list is passed to the view on every add. start() runs only when the first
        // message arrives, so later additions feed the running strip without restarting it.
        barrageViews.add(BarrageViewBean(message, headImg))
        mBarrageView.setData(barrageViews)
        if (barrageViews.size == 1) {
            mBarrageView.start()
        }
    }

    /**
     * 维修服务中心订单弹窗
     */
    private fun showMaintainDialog(intent: Intent) {
        // Reads the order id from the broadcast, queries that order, and passes the result and the
        // id to MaintainDialogObserver.
        val orderId = intent.getStringExtra("orderid")
        val map = HashMap<String, String>()
        map["id"] = orderId
        HttpPresenter.getInstance().postObservable("sxdmaintain/queryOrder", map)
            .map(MaintainOrderParser)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(MaintainDialogObserver(this,orderId))

    }

    /**
     * 拒绝
     */
    internal fun clickAcceptRefuse(id: String) {
        // Declined orders are posted by id. internal lets other classes in this module, such as
        // the dialog observers, call it.
        val map = HashMap<String, String>()
        map["id"] = id
        HttpPresenter.getInstance().postObservable("sxdmaintain/refuseOrders", map)
            .map(ClickAcceptRefuseParser)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ClickAcceptRefuseObserver())

    }


    /**
     * 接单
     */
    internal fun clickAccept(id: String) {
        // Accepts the order with the given id. It uses the same request pattern as
        // clickAcceptRefuse but a different endpoint and observer.
        val map = HashMap<String, String>()
        map["id"] = id
        HttpPresenter.getInstance().postObservable("sxdmaintain/orderReceiving", map)
            .map(ClickAcceptParser)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ClickAcceptObserver())
    }

    /**
     * Row layout binding: the first three positions get rank badge images, each avatar is
     * circle-cropped, and the text fields have fallbacks.
     */
    private fun storeRankAdapter(): BaseAdapter<StoreRankEntity, BaseViewHolder> {
        val adapter = BaseAdapter<StoreRankEntity, BaseViewHolder>(R.layout.new_item_home_store_rank)
        adapter.setCallback(object : BaseAdapter.ConvertCallback<StoreRankEntity> {
            override fun convert(holder: BaseViewHolder, item: StoreRankEntity) {
                // Only layout positions 0, 1 and 2 set a badge; other positions do not touch
                // acivRank here.
                when (holder.layoutPosition) {
                    0 -> holder.getView<AppCompatImageView>(R.id.acivRank).setImageResource(R.mipmap.icon_store_one)
                    1 -> holder.getView<AppCompatImageView>(R.id.acivRank).setImageResource(R.mipmap.icon_store_two)
                    2 -> holder.getView<AppCompatImageView>(R.id.acivRank).setImageResource(R.mipmap.icon_store_three)
                }
                val options = RequestOptions()
                    .transform(CircleCrop())

                // Only a non-null blank headimg takes the default image; a null headimg goes to
                // the second branch and is passed through invalid.
                val url = if (item.headimg?.isBlank() == true) "https://media-store.example/AppImage/storeimage.png"
                else "https://media-store.example/" + item.headimg.invalid()

                Glide.with(context!!)
                    .load(url)
                    .apply(options)
                    .into(holder.getView<ImageView>(R.id.acivAva))
                holder.getView<AppCompatTextView>(R.id.actvName).text = item.nickname.invalid("未知")
                // A null num shows "0"; a nickname passes through invalid with "未知" as its
                // argument.
                holder.getView<AppCompatTextView>(R.id.actvOrder).text = item.num?.toString() ?: "0"
            }
        })
        return adapter
    }

    /**
     * The row binding is done by InformationAdapterConvert, which is given this fragment.
     */
    private fun informationAdapter(): BaseAdapter<HomeInformationEntity, BaseViewHolder> {
        val adapter = BaseAdapter<HomeInformationEntity, BaseViewHolder>(R.layout.new_item_home_information)
        adapter.setCallback(InformationAdapterConvert(this))
        return adapter
    }

    /**
     * Button 跳转
     */
    private fun buttonJumpClick(jumpType: Int, buttonId: Int, url: String, name: String, paramsStr: String) {
        // jumpType 1 opens a native screen and 2 opens a web page; any other value does nothing.
        when (jumpType) {
            1 -> {
                when (name) {
                    "我的评价" -> {
                        //查看评价内容
                        val userVO = UserModelDao.queryUserVO()
                        val mobile = userVO.mobile
                        RepariCommentActivity.start(context, mobile ?: "")
                    }
                    "分享赚" -> jumpShareMoney()
                    else -> {
                        // Without a params JSON string, the generic native branch returns without
                        // opening anything.
                        if (paramsStr.isBlank()) return
                        val jsonObject: JSONObject = JSON.parseObject(paramsStr)
                        // Here url is used as a class name inside this app's own package, not as a
                        // web address.
                        val cn = ComponentName(context!!.applicationContext.packageName, url)
                        val intent = Intent()
                        val bundle = Bundle()
                        jsonObject?.innerMap?.entries?.forEach {
                            Log.d("skh","-------app跳转-buttonJumpClick----url:" + url + "--------entry:" + it.key + "-----value:" + it.value + "-")
                            // Each JSON key/value pair becomes one extra through put and with, so
                            // the target screen receives the params as intent extras.
                            bundle.put(it.key.with(it.value))
                        }
                        intent.putExtras(bundle)
                        intent.component = cn
                        startActivity(intent)
                    }
                }
            }
            // Appends mobile, latitude, longitude and type to url. For example, buttonId 5 ends
            // the query with "&type=5".
            2 -> {
                val userVO = UserModelDao.queryUserVO()
                val newUrl = "$url?mobile=${userVO.mobile}&latitude=${userVO.latitude}&longitude=${userVO.longitude}&type=$buttonId"
                Log.d("skh","-------h5----url:" + url + "-------"+newUrl)
                IntentUtils.startNewWebviewActivity(context, newUrl, name)
            }
        }

    }

    /**
     * 接入服务跳转
     */
    private fun buttonJumpClickAtApp(jumpType: Int, url: String, name: String, paramsStr: String) {
        // Same as buttonJumpClick, with one extra "发视频" case; its jumpType 2 URL carries no type
        // parameter.
        when (jumpType) {
            1 -> {
                when (name) {
                    "我的评价" -> {
                        //查看评价内容
                        val userVO = UserModelDao.queryUserVO()
                        val mobile = userVO.mobile
                        RepariCommentActivity.start(context, mobile ?: "")
                    }
                    "发视频" -> {
                        val dialog = StartLiveAndVideoDialog(activity)
                        dialog.setCanceledOnTouchOutside(true)
                        dialog.showBottom()
                    }
                    "分享赚" -> jumpShareMoney()
                    else -> {
                        if (paramsStr.isBlank()) return
                        val jsonObject: JSONObject = JSON.parseObject(paramsStr)
                        val cn = ComponentName(context!!.applicationContext.packageName, url)
                        val intent = Intent()
                        val bundle = Bundle()
                        jsonObject?.innerMap?.entries?.forEach {
                            Log.d("skh","-------app跳转-buttonJumpClick----url:" + url + "--------entry:" + it.key + "-----value:" + it.value + "-")
                            bundle.put(it.key.with(it.value))
                        }
                        intent.putExtras(bundle)
                        intent.component = cn
                        startActivity(intent)
                    }
                }
            }
            2 -> {
                val userVO = UserModelDao.queryUserVO()
                val newUrl = "$url?mobile=${userVO.mobile}&latitude=${userVO.latitude}&longitude=${userVO.longitude}"
                IntentUtils.startNewWebviewActivity(context, newUrl, name)
            }
        }

    }

    /**
     * Logs the click through NetUtils with the user's mobile and page name "抢钱". It then shows a
     * progress dialog while the QR code path is fetched.
     */
    private fun jumpShareMoney() {
        val userVO = UserModelDao.queryUserVO()
        val userMobile = userVO.mobile
        val buttonParams = HashMap<String, String>()
        buttonParams["usermobile"] = userMobile
        buttonParams["pagename"] = "抢钱"
        // The click report is sent before the QR request and does not depend on its outcome.
        NetUtils.sendButtonClick(buttonParams)
        MProgressDialog.showProgress(context, "加载中")
        val map = HashMap<String, String>()
        map["mobile"] = userVO.mobile
        HttpPresenter.getInstance().postObservable("apiOthers/getQRCode", map)
            .map(JumpShareMoneyMapper)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ObserverOnce<String>() {
                // The result string from JumpShareMoneyMapper is appended to the media host and
                // passed to GrabMoneyActivity as extra_url.
                override fun onResponse(result: String) {
                    MProgressDialog.dismissProgress()
                    val intent = Intent(activity, GrabMoneyActivity::class.java)
                    intent.putExtra("extra_url", "http://media-store.example/$result")
                    startActivity(intent)
                }
            })
    }


    /**
     * Restarts the background clip each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        initVideoView()
    }

    /**
     * Releases what initView registered: the broadcast receiver, the barrage view, the location
     * listener and the VOD player.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mBarrageReceiver != null) {
            activity?.unregisterReceiver(mBarrageReceiver)
        }
        mBarrageView?.onDestroy()
        mLocation?.unActivate()
        // true also clears the player's last frame.
        txVodPlayer.stopPlay(true)
    }

    /**
     * Inner class, so it can call this fragment's showMaintainDialog and initBarrageView directly.
     */
    inner class BarrageReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // Only two actions are registered, so every other broadcast here is a barrage message.
            if (intent.action == "20") {
                showMaintainDialog(intent)
            } else {
                var headImg = intent.getStringExtra("headImg")
                var message = intent.getStringExtra("message")
                // A null or empty head image is normalised to "" before it is handed to
                // initBarrageView.
                if (headImg == null || headImg == "") {
                    headImg = ""
                }
                // A null or empty message is replaced with the fixed text "正在维修订单", so the strip
                // never shows a blank entry.
                if (message == null || message == "") {
                    message = "正在维修订单"
                }
                initBarrageView(headImg, message)
            }
        }
    }

}
