/*
 * Shows one order's details and lets the user submit a completion amount for it. open() starts the
 * screen with the order id as an extra, and initView binds every view before it loads the detail
 * and attaches the listeners. The detail reply is parsed with Gson and written into the text views
 * on the main thread, but only when its code is 0. The complete button posts the order id with the
 * entered amount, and the screen closes only when that reply also has code 0.
 */
package com.lanrorio.sucore.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.AppCompatTextView
import android.text.Editable
import android.text.TextWatcher

import com.allen.library.SuperButton
import com.lanrorio.R
import com.lanrorio.api.HttpApi
import com.lanrorio.base.BaseActivity
import com.lanrorio.presenter.zdw.HttpPresenter
import com.lanrorio.presenter.zdw.ObserverOnce
import com.lanrorio.sucore.entity.TclOrderDetailEntity
import com.lanrorio.sucore.entity.TclOrderListEntity
import com.lanrorio.utils.extension.doOnClick
import com.lanrorio.utils.extension.invalid
import com.lanrorio.vo.Result
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar

import io.reactivex.android.schedulers.AndroidSchedulers

class NewCompleteActivity : BaseActivity() {

    companion object {
        const val ORDER_ID = "order_id"
        /**
         * Public entry point that hands off to start, which accepts a nullable context.
         */
        fun open(context: Context, orderId: String) {
            start(context, orderId)
        }

        private fun start(context: Context?, orderId: String) {
            val intent = Intent(context, NewCompleteActivity::class.java)
            intent.putExtra(ORDER_ID, orderId)
            // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context such as an application context
            // launch this screen. If the context is null, the safe call means nothing is started.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context?.startActivity(intent)
        }
    }

    /**
     * Read once, on first use. A missing extra becomes an empty string, and that empty string is
     * still sent as orderid in both requests.
     */
    private val mOrderId: String by lazy {
        intent?.getStringExtra(ORDER_ID) ?: ""
    }

    override fun keyboardEnable(): Boolean? {
        return true
    }

