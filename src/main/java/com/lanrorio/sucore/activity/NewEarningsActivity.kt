/*
 * Shows the signed-in user's earnings screen: a withdrawable amount on top and a tabbed pager of
 * three fragments underneath. initView finds the views, then builds the tabs, sets up the toolbar
 * and attaches the button handler. Both network requests send the stored user's mobile number,
 * parse the JSON reply into a Result wrapper with Gson and handle it on the main thread. The
 * amount request runs on every onResume. The button request decides whether the user goes to
 * identity verification or to the withdraw screen.
 */
package com.lanrorio.sucore.activity

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.widget.RelativeLayout

import com.lanrorio.R
import com.lanrorio.api.HttpApi
import com.lanrorio.base.BaseActivity
import com.lanrorio.dao.UserModelDao
import com.lanrorio.fragment.TeamFragment
import com.lanrorio.fragment.accurate.adapter.AccuratePagerAdapter
import com.lanrorio.fragment.accurate.mode.TabMode
import com.lanrorio.model.EarningsEntity
import com.lanrorio.model.OpenIdInfoEntity
import com.lanrorio.presenter.zdw.HttpPresenter
import com.lanrorio.presenter.zdw.ObserverOnce
import com.lanrorio.sucore.fragment.NewIncomeDetailsFragment
import com.lanrorio.sucore.fragment.WithdrawalRecordFragment
import com.lanrorio.utils.extension.doOnClick
import com.lanrorio.utils.extension.invalid
import com.lanrorio.view.NoScrollViewPager
import com.lanrorio.vo.Result
import com.gyf.immersionbar.ImmersionBar

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.reactivex.android.schedulers.AndroidSchedulers

class NewEarningsActivity : BaseActivity() {
    private lateinit var mActvAmount: AppCompatTextView
    private lateinit var mRlBtn: RelativeLayout
    private lateinit var viewPager: NoScrollViewPager
    private lateinit var mToolBar: Toolbar
    private lateinit var mTabLayout: TabLayout
    /**
     * The two lists are matched by index, so tab title i labels fragment i; both end up holding
     * three entries.
     */
    private val sList = mutableListOf<TabMode>()
    private val listFragment = mutableListOf<Fragment>()
    override fun getLayoutId(): Int  = R.layout.new_earnings_activity

    override fun initView() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
            .init()
        mToolBar = findViewById(R.id.toolbar);
        mTabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        mActvAmount = findViewById(R.id.actvAmount)
        mRlBtn = findViewById(R.id.rlBtn)
        // setTabData needs mTabLayout and viewPager, so it must run after the findViewById calls
        // above.
        setTabData()
        initToolBar(mToolBar, "提现", R.mipmap.icon_back3)
        setClickListener()
    }


    /**
     * The amount label changes only when the reply has code 0 and non-null data. On any other
     * reply the label keeps its previous text.
     */
    private fun loadWithdrawableAmountData() {
        val map = HashMap<String, String>()
        val vo = UserModelDao.queryUserVO()
        map["mobile"] = vo.mobile.invalid()
        HttpPresenter.getInstance()
            .postObservable(HttpApi.income_Details, map)
            .map { s: String ->
                Gson().fromJson<Result<EarningsEntity>>(s, object : TypeToken<Result<EarningsEntity>>() {}.type)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ObserverOnce<Result<EarningsEntity>>() {
                override fun onResponse(t: Result<EarningsEntity>?) {
                    if (t != null && t.code == 0) {
                        // invalid() is applied to the income value before display, the same way it
                        // is applied to the mobile value in the requests.
                        t.data?.let { mActvAmount.text = it.income.invalid() }
                    }
                }
            })
    }

    private fun setClickListener() {
        // Every tap sends a new identity-info request, so the routing below follows the server's
        // answer at the moment of the tap.
        mRlBtn.doOnClick(block = {
            val map = HashMap<String, String>()
            val vo = UserModelDao.queryUserVO()
            map["mobile"] = vo.mobile.invalid()
            HttpPresenter.getInstance()
                .postObservable(HttpApi.home_Queryfullnameinfo, map)
                .map { s: String ->
                    Gson().fromJson<Result<OpenIdInfoEntity>>(s, object : TypeToken<Result<OpenIdInfoEntity>>() {}.type)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ObserverOnce<Result<OpenIdInfoEntity>>() {
                    override fun onResponse(t: Result<OpenIdInfoEntity>?) {
                        // Without an openId the identity has to be verified before withdrawing
                        if (t != null && t.code == 0 && t.data?.openId == null) {
                            val intent = Intent(mContext, NewIdentityAuthActivity::class.java)
                            startActivity(intent)
                            return
                        }
                        // This is reached only when openId is present. A null reply or a nonzero
                        // code starts no screen.
                        if (t != null && t.code == 0) {
                            val intent = Intent(mContext, NewWithdrawActivity::class.java)
                            startActivity(intent)
                        }
                    }
                })
        })
    }

    private fun setTabData() {
        sList.clear()
        sList.add(TabMode("收入明细", "1"))
        sList.add(TabMode("提现记录", "2"))
        sList.add(TabMode("我的团队", "3"))
        // Only the team fragment gets the mobile number, passed as the "phone" argument; the other
        // two are built by their own factory methods.
        val teamFragment = TeamFragment()
        val bundle = Bundle()
        val vo = UserModelDao.queryUserVO()
        bundle.putString("phone", vo.mobile.invalid())
        teamFragment.arguments = bundle
        listFragment.add(NewIncomeDetailsFragment.newInstances())
        listFragment.add(WithdrawalRecordFragment.newInstances())
        listFragment.add(teamFragment)
        // Any exception while building the adapter or linking the tabs is swallowed, which leaves
        // the pager empty with no error shown.
        try {
            val accuratePagerAdapter = AccuratePagerAdapter(
                supportFragmentManager,
                sList,
                listFragment
            )
            mTabLayout.setupWithViewPager(viewPager)
            viewPager.adapter = accuratePagerAdapter
            // The limit equals the tab count (3), so none of the three fragments is destroyed when
            // the user switches tabs.
            viewPager.offscreenPageLimit = sList.size
        } catch (_: Exception) {
        }
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow is handled as a back press. Every other menu item goes to the
            // default handling.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Reloading here means the amount is requested again each time this screen comes back into
        // view, for example after returning from the withdraw screen.
        loadWithdrawableAmountData()
    }
}
