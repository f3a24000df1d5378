/*
 * Builds and runs a home screen fragment that shows order counters, a tool menu grid, parts rows,
 * nearby stores, used cars, used tools, community posts and news, with a looping background video
 * and a cloud video-on-demand player. initView finds every view, attaches a linear adapter to each
 * list, starts both video players and location, and registers a broadcast receiver and EventBus.
 * initListener wires the click targets. loadData then fires independent POST requests through
 * HttpPresenter; each reply is parsed with fastjson, observed on the main thread, and either fills
 * an adapter or hides its section. The lateinit views and the player must be set in initView
 * before any reply arrives, and onDestroy releases the receiver, EventBus, location and player.
 */
package com.lanrorio.fragment

import android.app.Dialog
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
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.LinearLayoutCompat
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.lanrorio.R
import com.lanrorio.activity.GrabMoneyActivity
import com.lanrorio.activity.RepariCommentActivity
import com.lanrorio.activity.SecondHandToolsActivity
import com.lanrorio.activity.TechnicianCommunityListActivity
import com.lanrorio.adapter.HomeToolsAdapter
import com.lanrorio.api.HttpApi
import com.lanrorio.base.BaseAdapter
import com.lanrorio.base.BaseFragment
import com.lanrorio.dao.UserModelDao
import com.lanrorio.dialog.StartLiveAndVideoDialog
import com.lanrorio.event.AccurateVagueEvent
import com.lanrorio.event.TechnicianCommentEvent
import com.lanrorio.model.AccessoriesStoreEntity
import com.lanrorio.model.ButtonEntity
import com.lanrorio.model.HomeAmountCountEntity
import com.lanrorio.model.HomeButtonEntity
import com.lanrorio.model.JoinLiveData
import com.lanrorio.model.NewsUpdatesEntity
import com.lanrorio.model.NewsUpdatesList
import com.lanrorio.model.SecondHandToolsInfo
import com.lanrorio.model.SxdTechnicianCommunityList
import com.lanrorio.model.TechnicianCommunityEntity
import com.lanrorio.model.UsedToolsInformationEntity
import com.lanrorio.presenter.zdw.HttpPresenter
import com.lanrorio.presenter.zdw.ObserverOnce
import com.lanrorio.rx.RXBus
import com.lanrorio.sucore.activity.NewCollectionCodeActivity
import com.lanrorio.sucore.activity.NewEarningsActivity
import com.lanrorio.sucore.activity.NewUsedCarActivity
import com.lanrorio.sucore.dialog.BuyThreeKeyDialog
import com.lanrorio.sucore.entity.UsedCar
import com.lanrorio.sucore.entity.UsedCarListEntity
import com.lanrorio.tencenmap.LocationUtil
import com.lanrorio.utils.IntentUtil
import com.lanrorio.utils.IntentUtils
import com.lanrorio.utils.NetUtils
import com.lanrorio.utils.ShareUtil
import com.lanrorio.utils.ToastUtil
import com.lanrorio.utils.WXLaunchMiniUtil
import com.lanrorio.utils.extension.put
import com.lanrorio.utils.extension.with
import com.lanrorio.utils.extension.doOnClick
import com.lanrorio.utils.extension.invalid
import com.lanrorio.utils.extension.linear
import com.lanrorio.utils.extension.horizontalLinear
import com.lanrorio.utils.extension.defaultRecyclerDividerStyle2
import com.lanrorio.utils.extension.defaultRecyclerDividerStyle3
import com.lanrorio.view.CustomVideoView
import com.lanrorio.vo.AdVO
import com.lanrorio.vo.Result
import com.lanrorio.zdw.module.Shop.ShopWebActivity1
import com.lanrorio.zdw.ui.view.RoundTXCloudVideoView
import com.chad.library.adapter.base.BaseViewHolder
import com.maning.mndialoglibrary.MProgressDialog
import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView

import io.reactivex.android.schedulers.AndroidSchedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import rx.Subscription

/**
 * Most views and adapters are lateinit, so any reply or callback that touches one before initView
 * has assigned it throws UninitializedPropertyAccessException.
 */
class RepairHomeFragment : BaseFragment() {
    /**
     * Holds the media path taken from the ad list in loadAd2. It keeps its previous value when
     * that list has fewer than 12 entries.
     */
    private var liveUrl = ""
    private var dailyType=""
    lateinit var mTvAnnouncement: TextView
    lateinit var mTvNews: AppCompatTextView
    lateinit var mTvDynamic: AppCompatTextView
    private lateinit var artificialView: LinearLayoutCompat
    lateinit var mVideoView: CustomVideoView
    private lateinit var mEdiSearch: AppCompatEditText
    private val dataPath = "https://media.example/appweixiuduanbeijingshipin.mp4"
    /**
     * Set only by initLive on a successful reply, with sdkType and create_type forced to 0. It
     * stays null until then.
     */
    internal var dataJoinLive: JoinLiveData? = null
    /**
     * The last ad list received by loadAd2, replaced whole on every non-null reply.
     */
    private var adVOS: java.util.ArrayList<AdVO>? = null
    private var mLocation: LocationUtil? = null
    /**
     * Created and configured in initInfoOrKf. loadAd2 starts it, initLive stops it on a failed
     * reply, and onDestroy stops it.
     */
    private lateinit var txVodPlayer: TXVodPlayer
    /**
     * Registered in registerReceiver during initView and unregistered in onDestroy, so the two
     * calls stay paired over the fragment's life.
     */
    private lateinit var mBarrageReceiver: BarrageReceiver
    private var orderEvaluation: Subscription? = null

    private lateinit var mLlcJumpOrderHot : LinearLayoutCompat
    private lateinit var mActvNewsUpdatesMore: RelativeLayout
    private lateinit var mLlRepairComment: LinearLayout
    private lateinit var mLlcParts: LinearLayoutCompat
    private lateinit var mLlEarnings: LinearLayout
    private lateinit var mLlRepairOrder: LinearLayout
    private lateinit var mLlcCallCustomer: LinearLayoutCompat
    private lateinit var mLlcShareApp: LinearLayoutCompat

    /*--------------------工具------------------------------*/
    private lateinit var mToolsAdapter: HomeToolsAdapter
    /**
     * Has no adapter until loadMenuData gets a non-empty tool list. The item click listener reads
     * its entries back through parent.adapter.
     */
    private lateinit var mToolRv: GridView

    /*--------------------配件--------------------------------*/
    private lateinit var mPartsRv: RecyclerView
    /**
     * Fed by the type "2" request in loadParts. Its items are bound by PartsConvertCallback.
     */
    private lateinit var mPartsAdapter: BaseAdapter<ButtonEntity, BaseViewHolder>

