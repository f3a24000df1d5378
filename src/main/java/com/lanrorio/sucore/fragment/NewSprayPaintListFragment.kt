/*
 * Shows a paged list of spray-paint orders requested with the signed-in user's mobile, with
 * pull-to-refresh and load-more both driving the shared page counter. initView finds the views,
 * builds the adapter and subscribes to both event buses, and loadData starts the first load. Each
 * row's buttons depend on the order status: they dial the driver, open NewMyCaptureActivity after
 * camera permission, or post a finish request. A VerifyCodeEvent from EventBus posts a write-off
 * request, and an AccurateVagueEvent from RXBus reloads; successful writes and reloads set page
 * back to 1. onDestroy undoes both bus registrations.
 */
package com.lanrorio.sucore.fragment

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import com.lanrorio.R
import com.lanrorio.api.HttpApi
import com.lanrorio.base.BaseAdapter
import com.lanrorio.base.BaseFragment
import com.lanrorio.dao.UserModelDao
import com.lanrorio.event.AccurateVagueEvent
import com.lanrorio.event.VerifyCodeEvent
import com.lanrorio.presenter.zdw.HttpPresenter
import com.lanrorio.presenter.zdw.ObserverOnce
import com.lanrorio.rx.RXBus
import com.lanrorio.sucore.activity.NewMyCaptureActivity
import com.lanrorio.sucore.entity.SprayPaint
import com.lanrorio.sucore.entity.SprayPaintListEntity
import com.lanrorio.utils.ToastUtil
import com.lanrorio.utils.extension.doOnClick
import com.lanrorio.utils.extension.invalid
import com.lanrorio.utils.extension.linear
import com.lanrorio.vo.Result
import com.lanrorio.zdw.utils.UIUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.Subscription
import java.util.HashMap

class NewSprayPaintListFragment : BaseFragment() {

    private lateinit var mRefreshLayout: SwipeRefreshLayout

    private lateinit var mOrderRv: RecyclerView

    private lateinit var mAdapter: BaseAdapter<SprayPaint, BaseViewHolder>

    /**
     * Holds the RXBus subscription made in initRx so that onDestroy can unsubscribe it.
     */
    private var subscribe: Subscription? = null

    /**
     * Page number sent as pageNo, starting at 1. refresh and pull-to-refresh reset it to 1, and
     * load-more raises it before requesting. onResponse reads it to choose between replacing and
     * appending rows.
     */
    private var page: Int = 1
    /**
     * Rows requested per page, and also the threshold for ending load-more: with 10, a response of
     * 7 rows ends paging, while exactly 10 allows another page.
     */
    private var pageSize: Int = 10


    override fun initView(rootView: View?) {
        super.initView(rootView)
        // Registration lets onMainThread receive VerifyCodeEvent. onDestroy removes it.
        EventBus.getDefault().register(this)

        mRefreshLayout = rootView!!.findViewById(R.id.newRefreshLayout)
        mOrderRv = rootView.findViewById(R.id.newRecyclerView)

        // The adapter must exist before setListener runs, since setListener attaches the load-more
        // listener to mAdapter.
        mAdapter = orderAdapter()
        mOrderRv.linear(mAdapter)
        // The empty layout is shown while the adapter holds no rows, for example after page 1
        // returns an empty list.
        mAdapter.setEmptyView(R.layout.include_empty_view, mOrderRv)
        initRx()
        setListener()
    }

    override fun loadData() {
        refresh()
    }

    private fun initRx() {
        // Any AccurateVagueEvent reloads the list from page 1.
        subscribe = RXBus.getInstance().toObserverable(AccurateVagueEvent::class.java)
            .subscribe({
                refresh()
            })
    }

    /**
     * Posts the current page request and parses the JSON string into Result<SprayPaintListEntity>
     * inside map. That parsing happens before observeOn, so only the callbacks that touch views
     * run on the main thread.
     */
    private fun loadOrderInfo() {

        val paramsMap = HashMap<String, String>()
        // userVO must be non-null here; the !! throws otherwise.
        paramsMap["mobile"] = userVO!!.mobile
        paramsMap["pageNo"] = page.toString()
        paramsMap["pageSize"] = pageSize.toString()
        // Every list request sends the same type value, "1".
        paramsMap["type"] = "1"

        HttpPresenter.getInstance().postObservable(HttpApi.spray_Paint, paramsMap)
            .map { t: String ->
                val type1 = object : TypeToken<Result<SprayPaintListEntity>>() {}.type
                Gson().fromJson(t, type1) as Result<SprayPaintListEntity>
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ObserverOnce<Result<SprayPaintListEntity>>() {
                override fun onResponse(result: Result<SprayPaintListEntity>?) {
                    if (result != null && result.code == 0) {
                        result.data?.let {
                            // Page 1 replaces the list; later pages are appended below it.
                            if (page == 1) {
                                mAdapter.setNewData(it.list)
                            } else {
                                it.list?.let { rows -> mAdapter.addData(rows) }
                            }
                        }
                    }
                    // The refresh spinner is stopped for every response, including ones whose code
                    // is not 0.
                    mRefreshLayout.isRefreshing = false
                    // Load-more is ended when fewer rows than a full page arrive; otherwise the
                    // adapter may ask for the next page.
                    if ((result?.data?.list?.size ?: 0) < pageSize) mAdapter.loadMoreEnd() else mAdapter.loadMoreComplete()
                }

                override fun onError(e: Throwable) {
                    // On a failed request paging stops, and the spinner is cleared, until a later
                    // refresh sets page back to 1.
                    super.onError(e)
                    mRefreshLayout.isRefreshing = false
                    mAdapter.loadMoreEnd()
                }
            })
    }

