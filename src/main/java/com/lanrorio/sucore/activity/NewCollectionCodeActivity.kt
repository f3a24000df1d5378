/*
 * Shows the store's payment QR code and store details, and reacts to a pushed "earnings received"
 * event with a dialog and a sound. On start-up, initView binds the views and calls
 * getCollectionCode. That method posts the user's mobile number to the server, parses the JSON
 * reply on the stream and fills the views on the main thread. setListener subscribes to the event
 * bus. A matching event shows the dialog, starts the 15-second timer that dismisses it and plays a
 * sound. onDestroy cancels that subscription and releases the player.
 */
package com.lanrorio.sucore.activity

import android.media.MediaPlayer
import android.os.CountDownTimer
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import com.lanrorio.R
import com.lanrorio.api.HttpApi
import com.lanrorio.base.BaseActivity
import com.lanrorio.dao.UserModelDao
import com.lanrorio.event.AccurateVagueEvent
import com.lanrorio.presenter.zdw.HttpPresenter
import com.lanrorio.presenter.zdw.ObserverOnce
import com.lanrorio.rx.RXBus
import com.lanrorio.sucore.constants.JPushType
import com.lanrorio.sucore.dialog.CollectionTipsDialog
import com.lanrorio.sucore.entity.CollectionCodeEntity
import com.lanrorio.utils.extension.invalid
import com.lanrorio.vo.Result
import com.lanrorio.vo.UserVO
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import io.reactivex.android.schedulers.AndroidSchedulers
import rx.Subscription

class NewCollectionCodeActivity : BaseActivity() {

    private var mediaPlayer: MediaPlayer?=null
    private var mBalance: String = ""
    private lateinit var acivCode: AppCompatImageView
    private lateinit var mToolBar: Toolbar
    /**
     * Counts 15000 ms in 1000 ms ticks. The ticks do nothing; only onFinish matters, closing the
     * dialog 15 seconds after start().
     */
    private var dialogTimer: DialogCloseDownTimer = DialogCloseDownTimer(15000, 1000)
    /**
     * Shared by the event handler, which shows the dialog, and by DialogCloseDownTimer, which
     * dismisses it. It stays null until the first matching event.
     */
    private var collectionCodeDialog: CollectionTipsDialog?=null

    //收益到账事件的订阅
    private var havePayid: Subscription?=null

    private lateinit var actvName: AppCompatTextView
    private lateinit var actvMobile: AppCompatTextView
    private lateinit var actvAddress: AppCompatTextView


    override fun getLayoutId(): Int {
        return R.layout.new_collection_code_activity
    }

    override fun initView() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
            .init()
        mToolBar = findViewById(R.id.toolbar)

        acivCode = findViewById(R.id.acivCode)
        actvName = findViewById(R.id.actvName)
        actvMobile = findViewById(R.id.actvMobile)
        actvAddress = findViewById(R.id.actvAddress)

        initToolBar(mToolBar, "收款码", R.mipmap.icon_back3)

        initData()
        setListener()
    }

    private fun initData() {
        getCollectionCode()
    }


    /**
     * Passes on only events whose type equals the closed-loop-order-paid push type. The
     * Subscription is kept so that onDestroy can cancel it.
     */
    private fun setListener() { havePayid = RXBus.getInstance().toObserverable(AccurateVagueEvent::class.java)
        .filter { it.type == JPushType.JPUSH_CODE_CLOSED_LOOP_ORDER_HAVE_PAYID.TYPE }
        .subscribe { t: AccurateVagueEvent ->
            collectionCodeDialog = CollectionTipsDialog.getInstace()
            collectionCodeDialog?.setContent("您的应急救援订单收益已到账，点击前去个人中心查收！")
            collectionCodeDialog?.showConnectDialog(mContext)
            dialogTimer.start()
            //播放声音
            mediaPlayer = MediaPlayer.create(mContext, R.raw.maintenance_cost)
            mediaPlayer?.start()
            // Once the sound finishes, the player is stopped and released.
            mediaPlayer?.setOnCompletionListener { mediaPlayer: MediaPlayer ->
                mediaPlayer.stop()
                mediaPlayer.release()
            }
        }
    }


    private fun getCollectionCode() {
        val actionParams: MutableMap<String, String> = HashMap()
        val userVO: UserVO = UserModelDao.queryUserVO()
        // Sends the logged-in user's mobile number as "content", or an empty string when it is
        // null.
        actionParams["content"] = userVO.mobile ?: ""
        HttpPresenter.getInstance().postObservable(
            HttpApi.home_StoreQrCode,
            actionParams
        ).map { s: String ->
            val type =
                object : TypeToken<Result<CollectionCodeEntity?>?>() {}.type
            Gson().fromJson<Result<CollectionCodeEntity>>(s, type)
        }.observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                ObserverOnce<Result<CollectionCodeEntity>?>() {
                override fun onResponse(t: Result<CollectionCodeEntity>?) {
                    // Each field is passed through invalid() before display. The response and its
                    // data can be null, so the safe calls may hand null to it.
                    Glide.with(mContext).load("http://images.example/${t?.data?.qrCodeUrl.invalid()}").into(acivCode)
                    actvMobile.text = "门店电话：${t?.data?.storeMobile.invalid()}"
                    actvName.text = "门店名称：${t?.data?.nickName.invalid()}"
                    actvAddress.text = "门店地址：${t?.data?.storeLocation.invalid()}"
                }

            })
    }

    /**
     * Unsubscribing here means no later event can show the dialog or start the timer after the
     * activity is destroyed.
     */
    override fun onDestroy() {
        if (havePayid!=null) {
            if (!havePayid!!.isUnsubscribed) {
                havePayid!!.unsubscribe()
            }
        }
        if (mediaPlayer!=null){
            mediaPlayer!!.release()
        }

        super.onDestroy()

    }

    /**
     * Declared inner so that onFinish can reach the activity's collectionCodeDialog.
     */
    inner class DialogCloseDownTimer(
        private val millisInFuture: Long,
        countDownInterval: Long
    ) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {

        }

        override fun onFinish() {
            collectionCodeDialog?.dismiss()
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's home arrow behaves like the back button.
            android.R.id.home -> {
                this.onBackPressed()
                return true
            }
            else -> {

            }
        }


        return super.onOptionsItemSelected(item)

    }

}