    /*--------------------小型配件--------------------------------*/
    private lateinit var mSmallPartsRv: RecyclerView
    /**
     * Fed by the type "4" request in loadParts and laid out horizontally. Unlike the other
     * sections, it is hidden through the RecyclerView itself rather than through a container.
     */
    private lateinit var mSmallPartsAdapter: BaseAdapter<ButtonEntity, BaseViewHolder>

    /*--------------------附近配件店----------------------------*/
    private lateinit var mAccessoriesStoreRv: RecyclerView
    private lateinit var mAccessoriesStoreAdapter: BaseAdapter<AccessoriesStoreEntity, BaseViewHolder>
    private lateinit var mTvMoreAccessoriesStore: TextView
    private lateinit var mAccessoriesStoreLl: LinearLayoutCompat

    /*--------------------技师社区--------------------------------*/
    private lateinit var mTechnicianCommunityRv: RecyclerView
    private lateinit var mTechnicianCommunityAdapter: BaseAdapter<SxdTechnicianCommunityList, BaseViewHolder>
    private lateinit var mTvMoreTechnicianCommunity: TextView
    private lateinit var mTechnicianCommunityLl: LinearLayoutCompat
    /*--------------------二手车--------------------------------*/
    private lateinit var mSecondHandCarRv: RecyclerView
    private lateinit var mSecondHandCarAdapter: BaseAdapter<UsedCar, BaseViewHolder>
    private lateinit var mLlSecondHandCar: LinearLayoutCompat
    private lateinit var mTvMoreSecondHandCar: TextView
    /*--------------------二手工具--------------------------------*/
    private lateinit var mLlSecondHandTools: LinearLayoutCompat
    private lateinit var mSecondHandToolsRv: RecyclerView
    private lateinit var mSecondHandToolsAdapter: BaseAdapter<SecondHandToolsInfo, BaseViewHolder>
    private lateinit var mTvMoreSecondHandTools: TextView

    /*--------------------资讯--------------------------------*/
    private lateinit var mLlNewsUpdates: LinearLayoutCompat
    private lateinit var mNewsUpdatesRv: RecyclerView
    private lateinit var mNewsUpdatesAdapter: BaseAdapter<NewsUpdatesList, BaseViewHolder>


    private lateinit var mActvWithdrawal: AppCompatTextView
    private lateinit var mActvMyReviewCount: AppCompatTextView
    private lateinit var mActvOrderCount: AppCompatTextView


    /**
     * Supplies the layout resource the base fragment inflates. Every findViewById in initView
     * expects its ids to be in that layout.
     */
    override fun provideContentViewId(): Int {
        return R.layout.home_fragment_repair
    }

    companion object {
        /**
         * Gives the fragment an empty arguments Bundle. Nothing in this class reads arguments.
         */
        fun newInstances(): RepairHomeFragment {
            val fragment = RepairHomeFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    /**
     * 初始化所有控件
     */
    override fun initView(rootView: View) {
        super.initView(rootView)
        // The receiver and EventBus are registered before any view lookup. The isRegistered guard
        // keeps a repeated initView from registering twice, which EventBus rejects with an
        // exception.
        registerReceiver()
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        mLlcJumpOrderHot = rootView.findViewById(R.id.llJumpOrderHot)
        mActvNewsUpdatesMore = rootView.findViewById(R.id.actvNewsUpdatesMore)
        mLlRepairComment = rootView.findViewById(R.id.llRepairComment)
        mLlcParts = rootView.findViewById(R.id.llParts)
        mLlEarnings = rootView.findViewById(R.id.llEarnings)
        mLlRepairOrder = rootView.findViewById(R.id.llRepairOrder)
        mLlcCallCustomer = rootView.findViewById(R.id.llCallCustomer)
        mLlcShareApp = rootView.findViewById(R.id.llShareApp)
        mTvMoreSecondHandTools = rootView.findViewById(R.id.tvMoreSecondHandTools)
        mTvMoreTechnicianCommunity = rootView.findViewById(R.id.tvTechnicianCommunityMore)
        mTvMoreSecondHandCar = rootView.findViewById(R.id.tvMoreSecondHandCar)
        mActvWithdrawal = rootView.findViewById(R.id.actvWithdrawal)
        mActvMyReviewCount = rootView.findViewById(R.id.actvMyReviewCount)
        mActvOrderCount = rootView.findViewById(R.id.actvOrderCount)
        // mTxv has to be found here, before initInfoOrKf runs at the end of this method and hands
        // it to the player as its render view.
        mTxv = rootView.findViewById(R.id.txv)
        mTvAnnouncement = rootView.findViewById(R.id.tvAnnouncement)
        mTvNews = rootView.findViewById(R.id.tvNews)
        mTvDynamic = rootView.findViewById(R.id.tvDynamic)
        mTvMoreAccessoriesStore = rootView.findViewById(R.id.tvMoreAccessoriesStore)
        artificialView = rootView.findViewById(R.id.llcLiveRoom)
        mEdiSearch = rootView.findViewById(R.id.edi_search)


        /**--------------------动画--------------------------------*/
        mVideoView = rootView.findViewById(R.id.videoView)
        /**--------------------工具--------------------------------*/
        mToolRv = rootView.findViewById(R.id.rvTool)
        /**--------------------配件--------------------------------*/
        mPartsRv = rootView.findViewById(R.id.rvParts)
        mPartsAdapter = partsAdapter()
        // Each list section follows the same pattern: find the RecyclerView, build its adapter
        // with a layout and convert callback, then attach both through the linear extension with a
        // divider style.
        mPartsRv.linear(mPartsAdapter, defaultRecyclerDividerStyle2(requireContext(), 1))

        mAccessoriesStoreLl = rootView.findViewById(R.id.llAccessoriesStore)
        /**--------------------附近配件店----------------------------*/
        mAccessoriesStoreRv = rootView.findViewById(R.id.rvAccessoriesStore)
        mAccessoriesStoreAdapter = AccessoriesStoreAdapter()
        mAccessoriesStoreRv.linear(mAccessoriesStoreAdapter, defaultRecyclerDividerStyle2(requireContext(),1))

        mTechnicianCommunityLl = rootView.findViewById(R.id.llTechnicianCommunity)
        /**--------------------技师社区--------------------------------*/
        mTechnicianCommunityRv = rootView.findViewById(R.id.rvTechnicianCommunity)
        mTechnicianCommunityAdapter = TechnicianCommunityAdapter()
        mTechnicianCommunityRv.linear(mTechnicianCommunityAdapter,defaultRecyclerDividerStyle2(requireContext(),1))

        /**--------------------二手车--------------------------------*/
        mLlSecondHandCar = rootView.findViewById(R.id.llSecondHandCar)
        mSecondHandCarRv = rootView.findViewById(R.id.rvSecondHandCar)
        mSecondHandCarAdapter = SecondHandCarAdapter()
        mSecondHandCarRv.linear(mSecondHandCarAdapter,defaultRecyclerDividerStyle2(requireContext(),1))

        /**--------------------二手工具--------------------------------*/
        mLlSecondHandTools = rootView.findViewById(R.id.llSecondHandTools)
        mSecondHandToolsRv = rootView.findViewById(R.id.rvSecondHandTools)
        mSecondHandToolsAdapter = SecondHandToolsAdapter()
        mSecondHandToolsRv.linear(mSecondHandToolsAdapter,defaultRecyclerDividerStyle2(requireContext(),1))

        /**--------------------资讯--------------------------------*/
        mLlNewsUpdates = rootView.findViewById(R.id.llNewsUpdates)
        mNewsUpdatesRv = rootView.findViewById(R.id.rvNewsUpdates)
        mNewsUpdatesAdapter = NewsUpdatesAdapter()
        mNewsUpdatesRv.linear(mNewsUpdatesAdapter,defaultRecyclerDividerStyle3(requireContext(),1))

        /**--------------------小型配件--------------------------------*/
        mSmallPartsRv = rootView.findViewById(R.id.rvSmallParts)
        mSmallPartsAdapter = partsSmallAdapter()
        // Small parts scroll horizontally. Every other list here is vertical.
        mSmallPartsRv.horizontalLinear(mSmallPartsAdapter, defaultRecyclerDividerStyle2(requireContext(),1))


        // These run last because they depend on views found above: the background video view, the
        // player view mTxv, and the context used by location.
        initVideoView()
        initInfoOrKf()
        initLocation()
        rootView.findViewById<View>(R.id.llcLiveRoom).doOnClick{
        }
    }

    /**
     * Runs from initView and again from every onResume, so the background clip is restarted each
     * time the fragment resumes.
     */
    private fun initVideoView() {
        mVideoView.setBackgroundResource(R.drawable.login_cover)
        mVideoView.setVideoPath(dataPath)
        mVideoView.start()
        // start() is called before these listeners are attached. The prepared callback turns on
        // looping once the media is ready, and the completion listener restarts playback as a
        // second path.
        mVideoView.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
            override fun onPrepared(mp: MediaPlayer?) {
                mp?.isLooping = true
            }
        })
        mVideoView.setOnCompletionListener() {
            mVideoView.start()
        }
    }

