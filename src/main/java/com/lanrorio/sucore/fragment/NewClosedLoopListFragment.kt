/*
 * Shows a pull-to-refresh list of repair-shop orders for one status. It gets them by posting the
 * user's mobile and that status to the order-list endpoint, and Gson parses the reply into a
 * Result wrapper. newInstances stores the status in the arguments, and initView wires the views,
 * adapter, bus subscription and listeners. loadData, a pull, a load-more and an AccurateVagueEvent
 * all end in loadOrderInfo. Each row binds OrderByRepairShop fields, and bindBtn gives its two
 * buttons a text and a string tag by order status. The click handlers switch on that tag to dial,
 * contact service, navigate or call an order-changing request, which reloads the list when the
 * server answers code 0.
 */
package com.lanrorio.sucore.fragment

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import com.allen.library.SuperButton
import com.lanrorio.R
import com.lanrorio.api.HttpApi
import com.lanrorio.base.BaseAdapter
import com.lanrorio.base.BaseFragment
import com.lanrorio.base.MyApplication
import com.lanrorio.event.AccurateVagueEvent
import com.lanrorio.presenter.zdw.HttpPresenter
import com.lanrorio.presenter.zdw.ObserverOnce
import com.lanrorio.rx.RXBus
import com.lanrorio.sucore.activity.NewCompleteActivity
import com.lanrorio.sucore.entity.OrderByRepairShop
import com.lanrorio.sucore.entity.TclOrderListEntity
import com.lanrorio.utils.IntentUtil
import com.lanrorio.utils.MediaManager
import com.lanrorio.utils.NaviUtils
import com.lanrorio.utils.extension.doOnClick
import com.lanrorio.utils.extension.invalid
import com.lanrorio.utils.extension.linear
import com.lanrorio.utils.extension.put
import com.lanrorio.utils.extension.with
import com.lanrorio.vo.Result
import com.lanrorio.zdw.utils.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.android.schedulers.AndroidSchedulers
import rx.Subscription
import java.util.HashMap

class NewClosedLoopListFragment : BaseFragment() {
    /**
     * Bus subscription made in initRx; it is lateinit, so onDestroyView relies on initView having
     * run for the current view.
     */
    private lateinit var subscribe: Subscription
    /**
     * Status filter sent with every list request; read from the arguments once, on first use, and
     * falls back to "0" when the fragment was built without an ORDER_TYPE argument.
     */
    private val mOrderType by lazy {
        arguments?.getString(ORDER_TYPE) ?: "0"
    }
    private lateinit var mOrderRv: RecyclerView
    private lateinit var mRefreshLayout: SwipeRefreshLayout
    private lateinit var mAdapter: BaseAdapter<OrderByRepairShop, BaseViewHolder>
    /**
     * Reset to 1 on pull-to-refresh and incremented on each load-more.
     */
    private var page = 1
    private var pageSize = 10

    companion object {
        const val ORDER_TYPE = "orderType"
        /**
         * Stores orderType under ORDER_TYPE, the same key mOrderType reads back.
         */
        fun newInstances(orderType: String): NewClosedLoopListFragment {
            return NewClosedLoopListFragment().apply {
                arguments = Bundle().apply {
                    put(ORDER_TYPE with orderType)
                }
            }
        }
    }

    override fun provideContentViewId(): Int {
        return R.layout.new_closed_loop_list_fragment
    }

    /**
     * Order matters here: mAdapter must exist before setEmptyView and before setListener attaches
     * the load-more listener, and mRefreshLayout must be found before setListener sets its colors
     * and refresh listener.
     */
    override fun initView(rootView: View?) {
        super.initView(rootView)
        mRefreshLayout = rootView!!.findViewById(R.id.newRefreshLayout)
        mOrderRv = rootView.findViewById(R.id.newRecyclerView)
        mAdapter = orderAdapter()
        mOrderRv.linear(mAdapter)
        // The adapter shows include_empty_view inside the RecyclerView while it holds no rows.
        mAdapter.setEmptyView(R.layout.include_empty_view, mOrderRv)
        initRx()
        setListener()
    }

