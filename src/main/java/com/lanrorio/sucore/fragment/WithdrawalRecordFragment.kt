/*
 * Shows the user's withdrawal records in a divided vertical list, with an empty-state layout when
 * there are no rows. Loading is driven by setUserVisibleHint: each time the fragment is marked
 * visible, loadDetailsData requests HttpApi.income_Details again. It parses the reply as
 * Result<EarningsEntity> and fills the adapter from withdrawDepositList. recordAdapter styles each
 * row by status. The amount view keeps its layout colours in a view tag, so a recycled row can go
 * back to them after it has been coloured orange.
 */
package com.lanrorio.sucore.fragment

import android.content.res.ColorStateList
import android.graphics.Color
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
import com.lanrorio.model.WithdrawDeposit
import com.lanrorio.presenter.zdw.HttpPresenter
import com.lanrorio.presenter.zdw.ObserverOnce
import com.lanrorio.utils.extension.defaultRecyclerDividerStyle2
import com.lanrorio.utils.extension.invalid
import com.lanrorio.utils.extension.linear
import com.lanrorio.utils.extension.then
import com.lanrorio.vo.Result
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.android.schedulers.AndroidSchedulers
import java.lang.reflect.Type

/**
 * 描述: (新版本)提现记录
 */
class WithdrawalRecordFragment : BaseFragment() {

    /**
     * Set in initView.
     */
    private lateinit var mRv: RecyclerView
    /**
     * Must exist before a response arrives, because the callback writes into it.
     */
    private lateinit var mAdapter: BaseAdapter<WithdrawDeposit, BaseViewHolder>
    override fun provideContentViewId(): Int = R.layout.new_income_details_fragment

    override fun initView(rootView: View) {
        super.initView(rootView)
        mRv = findViewById(R.id.rv)
        mAdapter = recordAdapter()
        // context!! throws if the fragment has no context; the divider style is built from that
        // context.
        mRv.linear(mAdapter, defaultRecyclerDividerStyle2(context!!, 0))
        // The empty layout appears whenever the adapter holds no items, including before the first
        // response.
        mAdapter.setEmptyView(R.layout.include_empty_view, mRv)

    }

    override fun loadData() {
    }