    /*********************************** 点击事件 ***********************************/
    override fun initListener() {
        super.initListener()
        // Every listener is attached once here. Each one reads the user record from UserModelDao
        // at click time, not when it is attached, so later changes to mobile or location are
        // picked up.
        artificialView.doOnClick(PermissionRequestAction(this))

        mEdiSearch.doOnClick {
            ShopWebActivity1.start(context, "http://shop.example/shopxxb2b2c/product/list/651")
        }

        // The clicked entry is read back from the grid's current adapter, which is the
        // HomeToolsAdapter set by loadMenuData, and cast to ButtonEntity.
        mToolRv.setOnItemClickListener { parent, view, position, id ->
            val entity = parent.adapter.getItem(position) as ButtonEntity
            // An entry whose name matches this fixed label skips direct navigation and first asks
            // the server whether it has been bought (queryBuyCode).
            if (entity.name=="兄弟学院"){
                queryBuyCode(entity)
            }else{
                // Missing fields are defaulted before dispatch: a null jumptype becomes 1 (in-app
                // screen) and a null id becomes 0. For example, an entry with jumptype null and id
                // null goes down the type 1 branch with buttonId 0.
                buttonJumpClick(entity.jumptype?:1, entity.id?:0, entity.url.invalid(), entity.name.invalid(), entity.param.invalid())

            }
        }

        mLlcJumpOrderHot.setOnClickListener {
            val intent = Intent(mActivity, NewCollectionCodeActivity::class.java)
            startActivity(intent)
        }
        mActvNewsUpdatesMore.setOnClickListener {
            IntentUtils.startNewWebviewActivity(requireContext(), HttpApi.home_Information_H5, "资讯")
        }
        mLlRepairComment.setOnClickListener {
            val mobile = UserModelDao.queryUserVO().mobile?:""
            RepariCommentActivity.start(context, mobile)
        }
        mLlEarnings.setOnClickListener {
            val intent = Intent(context, NewEarningsActivity::class.java)
            intent.putExtra("mobile", UserModelDao.queryUserVO().mobile?:"")
            startActivity(intent)
        }
        // Uses a shared listener object rather than a lambda; it takes no reference to this
        // fragment.
        mLlRepairOrder.setOnClickListener(JumpOrderClickListener)
        mLlcShareApp.setOnClickListener {
            ShareUtil().shareAppUrl(mActivity)
        }
        mTvMoreSecondHandTools.setOnClickListener {
            val intent = Intent(mActivity, SecondHandToolsActivity::class.java)
            startActivity(intent)
        }
        mTvMoreTechnicianCommunity.setOnClickListener{
            TechnicianCommunityListActivity.start(mActivity,"0")
        }
        mTvMoreSecondHandCar.setOnClickListener {
            NewUsedCarActivity.open(mActivity)
        }

        mTvMoreAccessoriesStore.setOnClickListener{
            val user = UserModelDao.queryUserVO()
            // Appends the user's stored mobile, latitude and longitude plus a fixed type value to
            // the web page address. The values are placed in the string as they are, without URL
            // encoding.
            val url =HttpApi.home_Order_Hot_H5+"?mobile=${user.mobile}&latitude=${user.latitude}&longitude=${user.longitude}&type=16"
            IntentUtils.startNewWebviewActivity(context,url,"附近配件店")
        }
        mLlcCallCustomer.setOnClickListener{
            IntentUtil.get().goServicePhone(mActivity)
        }
        orderEvaluation = RXBus.getInstance().toObserverable(AccurateVagueEvent::class.java)
            .subscribe { }

    }

