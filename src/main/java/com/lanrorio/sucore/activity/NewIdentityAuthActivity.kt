/*
 * Collects a user's real name and national ID number, links a WeChat account through OAuth, and
 * posts all three with the stored mobile number to the server for identity verification. Tapping
 * the WeChat label sends a SendAuth request. The result comes back as a WeiXin event on the
 * EventBus, so the activity must stay registered between initView and onDestroy. onEvent passes
 * the returned code to getAccessToken, which fills mOpenId. submitData refuses to post until
 * mOpenId is set, and on success it opens the withdraw screen and closes this one.
 */
package com.lanrorio.sucore.activity

import android.content.Intent
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import com.bogokj.library.utils.SDToast
import com.lanrorio.R
import com.lanrorio.WXBean.WeiXin
import com.lanrorio.api.HttpApi
import com.lanrorio.base.BaseActivity
import com.lanrorio.dao.UserModelDao
import com.lanrorio.presenter.zdw.HttpPresenter
import com.lanrorio.presenter.zdw.ObserverOnce
import com.lanrorio.utils.extension.doOnClick
import com.lanrorio.utils.extension.invalid
import com.lanrorio.vo.Result
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.toast.ToastUtils
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewIdentityAuthActivity : BaseActivity() {

    /**
     * The lateinit views are bound in initView, so touching them before it runs throws.
     */
    private lateinit var mToolBar: Toolbar
    private lateinit var mAcetName: AppCompatEditText
    private lateinit var mAcetIdCard: AppCompatEditText
    private lateinit var mActvWeChat: AppCompatTextView
    private lateinit var mActvSubmit: AppCompatTextView

    /**
     * Stays null until initView creates it; the safe calls make authWechat a no-op before then.
     */
    private var wxAPI: IWXAPI? = null
    /**
     * Stays empty until getAccessToken parses an openid, and submitData treats empty as "WeChat
     * not authorised".
     */
    private var mOpenId = ""
    override fun initView() {
        // Registration must happen before any auth request is sent, or the WeiXin result event has
        // no receiver.
        EventBus.getDefault().register(this);
        wxAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxAPI?.registerApp("YOUR_WECHAT_APP_ID");
        mToolBar = findViewById(R.id.toolbar)
        mAcetName = findViewById(R.id.acetName)
        mAcetIdCard = findViewById(R.id.acetIdCard)
        mActvWeChat = findViewById(R.id.actvWechat)
        mActvSubmit = findViewById(R.id.actvSubmit)
        initToolBar(mToolBar, "身份认证", R.mipmap.icon_back3)
        setListener();
    }

    private fun setListener() {
        mActvWeChat.doOnClick {
            authWechat();
        }

        mActvSubmit.doOnClick {
            submitData()
        }
    }

    private fun authWechat() {
        val req = SendAuth.Req()
        // snsapi_userinfo asks for profile scope; state is only the current time in milliseconds,
        // so every request gets a fresh value.
        req.scope = "snsapi_userinfo"
        req.state = System.currentTimeMillis().toString()
        wxAPI?.sendReq(req)
    }

    /**
     * Runs on the main thread, so the toasts and the call to getAccessToken start from the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(weiXin: WeiXin) {
        if (weiXin.errCode == BaseResp.ErrCode.ERR_OK) {
            val type = weiXin.type
            // A type of 2 marks a share result, which needs no action; any other type, including
            // null, is treated as a login and its code is exchanged.
            if (null != type && 2 == type) {
                //分享
            } else {
                //登录
                val code = weiXin.code
                getAccessToken(code)
            }
        } else if (weiXin.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
            SDToast.showToast("您拒绝授权微信登录")
        } else if (weiXin.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            SDToast.showToast("您取消了微信登录")
        } else if (weiXin.errCode == BaseResp.ErrCode.ERR_COMM) {
            SDToast.showToast("通信错误")
        } else if (weiXin.errCode == BaseResp.ErrCode.ERR_SENT_FAILED) {
            SDToast.showToast("调起微信请求发送失败")
        } else if (weiXin.errCode == BaseResp.ErrCode.ERR_UNSUPPORT) {
            SDToast.showToast("您的微信不支持")
        } else {
            // Every errCode not matched above ends here, so unknown codes get this same message.
            SDToast.showToast("您的微信被禁用")
        }
    }

    private fun submitData() {
        // Both fields are trimmed after invalid(), so input made only of spaces counts as empty
        // and is rejected below.
        val name = mAcetName.text.toString().invalid().trim()
        val idCard = mAcetIdCard.text.toString().invalid().trim()
        if (name.isEmpty()) {
            ToastUtils.show("请输入名称")
            return
        }
        if (idCard.isEmpty()) {
            ToastUtils.show("请输入身份证")
            return
        }
        if (!isIDNumber(idCard)) {
            ToastUtils.show("请输入正确的身份证")
            return
        }
        // The checks run in order (name, ID present, ID format, WeChat) and stop at the first
        // failure, so the user sees one message at a time.
        if (mOpenId.isEmpty()) {
            ToastUtils.show("请授权微信")
            return
        }

        val params = HashMap<String, String>();
        val userVO = UserModelDao.queryUserVO();
        // The mobile number is taken from the locally stored user, not from this form.
        params["mobile"] = userVO.mobile.invalid();
        params["openId"] = mOpenId
        params["fullName"] = name
        params["idCard"] = idCard
        HttpPresenter.getInstance().postObservable(HttpApi.home_Updatefullnameinfo, params)
                .map { it ->
                    val type = object : TypeToken<Result<Any>>() {}.type
                    // Every reply is parsed as Result<Any>, with a TypeToken so Gson keeps the
                    // generic type.
                    Gson().fromJson<Result<Any>>(it, type)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ObserverOnce<Result<Any>>() {
                    // Only the success path is handled here: it toasts, opens NewWithdrawActivity
                    // and finishes, so back does not return to this form.
                    override fun onResponse(t: Result<Any>) {
                        ToastUtils.show("身份认证成功！")
                        val intent = Intent(mContext, NewWithdrawActivity::class.java)
                        startActivity(intent)
                        finish()
                    }
                })
    }

    /**
     * Exchanges the one-time OAuth code at WeChat's access_token endpoint, asynchronously through
     * OkHttp.
     */
    fun getAccessToken(code: String) {
        val getAccessTokenUrl = ("https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID"
                + "&secret=YOUR_WECHAT_APP_SECRET"
                + "&code=" + code
                + "&grant_type=authorization_code")
        val okhttp = OkHttpClient()
        val request = Request.Builder()
                .url(getAccessTokenUrl)
                .get()
                .build()
        okhttp.newCall(request).enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                val jsonStr = response.body!!.string()
                val accessToken = com.alibaba.fastjson.JSONObject.parseObject(jsonStr).getString("access_token")
                // The JSON is parsed a second time to read openid. If the reply has no openid, for
                // example an error body, the callback returns early, leaving mOpenId and the label
                // unchanged.
                mOpenId = com.alibaba.fastjson.JSONObject.parseObject(jsonStr).getString("openid") ?: return
                // OkHttp calls back on a worker thread
                runOnUiThread {
                    // The label switches to the authorised text only after an openid was stored.
                    mActvWeChat.text = "已授权"
                }
            }

            override fun onFailure(call: Call, e: IOException) {}
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.new_identity_auth_activity
    }

    /**
     * Returns false for null or empty input, then validates in two stages: a regex for the 15- or
     * 18-character layout, then, only for 18 characters, the weighted checksum on the last
     * character.
     */
    fun isIDNumber(IDNumber: String?): Boolean {
        if (IDNumber == null || "" == IDNumber) {
            return false
        }
        // 定义判别用户身份证号的正则表达式（15位或者18位，最后一位可以为字母）
        val regularExpression = "(^[1-9]\\d{5}(18|19|20)\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$)|" +
                "(^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}$)"
        //假设18位身份证号码:41000119910101123X  410001 19910101 123X
        //^开头
        //[1-9] 第一位1-9中的一个      4
        //\\d{5} 五位数字           10001（前六位省市县地区）
        //(18|19|20)                19（现阶段可能取值范围18xx-20xx年）
        //\\d{2}                    91（年份）
        //((0[1-9])|(10|11|12))     01（月份）
        //(([0-2][1-9])|10|20|30|31)01（日期）
        //\\d{3} 三位数字            123（第十七位奇数代表男，偶数代表女）
        //[0-9Xx] 0123456789Xx其中的一个 X（第十八位为校验值）
        //$结尾

        //假设15位身份证号码:410001910101123  410001 910101 123
        //^开头
        //[1-9] 第一位1-9中的一个      4
        //\\d{5} 五位数字           10001（前六位省市县地区）
        //\\d{2}                    91（年份）
        //((0[1-9])|(10|11|12))     01（月份）
        //(([0-2][1-9])|10|20|30|31)01（日期）
        //\\d{3} 三位数字            123（第十五位奇数代表男，偶数代表女），15位身份证不含X
        //$结尾
        val idNumber = IDNumber
        // The 18-character branch also requires the year to start with 18, 19 or 20, while the
        // 15-character branch takes a two-digit year and allows no letter.
        val matches = idNumber.matches(regularExpression.toRegex())

        //判断第18位校验值
        if (matches) {
            if (idNumber.length == 18) {
                try {
                    val charArray = idNumber.toCharArray()
                    //前十七位加权因子
                    val idCardWi = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
                    //这是除以11后，可能产生的11位余数对应的验证码
                    val idCardY = arrayOf("1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2")
                    var idCardWiSum = 0 //用来保存前17位各自乖以加权因子后的总和
                    // Multiplies each of the first 17 digits by its weight. For 41000119910101123X
                    // the sum is 145, and 145 % 11 = 2, which selects X.
                    for (i in idCardWi.indices) {
                        idCardWiSum += charArray[i].toString().toInt() * idCardWi[i]
                    }

                    //计算出校验码所在数组的位置
                    val idCardMod = idCardWiSum % 11

                    //得到最终的效验码
                    val idCardLast = charArray[17]

                    //如果等于2，则说明校验码是10，身份证号码最后一位应该是X
                    return if (idCardMod == 2) {
                        // idCardY[2] is already "X", so this branch gives the same answer as the
                        // table lookup below; both compare case-insensitively, so x is accepted.
                        if (idCardLast.toString().toUpperCase() == "X".toUpperCase()) {
                            true
                        } else {
                            println("身份证最后一位:" + idCardLast.toString().toUpperCase() + "错误,正确的应该是:" + "X".toUpperCase())
                            false
                        }
                    } else {
                        if (idCardLast.toString().toUpperCase() == idCardY[idCardMod].toUpperCase()) {
                            true
                        } else {
                            println("身份证最后一位:" + idCardLast.toString().toUpperCase() + "错误,正确的应该是:" + idCardY[idCardMod].toUpperCase())
                            false
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    println("异常:$idNumber")
                    return false
                }
            } else {
                // A 15-character number that passes the regex is accepted with no checksum, since
                // that format has no check digit.
                return matches
            }
        } else {
            return matches
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar's home (up) button behaves like the system back key.
                onBackPressed();
                true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy keeps the bus from delivering WeiXin events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy()
    }
}