    /**
     * Shared by loadData, the RXBus event and successful finish or write-off requests, so each of
     * them shows page 1 again.
     */
    private fun refresh() {
        page = 1
        loadOrderInfo()
    }

    private fun setListener() {
        mRefreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.BLUE)
        mRefreshLayout.setOnRefreshListener {
            page = 1
            loadOrderInfo()
            mRefreshLayout.isRefreshing = true
        }
        // The listener is tied to mOrderRv. Raising page before the request makes onResponse
        // append the rows instead of replacing them.
        mAdapter.setOnLoadMoreListener({
            page += 1
            loadOrderInfo()
        }, mOrderRv)
    }

    private fun orderAdapter(): BaseAdapter<SprayPaint, BaseViewHolder> {
        val adapter = BaseAdapter<SprayPaint, BaseViewHolder>(R.layout.new_item_spray_paint_order)

        adapter.setCallback(object : BaseAdapter.ConvertCallback<SprayPaint> {
            override fun convert(holder: BaseViewHolder, item: SprayPaint) {
                // Built for each bound row: the image is center-cropped, then its corners are
                // rounded by 10dp converted to pixels for mActivity.
                val options = RequestOptions()
                    .transforms(CenterCrop(), RoundedCorners(UIUtils.dip2Px(mActivity, 10)))

                holder.getView<AppCompatTextView>(R.id.actvOrderNo).text = item.orderNo.invalid()
                holder.getView<AppCompatTextView>(R.id.actvOrderStatus).text =
                    when (item.status) {
                        1 -> "待服务"
                        2 -> "施工中"
                        3 -> "已完工"
                        4 -> "已评价"
                        8 -> "已取消"
                        else -> {
                            "未知"
                        }
                    }

                Glide.with(mActivity).load(item.productPic).apply(options)
                    .into(holder.getView<ImageView>(R.id.acivSuit))
                holder.getView<AppCompatTextView>(R.id.actvSuitTitle).text =
                    item.productName.invalid()
                holder.getView<AppCompatTextView>(R.id.actvSuitMoney).text =
                    item.productPrice.invalid()
                holder.getView<AppCompatTextView>(R.id.actvSubscribeTime).text =
                    "预约日期：" + item.appointmentTime.invalid()
                holder.getView<AppCompatTextView>(R.id.actvDriverName).text =
                    item.driverName.invalid()
                holder.getView<AppCompatTextView>(R.id.actvDriveAddress).text =
                    item.driverLocation.invalid()
                holder.getView<AppCompatTextView>(R.id.actvStoreDistance).text =
                    "据您" + item.distance.invalid() + "km"

                // The finish view is visible unless status is 3, 4 or 8. For example, status 2, 5
                // or null gives VISIBLE and status 3 gives GONE.
                holder.getView<View>(R.id.viewFinish).visibility =
                    if (item.status == null || item.status != 3 && item.status != 4
                        && item.status != 8
                    ) View.VISIBLE else View.GONE
                // A null status becomes -1, which falls to bindBtn's else branch and leaves both
                // buttons hidden.
                bindBtn(
                    item.status ?: -1,
                    holder.getView(R.id.actvCancel),
                    holder.getView(R.id.actvCommit)
                )

                // The action of the commit button is chosen by the tag set in bindBtn
                holder.getView<AppCompatTextView>(R.id.actvCommit).doOnClick {
                    when (holder.getView<AppCompatTextView>(R.id.actvCommit).tag as String) {
                        "verify" -> verifyCode(item)
                        "finish" -> finish(item)
                    }
                }
                // The cancel button always dials the driver; its tag is not checked here.
                holder.getView<AppCompatTextView>(R.id.actvCancel).doOnClick {
                    linkDriver(item)
                }
            }

        })
        return adapter
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in. It does not place the call, so
     * no call permission is requested.
     */
    fun linkDriver(item: SprayPaint) {
        val it =
            Intent(Intent.ACTION_DIAL, Uri.parse("tel:${item.driverMobile}"))
        mActivity.startActivity(it)
    }

    fun verifyCode(item: SprayPaint) {
        // Asks for CAMERA through XXPermissions and opens NewMyCaptureActivity only when onGranted
        // reports every permission granted.
        XXPermissions.with(mActivity).permission(Manifest.permission.CAMERA)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    // A partial grant shows a toast asking for the camera and opens nothing.
                    if (!allGranted) {
                        ToastUtil.show("请授权摄像头")
                        return
                    }
                    val intent = Intent(mActivity, NewMyCaptureActivity::class.java)
                    mActivity.startActivity(intent)
                }
            })
    }

    /**
     * Posts the order id and the store mobile to the finish endpoint. The progress dialog shown
     * first is dismissed in both onResponse and onError. On success refresh reloads page 1, so the
     * row shows its new status.
     */
    fun finish(item: SprayPaint) {
        showProgressDialog("加载中")
        val paramsMap = HashMap<String, String>()
        paramsMap["orderId"] = item.id.invalid()
        // The store mobile comes from UserModelDao at call time rather than from userVO.
        val vo = UserModelDao.queryUserVO()
        paramsMap["storeMobile"] = vo.mobile.invalid()
        HttpPresenter.getInstance().postObservable(HttpApi.finish_Off_Orders, paramsMap)
            .map { t: String ->
                val type1 = object : TypeToken<Result<Any>>() {}.type
                Gson().fromJson(t, type1) as Result<Any>
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ObserverOnce<Result<Any>>() {
                override fun onResponse(result: Result<Any>?) {
                    // The progress dialog is dismissed for every response; a rejected finish
                    // request shows the server message.
                    dissmissProgressDialog()
                    if (result != null && result.code == 0) {
                        ToastUtil.show("已完工")
                        refresh()
                    } else {
                        ToastUtil.show(result?.msg)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    dissmissProgressDialog()
                }
            })
    }

    /**
     * Both buttons are hidden first, so a recycled row never keeps visibility left over from a
     * previous item. Status 1 shows both buttons, with the commit tag "verify". Status 2 shows
     * only commit, tagged "finish". Other values leave both hidden. The commit click handler in
     * orderAdapter reads the tag.
     */
    fun bindBtn(status: Int, cancelBtn: AppCompatTextView, commitBtn: AppCompatTextView) {
        cancelBtn.visibility = View.GONE
        commitBtn.visibility = View.GONE
        when (status) {
            1 -> {
                cancelBtn.tag = "link"
                cancelBtn.text = "联系司机"
                cancelBtn.visibility = View.VISIBLE
                commitBtn.tag = "verify"
                commitBtn.text = "扫码核销"
                commitBtn.visibility = View.VISIBLE
            }
            2 -> {
                commitBtn.tag = "finish"
                commitBtn.text = "点击完工"
                commitBtn.visibility = View.VISIBLE
            }
            else -> {

            }
        }
    }

    /**
     * EventBus delivers VerifyCodeEvent on the main thread. The event's code is sent as orderId to
     * the write-off endpoint, together with the store mobile from UserModelDao.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainThread(result: VerifyCodeEvent?) {
        showProgressDialog("核销中")
        val paramsMap = HashMap<String, String>()
        // A null event gives a null code here, which is passed to invalid() as it is.
        paramsMap["orderId"] = result?.code.invalid()
        val vo = UserModelDao.queryUserVO()
        paramsMap["storeMobile"] = vo.mobile.invalid()
        HttpPresenter.getInstance().postObservable(HttpApi.write_Off_Orders, paramsMap)
            .map { t: String ->
                val type1 = object : TypeToken<Result<Any>>() {}.type
                Gson().fromJson(t, type1) as Result<Any>
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ObserverOnce<Result<Any>>() {
                override fun onResponse(result: Result<Any>?) {
                    // As in finish, the progress dialog is dismissed for every response; the error
                    // branch shows the server message.
                    dissmissProgressDialog()
                    if (result != null && result.code == 0) {
                        ToastUtil.show("核销成功")
                        refresh()
                    } else {
                        ToastUtil.show(result?.msg)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    dissmissProgressDialog()
                }
            })
    }

    /**
     * Undoes both registrations, EventBus and the RXBus subscription, so neither bus calls back
     * into a destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        subscribe?.unsubscribe()
    }

    override fun provideContentViewId(): Int {
        return R.layout.new_spray_paint_list_fragment
    }

    companion object {
        /**
         * Creates the fragment with an empty arguments bundle; it takes no parameters.
         */
        fun newInstances(): NewSprayPaintListFragment {
            val fragment = NewSprayPaintListFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
