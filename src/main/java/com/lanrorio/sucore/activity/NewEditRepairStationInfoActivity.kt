/*
 * The screen loads every repair type first and then the shop profile saved under the current
 * user's mobile, and fills the form, the pictures and the tag selection from them. The types have
 * to arrive before the profile, because saved type ids are turned into tag positions through
 * _list. Picking a picture stores a local compressed path and shows a preview. Choosing a region
 * stores the province, city and district strings. Submit runs off the main thread and sends the
 * text fields, the region, the chosen type ids and any newly picked files in one upload. On
 * success it posts an EditProfile event and closes the screen.
 */
package com.lanrorio.sucore.activity

import android.content.Context
import android.content.Intent
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.GridView
import android.widget.Toast

import com.lanrorio.R
import com.lanrorio.api.HttpApi
import com.lanrorio.base.BaseActivity
import com.lanrorio.base.MyApplication
import com.lanrorio.dao.UserModelDao
import com.lanrorio.event.EditProfile
import com.lanrorio.presenter.zdw.HttpPresenter
import com.lanrorio.presenter.zdw.DefaultObserverOnce
import com.lanrorio.presenter.zdw.ObserverOnce
import com.lanrorio.sucore.adapter.RepairProjectAdapter
import com.lanrorio.sucore.widgets.flowtags.FlowTagLayout
import com.lanrorio.sucore.widgets.flowtags.OnTagSelectListener
import com.lanrorio.utils.ToastUtil
import com.lanrorio.utils.extension.doOnClick
import com.lanrorio.utils.extension.invalid
import com.lanrorio.vo.RepairHomeVO
import com.lanrorio.vo.RepairRepairType
import com.lanrorio.vo.RepairshopVO
import com.lanrorio.vo.Result
import com.lanrorio.zdw.fragment.ActivityResultFragment
import com.lanrorio.zdw.utils.PictureSelectorUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.belderex.xianrou.util.InputMethodUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.lljjcoder.Interface.OnCityItemClickListener
import com.lljjcoder.bean.CityBean
import com.lljjcoder.bean.DistrictBean
import com.lljjcoder.bean.ProvinceBean
import com.lljjcoder.citywheel.CityConfig
import com.lljjcoder.style.citypickerview.CityPickerView
import com.luck.picture.lib.PictureSelector
import com.maning.mndialoglibrary.MProgressDialog

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import org.greenrobot.eventbus.EventBus

/**
 *修改维修点信息
 */
class NewEditRepairStationInfoActivity : BaseActivity() {
    /**
     * These views are bound by findViewById in initView. Listeners and network callbacks read them
     * later, so reading one before initView has run would throw for an uninitialised lateinit.
     */
    private lateinit var mToolbar: Toolbar
    private lateinit var mSubmitTextView: Button
    private lateinit var mFtlRepairProject: FlowTagLayout
    private lateinit var mMobileEditText: AppCompatEditText
    private lateinit var mStoreNameEditText: AppCompatEditText
    private lateinit var mStoreLocationEditText: AppCompatEditText
    private lateinit var mDescInfoEditText: AppCompatEditText
    private lateinit var mTechnicianEditText: AppCompatEditText
    private lateinit var mWorkplaceEditText: AppCompatEditText
    private lateinit var mAreaEditText: AppCompatEditText
    private lateinit var mSelectAreaTextView: AppCompatTextView
    private lateinit var mSelectStorePhotoImageView: AppCompatImageView
    private lateinit var mSelectStorePhotoBusiness: AppCompatImageView
    private lateinit var mSelectAvaImageView: AppCompatImageView
    private lateinit var mRepairProject:GridView

    /**
     * These keys are passed to pickFactoryPicLicense so that a picked picture goes to the matching
     * path field and image view.
     */
    private val AVA_TYPE = "ava_type"
    private val STORE_TYPE = "store_type"
    private val Business_TYPE = "business_type";
    /**
     * These are local paths of newly picked images and stay empty until a pick succeeds. Submit
     * attaches only paths that are not blank, so an image that was loaded from the server but not
     * re-picked is not uploaded again.
     */
    private var storeFilePath = "";
    private var avaFilePath = "";
    private var businessFilePath = "";
    /**
     * The region comes either from the picker or from the loaded profile, and submit sends it as
     * is. It stays empty if neither has set it.
     */
    private var provinceStr = ""
    private var cityStr = ""
    private var districtStr = ""

