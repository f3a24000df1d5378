/*
 * Lists used cars page by page from the server, filtered by brand, model and age picked from one
 * shared popup, and shows either a key-purchase button or a publish button depending on whether
 * the key was bought. initView binds the views, then initRefresh builds the adapter, initData
 * fetches the filter options and the first page, and setListener wires the clicks. The adapter
 * must exist before setListener registers its item click. mPageNo holds the paging state:
 * pull-to-refresh and filter changes reset it to 1, and load-more increments it. loadList reads it
 * both to build the request and to decide whether a response replaces or appends rows.
 */
package com.lanrorio.sucore.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.support.constraint.ConstraintLayout
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.LinearLayoutCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.lanrorio.R
import com.lanrorio.api.HttpApi
import com.lanrorio.base.BaseActivity
import com.lanrorio.base.BaseAdapter
import com.lanrorio.dao.UserModelDao
import com.lanrorio.presenter.zdw.HttpPresenter
import com.lanrorio.presenter.zdw.ObserverOnce
import com.lanrorio.sucore.dialog.BuyKeyDialog
import com.lanrorio.sucore.entity.CarOptionDataEntity
import com.lanrorio.sucore.entity.UsedCar
import com.lanrorio.sucore.entity.UsedCarListEntity
import com.lanrorio.sucore.popup.UsedCarBrandPopup
import com.lanrorio.utils.GlideRoundTransform
import com.lanrorio.utils.WXLaunchMiniUtil
import com.lanrorio.utils.extension.invalid
import com.lanrorio.utils.extension.linear
import com.lanrorio.utils.extension.doOnClick
import com.lanrorio.utils.extension.then
import com.lanrorio.vo.Result
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar

import io.reactivex.android.schedulers.AndroidSchedulers

class NewUsedCarActivity : BaseActivity() {
    private lateinit var mClBuyKey: ConstraintLayout
    private lateinit var mClPublishCar: ConstraintLayout
    private lateinit var mListRv: RecyclerView
    private lateinit var mNewRefreshLayout: SwipeRefreshLayout
    private lateinit var mTitleBar: TitleBar
    /**
     * Created in initRefresh, so initRefresh must run before setListener and before any loadList
     * response arrives.
     */
    private lateinit var mListAdapter: BaseAdapter<UsedCar, BaseViewHolder>
    private lateinit var llcEmpty: LinearLayoutCompat

    private val data = arrayListOf("测试数据1", "测试数据2", "测试数据3", "测试数据4")
    /**
     * Sent as buyMoney inside the mini program path that handleBuyKey builds.
     */
    private val BUY_KEY_MONEY = "19.9"
    /**
     * One-based page counter; loadList treats any value above 1 as a load-more request whose rows
     * are appended.
     */
    private var mPageNo = 1
    /**
     * Sent as pageSize, but the end-of-list checks in loadList compare against a literal 10, not
     * against this field.
     */
    private var mPageSize = 10
    lateinit var mLlcBrand: LinearLayoutCompat
    private lateinit var mLlcModel: LinearLayoutCompat
    private lateinit var mLlcAge: LinearLayoutCompat
    lateinit var mActvBrand: AppCompatTextView
    private lateinit var acivBrandDown: AppCompatImageView
    lateinit var mActvCarModel: AppCompatTextView
    private lateinit var mAcivModelDown: AppCompatImageView
    lateinit var mActvCarAge: AppCompatTextView
    private lateinit var mAcivAgeDown: AppCompatImageView
    /**
     * Only queryByKey sets this, and only to true; nothing here sets it back to false.
     */
    private var isBuyKey: Boolean = false
    /**
     * The three filter values start empty and are filled by the popup listeners; loadList sends
     * each one only when it is not blank.
     */
    var vehicleModel = ""
    var carAge = ""
    var brand = ""

    /**
     * One popup serves all three filters; each click replaces its data and its listener before
     * showing it, so only the latest listener receives a selection.
     */
    lateinit var mFiletPopup: UsedCarBrandPopup

