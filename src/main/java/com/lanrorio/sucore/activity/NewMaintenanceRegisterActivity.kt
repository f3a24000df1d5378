/*
 * Registers a repair shop account on this screen, with an SMS check first. Tapping register
 * submits the code to SMSSDK, and its callback is moved onto mHandler, which runs submit() only
 * after the code is verified. submit() builds the form fields and two photo files on an IO thread,
 * uploads them, and parses the reply. On success it stores the user locally and restarts the app.
 * The repair-type tags, the picked region and the photo paths are kept in fields that submit()
 * reads at that moment, so each must be filled before the code is verified.
 */
package com.lanrorio.sucore.activity

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.Toolbar
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import android.widget.Button
import android.widget.CheckBox
import android.widget.GridView
import android.widget.TextView
import android.widget.Toast

import cn.smssdk.EventHandler
import cn.smssdk.SMSSDK

import com.lanrorio.R
import com.lanrorio.api.HttpApi
import com.lanrorio.base.BaseActivity
import com.lanrorio.base.MyApplication
import com.lanrorio.dao.UserModelDao
import com.lanrorio.mob.sms.ErrorEntity
import com.lanrorio.presenter.RegistPresenter
import com.lanrorio.presenter.zdw.DefaultObserverOnce
import com.lanrorio.presenter.zdw.HttpPresenter
import com.lanrorio.presenter.zdw.ObserverOnce
import com.lanrorio.sucore.adapter.RepairProjectAdapter
import com.lanrorio.sucore.widgets.flowtags.FlowTagLayout
import com.lanrorio.sucore.widgets.flowtags.OnTagSelectListener
import com.lanrorio.utils.IntentUtils
import com.lanrorio.utils.SXDClickSpan
import com.lanrorio.utils.ToastUtil
import com.lanrorio.utils.countdown.CountDownTimerUtils
import com.lanrorio.utils.extension.doOnClick
import com.lanrorio.vo.RepairHomeVO
import com.lanrorio.vo.Result
import com.lanrorio.zdw.fragment.ActivityResultFragment
import com.lanrorio.zdw.model.Result as SuResult
import com.lanrorio.zdw.utils.PictureSelectorUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.belderex.xianrou.util.InputMethodUtils
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.PictureSelector
import com.lljjcoder.Interface.OnCityItemClickListener
import com.lljjcoder.bean.CityBean
import com.lljjcoder.bean.DistrictBean
import com.lljjcoder.bean.ProvinceBean
import com.lljjcoder.citywheel.CityConfig
import com.lljjcoder.style.citypickerview.CityPickerView
import com.maning.mndialoglibrary.MProgressDialog

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.ArrayList
import java.util.HashMap

/**
 * description：维修注册
 */
class NewMaintenanceRegisterActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.new_maintenance_register_activity
    }

    private lateinit var mToolbar: Toolbar//toolbar
    private lateinit var mRepairProject: GridView//维修项目
    private lateinit var mMobileEditText: AppCompatEditText//手机号
    private lateinit var mCodeEditText: AppCompatEditText//验证码
    private lateinit var mSendCodeTextView: AppCompatTextView//获取验证码
    private lateinit var mRegisterButton: Button//注册
    private lateinit var mStoreNameEditText: AppCompatEditText//门店名称
    private lateinit var mStoreLocationEditText: AppCompatEditText//门店位置
    private lateinit var mSelectStorePhotoImageView: AppCompatImageView//门店选择照片
    private lateinit var mSelectAvaImageView: AppCompatImageView//头像选择照片
    private var mPresenter: RegistPresenter? = null//逻辑
    private var eventHandler: EventHandler? = null//短信发送监听
    private lateinit var checkBoxAgreement: CheckBox//服务协议
    private lateinit var tvContent: TextView//服务协议
    private lateinit var mSelectAreaTextView: AppCompatTextView//门店选择门店所在区域
    private lateinit var mFtlRepairProject: FlowTagLayout
    /**
     * Set from the repair-type response, alongside the adapter's own copy of the same list.
     */
    private var _list: List<RepairHomeVO>? = null
    /**
     * The flow tag layout and submit() share this one adapter: the layout writes selections into
     * it, and submit() reads selectedLabel back from it. It is created lazily, on first use in
     * initView.
     */
    private val mRepairProjectAdapter: RepairProjectAdapter by lazy { RepairProjectAdapter(this@NewMaintenanceRegisterActivity) }

    /**
     * Keys passed to pickFactoryPicLicense to say which image a pick is for. Any value other than
     * AVA_TYPE is treated as the store photo.
     */
    internal val AVA_TYPE = "ava_type"
    internal val STORE_TYPE = "store_type"

    /**
     * Both paths stay empty until a pick succeeds; submit() checks them with isBlank to demand
     * both photos.
     */
    private var storeFilePath = ""//选择门店照片地址
    private var avaFilePath = ""//选择头像图片地址
    /**
     * Filled only by the city picker's onSelected. If the user never picks a region, submit()
     * sends these three as empty strings.
     */
    private var cityStr = ""//门店所在地（市）
    private var districtStr = ""//门店所在地（区）
    private var provinceStr = ""//门店所在地（省）
    private val mPicker: CityPickerView = CityPickerView()//门店选择区域组件

    /**
     * The order matters: the SMS handler and the picker are set up before the views are bound, and
     * every view is bound before initArament, initListener and initData touch them.
     */
    override fun initView() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).init()
        initSMSSDK()

        //初始化省市区三级联动
        mPicker.init(this)

        initCityPicker()

        mPresenter = RegistPresenter()

        mToolbar = findViewById(R.id.toolbar) as Toolbar
        mRepairProject = findViewById(R.id.gv_repair_type) as GridView//维修项目
        mMobileEditText = findViewById(R.id.acetMobile) as AppCompatEditText// 手机号
        mCodeEditText = findViewById(R.id.acetCode) as AppCompatEditText//验证码
        mStoreNameEditText = findViewById(R.id.acetStoreName) as AppCompatEditText//门店名称
        mStoreLocationEditText = findViewById(R.id.acetStoreLocation) as AppCompatEditText//门店位置
        mSendCodeTextView = findViewById(R.id.actvSendCode) as AppCompatTextView//发送验证码
        mSelectAreaTextView = findViewById(R.id.actvSelectArea) as AppCompatTextView//门店选择所在地
        mRegisterButton = findViewById(R.id.btn_register) as Button//立即注册
        mSelectStorePhotoImageView = findViewById(R.id.acivSelectStorePhoto) as AppCompatImageView//门店选择照片
        mSelectAvaImageView = findViewById(R.id.acivSelectAvaPhoto) as AppCompatImageView//头像选择照片
        checkBoxAgreement = findViewById(R.id.checkBox) as CheckBox//服务协议
        tvContent = findViewById(R.id.tvContent) as TextView//服务协议
        mFtlRepairProject = findViewById(R.id.ftlRepairProject) as FlowTagLayout//维修项目

        // Tags wrap over as many lines as needed. Up to 999 of them can be picked at once, in the
        // multi-select mode set below.
        mFtlRepairProject.setIsLimitLine(false)
        mFtlRepairProject.setMultiSelectCount(999)
        //多选模式
        mFtlRepairProject.setTagCheckedMode(2)
        mFtlRepairProject.setOnTagSelectListener(object : OnTagSelectListener {
            override fun onItemSelect(parent: FlowTagLayout?, selectedList: MutableList<Int>?) {
                // Passes every change in the selection to the adapter, so that selectedLabel is
                // current when submit() runs.
                mRepairProjectAdapter.setSelectedList(selectedList as MutableList<Int>?)
            }
        })
        mFtlRepairProject.setAdapter(mRepairProjectAdapter)

        initMyToolBar()
        initArament()
        initListener()
        initData()
    }

    /**
     * Turns two fixed character ranges of the agreement text into clickable spans.
     */
    private fun initArament() {
        val string = tvContent.text.toString()
        val spannableStringBuilder = SpannableStringBuilder(string)
        // Covers characters 13 to 16, since the end index 17 is exclusive. The second span covers
        // 20 to 23. If the text is shorter than 24 characters, setSpan throws.
        spannableStringBuilder.setSpan(SXDClickSpan(mContext, 1), 13, 17, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.setSpan(SXDClickSpan(mContext, 2), 20, 24, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        tvContent.text = spannableStringBuilder
        //设置该属性 spain才能响应事件
        tvContent.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun initSMSSDK() {
        // SMSSDK reports both sending and verifying through afterEvent. Each event is packed into
        // a Message (arg1 is the event, arg2 the result, obj the data) and handled by mHandler.
        eventHandler = object : EventHandler() {
            override fun afterEvent(event: Int, result: Int, data: Any) {
                val message = Message()
                message.arg1 = event
                message.arg2 = result
                message.obj = data
                mHandler.sendMessage(message)
            }
        }
        //注册监听器
        SMSSDK.registerEventHandler(eventHandler)
    }

    //门店选择所在区域弹出框
    private fun initCityPicker() {
        // The picker opens on these defaults. Province and city wheels wrap around, but the
        // district wheel does not.
        val cityConfig: CityConfig = CityConfig.Builder()
                .title("")//标题
                .titleBackgroundColor("#FFFFFF")//标题背景颜色
                .titleTextColor("#696969")//标题颜色
                .confirTextColor("#696969")//确定按钮颜色
                .cancelTextColor("#696969")//取消按钮颜色
                .province("北京市")
                .city("北京市")
                .district("朝阳区")
                .provinceCyclic(true)
                .cityCyclic(true)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .build()
        mPicker.setConfig(cityConfig)
        //监听城市点击事件
        mPicker.setOnCityItemClickListener(object : OnCityItemClickListener() {
            // Shows the choice as province-city-district and keeps the three names separately for
            // the request params.
            override fun onSelected(province: ProvinceBean, city: CityBean, district: DistrictBean) {
                mSelectAreaTextView.text = "${province.name}-${city.name}-${district.name}"
                cityStr = city.name
                provinceStr = province.name
                districtStr = district.name
            }

            override fun onCancel() {
            }
        })
    }

    fun initMyToolBar() {
        initToolBar(mToolbar, "注册", R.mipmap.icon_back3)
    }

    @SuppressLint("CheckResult")
    private fun initListener() {
        // Registering takes two steps. This click only asks SMSSDK to verify the code; the upload
        // starts from mHandler once verification completes.
        mRegisterButton.doOnClick {
            if (!checkBoxAgreement.isChecked) {
                ToastUtil.show("请阅读并同意三兄弟《服务条款》与《隐私政策》")
                return@doOnClick
            }
            // The button stays disabled until mHandler gets any result from SMSSDK, which stops
            // repeated taps from sending more verification requests.
            mRegisterButton.isEnabled = false
            //验证验证码
            SMSSDK.submitVerificationCode("86", getMobile(), getVerificationCode())
        }

        mSelectStorePhotoImageView.doOnClick {
            //申请读写sd权限
            XXPermissions.with(mContext)
                    .permission(Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE)
                    .request(object : OnPermissionCallback {
                        // The photo picker opens only when both storage permissions are granted. A
                        // partial grant just shows a toast.
                        override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                            if (!all) {
                                ToastUtil.show("请授权读写文件，选择门头照片")
                                return
                            }
                            //选择门头照片
                            pickFactoryPicLicense(STORE_TYPE)
                        }
                    })
        }

        mSelectAvaImageView.doOnClick {
            //申请读写sd权限
            XXPermissions.with(mContext)
                    .permission(Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                            if (!all) {
                                ToastUtil.show("请授权读写文件，选择头像")
                                return
                            }
                            //选择头像照片
                            pickFactoryPicLicense(AVA_TYPE)
                        }
                    })
        }

        // The code is requested only when a mobile number is present. The view then counts down
        // for 60 s, ticking every 1000 ms.
        mSendCodeTextView.doOnClick {
            val mobile = getMobile()
            if (TextUtils.isEmpty(mobile)) return@doOnClick
            val mCountDownTimerUtils = CountDownTimerUtils(mContext, mSendCodeTextView, 60000, 1000)
            mCountDownTimerUtils.start()
            SMSSDK.getVerificationCode("86", getMobile())
            /**验证码输入框获取焦点*/
            mCodeEditText.requestFocus()
        }

        mSelectAreaTextView.doOnClick {
            InputMethodUtils.hideSoftInput(this)
            mPicker.showCityPicker()
        }

    }

    private fun initData() {
        loadRepairProject()
    }

    /**
     * Posts with an empty parameter map and parses the JSON reply into Result<List<RepairHomeVO>>
     * inside map, before the result is switched to the main thread.
     */
    private fun loadRepairProject() {
        HttpPresenter.getInstance()
                .postObservable(
                        "apiOthers/queryAllRepairType",
                        HashMap<String, String>()
                )
                .map { s: String? ->
                    val type = object : TypeToken<Result<List<RepairHomeVO>>>() {}.type
                    Gson().fromJson<Result<List<RepairHomeVO>>>(s, type)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ObserverOnce<Result<List<RepairHomeVO>>?>() {
                    override fun onResponse(result: Result<List<RepairHomeVO>>?) {
                        val mList = result?.data
                        _list = mList
                        val list = ArrayList<HashMap<String, String>>()
                        // Builds a name map for each item, as the adapter below is given the raw
                        // list mList.
                        for (i in mList!!.indices) {
                            val map = HashMap<String, String>()
                            map["cb_name"] = ""
                            map["tv_name"] = mList[i].name.toString()
                            list.add(map)
                        }
                        mRepairProjectAdapter.setDataList(mList)
                    }
                })

    }

    /**
     * Each field getter returns the trimmed text. If the field is empty, it shows a toast and
     * returns "", and callers treat "" as missing input.
     */
    private fun getMobile(): String {
        if (TextUtils.isEmpty(mMobileEditText.text.toString())) {
            ToastUtil.show("请输入要注册的手机号")
            return ""
        }
        return mMobileEditText.text.toString().trim()
    }

    private fun getVerificationCode(): String {
        if (TextUtils.isEmpty(mCodeEditText.text.toString())) {
            ToastUtil.show("请输入验证码")
            return ""
        }
        return mCodeEditText.text.toString().trim()
    }

    private fun getStoreName(): String {
        if (TextUtils.isEmpty(mStoreNameEditText.text.toString())) {
            ToastUtil.show("请输入门店名称")
            return ""
        }
        return mStoreNameEditText.text.toString().trim()
    }

    private fun getStoreLocation(): String {
        if (TextUtils.isEmpty(mStoreLocationEditText.text.toString())) {
            ToastUtil.show("请输入门店位置")
            return ""
        }
        return mStoreLocationEditText.text.toString().trim()
    }

    /**
     * Prefers the id stored in the database, then falls back to the one on MyApplication. If
     * neither is set, it returns "".
     */
    private fun getRegid(): String {
        val dbRegId = UserModelDao.queryRegid()
        val registrationID = MyApplication.registrationID
        return when {
            !TextUtils.isEmpty(dbRegId) -> {
                dbRegId
            }
            !TextUtils.isEmpty(registrationID) -> {
                registrationID
            }
            else -> {
                ""
            }
        }
    }

    /**选择门店照片或头像*/
    internal fun pickFactoryPicLicense(type: String) {
        // The progress dialog is closed either in doOnNext or in onError. Every path through the
        // stream reaches one of the two.
        MProgressDialog.showProgress(mContext)
        val fragment = ActivityResultFragment.getInstance(supportFragmentManager)
        PictureSelectorUtil.pickPicture(fragment)
        fragment.publishSubject
                .observeOn(Schedulers.io())
                .map { model ->
                    val result = PictureSelector.obtainMultipleResult(model.intent)
                    // An empty or null pick throws here. The error then goes to onError below,
                    // which only closes the dialog and leaves the old path and image in place.
                    if (result == null || result.size == 0) {
                        throw Exception("没拿到图片")
                    }
                    val localMedia = result[0]
                    // Only the first selected item is used, by its compressed file path.
                    localMedia.compressPath
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(object : Consumer<String> {
                    override fun accept(s: String) {
                        // An empty path leaves both fields untouched. Otherwise the avatar is
                        // drawn center-cropped into a circle, and the store photo center-cropped
                        // with 30-pixel rounded corners.
                        if ("" != s) {
                            if (type == AVA_TYPE) {
                                avaFilePath = s
                                Glide.with(mContext)
                                        .load(s)
                                        .apply(
                                                RequestOptions()
                                                        .transforms(CenterCrop(), CircleCrop())
                                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                                        .error(R.mipmap.ic_launcher)
                                        )
                                        .into(mSelectAvaImageView)
                            } else {
                                storeFilePath = s
                                Glide.with(mContext)
                                        .load(s)
                                        .apply(
                                                RequestOptions()
                                                        .transforms(CenterCrop(), RoundedCorners(30))
                                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                                        .error(R.mipmap.ic_launcher)
                                        )
                                        .into(mSelectStorePhotoImageView)
                            }
                        }
                        MProgressDialog.dismissProgress()
                    }
                })
                .subscribe(object : DefaultObserverOnce<Any?>() {
                    // Closes the progress dialog on any error in the pick stream, including the
                    // "no image" exception thrown above.
                    override fun onError(e: Throwable) {
                        MProgressDialog.dismissProgress()
                    }
                })

    }

    /**
     * Gathers all form data and uploads it on an IO thread. onNext is called only when every check
     * passes.
     */
    private fun submit() {
        InputMethodUtils.hideSoftInput(this)
        /**使用Rx调用*/
        Observable.create(object : ObservableOnSubscribe<SuResult> {
            override fun subscribe(emitter: ObservableEmitter<SuResult>) {
                //request参数
                val params = HashMap<String, String>()
                // The getters run on the IO thread here. An empty store name or address ends the
                // subscribe early, without emitting.
                params["mobile"] = getMobile()
                params["nickname"] = getStoreName()
                params["address"] = getStoreLocation()
                if (params["nickname"].isNullOrEmpty() || params["address"].isNullOrEmpty()) return
                params["type"] = "1"
                params["regid"] = getRegid()
                params["province"] = provinceStr
                params["city"] = cityStr
                params["district"] = districtStr

                //files
                val files = HashMap<String, File>()
                // Both photos are required. With no avatar, only a toast is shown; with an avatar
                // but no store photo, the method returns.
                if (avaFilePath.isBlank()) {
                    ToastUtil.show("请选择头像")
                } else {
                    files["headimgfile"] = File(avaFilePath)
                    if (storeFilePath.isBlank()) {
                        ToastUtil.show("请选择门头照片")
                        return
                    } else {
                        files["factorypic"] = File(storeFilePath)
                        /**拼接所选维修项目id**/
                        var repairTypeStr = ""
                        // Joins the selected repair-type ids with commas and strips the trailing
                        // one. For example, ids 3 and 5 build "3,5," and are sent as "3,5". With
                        // no selection, "" is sent.
                        for (i in mRepairProjectAdapter.selectedLabel.indices) {
                            repairTypeStr += (mRepairProjectAdapter.selectedLabel[i]).id.toString() + ","
                        }
                        params["reparitype"] = if (repairTypeStr.length > 1)
                            repairTypeStr.substring(0, repairTypeStr.length - 1)
                        else
                            repairTypeStr

                        /**上传注册信息*/
                        val result = HttpPresenter.getInstance().uploadFile(
                                HttpApi.register_Maintenance,
                                params,
                                files
                        )

                        // uploadFile returns the response text on this IO thread. It is parsed
                        // into SuResult and then delivered on the main thread.
                        emitter.onNext(Gson().fromJson(result, SuResult::class.java))//这段运行在IO线程里
                    }
                }

            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//如果这里注释掉，将不会在主线程执行
                .subscribe(object : ObserverOnce<SuResult?>() {
                    override fun onResponse(t: SuResult?) {
                        // On success, the locally stored user is updated with the account type "1"
                        // and the mobile number, and the count is saved as 1. The app is then
                        // restarted through its start activity.
                        if (t != null && t.isSuccess()) {
                            /*------------新用户登录-----------*/
                            userVO = UserModelDao.queryUserVO()
                            userVO!!.type = "1"
                            userVO!!.mobile = getMobile()
                            userVO!!.password = "123456"
                            UserModelDao.insertOrUpdateUserVO(userVO)
                            UserModelDao.insertOrUpdateCount(1)
                            /*------------新用户登录-----------*/
                            IntentUtils.startAppStartActivity(this@NewMaintenanceRegisterActivity)
                            // Closing this screen keeps the back button from returning to a
                            // finished registration.
                            finish()
                        } else {
                            ToastUtil.show(t?.msg)
                        }
                    }
                })
    }

    /**短信验证码回调处理*/
    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler() {
        // Runs SMSSDK events on the thread of the Handler, so the views can be changed directly.
        override fun handleMessage(msg: Message) {
            val event = msg.arg1
            val result = msg.arg2
            val data = msg.obj
            /**验证码验证通过*/
            if (result == SMSSDK.RESULT_COMPLETE) {
                // Only a verified code starts the upload. A successful send just shows a toast.
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    mRegisterButton.isEnabled = true
                    submit()
                } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) { //2:获取验证码成功
                    Toast.makeText(this@NewMaintenanceRegisterActivity, "验证码已发送", Toast.LENGTH_SHORT).show()
                }
            } else if (result == SMSSDK.RESULT_ERROR) { //错误
                // Any error or unknown result enables the button again, so the user can retry.
                mRegisterButton.isEnabled = true
                if (data == null) return
                /**错误返回字符串*/
                val message = (data as Throwable).message
                /** 判断错误描述*/
                val errorEntity = try { Gson().fromJson(message, ErrorEntity::class.java) } catch (e: JsonParseException) { null }
                if (errorEntity == null) return
                Toast.makeText(this@NewMaintenanceRegisterActivity, errorEntity.detail + "，status:" + errorEntity.status + ",http_status:" + errorEntity.httpStatus, Toast.LENGTH_SHORT).show()
            } else {
                mRegisterButton.isEnabled = true
            }
        }
    }

    /**
     * The toolbar's home button closes the screen. Other items go to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the same handler that initSMSSDK registered, so SMSSDK stops calling back
        // into a destroyed activity.
        if (eventHandler != null) SMSSDK.unregisterEventHandler(eventHandler)
    }

}