    /**
     * Runs on every visibility change, so switching back to this fragment sends a fresh request
     * each time.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            loadDetailsData()
        }
    }

    private fun loadDetailsData() {
        // Same request as the income list: only the stored user's mobile, passed through
        // invalid().
        val params = hashMapOf("mobile" to UserModelDao.queryUserVO().mobile.invalid())
        val call = HttpPresenter.getInstance().postObservable(HttpApi.income_Details, params)
        call.map {
            // TypeToken keeps the generic type Result<EarningsEntity> for Gson despite erasure.
            val type: Type = object : TypeToken<Result<EarningsEntity>>() {

            }.type

            Gson().fromJson<Result<EarningsEntity>>(it, type)
        }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ObserverOnce<Result<EarningsEntity>>() {
                    override fun onResponse(t: Result<EarningsEntity>?) {
                        // A null result leaves the current rows unchanged.
                        if (t == null) return

                        // Only code 0 replaces the rows with withdrawDepositList; other codes keep
                        // the old list.
                        if (t.code == 0) {
                            mAdapter.setNewData(t.data?.withdrawDepositList)
                        }
                    }
                })
    }

    private fun recordAdapter(): BaseAdapter<WithdrawDeposit, BaseViewHolder> {
        return BaseAdapter<WithdrawDeposit, BaseViewHolder>(R.layout.new_item_withdrawal_record).apply {
            setCallback(object : BaseAdapter.ConvertCallback<WithdrawDeposit> {
                override fun convert(holder: BaseViewHolder, item: WithdrawDeposit) {
                    holder.getView<AppCompatTextView>(R.id.actvStatus1).text = item.appDisplayStatus.invalid()
                    val amountView = holder.getView<AppCompatTextView>(R.id.actvAmout)
                    // On a view's first bind this stores its original ColorStateList, keyed by the
                    // view's own id. Later binds skip the store because the tag is already set, so
                    // the value stays the layout colour even after the rejected branch has
                    // recoloured the view.
                    if (amountView.getTag(R.id.actvAmout) == null) amountView.setTag(R.id.actvAmout, amountView.textColors)
                    // The total is followed by 元; for example, a total of 50 shows as "50元".
                    holder.getView<AppCompatTextView>(R.id.actvAmout).text = "${item.withdrawApplyTotal}元"
                    holder.getView<AppCompatTextView>(R.id.actvTime).text = item.withdrawApplyTime.invalid()

                    // The last-update line is shown only when lastUpdateTime is non-null. This
                    // also hides the "null" that the templates below would print for a missing
                    // time.
                    holder.getView<AppCompatTextView>(R.id.actvLastTime).visibility = then(item.lastUpdateTime != null, View.VISIBLE, View.GONE)

                    // Status -1 or 7 gets orange styling and a visible reason; every other status,
                    // including unknown ones, gets grey styling and "通过时间". Both branches set the
                    // same views, so a recycled row never keeps colours or a reason from the item
                    // it showed before.
                    when (item.status) {
                        // 被拒绝的申请
                        -1, 7 -> {
                            holder.getView<AppCompatTextView>(R.id.actvAmout).setTextColor(Color.parseColor("#FE6507"))
                            holder.getView<AppCompatTextView>(R.id.actvStatusTitle).setTextColor(Color.parseColor("#FE6507"))
                            holder.getView<AppCompatTextView>(R.id.actvTimeTitle).setTextColor(Color.parseColor("#FE6507"))
                            holder.getView<AppCompatTextView>(R.id.actvTime).setTextColor(Color.parseColor("#FE6507"))
                            holder.getView<AppCompatTextView>(R.id.actvStatus1).setTextColor(Color.parseColor("#FE6507"))
                            holder.getView<AppCompatTextView>(R.id.actvReason).visibility = View.VISIBLE
                            holder.getView<AppCompatTextView>(R.id.actvReason).text = "拒绝原因：${item.refusalReason.invalid()}"
                            holder.getView<AppCompatTextView>(R.id.actvLastTime).setTextColor(Color.parseColor("#FE6507"))
                            // Shown only if lastUpdateTime is non-null, because of the visibility
                            // set above.
                            holder.getView<AppCompatTextView>(R.id.actvLastTime).text = "拒绝时间：${item.lastUpdateTime}"
                        }
                        else -> {
                            // Grey is applied to each view the rejected branch may have coloured
                            // orange.
                            holder.getView<AppCompatTextView>(R.id.actvStatusTitle).setTextColor(Color.parseColor("#999999"))
                            holder.getView<AppCompatTextView>(R.id.actvTimeTitle).setTextColor(Color.parseColor("#999999"))
                            holder.getView<AppCompatTextView>(R.id.actvTime).setTextColor(Color.parseColor("#999999"))
                            holder.getView<AppCompatTextView>(R.id.actvStatus1).setTextColor(Color.parseColor("#999999"))
                            holder.getView<AppCompatTextView>(R.id.actvReason).visibility = View.GONE
                            // Puts back the colours cached on first bind instead of a fixed
                            // colour, so the amount keeps whatever the layout defines.
                            amountView.setTextColor(amountView.getTag(R.id.actvAmout) as ColorStateList)

                            holder.getView<AppCompatTextView>(R.id.actvAmout).text = "${item.withdrawApplyTotal}元"
                            holder.getView<AppCompatTextView>(R.id.actvLastTime).setTextColor(Color.parseColor("#999999"))
                            holder.getView<AppCompatTextView>(R.id.actvLastTime).text = "通过时间：${item.lastUpdateTime}"
                        }
                    }

                }
            })
        }
    }

    companion object {
        fun newInstances(): WithdrawalRecordFragment {
            val fragment = WithdrawalRecordFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

}
