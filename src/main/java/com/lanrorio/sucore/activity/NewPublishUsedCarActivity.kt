/*
 * Lets the user publish a used-car listing. It fetches option lists from the server to fill six
 * spinners, and it collects free-text fields, a registration date and up to five images. On
 * submit, the fields are checked in a fixed order, and the compressed image files are uploaded in
 * one batch. The returned paths become image addresses, which are joined into a single string
 * inside a JSON publish request. Spinner callbacks write each choice into private string fields
 * that the validation and publish steps read, while selectList is shared by the image grid, the
 * picker result and the upload.
 */
package com.lanrorio.sucore.activity

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import butterknife.BindView
import com.lanrorio.R
import com.lanrorio.api.HttpApi
import com.lanrorio.base.BaseActivity
import com.lanrorio.dao.UserModelDao
import com.lanrorio.presenter.http.AccidentService
import com.lanrorio.presenter.http.RetrofitClient
import com.lanrorio.presenter.http.RxScheduler
import com.lanrorio.presenter.zdw.CustomFlowable
import com.lanrorio.presenter.zdw.HttpPresenter
import com.lanrorio.presenter.zdw.ObserverOnce
import com.lanrorio.sucore.entity.CarOptionDataEntity
import com.lanrorio.utils.ChooseMediaUtil
import com.lanrorio.utils.ToastUtil
import com.lanrorio.utils.extension.doOnClick
import com.lanrorio.utils.extension.invalid
import com.lanrorio.vo.Result
import com.belderex.dynamic.adapter.FullyGridLayoutManager
import com.belderex.dynamic.adapter.GridImageAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * Screen for creating a used-car listing; views are bound by ButterKnife, so the lateinit fields
 * below are only usable once BaseActivity has bound the layout from getLayoutId.
 */
class NewPublishUsedCarActivity : BaseActivity() {
    @BindView(R.id.newTitleBar)
    lateinit var mTitleBar: TitleBar
    @BindView(R.id.rvImg)
    lateinit var mImgRv: RecyclerView
    @BindView(R.id.spCarModel)
    lateinit var mSpCarModel: Spinner
    @BindView(R.id.clBrand)
    lateinit var mClBrand: ConstraintLayout
    @BindView(R.id.clCarAge)
    lateinit var mClCarAge: ConstraintLayout
    @BindView(R.id.clUsedDate)
    lateinit var mClUsedDate: ConstraintLayout
    @BindView(R.id.clFuel)
    lateinit var mClFuel: ConstraintLayout
    @BindView(R.id.clFffiliated)
    lateinit var mClFffiliated: ConstraintLayout
    @BindView(R.id.clDanger)
    lateinit var mClDanger: ConstraintLayout
    @BindView(R.id.spBrand)
    lateinit var mSpBrand: Spinner
    @BindView(R.id.spCarAge)
    lateinit var mSpCarAge: Spinner
    @BindView(R.id.spFuel)
    lateinit var mSpFuel: Spinner
    @BindView(R.id.spFffiliated)
    lateinit var mSpFffiliated: Spinner
    @BindView(R.id.spDanger)
    lateinit var mSpDanger: Spinner
    @BindView(R.id.actvUsedDate)
    lateinit var mUsedDate: AppCompatTextView
    @BindView(R.id.actvEngine)
    lateinit var mEngine: AppCompatEditText
    @BindView(R.id.actvPower)
    lateinit var mPower: AppCompatEditText
    @BindView(R.id.acetKm)
    lateinit var mKm: AppCompatEditText
    @BindView(R.id.acetCarModel)
    lateinit var mCarModel: AppCompatEditText
    @BindView(R.id.acetDesc)
    lateinit var mDesc: AppCompatEditText
    @BindView(R.id.acetCarPrice)
    lateinit var mPrice: AppCompatEditText
    @BindView(R.id.clSubmit)
    lateinit var mSubmit: ConstraintLayout

    /**
     * Grid adapter for the picked images; assigned in initImgRv and later reused by
     * showImageOrVideo and onActivityResult, so those must run after initView.
     */
    private lateinit var adapter: GridImageAdapter
    /**
     * Media kind offered by the picker; onAddPicClick resets it to images and drops the current
     * selection whenever it differs.
     */
    private var selectType = PictureMimeType.ofImage()
    /**
     * Selection limit handed to both the grid adapter and the picker each time the add button is
     * pressed.
     */
    private var maxSelectNum = 5
    /**
     * Compressed image files for the batch upload, rebuilt from selectList on every submit.
     */
    var files = arrayListOf<File>()
    /**
     * Media chosen in the picker; onActivityResult replaces its contents, the grid shows it, and
     * the upload reads each entry's compressPath.
     */
    private val selectList: MutableList<LocalMedia> = mutableListOf()
    /**
     * The six option lists start empty and are replaced from the option-data response before
     * initSpinner builds adapters over them.
     */
    private var mIsAffiliatedList = arrayListOf<String>()
    private var mFuelTypeList = arrayListOf<String>()
    private var mIsBeInDangerList = arrayListOf<String>()
    private var mBrandList = arrayListOf<String>()
    private var mCarModeList = arrayListOf<String>()
    private var mCarAgeList = arrayListOf<String>()