    override fun loadData() {
        refresh()
    }

    private fun initRx() {
        // Any AccurateVagueEvent posted on RXBus triggers a reload; the event's contents are not
        // read.
        subscribe = RXBus.getInstance().toObserverable(AccurateVagueEvent::class.java)
            .subscribe {
                refresh()
            }
    }

    override fun onDestroyView() {
        // Unsubscribing here stops bus events from calling refresh against views that are gone;
        // the next initView subscribes again.
        subscribe.unsubscribe()
        super.onDestroyView()
    }

    /**
     * The request body holds only the user's mobile and mOrderType. The raw response string is
     * parsed before observeOn, so only the adapter and refresh-layout updates run on the main
     * thread.
     */
    private fun loadOrderInfo() {
        HttpPresenter.getInstance().postObservable(HttpApi.TCL_Order_List, HashMap<String, String>().apply {
            put("mobile", userVO.mobile)
            put("status", mOrderType)
        }).map {
            Gson().fromJson<Result<TclOrderListEntity>>(
                it,
                object : TypeToken<Result<TclOrderListEntity>>() {}.type
            )
        }.observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ObserverOnce<Result<TclOrderListEntity>>() {

                override fun onResponse(result: Result<TclOrderListEntity>?) {
                    // Only a non-null result with code 0 and non-null data replaces the rows; any
                    // other result keeps the old rows. The spinner is stopped and load-more ended
                    // in every case.
                    result?.takeIf { it.code == 0 }?.let {
                        it.data?.let {
                            // setNewData replaces the whole list instead of appending, so a
                            // load-more response also replaces it.
                            mAdapter.setNewData(it.orderListByRepairShop)
                        }
                    }
                    mRefreshLayout.isRefreshing = false
                    mAdapter.loadMoreEnd()
                }

                // A failed request still stops the refresh spinner and ends load-more, matching
                // the tail of onResponse.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    mRefreshLayout?.isRefreshing = false
                    mAdapter.loadMoreEnd()
                }
            })
    }

    private fun refresh() {
        loadOrderInfo()

    }

    private fun setListener() {
        mRefreshLayout.setColorSchemeColors(
            Color.RED, Color.BLUE, Color.BLUE
        )
        // Resets page to 1, starts the request and shows the spinner; onResponse or onError hides
        // it again.
        mRefreshLayout.setOnRefreshListener {
            page = 1
            loadOrderInfo()
            mRefreshLayout.isRefreshing = true
        }
        // Each load-more increments page and reloads; every response then calls loadMoreEnd.
        mAdapter.setOnLoadMoreListener(
                BaseQuickAdapter.RequestLoadMoreListener {
                    page++
                    loadOrderInfo()
                }, mOrderRv)
    }

    /**
     * Binds one order row; all text falls back through invalid() to "-" or "0.0" when a field is
     * missing.
     */
    private fun orderAdapter(): BaseAdapter<OrderByRepairShop, BaseViewHolder> {
        return BaseAdapter<OrderByRepairShop, BaseViewHolder>(R.layout.new_item_closed_order).apply {
                    setCallback(object : BaseAdapter.ConvertCallback<OrderByRepairShop> {
                        override fun convert(holder: BaseViewHolder, item: OrderByRepairShop) {
                            holder.getView<AppCompatTextView>(R.id.actvDriverName).text =
                                invalid(item.nickname, "-")
                            holder.getView<AppCompatTextView>(R.id.newActvTotalMoney).text = "¥ " +
                                    invalid(item.sumprice, "0.0")
                            holder.getView<AppCompatTextView>(R.id.actvEarnest).text = "¥ " +
                                    invalid(item.earnestmoney, "0.0")
                            // The sign of differenceprice decides the column: -12.5 puts 12.5
                            // under repair and 0.0 under refund, 8.0 puts 0.0 under repair and 8.0
                            // under refund, and 0 gives 0.0 in both. The value has to parse as a
                            // Double.
                            val difference =
                                invalid(item.differenceprice, "0.0").toDouble()
                            val repair = holder.getView<AppCompatTextView>(R.id.actvRepair)
                            val refund = holder.getView<AppCompatTextView>(R.id.actvRefund)
                            repair.text = if (difference < 0) "${-difference}" else "0.0"
                            refund.text = if (difference > 0) "$difference" else "0.0"
                            val orderNo = holder.getView<AppCompatTextView>(R.id.actvOrderNo)
                            orderNo.text =
                                invalid(item.ordercode, "-")
                            val createTime = holder.getView<AppCompatTextView>(R.id.actvCreateTime)
                            createTime.text = invalid(item.startdatetime, "-")
                            val dispatchTime =
                                holder.getView<AppCompatTextView>(R.id.actvCreateTime)
                            dispatchTime.text = invalid(item.startdatetime, "-")
                            // Statuses "3" through "6" show the shop name; any other status,
                            // including the "0" used when status is missing, shows "-".
                            if (invalid(item.status, "0") == "3" || invalid(
                                    item.status,
                                    "0"
                                ) == "4" || invalid(item.status, "0") == "5" || invalid(item.status, "0") ==
                                "6"
                            ) {
                                val designatedStore =
                                    holder.getView<AppCompatTextView>(R.id.actvDesignatedStore)
                                designatedStore.text = invalid(item.shopname, "-")
                            } else {
                                holder.getView<AppCompatTextView>(R.id.actvDesignatedStore).text =
                                    "-"
                            }
                            val driverLocationTextView =
                                holder.getView<AppCompatTextView>(R.id.actvDriverAddress)
                            // Location plus a navigation hint, used only for status "3". The span
                            // colors just the hint: with location "ABC" it runs from index 3 to
                            // 11, the end of the text, leaving "ABC" in the default color.
                            val driverAddress = invalid(item.location, "-") + "    点击导航"
                            if (invalid(item.status, "0") == "3") {
                                val ssB = SpannableStringBuilder(driverAddress)
                                ssB.setSpan(
                                    ForegroundColorSpan(Color.parseColor("#FE6603")),
                                    invalid(item.location, "-").length,
                                    driverAddress.length,
                                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                                )
                                driverLocationTextView.text = ssB
                            } else {
                                // Other statuses show the bare location without the hint, and
                                // tapping it does nothing.
                                driverLocationTextView.text = invalid(item.location, "-")
                            }

                            // recordtime goes through StringUtils.twoDecimalFormat and gets a
                            // trailing double-quote mark.
                            holder.getView<AppCompatTextView>(R.id.tv_time).text =
                                StringUtils.twoDecimalFormat(item.recordtime) + "\""
                            // status has to be an integer string because it is parsed with toInt;
                            // a missing status binds as 0.
                            bindBtn(
                                invalid(item.status, "0").toInt(), linkServiceBtn =
                                holder.getView(R.id.newLinkServiceBtn), newCompleteBtn =
                                holder.getView(R.id.newCompleteBtn)
                            )
                            // The tag is read at click time, so the action follows whatever
                            // bindBtn set for this row's status. "driver" dials the order's
                            // mobile, "service" opens the service phone through IntentUtil, and
                            // "refuse" sends status "2". A missing id is sent as -1.
                            holder.getView<SuperButton>(R.id.newLinkServiceBtn).doOnClick {
                                when (holder.getView<SuperButton>(R.id.newLinkServiceBtn).tag as String) {
                                    "driver" -> {
                                        startActivity(
                                            Intent(
                                                Intent.ACTION_DIAL,
                                                Uri.parse("tel:${item.mobile}")
                                            )
                                        )
                                    }
                                    "service" -> {
                                        IntentUtil.get().goServicePhone(context)
                                    }
                                    "refuse" -> {
                                        acceptOrder(item.id ?: -1, "2")
                                    }
                                }
                            }
                            // Same tag dispatch for the second button: "driver" dials, "accept"
                            // sends status "1", "arrive" calls fieldOperation, and "complete"
                            // opens NewCompleteActivity with the id as a string, or "-1".
                            holder.getView<SuperButton>(R.id.newCompleteBtn).doOnClick {
                                when (holder.getView<SuperButton>(R.id.newCompleteBtn).tag as String) {
                                    "driver" -> {
                                        startActivity(
                                            Intent(
                                                Intent.ACTION_DIAL,
                                                Uri.parse("tel:${item.mobile}")
                                            )
                                        )
                                    }
                                    "accept" -> {
                                        acceptOrder(item.id ?: -1, "1")
                                    }
                                    "arrive" -> {
                                        fieldOperation(item.id ?: -1)
                                    }
                                    "complete" -> {
                                        NewCompleteActivity.open(context!!, "${item.id ?: -1}")
                                    }
                                }
                            }
                            val view = holder.getView<View>(R.id.id_recorder_anim)
                            // Stops any sound through MyApplication first, then swaps the
                            // indicator to play_anim and starts it. The cast needs play_anim to be
                            // an AnimationDrawable. The audio URL is the fixed prefix plus
                            // item.content, and playSound's callback restores the static v_anim3
                            // frame.
                            holder.getView<LinearLayout>(R.id.ll_record).doOnClick {
                                MyApplication.stopSound()

                                view?.setBackgroundResource(R.mipmap.v_anim3)
                                view?.setBackgroundResource(R.drawable.play_anim)
                                val animationDrawable = view?.background as AnimationDrawable
                                animationDrawable.start()//播放动画，类似音乐播放器的播放键
                                //定义一个监听器，用于判断播放是否结束，播放结束后显示播放图片
                                MediaManager.getInstance(context!!).playSound(
                                    "http://oss-bucket.example/" +
                                            "${invalid(item.content, "")}"
                                ) {
                                    view.setBackgroundResource(R.mipmap.v_anim3)
                                }
                            }
                            // Navigation runs only for status "3", matching the highlighted hint.
                            // Latitude and longitude default to "0.0", and location fills both
                            // text arguments of NaviModel.
                            driverLocationTextView.doOnClick {
                                if (invalid(item.status, "0") == "3") {
                                    NaviUtils.BaiduGordesAdaptNavi(
                                        context,
                                        NaviUtils.NaviModel(
                                            invalid(item.latitude, "0.0"),
                                            invalid(item.longitude, "0.0"),
                                            invalid(item.location, "-"),
                                            invalid(item.location, "-")
                                        )
                                    )
                                }
                            }
                        }
                    })
                }
    }

    /**
     * Both buttons start hidden so a recycled row never keeps an earlier row's visibility. Status
     * 0 sets refuse/accept tags but leaves both hidden, and 1 shows refuse and accept. 2 and 5
     * show service and driver, 3 shows driver and arrive, and 4 shows service and complete. Any
     * other value, such as 6, leaves both hidden with whatever tags they had.
     */
    fun bindBtn(status: Int, linkServiceBtn: SuperButton, newCompleteBtn: SuperButton) {
        linkServiceBtn.visibility = View.GONE
        newCompleteBtn.visibility = View.GONE
        when (status) {
            0 -> {
                linkServiceBtn.tag = "refuse"
                linkServiceBtn.text = "不接单"
                newCompleteBtn.tag = "accept"
                newCompleteBtn.text = "接单"
            }
            1 -> {
                linkServiceBtn.tag = "refuse"
                linkServiceBtn.text = "不接单"
                newCompleteBtn.tag = "accept"
                newCompleteBtn.text = "接单"
                linkServiceBtn.visibility = View.VISIBLE
                newCompleteBtn.visibility = View.VISIBLE
            }

            2 -> {
                linkServiceBtn.tag = "service"
                linkServiceBtn.text = "联系客服"
                newCompleteBtn.tag = "driver"
                newCompleteBtn.text = "联系司机"
                linkServiceBtn.visibility = View.VISIBLE
                newCompleteBtn.visibility = View.VISIBLE
            }
            3 -> {
                linkServiceBtn.tag = "driver"
                linkServiceBtn.text = "联系司机"
                newCompleteBtn.tag = "arrive"
                newCompleteBtn.text = "到达现场"
                linkServiceBtn.visibility = View.VISIBLE
                newCompleteBtn.visibility = View.VISIBLE
            }
            4 -> {
                linkServiceBtn.tag = "service"
                linkServiceBtn.text = "联系客服"
                newCompleteBtn.tag = "complete"
                newCompleteBtn.text = "完工核算"
                linkServiceBtn.visibility = View.VISIBLE
                newCompleteBtn.visibility = View.VISIBLE
            }
            5 -> {
                linkServiceBtn.tag = "service"
                linkServiceBtn.text = "联系客服"
                newCompleteBtn.tag = "driver"
                newCompleteBtn.text = "联系司机"
                linkServiceBtn.visibility = View.VISIBLE
                newCompleteBtn.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Posts orderid and sumprice to the finish endpoint and reloads the list only on code 0.
     */
    private fun accounting(orderId: Int, money: String) {
        HttpPresenter.getInstance()
            .postObservable(HttpApi.TCL_Order_Finished, HashMap<String, String>().apply {
                put("orderid", "$orderId")
                put("sumprice", money)
            }).map {
                Gson().fromJson<Result<TclOrderListEntity>>(
                    it,
                    object : TypeToken<Result<TclOrderListEntity>>() {}.type
                )
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ObserverOnce<Result<TclOrderListEntity>>() {
                override fun onResponse(result: Result<TclOrderListEntity>?) {
                    if (result?.code == 0) {
                        refresh()
                    }
                }
            })
    }

    /**
     * Reports arrival on site for one order; only a code-0 response triggers refresh, and any
     * other result leaves the list as it is here.
     */
    fun fieldOperation(orderId: Int) {
        HttpPresenter.getInstance()
            .postObservable(HttpApi.TCL_Order_SiteOperation, HashMap<String, String>().apply {
                put("orderid", "$orderId")
            }).map {
                Gson().fromJson<Result<TclOrderListEntity>>(
                    it,
                    object : TypeToken<Result<TclOrderListEntity>>() {}.type
                )
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ObserverOnce<Result<TclOrderListEntity>>() {
                override fun onResponse(result: Result<TclOrderListEntity>?) {
                    if (result?.code == 0) {
                        refresh()
                    }
                }
            })
    }

    /**
     * Shared by accept ("1") and refuse ("2"). The status goes under the key "stutas" together
     * with orderid and the user's mobile. Code 0 reloads the list so the row's buttons rebind to
     * the order's new status.
     */
    fun acceptOrder(orderId: Int, status: String) {
        HttpPresenter.getInstance()
            .postObservable(HttpApi.TCL_Order_ChangeOrder, HashMap<String, String>().apply {
                put("orderid", "$orderId")
                put("mobile", userVO.mobile)
                put("stutas", status)
            }).map {
                Gson().fromJson<Result<TclOrderListEntity>>(
                    it,
                    object : TypeToken<Result<TclOrderListEntity>>() {}.type
                )
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ObserverOnce<Result<TclOrderListEntity>>() {

                override fun onResponse(result: Result<TclOrderListEntity>?) {
                    if (result?.code == 0) {
                        refresh()
                    }
                }

            })
    }
}
