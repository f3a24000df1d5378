/*
 * Shows the signed-in user's income records as a vertical list. initView finds the RecyclerView,
 * builds the row adapter, attaches it with linear and then calls loadTeamData, so the request is
 * sent once each time the view is built; loadData does nothing here. loadTeamData posts the user's
 * mobile to HttpApi.income_Details, turns the JSON into Result<EarningsEntity> with Gson, moves to
 * the main thread and gives incomeList to the adapter. The adapter's convert callback binds each
 * Income to one row.
 */
package com.lanrorio.sucore.fragment

import android.os.Bundle
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.View
import com.lanrorio.R
import com.lanrorio.api.HttpApi
import com.lanrorio.base.BaseAdapter
import com.lanrorio.base.BaseFragment
import com.lanrorio.dao.UserModelDao
import com.lanrorio.model.EarningsEntity
import com.lanrorio.model.Income
import com.lanrorio.presenter.zdw.HttpPresenter
import com.lanrorio.presenter.zdw.ObserverOnce
import com.lanrorio.utils.extension.invalid
import com.lanrorio.utils.extension.linear
import com.lanrorio.vo.Result
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.android.schedulers.AndroidSchedulers
import java.lang.reflect.Type

/**
 * 描述: (新版本)team
 */
class NewMyTeamFragment : BaseFragment() {
    /**
     * Set in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mRv: RecyclerView
    /**
     * Must be assigned before loadTeamData runs, because the response callback writes straight
     * into it.
     */
    private lateinit var mAdapter: BaseAdapter<Income, BaseViewHolder>

    override fun provideContentViewId(): Int = R.layout.new_income_details_fragment

    override fun initView(rootView: View) {
        super.initView(rootView)
        mRv = findViewById(R.id.rv)
        // Built before loadTeamData is called so that a response always finds an adapter.
        mAdapter = orderAdapter()
        mRv.linear(mAdapter)
        loadTeamData()
    }

    override fun loadData() {

    }

    private fun loadTeamData() {
        // The request carries one parameter, the stored user's mobile, passed through invalid()
        // first.
        val params = hashMapOf("mobile" to UserModelDao.queryUserVO().mobile.invalid())
        val call = HttpPresenter.getInstance().postObservable(HttpApi.income_Details, params)
        call.map {
            // The anonymous TypeToken subclass keeps the full generic type Result<EarningsEntity>,
            // which erasure would otherwise hide from Gson.
            val type: Type = object : TypeToken<Result<EarningsEntity>>() {

            }.type

            // Parsing happens before observeOn, so it runs on whichever thread the observable
            // emits on, not on the main thread.
            Gson().fromJson<Result<EarningsEntity>>(it, type)
        }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ObserverOnce<Result<EarningsEntity>>() {
                    override fun onResponse(t: Result<EarningsEntity>?) {
                        // A null result leaves the list as it is.
                        if (t == null) return

                        // Only code 0 replaces the rows; any other code keeps whatever the list
                        // already shows.
                        if (t.code == 0) {
                            mAdapter.setNewData(t.data?.incomeList)
                        }
                    }
                })
    }

    private fun orderAdapter(): BaseAdapter<Income, BaseViewHolder> {
        return BaseAdapter<Income, BaseViewHolder>(R.layout.new_item_income_details).apply {
            setCallback(object : BaseAdapter.ConvertCallback<Income> {
                override fun convert(holder: BaseViewHolder, item: Income) {
                    holder.getView<AppCompatTextView>(R.id.actvDesc).text = item.description.invalid()
                    holder.getView<AppCompatTextView>(R.id.actvDriveName).text = item.driverName.invalid()
                    holder.getView<AppCompatTextView>(R.id.actvAmount).text = item.amount.invalid()
                    holder.getView<AppCompatTextView>(R.id.actvTime).text = item.orderCreateTime.invalid()
                    holder.getView<AppCompatTextView>(R.id.actvEarningsTime).text = item.creationTime.invalid()
                    holder.getView<AppCompatTextView>(R.id.actvRepairAmount).text = item.orderAmount.invalid()
                    holder.getView<AppCompatTextView>(R.id.actvEarningsTime).text = item.driverName.invalid()

                    // Maps item.type to a title: for example, type 2 shows "分润", and any value
                    // other than 1, 2 or 3 shows "未知订单".
                    holder.getView<AppCompatTextView>(R.id.actvTitle).text = when (item.type) {
                        1 -> "闭环应急救援订单"
                        2 -> "分润"
                        3 -> "返现"
                        else -> "未知订单"
                    }

                    when (item.type) {
                        1 -> holder.getView<AppCompatTextView>(R.id.actvTitle).text = "闭环应急救援订单"
                        2 -> holder.getView<AppCompatTextView>(R.id.actvTitle).text = "分润"
                        3 -> holder.getView<AppCompatTextView>(R.id.actvTitle).text = "返现"
                        else -> holder.getView<AppCompatTextView>(R.id.actvTitle).text = "未知订单"
                    }
                }
            })
        }
    }

    companion object {
        /**
         * Attaches an empty Bundle so that arguments is never null for this fragment.
         */
        fun newInstances(): NewMyTeamFragment {
            val fragment = NewMyTeamFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

}
