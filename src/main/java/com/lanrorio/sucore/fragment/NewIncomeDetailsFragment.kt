/*
 * Loads the current user's income records from HttpApi.income_Details, keyed by the stored user's
 * mobile number, and shows them in a RecyclerView through a BaseAdapter. initView builds the
 * adapter and the list, then loads at once if the page is already visible. setUserVisibleHint
 * loads again on each later show, and it treats an initialized mAdapter as the sign that the view
 * exists. The response is parsed with Gson into Result<EarningsEntity>. On the main thread it
 * replaces the adapter data, but only when code is 0.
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
import com.lanrorio.utils.extension.defaultRecyclerDividerStyle2
import com.lanrorio.utils.extension.invalid
import com.lanrorio.utils.extension.linear
import com.lanrorio.vo.Result
import com.chad.library.adapter.base.BaseViewHolder

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Lists the current user's income records. The list reloads every time the page is shown.
 */
class NewIncomeDetailsFragment : BaseFragment() {
    /**
     * Assigned in initView. setUserVisibleHint checks isInitialized on this field before it loads.
     */
    private lateinit var mAdapter: BaseAdapter<Income, BaseViewHolder>
    companion object {
        fun newInstances(): NewIncomeDetailsFragment {
            val args = Bundle()
            val fragment = NewIncomeDetailsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var mRv: RecyclerView

    override fun initView(rootView: View?) {
        super.initView(rootView)
        mRv = findViewById(R.id.rv)
        mAdapter=orderAdapter()
        // context!! throws if the fragment has no context when initView runs.
        mRv.linear(mAdapter,defaultRecyclerDividerStyle2(context!!,0))
        // The empty layout is attached to mRv and takes the place of rows while the adapter holds
        // no data.
        mAdapter.setEmptyView(R.layout.include_empty_view,mRv)
        if (userVisibleHint) loadDetailsData()
    }

    /**
     * setUserVisibleHint fires on both show and hide, and it can fire before initView: only a show
     * after initView loads here, the first one loads in initView.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && ::mAdapter.isInitialized) loadDetailsData()
    }

    private fun loadDetailsData() {
        val map = HashMap<String, String>()
        val vo = UserModelDao.queryUserVO()
        // Only the mobile field is sent and the request has no page parameters, so one call yields
        // the whole list shown.
        map["mobile"] = vo.mobile.invalid()
        HttpPresenter.getInstance().postObservable(HttpApi.income_Details, map)
                .map { v ->
                    val type = object : TypeToken<Result<EarningsEntity>>() {}.type
                    // Parsing sits in map, before observeOn, so it runs on the upstream thread.
                    // Malformed JSON throws there and reaches the observer as an error, not as a
                    // value.
                    Gson().fromJson<Result<EarningsEntity>>(v, type)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ObserverOnce<Result<EarningsEntity>>() {
                    override fun onResponse(t: Result<EarningsEntity>?) {
                        // A null result or a non-zero code leaves the rows already shown in place.
                        if (t != null && t.code == 0) {
                            // Each load replaces the whole list instead of appending. With code 0
                            // and null data or a null list, null is passed to setNewData.
                            mAdapter.setNewData(t.data?.incomeList)
                        }

                    }

                })


    }
    private fun orderAdapter(): BaseAdapter<Income, BaseViewHolder> {
        val baseAdapter = BaseAdapter<Income, BaseViewHolder>(R.layout.new_item_income_details)
        baseAdapter.setCallback(object :BaseAdapter.ConvertCallback<Income>{
            override fun convert(holder: BaseViewHolder, item: Income) {
                holder.getView<AppCompatTextView>(R.id.actvDesc).text = item.description.invalid()
                holder.getView<AppCompatTextView>(R.id.actvDriveName).text = item.driverName.invalid()
                holder.getView<AppCompatTextView>(R.id.actvAmount).text = item.amount.invalid()
                holder.getView<AppCompatTextView>(R.id.actvTime).text = item.orderCreateTime.invalid()
                holder.getView<AppCompatTextView>(R.id.actvEarningsTime).text = item.creationTime.invalid()

                // Only the repair amount gets the unit suffix; actvAmount shows its value as it
                // comes.
                holder.getView<AppCompatTextView>(R.id.actvRepairAmount).text = item.orderAmount.invalid() + "元"
                holder.getView<AppCompatTextView>(R.id.actvTitle).text = item.typeName.invalid()

                holder.getView<AppCompatTextView>(R.id.actvServiceName).text = item.productName.invalid()
                holder.getView<AppCompatTextView>(R.id.actvWithdrawalTime).text = item.withdrawTime.invalid()
            }
        })
        return baseAdapter
    }

    override fun loadData() {
    }

    override fun provideContentViewId(): Int {
        return R.layout.new_income_details_fragment
    }
}
