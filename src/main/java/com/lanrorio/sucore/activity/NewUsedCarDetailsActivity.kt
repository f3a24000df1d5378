/*
 * Shows the details of one used car, found by an id passed in the launching intent. initView posts
 * that id to the details endpoint, parses the JSON reply into Result<CarDetailsEntity>, and
 * switches to the main thread before handing the data to setDetailsInfo. setDetailsInfo fills the
 * text views, posts a browsing record, stores the seller phone number read by the call button, and
 * starts the image banner. The phone number is shared state: it is written after the click
 * listener is registered, but read only when the button is clicked.
 */
package com.lanrorio.sucore.activity

import android.content.Context
import android.content.Intent
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.LinearLayoutCompat
import butterknife.BindView
import com.lanrorio.R
import com.lanrorio.activity.PhotoViewActivity
import com.lanrorio.api.HttpApi
import com.lanrorio.base.BaseActivity
import com.lanrorio.dao.UserModelDao
import com.lanrorio.dialog.SecondToolsCallDialog
import com.lanrorio.presenter.zdw.HttpPresenter
import com.lanrorio.presenter.zdw.ObserverOnce
import com.lanrorio.sucore.entity.CarDetailsEntity
import com.lanrorio.utils.extension.doOnClick
import com.lanrorio.utils.extension.invalid
import com.lanrorio.vo.Result
import com.lanrorio.zdw.module.Shop.NotificationImageLoader
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.youth.banner.Banner
import com.youth.banner.listener.OnBannerListener
import io.reactivex.android.schedulers.AndroidSchedulers
import java.lang.reflect.Type

/**
 * 二手车详情
 */
class NewUsedCarDetailsActivity : BaseActivity() {

    /**
     * Callers should go through open() so the id is stored under CAR_ID, which mCarId reads back.
     */
    companion object {
        const val CAR_ID = "car_id"

        fun open(context: Context, id: String) {
            start(context, id)
        }

        private fun start(context: Context, id: String) {
            val intent = Intent(context, NewUsedCarDetailsActivity::class.java)
            intent.putExtra(CAR_ID, id)
            context.startActivity(intent)
        }
    }

    @BindView(R.id.newTitleBar)
    lateinit var mTitleBar: TitleBar

    @BindView(R.id.banner)
    lateinit var mBanner: Banner

    /**
     * 车名称
     */
    @BindView(R.id.actvName)
    lateinit var mCarName: AppCompatTextView

    /**
     * 是否出险
     */
    @BindView(R.id.actvDanger)
    lateinit var mDanger: AppCompatTextView

    /**
     * 显示价格
     */
    @BindView(R.id.actvMoney)
    lateinit var mMoney: AppCompatTextView

    /**
     * 当前位置
     */
    @BindView(R.id.actvLocation)
    lateinit var mLocation: AppCompatTextView

    /**
     * 浏览量
     */
    @BindView(R.id.actvWatch)
    lateinit var mWatch: AppCompatTextView

    /**
     * 描述
     */
    @BindView(R.id.actvDesc)
    lateinit var mDesc: AppCompatTextView

    //基本信息
    /**
     * 品牌型号
     */
    @BindView(R.id.actvBrand)
    lateinit var mBrand: AppCompatTextView

    /**
     * 上牌时间
     */
    @BindView(R.id.actvUsedDate)
    lateinit var mUsedDate: AppCompatTextView

    /**
     * 年代款式
     */
    @BindView(R.id.actvAge)
    lateinit var mAge: AppCompatTextView

    /**
     * 可排气量
     */
    @BindView(R.id.actvEngine)
    lateinit var mEngine: AppCompatTextView

    /**
     * 马力
     */
    @BindView(R.id.actvPower)
    lateinit var mPower: AppCompatTextView

    /**
     * 行驶公里
     */
    @BindView(R.id.actvKm)
    lateinit var mKm: AppCompatTextView

    /**
     * 燃料形式
     */
    @BindView(R.id.actvType)
    lateinit var mType: AppCompatTextView

    /**
     * 个人车队
     */
    @BindView(R.id.actvPerson)
    lateinit var mPerson: AppCompatTextView

    @BindView(R.id.llcCallPhone)
    lateinit var mLlcCallPhone: LinearLayoutCompat


    /**
     * Read lazily from the launching intent; it becomes an empty string if the extra or intent is
     * absent, and that empty id is still posted.
     */
    private val mCarId by lazy { intent?.getStringExtra(CAR_ID) ?: "" }
    /**
     * Written by setDetailsInfo and read by the call dialog at click time, so a click before the
     * details arrive passes an empty string.
     */
    private var telMobile: String = ""