    /**
     * The adapter is shared by the tag layout and submit. Submit reads the chosen types from its
     * selectedLabel.
     */
    private val mRepairProjectAdapter: RepairProjectAdapter by lazy {
        RepairProjectAdapter(this@NewEditRepairStationInfoActivity)
    }
    private val mPicker = CityPickerView()
    /**
     * This list holds positions in _list, not type ids, for the types already saved on the shop.
     * setRepairProjectData fills it.
     */
    private val selectRepairProjectIdList = mutableListOf<Int>()
    /**
     * This is the full type list from the server, kept so that saved ids can be matched to tag
     * positions. It is null until loadRepairProject gets data.
     */
    private var _list: List<RepairHomeVO>? = null


    override fun getLayoutId(): Int {
        return R.layout.new_edit_repair_stationinfo_activity
    }

    override fun initView() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).init()

        //选择地区
        mPicker.init(this)
        // The picker is initialised with the activity before initCityPicker sets its config and
        // callback.
        initCityPicker()

        mToolbar = findViewById(R.id.toolbar)
        mSubmitTextView = findViewById(R.id.btn_submit1)
        mRepairProject = findViewById(R.id.gv_repair_type)
        mMobileEditText = findViewById(R.id.acetMobile)
        mStoreNameEditText = findViewById(R.id.acetStoreName)
        mStoreLocationEditText = findViewById(R.id.acetStoreLocation)
        mDescInfoEditText = findViewById(R.id.acetDescContent)
        mTechnicianEditText = findViewById(R.id.acetTechnician)
        mWorkplaceEditText = findViewById(R.id.acetWorkplace)
        mAreaEditText = findViewById(R.id.acetArea)
        mSelectAreaTextView = findViewById(R.id.actvSelectArea)
        mSelectStorePhotoImageView = findViewById(R.id.acivSelectStorePhoto)
        mSelectStorePhotoBusiness =findViewById(R.id.acivSelectStorePhotoBusiness)
        mSelectAvaImageView = findViewById(R.id.acivSelectAvaPhoto)

        //维修项目
        mFtlRepairProject = findViewById(R.id.ftlRepairProject)
        // Every change in tag selection is copied into the adapter, so the adapter stays the
        // single source that submit reads from.
        mFtlRepairProject.setIsLimitLine(false)
        mFtlRepairProject.setMultiSelectCount(999)
        mFtlRepairProject.setTagCheckedMode(2)
        mFtlRepairProject.setOnTagSelectListener(object : OnTagSelectListener {
            override fun onItemSelect(parent: FlowTagLayout?, selectedList: MutableList<Int>?) {
                mRepairProjectAdapter.setSelectedList(selectedList)
            }
        })
        mFtlRepairProject.setAdapter(mRepairProjectAdapter)

        // loadRepairProject starts the chained load: types first, then the profile.
        setToolbar()
        loadRepairProject()
        initListener()

    }

    private fun initListener() {
        mToolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        mSubmitTextView.doOnClick {
            submit()
        }

        mSelectStorePhotoImageView.doOnClick {
            pickFactoryPicLicense(STORE_TYPE)
        }

        mSelectAvaImageView.doOnClick {
            pickFactoryPicLicense(AVA_TYPE)
        }

        mSelectStorePhotoBusiness.doOnClick {
            pickFactoryPicLicense(Business_TYPE)
        }

        // The soft keyboard is hidden before the region wheel is shown.
        mSelectAreaTextView.doOnClick {
            InputMethodUtils.hideSoftInput(this)
            mPicker.showCityPicker()
        }
    }

    /**
     * The config only sets the wheel's starting region and its looks. The picker's callback writes
     * both the visible label and the three strings that submit sends. Cancelling keeps the earlier
     * choice.
     */
    private fun initCityPicker() {
        //自定义属性显示
        val cityConfig = CityConfig.Builder().title("")
            .titleBackgroundColor("#FFFFFF")
            .titleTextColor("#696969")
            .confirTextColor("#696969") //右边按钮文字颜色
            .cancelTextColor("#696969") //左边按钮文字颜色
            .province("北京市") //省份
            .city("北京市") //城市
            .district("朝阳区") //区县
            .provinceCyclic(true) //省份滚轮是否可以循环滚动
            .cityCyclic(true) //城市滚轮是否可以循环滚动
            .districtCyclic(false) //区县滚轮是否循环滚动
            .visibleItemsCount(7)
            .build()

        mPicker.setConfig(cityConfig)
        //设置回调
        mPicker.setOnCityItemClickListener(object : OnCityItemClickListener() {
            override fun onSelected(province: ProvinceBean, city: CityBean, district: DistrictBean) {
                // The label is joined with dashes, for example a province "A", a city "B" and a
                // district "C" give "A-B-C".
                mSelectAreaTextView.text = province.name + "-" + city.name + "-" + district.name
                cityStr = city.name
                provinceStr = province.name
                districtStr = district.name
            }

            override fun onCancel() {

            }
        })
    }

    /**
     * This posts the user's mobile and parses the reply as Result<RepairshopVO>, keeping only
     * data, then handles it on the main thread. A null mobile is sent as an empty string. If data
     * is null, the form is left as it was.
     */
    private fun loadDetailsInfo() {
        val map = hashMapOf<String, String>()
        val userVO = UserModelDao.queryUserVO()
        map["mobile"] = if (userVO.mobile == null) "" else userVO.mobile
        HttpPresenter.getInstance().postObservable("apiUsers/queryRepairshopByMobile", map)
            .map { s ->
                val type = object : TypeToken<Result<RepairshopVO>>() {}.type
                Gson().fromJson<Result<RepairshopVO>>(s, type).data
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ObserverOnce<RepairshopVO?>() {
                override fun onResponse(t: RepairshopVO?) {
                    t?.let {
                        setUserInfo(it)
                        // Saved types are mapped only when the shop has them. The mapping needs
                        // _list, which is filled before this request is made.
                        it.repairRepairTypes?.let {
                            setRepairProjectData(it)
                        }
                    }
                }
            })
    }

    private fun setUserInfo(repairshopVO: RepairshopVO) {
        val mobile = repairshopVO.mobile.invalid()
        val nickname = repairshopVO.nickname.invalid()
        val address = repairshopVO.address.invalid()
        val techniciannum = repairshopVO.techniciannum.invalid()
        val workplacenum = repairshopVO.workplacenum.invalid()
        val factoryarea = repairshopVO.factoryarea.invalid()

        mMobileEditText.setText(mobile)
        mStoreNameEditText.setText(nickname)
        mStoreLocationEditText.setText(address)
        mTechnicianEditText.setText(techniciannum)
        mWorkplaceEditText.setText(workplacenum)
        mAreaEditText.setText(factoryarea)
        mDescInfoEditText.setText(repairshopVO.introduction.invalid())
        // The label is built from the raw region fields. The stored strings go through invalid()
        // first.
        mSelectAreaTextView.text =
            repairshopVO.province + "-" + repairshopVO.city + "-" + repairshopVO.district
        provinceStr = repairshopVO.province.invalid()
        cityStr = repairshopVO.city.invalid()
        districtStr = repairshopVO.district.invalid()

        // The avatar is cropped to a circle. The factory and licence pictures get rounded corners
        // of 30. The launcher icon is shown if a load fails, and a null or empty value leaves the
        // view unchanged.
        var options = RequestOptions()
            .transforms(CenterCrop(), CircleCrop())
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .error(R.mipmap.ic_launcher)
        if (repairshopVO.headimg != null && repairshopVO.headimg != "") {
            val requestBuilder =
                Glide.with(mContext).load(repairshopVO.headimg).apply(options)
            requestBuilder.into(mSelectAvaImageView)
        }

        options = RequestOptions()
            .transforms(CenterCrop(), RoundedCorners(30))
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .error(R.mipmap.ic_launcher)
        if (repairshopVO.factorypic != null && repairshopVO.factorypic != "") {
            // Only factorypic is prefixed with a fixed base address. headimg and license are
            // loaded exactly as given.
            val requestBuilder =
                Glide.with(mContext).load("http://oss-bucket.example/" + repairshopVO.factorypic).apply(options)
            requestBuilder.into(mSelectStorePhotoImageView)
        }
        if (repairshopVO.license != null && repairshopVO.license != "") {
            val requestBuilder =
                Glide.with(mContext).load(repairshopVO.license).apply(options)
            requestBuilder.into(mSelectStorePhotoBusiness)
        }


    }

    /**
     * For each type in _list, its index is added when its id equals some saved rt_id, compared as
     * strings after rt_id goes through toInt(). For example, if _list has ids 3, 5 and 8 and the
     * saved rt_id is 8, index 2 is added. If _list is null or listData is empty, nothing is added,
     * but the adapter still receives the list.
     */
    private fun setRepairProjectData(listData: List<RepairRepairType>) {
        if (listData.isNotEmpty()){
            _list?.let {
                for (i in it.withIndex()){
                    val indexedValue = i
                    val index = indexedValue.index
                    val value = indexedValue.value
                    for (j in listData){
                        if (value.id.toString() == j.rt_id.toInt().toString()){
                            selectRepairProjectIdList.add(index)
                        }
                    }
                }
            }
        }
        // The adapter is given positions, in the same form the tag layout's select callback
        // passes.
        mRepairProjectAdapter.setSelectedList(selectRepairProjectIdList)
    }

    private fun setToolbar() {
        mToolbar.title = "编辑资料"
        mToolbar.setNavigationIcon(R.mipmap.icon_back3)
        setSupportActionBar(mToolbar)
    }

    /**
     * A progress dialog is shown, and then the picker opens through a headless result fragment
     * whose publishSubject emits the result. The path is taken on the io thread and handled on the
     * main thread. An empty selection throws, so onError closes the dialog.
     */
    private fun pickFactoryPicLicense(type: String) {
        MProgressDialog.showProgress(mContext)
        val activityResultFragment = ActivityResultFragment.getInstance(supportFragmentManager)
        PictureSelectorUtil.pickPicture(activityResultFragment)
        activityResultFragment.publishSubject
            .observeOn(Schedulers.io())
            .map {
                // Only the first picked picture is used, and its compressPath is what is both
                // shown and uploaded later.
                val selectList = PictureSelector.obtainMultipleResult(it.intent)
                if (selectList == null || selectList.size == 0) {
                    throw Exception("没拿到图片")
                }
                selectList[0].compressPath
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // An empty path skips storing and previewing, but the progress dialog is still
                // dismissed afterwards.
                if ("" != it) {
                    when {
                        type == AVA_TYPE -> {
                            avaFilePath = it
                            var options = RequestOptions()
                                .transforms(CenterCrop(), CircleCrop())
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .error(R.mipmap.ic_launcher)
                            Glide.with(mContext).load(it).apply(options).into(mSelectAvaImageView)
                        }
                        type == STORE_TYPE -> {
                            storeFilePath = it
                            var options = RequestOptions()
                                .transforms(CenterCrop() , RoundedCorners(30))
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .error(R.mipmap.ic_launcher)
                            Glide.with(mContext).load(it).apply(options).into(mSelectStorePhotoImageView)
                        }
                        type== Business_TYPE->{
                            businessFilePath =it;
                            var options = RequestOptions()
                                .transforms(CenterCrop() , RoundedCorners(30))
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .error(R.mipmap.ic_launcher)
                            Glide.with(mContext).load(it).apply(options).into(mSelectStorePhotoBusiness)
                        }
                    }
                }
                MProgressDialog.dismissProgress()
            }
            .subscribe(object : DefaultObserverOnce<String>() {
                override fun onError(e: Throwable) {
                    MProgressDialog.dismissProgress()
                }
            })

    }

    /**
     * This posts an empty parameter map and parses the reply as a list of RepairHomeVO. Both the
     * response and the completion callbacks start loadDetailsInfo.
     */
    private fun loadRepairProject() {
        HttpPresenter.getInstance().postObservable("apiOthers/queryAllRepairType", hashMapOf<String, String>())
            .map {
                val type = object : TypeToken<Result<List<RepairHomeVO>>>() {}.type
                Gson().fromJson<Result<List<RepairHomeVO>>>(it, type)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ObserverOnce<Result<List<RepairHomeVO>>?>() {
                override fun onResponse(result: Result<List<RepairHomeVO>>?) {
                    result?.let {
                        if (it.data != null) {
                            _list = it.data
                            mRepairProjectAdapter.dataList = it.data
                        }
                    }
                    // The profile is requested even when result or data is null. In that case the
                    // form still fills, but no saved types can be mapped.
                    loadDetailsInfo()
                }

                override fun onComplete() {
                    super.onComplete()
                    Log.d("skh","---------------------请求详情数据---------------------")
                    loadDetailsInfo()
                }
            })
    }

    /**
     * Name and location are checked first, and each shows a toast and stops submit when its field
     * is empty. Everything after that runs inside Observable.create on an io thread, and the reply
     * is handled on the main thread.
     */
    private fun submit() {
        InputMethodUtils.hideSoftInput(this)
        val storeName = getStoreName()
        if (storeName.isEmpty()) return
        val storeLocation = getStoreLocation()
        if (storeLocation.isEmpty()) return
        Observable.create(ObservableOnSubscribe<com.lanrorio.zdw.model.Result> {
            var map = hashMapOf<String, String>()
            val mobile = UserModelDao.queryUserVO().mobile
            map["mobile"] = mobile
            // The name and location were read and checked on the main thread before sending.
            map["nickname"] = storeName
            map["address"] = storeLocation
            map["type"] = "1"
            map["regid"] = getRegid()
            map["province"] = provinceStr
            map["city"] = cityStr
            map["district"] = districtStr
            map["introduction"] = mDescInfoEditText.text.toString().invalid()
            map["techniciannum"] = mTechnicianEditText.text.toString()
            map["workplacenum"] = mWorkplaceEditText.text.toString()
            map["factoryarea"] = mAreaEditText.text.toString()

            var fileMap = hashMapOf<String, File>()
            // Each file is attached only when its picture was picked on this screen. The keys
            // factorypic, headimgfile and license name the upload parts.
            if (!storeFilePath.isNullOrBlank()) {
                fileMap["factorypic"] = File(storeFilePath)
            }
            if (!avaFilePath.isNullOrBlank()) {
                fileMap["headimgfile"] = File(avaFilePath)
            }
            if (!businessFilePath.isNullOrBlank()){
                fileMap["license"] = File(businessFilePath)
            }
            // The chosen type ids are joined with commas and the trailing comma is cut. For
            // example, ids 3 and 8 build "3,8," and then "3,8". A single id 3 builds "3," and then
            // "3". With no selection the value stays "".
            var reparitype = ""
            for (i in 0 until mRepairProjectAdapter.selectedLabel.size) {
                val id = mRepairProjectAdapter.selectedLabel[i].id
                reparitype += "$id,"
            }
            if (reparitype.isNotEmpty() && reparitype.length > 1) {
                reparitype = reparitype.substring(0, reparitype.length - 1)
            }
            map["reparitype"] = reparitype
            // uploadFile is called synchronously on the io thread, and its reply is parsed into
            // Result. The emitter only calls onNext.
            val response =
                HttpPresenter.getInstance().uploadFile(HttpApi.QUERY_REPAIRSHOP_BY_MOBILE, map, fileMap)
            val fromJson =
                Gson().fromJson(response, com.lanrorio.zdw.model.Result::class.java)
            it.onNext(fromJson)
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ObserverOnce<com.lanrorio.zdw.model.Result?>() {
                override fun onResponse(t: com.lanrorio.zdw.model.Result?) {
                    // A successful result posts EditProfile on the default EventBus, shows a toast
                    // and closes the screen. Otherwise the server msg is shown through invalid(),
                    // which also covers a null result.
                    if (t != null && t.isSuccess) {
                        EventBus.getDefault().post(EditProfile())
                        Toast.makeText(this@NewEditRepairStationInfoActivity, "保存成功",Toast.LENGTH_SHORT).show();
                        finish()
                    } else {
                        ToastUtil.show(t?.msg.invalid())
                    }
                }
            })
    }

    /**
     * Emptiness is tested on the untrimmed text. A name made only of spaces passes the test, trims
     * to "", and submit then returns without a toast.
     */
    private fun getStoreName(): String {
        if (TextUtils.isEmpty(mStoreNameEditText.text.toString())) {
            ToastUtil.show("请输入门店名称")
            return ""
        }
        return mStoreNameEditText.text.toString().trim()
    }

    /**
     * This follows the same rule as getStoreName, here for the location field.
     */
    private fun getStoreLocation(): String {
        if (TextUtils.isEmpty(mStoreLocationEditText.text.toString())){
            ToastUtil.show("请输入门店位置")
            return ""
        }
        return mStoreLocationEditText.text.toString().trim()
    }


    /**
     * The regid stored in UserModelDao is preferred. If it is empty, MyApplication.registrationID
     * is used, and if both are empty the result is "".
     */
    private fun getRegid(): String {
        var regid = UserModelDao.queryRegid()
        val jPushId = MyApplication.registrationID
        regid = if (!TextUtils.isEmpty(regid)) {
            regid
        } else {
            if (!TextUtils.isEmpty(jPushId)) {
                jPushId
            } else {
                ""
            }
        }
        return regid
    }

    companion object {
        /**
         * The intent carries no extras, because the screen loads all its own data from the
         * logged-in user.
         */
        fun start(context: Context) {
            val intent = Intent(context, NewEditRepairStationInfoActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * The action bar home item closes the screen, the same as the toolbar navigation click. Every
     * other item is passed to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

}