    /**
     * These lists stay empty until the loadFilterData response replaces them with the server
     * lists, each with "不限" at index 0.
     */
    var mBrandList = arrayListOf<String>()
    var mCarModeList = arrayListOf<String>()
    var mCarAgeList = arrayListOf<String>()
    /**
     * Order matters here: the views are bound before initRefresh uses them, and initData triggers
     * loadList, which touches the adapter and the refresh layout.
     */
    override fun initView() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).init()
        mFiletPopup = UsedCarBrandPopup(mContext)
        mTitleBar = findViewById(R.id.newTitleBar)
        llcEmpty = findViewById(R.id.llcEmpty)
        mLlcBrand = findViewById(R.id.llcBrand)
        mActvBrand = findViewById(R.id.actvBrand)
        acivBrandDown = findViewById(R.id.acivBrandDown)
        mLlcModel = findViewById(R.id.llcModel)
        mActvCarModel = findViewById(R.id.actvModel)
        mAcivModelDown = findViewById(R.id.acivModelDown)
        mLlcAge = findViewById(R.id.llcAge)
        mActvCarAge = findViewById(R.id.actvAge)
        mAcivAgeDown = findViewById(R.id.acivAgeDown)
        mClBuyKey = findViewById(R.id.clBuyKey)
        mClPublishCar = findViewById(R.id.clPublishCar)
        mNewRefreshLayout = findViewById(R.id.newRefreshLayout)
        mListRv = findViewById(R.id.rv)
        initRefresh()
        initData()
        setListener()
    }

    /**
     * Filter selections call this, so every filter change restarts from page 1 and replaces the
     * list rather than appending.
     */
    fun refresh() {
        mPageNo = 1
        loadList()
    }

    private fun initRefresh() {
        mListAdapter = listAdapter()
        mListRv.linear(mListAdapter)
        // This adapter empty view is separate from llcEmpty, which loadList toggles by itself
        // along with the refresh layout.
        mListAdapter.setEmptyView(R.layout.include_used_car_empty_view, mListRv)
        mNewRefreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.BLUE)
        mNewRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                mPageNo = 1
                loadList()
            }
        })
        mListAdapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                // The page number is incremented before the request; if the request fails, mPageNo
                // stays advanced until the next refresh resets it.
                mPageNo++
                loadList()
            }
        }, mListRv)
    }

    private fun setListener() {
        mTitleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                finish()
            }
        })
        // Each selection stores the chosen text, shows it in the label and reloads from page 1
        // with all three filters applied together.
        mLlcBrand.doOnClick({
            mFiletPopup.setData(mBrandList)
            mFiletPopup.setListener(object : UsedCarBrandPopup.IUsedCarBrandPopupListener {
                override fun selectData(s: String?) {
                    mActvBrand.text = s
                    // The !! throws if the popup ever passes null to selectData.
                    brand = s!!
                    refresh()
                }
            })
            mFiletPopup.setBackgroundColor(0)
            mFiletPopup.showPopupWindow(mLlcBrand)
        })
        mLlcModel.doOnClick({
            mFiletPopup.setData(mCarModeList)
            mFiletPopup.setListener(object : UsedCarBrandPopup.IUsedCarBrandPopupListener {
                override fun selectData(s: String?) {
                    mActvCarModel.text = s
                    vehicleModel = s!!
                    refresh()
                }
            })
            mFiletPopup.setBackgroundColor(0)
            mFiletPopup.showPopupWindow(mLlcBrand)
        })
        mLlcAge.doOnClick({
            mFiletPopup.setData(mCarAgeList)
            mFiletPopup.setListener(object : UsedCarBrandPopup.IUsedCarBrandPopupListener {
                override fun selectData(s: String?) {
                    mActvCarAge.text = s
                    carAge = s!!
                    refresh()
                }
            })
            mFiletPopup.setBackgroundColor(0)
            mFiletPopup.showPopupWindow(mLlcBrand)
        })
        mClBuyKey.doOnClick({
            // The dialog is obtained through getInstace and reconfigured on every click; buy
            // starts the mini program flow and then dismisses the dialog, and cancel does nothing.
            BuyKeyDialog.getInstace().apply {
                setTitle("")
                setListener(object : BuyKeyDialog.IBuyKeyDialogListener {
                    override fun buy(dialog: Dialog?) {
                        handleBuyKey()
                        dialog?.dismiss()
                    }

                    override fun cancel(dialog: Dialog?) {
                    }

                })
                create(mContext)
            }
        })
        mClPublishCar.doOnClick({
            NewPublishUsedCarActivity.open(mContext)
        })
        mListAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                // The cast assumes the adapter holds only UsedCar items, which listAdapter
                // guarantees through its type parameter.
                val usedCar = adapter.getItem(position) as UsedCar
                NewUsedCarDetailsActivity.open(mContext, usedCar.id.invalid("-1"))
            }

        })
    }

    private fun initData() {
        loadFilterData()
        refresh()

    }

    /**
     * Because the purchase check runs on every resume, a purchase made outside this screen updates
     * the buttons when the user comes back.
     */
    override fun onResume() {
        super.onResume()
        queryByKey()
    }

    private fun loadFilterData() {
        // Posts an empty parameter map; a null result or null data leaves the three filter lists
        // as they were.
        HttpPresenter.getInstance().postObservable(HttpApi.USED_CAR_OPTIONDATA, HashMap<String, String>())
                .map { s ->
                    Gson().fromJson<Result<CarOptionDataEntity>>(s, object : TypeToken<Result<CarOptionDataEntity>>() {}.type)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ObserverOnce<Result<CarOptionDataEntity>>() {
                    override fun onResponse(result: Result<CarOptionDataEntity>?) {
                        if (result == null) return
                        if (result.data == null) return
                        mCarAgeList = result.data?.carAgeList as ArrayList<String>
                        mBrandList = result.data?.brandList as ArrayList<String>
                        mCarModeList = result.data?.modelList as ArrayList<String>
                        // Prepending puts "不限" first in each popup, ahead of the server values.
                        mBrandList.add(0, "不限")
                        mCarAgeList.add(0, "不限")
                        mCarModeList.add(0, "不限")
                    }

                })
    }

    private fun loadList() {
        // The progress dialog is dismissed on both branches of onResponse; onError here does not
        // dismiss it itself.
        showProgressDialog("加载中...")
        val map = HashMap<String, String>()
        map["pageNo"] = mPageNo.toString()
        map["pageSize"] = mPageSize.toString()
        // For example, choosing a brand on page 3 calls refresh, so the map becomes pageNo "1",
        // pageSize "10" and brand, with model and age added only if they were set earlier.
        if (!vehicleModel.isBlank() && vehicleModel !== "不限") {
            map["vehicleModel"] = vehicleModel
        }
        if (!carAge.isBlank() && carAge !== "不限") {
            map["carAge"] = carAge
        }
        if (!brand.isBlank() && brand !== "不限") {
            map["brand"] = brand
        }
        HttpPresenter.getInstance().postObservable(HttpApi.used_Car_List, map)
                .map { s ->
                    Gson().fromJson<UsedCarListEntity>(s, object : TypeToken<UsedCarListEntity>() {}.type)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ObserverOnce<UsedCarListEntity>() {
                    override fun onResponse(result: UsedCarListEntity?) {
                        // A non-zero or missing code ends load-more on a later page, or shows the
                        // empty view on the first page, and returns.
                        if (result?.code != 0) {
                            dissmissProgressDialog()
                            mNewRefreshLayout.isRefreshing = false
                            if (mPageNo > 1) {
                                mListAdapter.loadMoreEnd()
                                return
                            }
                            llcEmpty.visibility = View.VISIBLE
                            mNewRefreshLayout.visibility = View.GONE
                            return
                        }
                        dissmissProgressDialog()
                        // The total, not the size of the page, decides whether the list or
                        // llcEmpty is visible; when total is 0, the method returns before the
                        // adapter is touched.
                        val size = result?.data?.total
                        if (size!! > 0) {
                            llcEmpty.visibility = View.GONE
                            mNewRefreshLayout.visibility = View.VISIBLE
                        } else {
                            llcEmpty.visibility = View.VISIBLE
                            mNewRefreshLayout.visibility = View.GONE
                            return
                        }

                        // Load-more page: with 7 rows, 7 < 10 ends load-more before the rows are
                        // appended; with exactly 10, loadMoreComplete allows another page to be
                        // requested.
                        if (mPageNo > 1) {
                            if (result?.data!!.data?.size!! < 10) {
                                mListAdapter.loadMoreEnd()
                            } else {
                                mListAdapter.loadMoreComplete()
                            }
                            if (result != null) {
                                if (result.data?.data != null && result.data?.data != null) {
                                    mListAdapter.addData(result.data!!.data!!)
                                }
                            }

                        } else {
                            // First page: an empty row list shows llcEmpty; a short page of fewer
                            // than 10 rows ends load-more at once, so no second page is requested.
                            if (result?.data!!.data != null && result.data?.data!!.isEmpty()) {
                                mNewRefreshLayout.isRefreshing = false
                                llcEmpty.visibility = View.VISIBLE
                                mNewRefreshLayout.visibility = View.GONE
                            } else {
                                if (result?.data!!.data?.size!! < 10) {
                                    mListAdapter.loadMoreEnd()
                                }
                            }
                            // setNewData then replaces all earlier rows, including after a filter
                            // change, so rows from stale filters never mix with new ones.
                            mNewRefreshLayout.isRefreshing = false
                            if (result != null) {
                                mListAdapter.setNewData(result.data!!.data)
                            }
                        }
                    }

                    // An error stops the spinner and ends load-more, so no further page is
                    // requested until a pull or a filter change calls loadList from page 1.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        mNewRefreshLayout.isRefreshing = false
                        mListAdapter.loadMoreEnd()
                    }

                })
    }

    /**
     * Queries the purchase state by the stored user's mobile with buyType "0"; only a data value
     * of 1 counts as bought, and any other reply leaves the buttons unchanged.
     */
    private fun queryByKey() {
        val map = HashMap<String, String>()
        val userVO = UserModelDao.queryUserVO()
        map["mobile"] = userVO.mobile.invalid()
        map["buyType"] = "0"
        HttpPresenter.getInstance().postObservable(HttpApi.USED_CAR_QUERYWHETHERTOBUY, map)
                .map { s -> Gson().fromJson<Result<Int>>(s, object : TypeToken<Result<Int>>() {}.type) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ObserverOnce<Result<Int>>() {
                    override fun onResponse(result: Result<Int>?) {

                        if (result?.data != null && result.data!! == 1) {
                            isBuyKey = true
                            changeBuyButton()
                        }
                    }
                })
    }

    /**
     * Both visibilities come from isBuyKey with the two View constants in swapped order, so the
     * buy and publish buttons never show at the same time.
     */
    private fun changeBuyButton() {
        mClBuyKey.visibility = isBuyKey.then(View.GONE, View.VISIBLE)
        mClPublishCar.visibility = isBuyKey.then(View.VISIBLE, View.GONE)
    }


    /**
     * Binds each UsedCar row; text fields pass through invalid before display.
     */
    private fun listAdapter(): BaseAdapter<UsedCar, BaseViewHolder> {
        val listAdapter = BaseAdapter<UsedCar, BaseViewHolder>(R.layout.item_used_car_layout)
        listAdapter.setCallback(object : BaseAdapter.ConvertCallback<UsedCar> {
            override fun convert(holder: BaseViewHolder, item: UsedCar) {
                (holder.getView<TextView>(R.id.tvCarName)).text = item.brand.invalid()
                (holder.getView<TextView>(R.id.tvCarAddress)).text = item.location.invalid()
                (holder.getView<TextView>(R.id.tvCarAge)).text = "${item.carAge.invalid()} / ${item.kilometers.invalid()}万公里"
                (holder.getView<TextView>(R.id.tvCarPrice)).text = item.price.invalid()
                // An image is loaded only when the list has entries, and only the first entry is
                // used. With an empty list, the image view is cleared.
                if (!item.audioFilesList.isNullOrEmpty()) {
                    // Images get rounded corners with a radius of 8, through GlideRoundTransform.
                    val options = RequestOptions()
                            .transform(GlideRoundTransform(mContext, 8))
                    Glide.with(mContext).load(item.audioFilesList?.get(0)).apply(options)
                            .into(holder.getView<ImageView>(R.id.ivCarImg))
                } else {
                    // Recycled holders can still carry the previous row's image or a pending Glide
                    // request, so the view is cleared explicitly when a car has no image.
                    Glide.with(mContext).clear(holder.getView<ImageView>(R.id.ivCarImg))
                    holder.getView<ImageView>(R.id.ivCarImg).setImageDrawable(null)
                }
            }

        })

        return listAdapter
    }

    fun handleBuyKey() {
        val mContext = mContext
        val userVO = UserModelDao.queryUserVO()
        // The path packs fields as key:value pairs joined by '*'; a mobile of "123" gives
        // "/pages/carpay/carpay?mobile:123*buyMoney:19.9*buyType:0".
        val userId = "/pages/carpay/carpay?mobile:${userVO.mobile.invalid("")}*buyMoney:$BUY_KEY_MONEY*buyType:0"
        val wxLaunchMiniUtil = WXLaunchMiniUtil(mContext, "YOUR_WX_APP_ID", "YOUR_MINI_PROGRAM_ID", userId, "0")
        // The purchase result is not read here; the next onResume runs queryByKey, which picks up
        // the new state.
        wxLaunchMiniUtil.sendReq()
    }

    companion object {
        /**
         * Callers open the screen through this method; start builds the explicit Intent from the
         * given context.
         */
        fun open(context: Context) {
            start(context)
        }

        private fun start(context: Context) {
            context.startActivity(Intent(context, NewUsedCarActivity::class.java));
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.new_userd_car_activity
    }
}