    override fun initView() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).init()

        // Only starts the request; the views are filled later in the subscriber callback.
        initData()

        setListener()
    }

    private fun initData() {
        val map: MutableMap<String, String> = hashMapOf()
        map["id"] = mCarId
        // The car id is the only request parameter.
        HttpPresenter.getInstance().postObservable(HttpApi.USED_CAR_DETAILS, map)
                .map { t: String ->
                    val type: Type = object : TypeToken<Result<CarDetailsEntity>>() {}.type
                    // The TypeToken keeps the generic CarDetailsEntity type, so Gson can build the
                    // nested data object.
                    return@map Gson().fromJson<Result<CarDetailsEntity>>(t, type)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        object : ObserverOnce<Result<CarDetailsEntity>>() {
                            override fun onResponse(result: Result<CarDetailsEntity>?) {
                                // A null result or null data leaves the screen unfilled, with no
                                // call listener and no browsing record.
                                result?.data?.let { setDetailsInfo(it) }
                            }
                        }
                )
    }

    /**
     * Only the left title-bar click is handled, and it closes the screen.
     */
    private fun setListener() {
        mTitleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                finish()
            }
        })
    }

    /**
     * 添加浏览记录
     */
    private fun addWatchRecord(id: String) {
        val map: MutableMap<String, String> = hashMapOf()
        val vo = UserModelDao.queryUserVO()
        map["mobile"] = vo.mobile.invalid()
        // type is fixed at "1" here, and the same "1" is passed to SecondToolsCallDialog.
        map["type"] = "1"
        map["sxdSecondHandId"] = id
        // The reply is parsed but ignored, so failing to record a view never changes the screen.
        HttpPresenter.getInstance().postObservable(HttpApi.USED_CAR_ADD_WATHC_RECORD, map)
                .map { t: String ->
                    val type: Type = object : TypeToken<Result<Any>>() {}.type
                    return@map Gson().fromJson<Result<Any>>(t, type)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        object : ObserverOnce<Result<Any>>() {
                            override fun onResponse(result: Result<Any>?) {

                            }
                        }
                )
    }

    /**
     * Called only from the details callback, once per successful reply.
     */
    private fun setDetailsInfo(car: CarDetailsEntity?) {
        car?.let {
            // The lambda reads telMobile when clicked, so it sees the value set further down in
            // this method.
            mLlcCallPhone.doOnClick {
                SecondToolsCallDialog(mContext, telMobile, "1", it.id, UserModelDao.queryUserVO().mobile).show()
            }

            // Recorded only once details have arrived, using the id from the reply rather than
            // mCarId.
            addWatchRecord(it.id.invalid())

            mCarName.text = it.brand.invalid("-")
            mMoney.text = it.price.invalid("-")
            // The view count is put into the used_car_detail_watch format string.
            mWatch.text = String.format(getString(R.string.used_car_detail_watch), it.shrCount.invalid("0"))
            mLocation.text = it.location.invalid("-")
            mDesc.text = it.description.invalid("-")

            mBrand.text = it.brand.invalid("-")
            mUsedDate.text = it.registTime.invalid()
            mAge.text = it.carAge.invalid("-")
            mEngine.text = it.engine.invalid("-")
            mPower.text = it.horsepower.invalid("-")
            // The 万 unit is appended whatever value comes back, so a "-" placeholder shows as
            // "-万".
            mKm.text = it.kilometers.invalid("-") + "万"
            mType.text = it.fuelType.invalid("-")
            // Only the string "1" shows 个人; any other value, such as "2", shows 车队.
            mPerson.text = if (it.isAffiliated.invalid("1") == "1") "个人" else "车队"
            // Only "0" shows 未出险; any other value, such as "1", shows 已出险.
            mDanger.text = if (it.isBeInDanger.invalid("0") == "0") "未出险" else "已出险"

            telMobile = it.mobile.invalid()

            // With a null or empty image list the banner is never started.
            it.audioFilesList?.takeIf { list -> list.isNotEmpty() }?.let { list ->
                val urls = arrayListOf<String>()
                list.forEach { item -> urls.add(item.trim()) }
                initAdBanner(urls)
            }
        }
    }

    /**
     * urls is shared by the banner and by the photo viewer opened on click, so indices match.
     */
    private fun initAdBanner(urls: ArrayList<String>) {

        // The images, loader and style are all set before start() so that the first display uses
        // them.
        mBanner.setImages(urls)
        mBanner.setImageLoader(NotificationImageLoader())
        mBanner.setBannerStyle(2)
        mBanner.isAutoPlay(true)
        mBanner.setIndicatorGravity(7)
        mBanner.setDelayTime(3000)
        // The banner advances automatically every 3000 ms.
        mBanner.start()
        mBanner.setOnBannerListener(object : OnBannerListener {
            override fun OnBannerClick(position: Int) {
                val intent = Intent(mContext, PhotoViewActivity::class.java)
                // The viewer receives the whole list plus the clicked position, so it can open on
                // the same image.
                intent.putStringArrayListExtra("extra_image_urls", urls)
                intent.putExtra("extra_position", position)
                startActivity(intent)
            }

        })

    }


    override fun getLayoutId(): Int {
        return R.layout.new_userd_car_detail_activity
    }
}
