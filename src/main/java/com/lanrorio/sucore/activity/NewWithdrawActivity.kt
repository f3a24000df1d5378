/*
 * Screen that fetches the user's withdrawable balance, lets them enter an amount and submits a
 * withdrawal request. initView binds the views, registers the listeners, then loads the balance.
 * The balance reply fills mBalance, which the all button copies into the input and the text
 * watcher uses as the upper limit. Submitting posts the phone and amount, and on success clears
 * the input, posts a refresh event on RXBus and closes the screen. Both requests parse the raw
 * reply with Gson on the stream, then switch to the main thread before touching views.
 */
package com.lanrorio.sucore.activity

import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.Toolbar
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import com.lanrorio.R
import com.lanrorio.api.HttpApi
import com.lanrorio.base.BaseActivity
import com.lanrorio.dao.UserModelDao
import com.lanrorio.event.UpdateIncomeInfoEvent
import com.lanrorio.presenter.zdw.HttpPresenter
import com.lanrorio.presenter.zdw.ObserverOnce
import com.lanrorio.rx.RXBus
import com.lanrorio.utils.extension.doOnClick
import com.lanrorio.utils.extension.invalid
import com.lanrorio.vo.Result
import com.gyf.immersionbar.ImmersionBar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.toast.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers

class NewWithdrawActivity : BaseActivity() {

    private lateinit var mToolBar: Toolbar
    private lateinit var mAcetMoney: AppCompatEditText
    private lateinit var mActvAllBtn: AppCompatTextView
    private lateinit var mActvTips: AppCompatTextView
    private lateinit var actvSubmit: AppCompatTextView

    /**
     * Balance as text from the server. It stays empty until a balance reply with code 0 arrives,
     * and both the all button and the limit check read it.
     */
    private var mBalance = ""

    override fun getLayoutId(): Int {
        return R.layout.new_withdraw_activity
    }

    override fun initView() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
            .init()

        mToolBar = findViewById(R.id.toolbar)
        mAcetMoney = findViewById(R.id.acetMoney)
        mActvAllBtn = findViewById(R.id.actvAllBtn)
        mActvTips = findViewById(R.id.actvTips)
        actvSubmit = findViewById(R.id.actvSubmit)
        // The toolbar's back icon reaches onOptionsItemSelected as android.R.id.home.
        initToolBar(mToolBar, "提现", R.mipmap.icon_back3)

        // Listeners are live before the balance request answers, so early taps or typing see an
        // empty mBalance.
        setClickListener()
        initData()
    }

    private fun initData() {
        this.loadWithdrawableAmountData()
    }

    /**
     * 获取可提现余额
     */
    private fun loadWithdrawableAmountData() {
        val map: MutableMap<String, String> = HashMap()
        val vo = UserModelDao.queryUserVO()
        // The request is keyed by the stored user's mobile number.
        map["repairphone"] = vo.mobile.invalid()

        HttpPresenter.getInstance()
            .postObservable(HttpApi.withdrawable_Amoun, map)
            .map {
                // An anonymous TypeToken keeps the generic argument String at runtime, so Gson can
                // build Result<String> instead of an erased type.
                val type = object : TypeToken<Result<String>>() {}.type
                Gson().fromJson<Result<String>>(it, type)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ObserverOnce<Result<String>>() {
                override fun onResponse(t: Result<String>?) {
                    // A null result or a non-zero code leaves mBalance and the tips text as they
                    // were, with no message shown.
                    if (t != null && t.code == 0) {
                        mBalance = t.data.invalid("0.0")
                        val tips = this@NewWithdrawActivity.resources.getString(R.string.withdraw_tips)
                        // The tips resource is a format string, and the balance fills its
                        // placeholder, for example "120.50".
                        val strResult: String = java.lang.String.format(tips, mBalance)
                        mActvTips.text = strResult
                    }
                }
            })
    }

    /**
     * 初始化点击事件
     */
    private fun setClickListener() {
        mActvAllBtn.doOnClick {
            mAcetMoney.setText(mBalance)
        }

        actvSubmit.doOnClick {
            withdraw()// 提交申请
        }

        mAcetMoney.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Partial input such as "." is not a number yet and counts as zero
                if ((mAcetMoney.text.invalid("0.0").toFloatOrNull() ?: 0f) > mBalance.invalid("0.0").toFloat()) {
                    ToastUtils.show("不能输入大于可提现余额的数字")
                    // With balance "100", typing "150" gives 150 > 100, so a toast shows and the
                    // input is cleared. Clearing fires this watcher again with empty text.
                    mAcetMoney.setText("")
                }
            }

            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }
        })
    }

    /**
     * 申请提现以及更新数据
     */
    private fun withdraw() {
        val map = HashMap<String, String>()
        val vo = UserModelDao.queryUserVO()
        map["repairphone"] = vo.mobile.invalid()
        // The typed text is sent as is, and the watcher's limit is the only check on it.
        map["amount"] = mAcetMoney.text.invalid("0.0")
        HttpPresenter.getInstance()
            .postObservable(HttpApi.withdrawable, map)
            .map {
                // Any? is used because the success payload is never read; only code and msg
                // matter.
                val objectType = object : TypeToken<Result<Any?>>() {}.type
                Gson().fromJson<Result<Any?>>(it, objectType)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ObserverOnce<Result<Any?>>() {
                override fun onResponse(t: Result<Any?>?) {
                    if (t != null && t.code == 0) {
                        mAcetMoney.setText("")
                        ToastUtils.show("已提交申请")
                        // 通知收益页面刷新数据
                        val event = UpdateIncomeInfoEvent()
                        event.isRefresh = true
                        RXBus.getInstance().post(event)
                        // The event is posted before finish, while this screen is still alive.
                        finish()
                    } else {
                        // Any non-zero code, or a null result, shows the server's msg, which is
                        // null when t is null.
                        ToastUtils.show(t?.msg)
                    }
                }
            })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's back arrow is handled like the system back press.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

}