    /**
     * These lateinit views are assigned only in initView. Reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mTitleBar: TitleBar
    private lateinit var mCompleteBtn: SuperButton

    // 维修金额
    private lateinit var mMaintenanceAmountEdit: AppCompatEditText
    // 详单
    private lateinit var mOrderNo: AppCompatTextView // 订单号
    private lateinit var mCreateTime: AppCompatTextView // 创建时间
    private lateinit var mEarnest: AppCompatTextView // 定金
    private lateinit var mPayMethod: AppCompatTextView // 支付方式
    private lateinit var mOrderLocation: AppCompatTextView // 订单地址
    private lateinit var mDriverName: AppCompatTextView // 司机姓名
    private lateinit var mDriverMobile: AppCompatTextView // 司机手机
    private lateinit var mStoreName: AppCompatTextView // 商铺姓名
    private lateinit var mStoreAddress: AppCompatTextView // 商铺地址
    private lateinit var mStoreMobile: AppCompatTextView // 商铺手机

    override fun initView() {
        mTitleBar = findViewById(R.id.newTitleBar)
        mCompleteBtn = findViewById(R.id.newCompleteBtn)
        mMaintenanceAmountEdit = findViewById(R.id.acetMoney)
        mOrderNo = findViewById(R.id.acetOrderNo)
        mCreateTime = findViewById(R.id.newActvTime)
        mEarnest = findViewById(R.id.actvEarnest)
        mPayMethod = findViewById(R.id.actvPayMethod)
        mOrderLocation = findViewById(R.id.actvOrderLocation)
        mDriverName = findViewById(R.id.actvDriverName)
        mDriverMobile = findViewById(R.id.actvDriverMobile)
        mStoreName = findViewById(R.id.actvStoreName)
        mStoreAddress = findViewById(R.id.actvStoreAddress)
        mStoreMobile = findViewById(R.id.actvStoreMobile)
        // Runs after every findViewById, because both the detail callback and the listeners write
        // to these fields.
        initData()
        setListener()
    }

    override fun getLayoutId(): Int = R.layout.new_complete_activity

    fun initData() {
        // 加载本单详情
        loadOrderDetailInfo()
    }

    private fun setListener() {
        // 导航栏点击事件
        mTitleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                finish()
            }
        })

        mMaintenanceAmountEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Any non-empty text gives the darker fill and empty text gives the lighter one. This
            // changes only the button's look; the click handler below fires either way.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if ((s?.length ?: 0) > 0) {
                    mCompleteBtn.setShapeSolidColor(Color.parseColor("#FE6603")).setUseShape()
                } else {
                    mCompleteBtn.setShapeSolidColor(Color.parseColor("#FFCCAA")).setUseShape()
                }
            }
        })

        mCompleteBtn.doOnClick {
            // The edit text goes through invalid with the fallback "0.0", and the resulting string
            // becomes sumprice.
            accounting(mMaintenanceAmountEdit.text.invalid("0.0"))
        }
    }

    // 加载订单详情
    private fun loadOrderDetailInfo() {
        // The server reads the order id under the key orderid, in both this request and the finish
        // request.
        val map = HashMap<String, String>()
        map["orderid"] = mOrderId

        HttpPresenter.getInstance().postObservable(HttpApi.TCL_Order_Detail, map)
                .map {
                    // The anonymous TypeToken subclass keeps the full generic type
                    // Result<TclOrderDetailEntity>, so Gson can build the nested data object. This
                    // map step sits before observeOn, so only the callback is moved to the main
                    // thread.
                    Gson().fromJson<Result<TclOrderDetailEntity>>(it, object : TypeToken<Result<TclOrderDetailEntity>>() {}.type)
                }.observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ObserverOnce<Result<TclOrderDetailEntity>>() {
                    override fun onResponse(result: Result<TclOrderDetailEntity>?) {
                        // A null result or a non-zero code leaves the views with their layout
                        // text, and no error is shown.
                        if (result != null && result.code == 0) {
                            // apply runs only when data is non-null. Each field passes "-" as the
                            // fallback argument to invalid.
                            result.data?.apply {
                                // 订单号
                                mOrderNo.text = ordercode.invalid("-")
                                // 创建时间
                                mCreateTime.text = startdatetime.invalid("-")
                                // 定金
                                mEarnest.text = earnestmoney.invalid("-")
                                // 支付方式
                                mPayMethod.text = paytype.invalid("-")
                                // 订单地址
                                mOrderLocation.text = location.invalid("-")
                                // 司机姓名
                                mDriverName.text = nickname.invalid("-")
                                // 司机手机
                                mDriverMobile.text = mobile.invalid("-")
                                // 商铺姓名
                                mStoreName.text = shopnickname.invalid("-")
                                // 商铺地址
                                mStoreAddress.text = shoplocation.invalid("-")
                                // 商铺手机
                                mStoreMobile.text = shopmobile.invalid("-")
                            }
                        }
                    }
                })
    }

    // 完工结算
    private fun accounting(money: String) {
        val map = HashMap<String, String>()
        map["orderid"] = mOrderId
        // The amount is sent as a string, exactly as produced at the click site.
        map["sumprice"] = money

        HttpPresenter.getInstance().postObservable(HttpApi.TCL_Order_Finished, map)
                .map {
                    // The reply is typed as TclOrderListEntity, but only its code is read below.
                    Gson().fromJson<Result<TclOrderListEntity>>(it, object : TypeToken<Result<TclOrderListEntity>>() {}.type)
                }.observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ObserverOnce<Result<TclOrderListEntity>>() {
                    override fun onResponse(result: Result<TclOrderListEntity>?) {
                        // On a null result or a non-zero code the screen stays open, so the user
                        // can edit the amount and tap again.
                        if (result != null && result.code == 0) {
                            finish()
                        }
                    }
                })
    }
}