    /*********************************** 回调数据 ***********************************/
    override fun loadData() {
        // Starts every home section request at once. They do not depend on each other, and their
        // replies can arrive in any order, each touching only its own views.
        loadAd2()
        loadMenuData()
        loadBullet()
        initLive()
        loadHomeOrderCount()
        loadUpdateFlag()
        loadParts()
        loadAccessoriesStore()
        loadSecondHandCar()
        loadSecondHandTools()
        loadTechnicianCommunity()
        loadNewsUpdates()
        loadDynamicState()
        queryBuyThreeCode()
    }

    /**
     * Refreshes only the three counters each time the fragment becomes visible, for example when a
     * pager swipes back to it. All other sections load once, in loadData.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if(isVisibleToUser){
            loadHomeOrderCount()
        }
    }

    /**
     * Sends the user's mobile as repairphone. Only a reply with code 0 updates the review count,
     * withdrawal amount and order count; any other reply leaves the previous text on screen.
     */
    private fun loadHomeOrderCount() {
        val paramsUtil = HashMap<String, String>()
        paramsUtil["repairphone"] = UserModelDao.queryUserVO().mobile ?: ""
        // Each request in this class follows the same chain: a POST through HttpPresenter,
        // fastjson parsing inside map, switching to the main thread, then an ObserverOnce whose
        // onResponse updates the views.
        HttpPresenter.getInstance().postObservable(HttpApi.home_Amount_OrderCount, paramsUtil)
            .map { JSON.parseObject(it, object : TypeReference<Result<HomeAmountCountEntity>>() {}) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ObserverOnce<Result<HomeAmountCountEntity>>() {
                override fun onResponse(t: Result<HomeAmountCountEntity>?) {
                    if (t != null && t.code == 0) {
                        mActvMyReviewCount.text = t.data?.myReviewCount.invalid("0")
                        mActvWithdrawal.text = "￥${t.data?.withdrawal.invalid("￥0")}"
                        mActvOrderCount.text = t.data?.orderCount.invalid("0")
                    }
                }
            })
    }