    /**
     * Full image addresses from the last successful batch upload; they are cleared before each
     * refill, so a repeated submit does not pile up old entries.
     */
    private var imgUrls = arrayListOf<String>()

    /**
     * Handles the grid's add tile: it forces image mode and a limit of 5, then opens the picker.
     */
    private val onAddPicClickListener = object : GridImageAdapter.onAddPicClickListener {
        override fun onAddPicClick() {
            if (selectType != PictureMimeType.ofImage()) {
                selectType = PictureMimeType.ofImage()
                selectList.clear()
            }
            maxSelectNum = 5
            showImageOrVideo()
        }
    }
    /**
     * Request code passed to the picker; onActivityResult only accepts results carrying this
     * value.
     */
    val REQUEST_CODE_FACTORY_PIC = 8001

    companion object {
        /**
         * Public entry point that starts this screen from any Context through the private start
         * helper.
         */
        fun open(context: Context) {
            start(context)
        }

        private fun start(context: Context) {
            val intent = Intent(context, NewPublishUsedCarActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Setup order: status bar, then the image grid (so adapter exists), then the option request,
     * whose spinners fill in later on the main thread, then click listeners.
     */
    override fun initView() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
            .init()
        initImgRv()
        loadData()
        setListener()
    }

    private fun loadData() {
        loadOptionData()
    }

    private fun initImgRv() {
        // Three image tiles per row, scrolling vertically.
        val manager = FullyGridLayoutManager(
            this, 3, GridLayoutManager.VERTICAL, false
        )
        mImgRv.layoutManager = manager
        adapter = GridImageAdapter(this, onAddPicClickListener)
        adapter.setList(selectList)
        // Caps the grid at five tiles, matching maxSelectNum.
        adapter.setSelectMax(5)
        mImgRv.adapter = adapter
    }

    private fun setListener() {
        mTitleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                finish()
            }
        })
        // The date row opens a DatePickerDialog and writes the picked date into mUsedDate, which
        // is later validated and sent as registTime.
        mClUsedDate.doOnClick {
            val dialog = DatePickerDialog(mContext)
            dialog.setOnDateSetListener { p0, p1, p2, p3 ->
                val year = p0?.year.toString()
                // DatePicker months are zero-based
                val month = p0?.month?.plus(1).toString()
                val day = p0?.dayOfMonth.toString()
                // The text is not zero-padded; for example, month index 2 and day 5 in year Y give
                // "Y-3-5".
                mUsedDate.text = "$year-$month-$day"
            }
            dialog.show()
        }
        // Submission only starts from this button, and everything runs through submitContent's
        // checks first.
        mSubmit.doOnClick {
            submitContent()
        }
    }

    /**
     * Requests the spinner options with no parameters and parses the raw response string into
     * Result<CarOptionDataEntity>.
     */
    private fun loadOptionData() {
        val params = HashMap<String, String>()
        HttpPresenter.getInstance().postObservable(HttpApi.USED_CAR_OPTIONDATA, params)
                .map { t ->
                    val type = object : TypeToken<Result<CarOptionDataEntity>>() {
                    }.type
                    // The TypeToken keeps the generic CarOptionDataEntity type, so Gson builds
                    // data as that entity instead of a plain map.
                    Gson().fromJson<Result<CarOptionDataEntity>>(t, type)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ObserverOnce<Result<CarOptionDataEntity>>() {
                    // Runs on the main thread, as set by observeOn, because initSpinner touches
                    // views; if result or its data is null, the spinners stay without adapters.
                    override fun onResponse(result: Result<CarOptionDataEntity>?) {
                        result?.data?.let { t ->
                            mCarAgeList = t.carAgeList as ArrayList<String>
                            mBrandList = t.brandList as ArrayList<String>
                            mCarModeList = t.modelList as ArrayList<String>
                            mIsAffiliatedList = t.isAffiliatedList as ArrayList<String>
                            mFuelTypeList = t.fuelTypeList as ArrayList<String>
                            mIsBeInDangerList = t.isBeInDangerList as ArrayList<String>
                            // Adapters are only built after every list has been replaced, so each
                            // spinner shows the server's options.
                            initSpinner()
                        }
                    }
                })
    }

    /**
     * Gives each of the six spinners an ArrayAdapter over its option list and a listener that
     * stores the selected item's text in the matching private field.
     */
    private fun initSpinner() {
        val adapter = ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mCarModeList)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        mSpCarModel.adapter = adapter
        mSpCarModel.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // The stored text is what submitContent checks and uploadPublish sends as
                // vehicleModel; an Android Spinner with items reports its first entry once laid
                // out, so a default is recorded without user action.
                mCarModelStr = parent?.getItemAtPosition(position).toString()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        val adapterBrand = ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mBrandList)
        adapterBrand.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        mSpBrand.adapter = adapterBrand
        mSpBrand.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                mBrand = parent?.getItemAtPosition(position).toString()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        val adapterCarAge = ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mCarAgeList)
        adapterCarAge.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        mSpCarAge.adapter = adapterCarAge
        mSpCarAge.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                mCarAge = parent?.getItemAtPosition(position).toString()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        val adapterFuel = ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mFuelTypeList)
        adapterFuel.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        mSpFuel.adapter = adapterFuel
        mSpFuel.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                mFuel = parent?.getItemAtPosition(position).toString()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        val adapterFfiliated = ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mIsAffiliatedList)
        adapterFfiliated.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        mSpFffiliated.adapter = adapterFfiliated
        mSpFffiliated.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                mFfiliated = parent?.getItemAtPosition(position).toString()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        val adapterDanger = ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mIsBeInDangerList)
        adapterDanger.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        mSpDanger.adapter = adapterDanger
        mSpDanger.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                mDanger = parent?.getItemAtPosition(position).toString()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    /**
     * Selected spinner values; they stay empty until initSpinner has run and a selection is
     * reported, so submitting before the options load stops at the first check.
     */
    private var mBrand: String = ""
    private var mCarAge: String = ""
    private var mFuel: String = ""
    private var mFfiliated: String = ""
    private var mDanger: String = ""
    private var mCarModelStr: String = ""
    /**
     * Checks required fields in a fixed order, from model, brand, price and date to age, engine,
     * power, kilometres, fuel, affiliation, insurance claim and images; the first empty one shows
     * a toast and stops. Description is never required.
     */
    private fun submitContent() {
        if (mCarModelStr.invalid().isBlank()) {
            ToastUtil.show("请选择车辆型号")
            return
        }
        if (mBrand.invalid().isBlank()) {
            ToastUtil.show("请选择车辆品牌")
            return
        }
        if (mPrice.text.invalid().isBlank()) {
            ToastUtil.show("请输入价钱")
            return
        }
        if (mUsedDate.text.invalid().isBlank()) {
            ToastUtil.show("请选择上牌日期")
            return
        }
        if (mCarAge.invalid().isBlank()) {
            ToastUtil.show("请选择车龄")
            return
        }
        if (mEngine.text.invalid().isBlank()) {
            ToastUtil.show("请输入发动机")
            return
        }
        if (mPower.text.invalid().isBlank()) {
            ToastUtil.show("请输入马力")
            return
        }
        if (mKm.text.invalid().isBlank()) {
            ToastUtil.show("请输入公里数")
            return
        }
        if (mFuel.invalid().isBlank()) {
            ToastUtil.show("请选择燃油类型")
            return
        }
        if (mFfiliated.invalid().isBlank()) {
            ToastUtil.show("请选择挂靠类型")
            return
        }
        if (mDanger.invalid().isBlank()) {
            ToastUtil.show("请选择出险类型")
            return
        }
        if (selectList.isEmpty()) {
            ToastUtil.show("请上传车辆图片")
            return
        }
        // Only reached when every check passed; the progress dialog opened here is closed by the
        // upload or publish callbacks.
        uploadImgAndVideo(true)
    }

    /**
     * Shows the loading dialog if asked, then rebuilds files from selectList so the upload matches
     * the current selection.
     */
    private fun uploadImgAndVideo(showLoadingDialog: Boolean) {
        if (showLoadingDialog) {
            showProgressDialog("正在发布")
        }
        files.clear()
        for (media in selectList) {
            // Uses the picker's compressed copy rather than the original media path.
            files.add(File(media.compressPath))
        }
        uploadIdCardImg(files)
    }

    /**
     * Uploads the image files with the user's mobile as a form parameter; the blocking upload call
     * runs in an AsyncTask background thread, and the result is handled on the UI thread.
     */
    private fun uploadIdCardImg(imageFiles: List<File>) {
        val params = HashMap<String, String>()
        val vo = UserModelDao.queryUserVO()
        val mobile = vo.mobile
        params["mobile"] = mobile
        object : AsyncTask<Void, String, String>() {
            override fun doInBackground(vararg voids: Void): String {
                // Returns the raw response body as a string, which onPostExecute parses.
                val jsonStr = HttpPresenter.getInstance().uploadFile("apiUpload/batch/upload", params, imageFiles)
                return jsonStr
            }

            /**
             * On code 0, the returned names become full addresses and the publish request follows;
             * on any other code, the dialog is closed and the server message is shown.
             */
            override fun onPostExecute(jsonStr: String) {
                //处理结果
                val result = Gson().fromJson<Result<*>>(jsonStr, Result::class.java)
                // Only code 0 continues to the publish request.
                if (result?.code==0){
                    imgUrls.clear()
                    (result.data as List<String>).forEach {
                        // Each returned path is appended to a fixed storage base and trimmed,
                        // keeping the same order as the upload.
                        imgUrls.add("http://media-storage.example/$it".trim())
                    }
                    // Publishing only starts after image addresses exist, so the listing always
                    // carries its pictures.
                    uploadPublish()
                } else {
                    dissmissProgressDialog()
                    ToastUtil.show(result?.msg)
                }
            }
        }.execute()
    }

    /**
     * Builds a JSON body from the stored spinner values, the text fields, the user's mobile and
     * location, and the joined image addresses, then posts it with the io-to-main scheduling from
     * RxScheduler.
     */
    private fun uploadPublish() {
        val vo = UserModelDao.queryUserVO()
        val mobile = vo.mobile
        val brand = mBrand.invalid()
        val registTime = mUsedDate.text.invalid()
        val carAge = mCarAge.invalid()
        val engine = mEngine.text.invalid()
        val horsepower = mPower.text.invalid()
        val kilometers = mKm.text.invalid()
        val fuelType = mFuel.invalid()
        val isAffiliated = mFfiliated.invalid()
        val isBeInDanger = mDanger.invalid()
        val vehicleModel = mCarModelStr.invalid()
        val description = mDesc.text.invalid()
        // Strips the list brackets so addresses are separated by comma and space; for example, [a,
        // b] becomes "a, b".
        val audioFilesStr = imgUrls.toString().replace("[","").replace("]","")
        val json = JSONObject()
        json.put("mobile", mobile)
        json.put("brand", brand)
        json.put("registTime", registTime)
        json.put("carAge", carAge)
        json.put("engine", engine)
        json.put("horsepower", horsepower)
        json.put("kilometers", kilometers)
        json.put("fuelType", fuelType)
        json.put("isAffiliated", isAffiliated)
        json.put("isBeInDanger", isBeInDanger)
        json.put("vehicleModel", vehicleModel)
        json.put("description", description)
        json.put("audioFilesStr", audioFilesStr)
        json.put("price", mPrice.text.invalid())
        val userModel = UserModelDao.queryUserVO()
        json.put("location", userModel.location)
        // Sends the JSON as an application/json UTF-8 request body.
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json.toString())
        RetrofitClient.getInstance().getRetrofit(AccidentService::class.java)
            .usedCarPublish(body)
            .compose(RxScheduler.Flo_io_main())
            .subscribe(object : CustomFlowable<Result<*>>() {
                // The dialog is closed first in both branches; only code 0 shows the success toast
                // and closes the screen, so any other code leaves the form filled in for another
                // try.
                override fun onNetSucceed(value: Result<*>?) {
                    dissmissProgressDialog()
                    if (value?.code == 0) {
                        ToastUtil.show("发布成功,正在审核")
                        finish()
                    } else {
                        ToastUtil.show(value?.msg)
                    }

                }

                // Network failures show the message and close the dialog, so the user can submit
                // again.
                override fun onNetError(message: String) {
                    ToastUtil.show(message)
                    dissmissProgressDialog()
                }
            })
    }

    /**
     * Pushes the current limit and list to the grid, then opens the picker with the existing
     * selection so earlier picks stay chosen.
     */
    private fun showImageOrVideo() {
        adapter.setSelectMax(maxSelectNum)
        adapter.setList(selectList)
        adapter.notifyDataSetChanged()
        ChooseMediaUtil.secondChoosePicture(this, REQUEST_CODE_FACTORY_PIC, maxSelectNum, selectList)
    }

    /**
     * Only an OK result for REQUEST_CODE_FACTORY_PIC replaces the selection, so a cancelled picker
     * keeps the previous images.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_FACTORY_PIC) {
                // Clears before adding because the picker returns the whole selection, not just
                // new items.
                selectList.clear()
                val result = PictureSelector.obtainMultipleResult(data)
                selectList.addAll(result)
                adapter.setList(selectList)
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.new_publish_used_car_activity
    }
}