    /**
     * The mapping step and the observer are separate objects; the observer receives this fragment
     * so it can act on the screen once the reply is parsed.
     */
    private fun loadUpdateFlag() {
        val paramsUtil = HashMap<String, String>()
        paramsUtil["mobile"] = UserModelDao.queryUserVO().mobile ?: ""
        HttpPresenter.getInstance().postObservable(HttpApi.home_Query_Info_FLag, paramsUtil)
            .map(UpdateFlagParser)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RepairHomeUpdateFlagObserver(this))
    }

    /**
     * Requests the menu with type "1" from the same endpoint that loadParts queries with "2" and
     * "4".
     */
    private fun loadMenuData() {
        val paramsUtil = HashMap<String, String>()
        paramsUtil["type"] = "1"
        HttpPresenter.getInstance().postObservable(HttpApi.home_Parts_Menu, paramsUtil)
            .map { JSON.parseObject(it, object : TypeReference<Result<HomeButtonEntity>>() {}) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ObserverOnce<Result<HomeButtonEntity>>() {
                override fun onResponse(result: Result<HomeButtonEntity>?) {
                    if (result != null && result.code == 0) {
                        // A new HomeToolsAdapter is built for each non-empty reply. An empty or
                        // failed reply leaves the grid as it was, with no adapter if none has been
                        // set yet.
                        if ((result.data.toolsList?.size ?: 0) > 0) {
                            mToolsAdapter = HomeToolsAdapter(context, result.data.toolsList)
                            mToolRv.adapter = mToolsAdapter
                        }
                    }
                }
            })
    }

    /**
     * Sends two independent requests to the same menu endpoint. Type "2" fills the parts list and
     * type "4" fills the small parts row, and each one shows or hides only its own view.
     */
    private fun loadParts(){
        val paramsUtil = HashMap<String, String>()
        paramsUtil["type"] = "2"
        HttpPresenter.getInstance().postObservable(HttpApi.home_Parts_Menu, paramsUtil)
            .map { JSON.parseObject(it, object : TypeReference<Result<HomeButtonEntity>>() {}) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ObserverOnce<Result<HomeButtonEntity>>() {
                override fun onResponse(result: Result<HomeButtonEntity>?) {
                    if (result != null && result.code == 0) {
                        if ((result.data.toolsList?.size ?: 0) > 0) {
                            // The container is shown only when the list has at least one item. An
                            // empty list, a null list or a nonzero code all hide it.
                            mLlcParts.visibility = View.VISIBLE
                            mPartsAdapter.setNewData(result.data.toolsList)
                        }else{
                            mLlcParts.visibility = View.GONE
                        }
                    }else{
                        mLlcParts.visibility = View.GONE
                    }
                }
            })

        // Uses a separate parameter map, so this request's type does not overwrite the first
        // request's parameters.
        val paramsUtil1 = HashMap<String, String>()
        paramsUtil1["type"] = "4"
        HttpPresenter.getInstance().postObservable(HttpApi.home_Parts_Menu, paramsUtil1)
            .map { JSON.parseObject(it, object : TypeReference<Result<HomeButtonEntity>>() {}) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ObserverOnce<Result<HomeButtonEntity>>() {
                override fun onResponse(result: Result<HomeButtonEntity>?) {
                    if (result != null && result.code == 0) {
                        if ((result.data.toolsList?.size ?: 0) > 0) {
                            // Visibility is switched on the RecyclerView, so the small parts row
                            // can disappear while the parts container above stays visible.
                            mSmallPartsRv.visibility = View.VISIBLE
                            mSmallPartsAdapter.setNewData(result.data.toolsList)
                        }else{
                            mSmallPartsRv.visibility = View.GONE
                        }
                    }else{
                        mSmallPartsRv.visibility = View.GONE
                    }
                }
            })
    }

    /**
     * Asks for the first page of 3 stores near the user's stored position and shows the section
     * only when at least one store comes back.
     */
    private fun loadAccessoriesStore(){
        val mUserVO = UserModelDao.queryUserVO()
        val paramsUtil = HashMap<String, String>()
        // When queryUserVO returns null, both coordinates fall back to "0.0", so the request is
        // still sent.
        paramsUtil["lng"] = mUserVO?.longitude ?: "0.0"
        paramsUtil["lat"] = mUserVO?.latitude ?: "0.0"
        paramsUtil["pageNo"] = "1"
        paramsUtil["pageSize"] = "3"
        // pageNo "1" with pageSize "3" is the same first-page, three-item preview size used by the
        // used car, used tools, community and news sections.
        HttpPresenter.getInstance().postObservable(HttpApi.merchant_Rank, paramsUtil)
            .map { JSON.parseObject(it, object : TypeReference<Result<MutableList<AccessoriesStoreEntity>>>() {}) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ObserverOnce<Result<MutableList<AccessoriesStoreEntity>>>() {
                override fun onResponse(t: Result<MutableList<AccessoriesStoreEntity>>?) {
                    if (t != null && t.code == 0) {
                        if (t.data.size>0){
                            mAccessoriesStoreLl.visibility = View.VISIBLE
                            mAccessoriesStoreAdapter.setNewData(t.data)
                        }else{
                            mAccessoriesStoreLl.visibility = View.GONE
                        }
                    } else {
                        mAccessoriesStoreLl.visibility = View.GONE
                    }
                }
            })
    }

    /**
     * Parses straight into UsedCarListEntity instead of the generic Result wrapper used by the
     * other sections.
     */
    private fun loadSecondHandCar(){
        val paramsUtil = HashMap<String, String>()
        paramsUtil["pageNo"] = "1"
        paramsUtil["pageSize"] = "3"
        HttpPresenter.getInstance().postObservable(HttpApi.used_Car_List, paramsUtil)
            .map { JSON.parseObject(it, UsedCarListEntity::class.java) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ObserverOnce<UsedCarListEntity>() {
                override fun onResponse(t: UsedCarListEntity?) {
                    // A nonzero code changes nothing here, unlike the other sections, which hide
                    // themselves on failure.
                    if (t?.code==0){
                        val data = t.data?:return
                        // A missing data object or total ends the handler early and leaves
                        // visibility as it was.
                        val total = data.total?:return
                        // Visibility follows the server total, not the size of the returned list.
                        // For example, total 8 with 3 cars returned shows the section with those 3
                        // cars.
                        if (total>0){
                            mLlSecondHandCar.visibility = View.VISIBLE
                            mSecondHandCarAdapter.setNewData(data.data)
                        }else{
                            mLlSecondHandCar.visibility = View.GONE
                        }
                    }
                }
            })
    }

    /**
     * Requests the first three used tools and toggles mLlSecondHandTools on whether
     * secondHandToolsInfoList has any entries.
     */
    private fun loadSecondHandTools(){
        val paramsUtil = HashMap<String, String>()
        paramsUtil["pageNo"] = "1"
        paramsUtil["pageSize"] = "3"
        paramsUtil["keyWord"] = ""
        HttpPresenter.getInstance().postObservable(HttpApi.second_Hand_Tools, paramsUtil)
            .map { JSON.parseObject(it, object : TypeReference<Result<UsedToolsInformationEntity>>() {}) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ObserverOnce<Result<UsedToolsInformationEntity>>() {
                override fun onResponse(t: Result<UsedToolsInformationEntity>?) {
                    if (t != null && t.code == 0) {
                        // A null list counts as size 0, so it hides the section the same way an
                        // empty list does.
                        if ((t.data.secondHandToolsInfoList?.size ?: 0) > 0) {
                            mLlSecondHandTools.visibility = View.VISIBLE
                            mSecondHandToolsAdapter.setNewData(t.data.secondHandToolsInfoList)
                        }else{
                            mLlSecondHandTools.visibility = View.GONE
                        }
                    } else {
                        mLlSecondHandTools.visibility = View.GONE
                    }
                }
            })
    }

    /**
     * Runs from loadData and again whenever a TechnicianCommentEvent is posted, so the preview
     * shows fresh posts after a comment is made.
     */
    private fun loadTechnicianCommunity(){
        val paramsUtil = HashMap<String, String>()
        paramsUtil["type"] = "0"
        paramsUtil["pageNo"] = "1"
        paramsUtil["pageSize"] = "3"
        // Sends the current user's mobile as praisemobile with type "0" and the three-item first
        // page.
        paramsUtil["praisemobile"] = UserModelDao.queryUserVO().mobile
        HttpPresenter.getInstance().postObservable(HttpApi.home_Technician_Community, paramsUtil)
            .map { JSON.parseObject(it, object : TypeReference<Result<TechnicianCommunityEntity>>() {}) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ObserverOnce<Result<TechnicianCommunityEntity>>() {
                override fun onResponse(t: Result<TechnicianCommunityEntity>?) {
                    if (t != null && t.code == 0) {
                        // isNullOrEmpty treats a null list and an empty list alike, and both hide
                        // the section.
                        if (!t.data.sxdTechnicianCommunityList.isNullOrEmpty()){
                            mTechnicianCommunityLl.visibility = View.VISIBLE
                            mTechnicianCommunityAdapter.setNewData(t.data.sxdTechnicianCommunityList)
                        }else{
                            mTechnicianCommunityLl.visibility = View.GONE
                        }
                    } else {
                        mTechnicianCommunityLl.visibility = View.GONE
                    }
                }
            })
    }

    /**
     * The news list is the only section attached with divider style 3; all the others use style 2.
     */
    private fun loadNewsUpdates(){
        val paramsUtil = HashMap<String, String>()
        paramsUtil["type"] = "1"
        paramsUtil["pageNo"] = "1"
        paramsUtil["pageSize"] = "3"
        HttpPresenter.getInstance().postObservable(HttpApi.home_News_Updates, paramsUtil)
            .map { JSON.parseObject(it, object : TypeReference<Result<NewsUpdatesEntity>>() {}) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ObserverOnce<Result<NewsUpdatesEntity>>() {
                override fun onResponse(t: Result<NewsUpdatesEntity>?) {
                    if (t != null && t.code == 0) {
                        if (!t.data.news.isNullOrEmpty()){
                            mLlNewsUpdates.visibility = View.VISIBLE
                            mNewsUpdatesAdapter.setNewData(t.data.news)
                        }else{
                            mLlNewsUpdates.visibility = View.GONE
                        }
                    } else {
                        mLlNewsUpdates.visibility = View.GONE
                    }
                }
            })
    }

    /**
     * Sends an empty parameter map. The parsing step and the observer are separate objects, and
     * the observer receives this fragment.
     */
    private fun loadDynamicState(){
        val paramsUtil = HashMap<String, String>()
        HttpPresenter.getInstance()
            .postObservable(HttpApi.home_Store_Dynamic_State, paramsUtil)
            .map(DynamicStateParser)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DynamicStateObserver(this))
    }

    /**
     * 注册广播接收者
     */
    private fun registerReceiver() {
        // 实例化广播接收者
        val filter = IntentFilter()
        // The receiver listens for two actions. Action "20" opens the order dialog and the other
        // action carries a head image and a message.
        filter.addAction("com.lanrorio.barrage")
        filter.addAction("20")
        // The receiver is an inner class, so it keeps a reference to this fragment until onDestroy
        // unregisters it.
        mBarrageReceiver = BarrageReceiver()
        // 注册广播接收者
        // Only the app's own broadcasts reach it: from API 33 it is not exported, before that a
        // sender needs the app's signature permission.
        if (Build.VERSION.SDK_INT >= 33) {
            // Context.RECEIVER_NOT_EXPORTED
            requireActivity().registerReceiver(mBarrageReceiver, filter, 4)
        } else {
            requireActivity().registerReceiver(mBarrageReceiver, filter, "com.lanrorio.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null)
        }
    }

    /**
     * 弹幕
     */
    inner class BarrageReceiver : BroadcastReceiver() {
        /**
         * Runs on the main thread, as broadcast receivers do by default, so showMaintainDialog can
         * start its request directly.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            // The action is compared as a plain string. Any other action registered in the filter
            // falls through to the else branch.
            if (intent!!.action=="20"){
                showMaintainDialog(intent)
            }else{
                val imgPath = intent.getStringExtra("headImg")
                val msg = intent.getStringExtra("message")
                if ("" != imgPath || imgPath != null) {
                }
            }
        }
    }

    /**
     * 差点详情dialog
     */
    private fun showMaintainDialog(intent: Intent){
        // Reads the order id from the broadcast's "orderid" extra, queries that order, and hands
        // both the parsed reply and the same id to ShowMaintainDialogObserver.
        val orderid = intent.getStringExtra("orderid")
        val paramsUtil = HashMap<String, String>()
        paramsUtil["id"] = orderid
        HttpPresenter.getInstance()
            .postObservable("sxdmaintain/queryOrder", paramsUtil)
            .map(ShowMaintainDialogParser)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ShowMaintainDialogObserver(this, orderid))
    }

    /**
     * 初始化视频播放器
     */
    private fun initInfoOrKf() {
        // Builds the player against the host activity. Playback is cached under txcache in
        // external storage, capped at 2 cached items.
        txVodPlayer = TXVodPlayer(activity)
        val mCacheConfig = TXVodPlayConfig()
        mCacheConfig.setCacheFolderPath(Environment.getExternalStorageDirectory().path + "/txcache")
        mCacheConfig.setMaxCacheItems(2)
        txVodPlayer.setConfig(mCacheConfig)

        // The player is muted, starts on its own once a source is given, and loops. Nothing plays
        // until loadAd2 calls startPlay.
        txVodPlayer.enableHardwareDecode(true)
        txVodPlayer.setPlayerView(mTxv as TXCloudVideoView?)
        txVodPlayer.setMute(true)
        txVodPlayer.setAutoPlay(true)
        txVodPlayer.isLoop = true

    }

    /**
     * Gets the LocationUtil instance, runs its GPS check, and attaches a shared listener object.
     * onDestroy calls unActivate on the same instance.
     */
    private fun initLocation() {
        mLocation = LocationUtil.getInstance(context, false)
        mLocation?.checkGPSIsOpen(context)
        mLocation?.setLocationListener(LocationIgnoreListener)
    }

    /**
     * Declared here but assigned in initView and first used by initInfoOrKf; the order of those
     * calls, not where the field is declared, decides when it is valid.
     */
    private lateinit var mTxv: RoundTXCloudVideoView

    /**
     * 获取直播间信息
     */
    private fun initLive() {
        // Sends an empty parameter map. On code 0 it keeps the live data and resets both type
        // fields to 0; on any other code, or a null result, it stops the video-on-demand player
        // without clearing its last frame.
        val paramsUtil = java.util.HashMap<String, String>()
        HttpPresenter.getInstance()
            .postObservable("apiOthers/getLivePerson", paramsUtil)
            .map(JoinLiveParser)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ObserverOnce<Result<JoinLiveData>>() {
                override fun onResponse(result: Result<JoinLiveData>?) {
                     if (result?.code==0){
                        dataJoinLive = result.data
                        dataJoinLive?.sdkType=0
                        dataJoinLive?.create_type=0
                    }else{
                         txVodPlayer.stopPlay(false)
                     }
                }
            })
    }

    /**
     * 视频AD列表
     */
    private fun loadAd2() {
        // Loads the ad list. When at least 12 ads come back, the 12th ad's URL becomes the path
        // the player starts; the player is started on every non-null reply.
        HttpPresenter.getInstance()
            .postObservable(
                "newMaintenanceHome/queryMaintainAllAd",
                java.util.HashMap<String, String>()
            )
            .map { JSON.parseObject(it, object : TypeReference<Result<java.util.ArrayList<AdVO>>>() {}) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ObserverOnce<Result<java.util.ArrayList<AdVO>>>() {
                override fun onResponse(t: Result<java.util.ArrayList<AdVO>>?) {
                    if (t != null) {
                        adVOS = t.data
                        // The size check protects get(11). For example, 15 ads use index 11, while
                        // 5 ads skip the lookup and start the player with whatever liveUrl held
                        // before.
                        if ((adVOS?.size ?: 0) >= 12) {
                            liveUrl = adVOS?.get(11)?.adurl.invalid()
                        }
                        txVodPlayer.startPlay("http://media.example/$liveUrl")
                    }
                }
            })
    }

    /**
     * Restarts the background clip on each resume, because initVideoView calls start() again.
     */
    override fun onResume() {
        super.onResume()
        initVideoView()
    }

    /**
     * Releases everything initView set up: the broadcast receiver, the EventBus subscription,
     * location updates, and the player, stopped with its view cleared.
     */
    override fun onDestroy() {
        super.onDestroy()
        activity?.unregisterReceiver(mBarrageReceiver)
        EventBus.getDefault().unregister(this)
        mLocation?.unActivate()
        txVodPlayer.stopPlay(true)
    }

    /**
     * 拒单
     */
    fun clickAcceptRefuse(id: String) {
        // Sends the order id to the refuse endpoint. Parsing and follow-up are left to the
        // separate parser and observer objects; this method does not touch the screen itself.
        val paramsUtil = HashMap<String, String>()
        paramsUtil["id"] = id
        HttpPresenter.getInstance()
            .postObservable("sxdmaintain/refuseOrders", paramsUtil)
            .map(ClickAcceptRefuseResultParser)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ClickAcceptRefuseObserver())
    }

    /**
     * 接单
     */
    fun clickAccept(id: String) {
        // Same shape as clickAcceptRefuse, but posts the id to the order-receiving endpoint.
        val paramsUtil = HashMap<String, String>()
        paramsUtil["id"] = id
        HttpPresenter.getInstance()
            .postObservable("sxdmaintain/orderReceiving", paramsUtil)
            .map(ClickAcceptResultParser)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ClickAcceptObserver())
    }

    /**
     * Each adapter factory below pairs one item layout with a convert callback that receives this
     * fragment. The adapter starts empty until the matching load method calls setNewData.
     */
    private fun partsAdapter():BaseAdapter<ButtonEntity,BaseViewHolder>{
        val adapter = BaseAdapter<ButtonEntity,BaseViewHolder>(R.layout.new_item_home_parts_layout)
        adapter.setCallback(PartsConvertCallback(this))
        return adapter
    }

    /**
     * Uses its own small-item layout and callback, even though its item type, ButtonEntity, is the
     * same as the parts list.
     */
    private fun partsSmallAdapter():BaseAdapter<ButtonEntity,BaseViewHolder>{
        val adapter = BaseAdapter<ButtonEntity,BaseViewHolder>(R.layout.new_item_home_small_parts_layout)
        adapter.setCallback(PartsSmallConvertCallback(this))
        return adapter
    }

    /**
     * Builds the store adapter on the store item layout. The factory is named like a type but is
     * an ordinary function.
     */
    private fun AccessoriesStoreAdapter():BaseAdapter<AccessoriesStoreEntity,BaseViewHolder>{
        val adapter = BaseAdapter<AccessoriesStoreEntity,BaseViewHolder>(R.layout.item_accessories_store_layout)
        adapter.setCallback(AccessoriesStoreConvertCallback(this))
        return adapter
    }

    /**
     * Builds the adapter that holds UsedCar rows from loadSecondHandCar.
     */
    private fun SecondHandCarAdapter():BaseAdapter<UsedCar,BaseViewHolder>{
        val adapter = BaseAdapter<UsedCar,BaseViewHolder>(R.layout.item_home_repair_second_hand_car_layout)
        adapter.setCallback(SecondHandCarConvertCallback(this))
        return adapter
    }

    /**
     * Builds the adapter that holds SecondHandToolsInfo rows from loadSecondHandTools.
     */
    private fun SecondHandToolsAdapter():BaseAdapter<SecondHandToolsInfo,BaseViewHolder>{
        val adapter = BaseAdapter<SecondHandToolsInfo,BaseViewHolder>(R.layout.item_home_repair_second_hand_tools_layout)
        adapter.setCallback(SecondHandToolsConvertCallback(this))
        return adapter
    }

    /**
     * Builds the adapter that holds NewsUpdatesList rows from loadNewsUpdates.
     */
    private fun NewsUpdatesAdapter():BaseAdapter<NewsUpdatesList,BaseViewHolder>{
        val adapter = BaseAdapter<NewsUpdatesList,BaseViewHolder>(R.layout.item_home_repair_news_updates_layout)
        adapter.setCallback(NewsUpdatesConvertCallback(this))
        return adapter
    }

    /**
     * Builds the adapter that holds community rows, refilled by every loadTechnicianCommunity
     * call.
     */
    private fun TechnicianCommunityAdapter():BaseAdapter<SxdTechnicianCommunityList,BaseViewHolder>{
        val adapter = BaseAdapter<SxdTechnicianCommunityList,BaseViewHolder>(R.layout.item_home_repair_technician_community_layout)
        adapter.setCallback(TechnicianCommunityConvertCallback(this))
        return adapter
    }

    private fun loadBullet() {
    }

    /**
     * Routes a menu button by type. Type 1 opens an activity in this app, type 2 opens a web page.
     * Two fixed names in type 1 take their own path first. Any value other than 1 or 2 navigates
     * nowhere but still records the click.
     */
    fun buttonJumpClick(type:Int,buttonId : Int,url:String,name:String,paramsStr:String){
        when(type){
            1-> {
                when {
                    // Matching names return at once, so they need no url or params and are not
                    // recorded by uploadDaily.
                    name =="我的评价" ->{
                        val mobile = UserModelDao.queryUserVO().mobile?:""
                        RepariCommentActivity.start(context, mobile)
                        return
                    }
                    name =="分享赚" ->{
                        jumpShareMoney()
                        return
                    }
                }
                // An empty url shows a notice toast and returns before recording the click.
                if (url.isEmpty()) {
                    ToastUtil.show("系统正在加急建设中，敬请期待！")
                    return
                }
                // A blank paramsStr returns silently and records nothing. When it has content, it
                // must parse as a JSON object, or JSON.parseObject throws.
                if(paramsStr.isBlank()){
                    return
                }
                val jsonObj = JSON.parseObject(paramsStr)
                // The url is used as a class name inside this app's package. If no activity with
                // that name is declared, startActivity throws ActivityNotFoundException.
                val cn  = ComponentName(requireContext().applicationContext.packageName, url)
                val intent = Intent()
                val bundle = Bundle()
                // Each top-level key of the JSON object becomes one extra in the bundle, handed to
                // the target activity as intent extras.
                jsonObj.innerMap?.let {
                    it.entries.forEach { entry ->
                        Log.d("skh", "-------app跳转-buttonJumpClick----url:$url--------entry:${entry.key}-----value:${entry.value}-")
                        bundle.put(with(entry.key, entry.value))
                    }
                }
                intent.putExtras(bundle)
                intent.component = cn
                startActivity(intent)
            }
            2-> {
                if (url.isEmpty()) {
                    ToastUtil.show("系统正在加急建设中，敬请期待！")
                    return
                }
                val user = UserModelDao.queryUserVO()
                // For example, url "P" with buttonId 7 becomes
                // "P?mobile=…&latitude=…&longitude=…&type=7", filled from the stored user record.
                // The button name becomes the web page title.
                val views = "$url?mobile=${user.mobile}&latitude=${user.latitude}&longitude=${user.longitude}&type=$buttonId"
                Log.d("skh", "-------h5----url:$url-------$views")
                IntentUtils.startNewWebviewActivity(context,views,name)
            }
        }
        // Only reached when no branch returned early, so a toast, a blank-params return or a
        // special-name shortcut skip this record.
        uploadDaily(buttonId.toString(),name)
    }

    /**
     * Works like buttonJumpClick's dispatch, with three differences: one more fixed name opens the
     * bottom sheet for going live or posting a video, type 1 has no empty-url check, and type 2
     * adds no type parameter. It also records nothing with uploadDaily.
     */
    private fun buttonJumpClickAtApp(type:Int,url:String,name:String,paramsStr:String){
        when(type){
            1-> {
                when {
                    name =="我的评价" ->{
                        val mobile = UserModelDao.queryUserVO().mobile?:""
                        RepariCommentActivity.start(context, mobile)
                        return
                    }
                    // The dialog is shown from the bottom and closes when the user touches outside
                    // it.
                    name =="发视频" ->{
                        val startLiveAndVideoDialog = StartLiveAndVideoDialog(activity)
                        startLiveAndVideoDialog.setCanceledOnTouchOutside(true)
                        startLiveAndVideoDialog.showBottom()
                        return
                    }
                    name =="分享赚" ->{
                        jumpShareMoney()
                        return
                    }
                }
                if(paramsStr.isBlank()){
                    return
                }
                val jsonObj = JSON.parseObject(paramsStr)
                val cn  = ComponentName(requireContext().applicationContext.packageName, url)
                val intent = Intent()
                val bundle = Bundle()
                jsonObj.innerMap?.let {
                    it.entries.forEach { entry ->
                        Log.d("skh", "-------app跳转-buttonJumpClick----url:$url--------entry:${entry.key}-----value:${entry.value}-")
                        bundle.put(with(entry.key, entry.value))
                    }
                }
                intent.putExtras(bundle)
                intent.component = cn
                startActivity(intent)
            }
            2-> {
                val user = UserModelDao.queryUserVO()
                val views = "$url?mobile=${user.mobile}&latitude=${user.latitude}&longitude=${user.longitude}"
                IntentUtils.startNewWebviewActivity(context,views,name)
            }
        }
    }

    /**
     * First reports a button click for the page, then shows a progress dialog while fetching the
     * user's QR code path. The reply's "data" string is appended to the media prefix and passed to
     * GrabMoneyActivity as extra_url.
     */
    private fun jumpShareMoney() {
        val userVo = UserModelDao.queryUserVO()
        val usermobile: String = userVo.mobile
        val clickParams = java.util.HashMap<String, String>()
        clickParams["usermobile"] = usermobile
        clickParams["pagename"] = "抢钱"
        NetUtils.sendButtonClick(clickParams)
        MProgressDialog.showProgress(context,"加载中")
        val packagingUtil = java.util.HashMap<String, String>()
        packagingUtil["mobile"] = userVo.mobile
        HttpPresenter.getInstance().postObservable("apiOthers/getQRCode",packagingUtil)
            .map { JSON.parseObject(it).getString("data") }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ObserverOnce<String>(){
                override fun onResponse(result: String) {
                    // The progress dialog opened above is dismissed here, before the next screen
                    // starts.
                    MProgressDialog.dismissProgress()
                      val intent = Intent(activity, GrabMoneyActivity::class.java)
                      intent.putExtra("extra_url", "http://media.example/" + result)
                      startActivity(intent)
                }
            })
    }

    /**
     * 点评成功后刷新技师社区列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainThread(result: TechnicianCommentEvent) {
        // Reloads the first page of community posts, so the preview shows the new comment. The
        // Subscribe annotation delivers the event on the main thread.
        loadTechnicianCommunity()
    }

    /**
     * Posts one activity record holding the button id as type, the button name, source "3" and the
     * user's mobile.
     */
    private fun uploadDaily(buttonId:String,name:String){
        val paramsUtil = java.util.HashMap<String, String>()
        paramsUtil["type"] = buttonId
        paramsUtil["functionname"] = name
        paramsUtil["src"] = "3"
        val userVo = UserModelDao.queryUserVO()
        // userVo.mobile is assigned to a non-null String, so a null mobile from the user record
        // throws at this line.
        val usermobile: String = userVo.mobile
        paramsUtil["mobile"] = usermobile
        HttpPresenter.getInstance().postObservable("sxdDailyActivityController/addDailyActivity",paramsUtil)
            .map { JSON.parseObject(it, object : TypeReference<Result<String>>() {}) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ObserverOnce<Result<String>>() {
                override fun onResponse(t: Result<String>?) {
                }
            })
    }

    /**
     * 查询是否已购买
     */
    private fun queryBuyCode(item:ButtonEntity){
        // Checks whether the user has bought access, using buyType "2". The tapped menu entry goes
        // to BuyCodeObserver so the observer can continue with that entry.
        val paramsUtil = java.util.HashMap<String, String>()
        paramsUtil["mobile"] = UserModelDao.queryUserVO().mobile.invalid()
        paramsUtil["buyType"] = "2"
        HttpPresenter.getInstance().postObservable(HttpApi.USED_CAR_QUERYWHETHERTOBUY,paramsUtil)
            .map(BuyCodeParser)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(BuyCodeObserver(this, item))
    }

    /**
     * 查询活动信息
     */
    private fun queryBuyThreeCode(){
        // Sends the user's mobile to the event information endpoint and parses the reply as a
        // Result holding a String.
        val paramsUtil = java.util.HashMap<String, String>()
        paramsUtil["mobile"] = UserModelDao.queryUserVO().mobile.invalid()
        HttpPresenter.getInstance().postObservable(HttpApi.USED_CAR_QUERYEVENTINFORMATION,paramsUtil)
            .map { JSON.parseObject(it, object : TypeReference<Result<String>>() {}) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ObserverOnce<Result<String>>() {
                override fun onResponse(result: Result<String>?) {
                }
            })
    }

    /**
     * 显示购买弹窗
     */
    fun showBuyThree(){
        // Gets the shared dialog instance and sets its listener before create shows it. Pressing
        // buy starts the purchase with type "3" at price "39.9", then closes the dialog.
        val buyKeyDialog  = BuyThreeKeyDialog.getInstace()
        buyKeyDialog.setListener(object : BuyThreeKeyDialog.IBuyKeyDialogListener{
            override fun buy(dialog: Dialog?) {
                handleBuyKey("3", "39.9")
                dialog?.dismiss()
            }

            override fun cancel(dialog: Dialog?) {
            }
        })
        buyKeyDialog.create(context)
    }

    /**
     * Builds a mini-program path from the user's mobile, price and type, with each pair written as
     * key:value and pairs joined by '*'. For example, mobile "m" with price "39.9" and type "3"
     * gives "/pages/carpay/carpay?mobile:m*buyMoney:39.9*buyType:3". The request is then sent
     * through WXLaunchMiniUtil.
     */
    fun handleBuyKey(type:String,price:String){
        val userVo = UserModelDao.queryUserVO()
        val mobile: String = userVo.mobile.invalid("")
        val path = "/pages/carpay/carpay?mobile:$mobile*buyMoney:$price*buyType:$type"
        WXLaunchMiniUtil(context, "YOUR_WX_APP_ID", "YOUR_MINI_PROGRAM_ID", path, "0").sendReq()
    }
}
