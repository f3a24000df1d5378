/*
 * Shows a delivery order's progress as a horizontal step view with five stages: accept, pack,
 * depart, deliver and finish. The stages and their states are fixed in initStepsView rather than
 * read from the intent. open() starts the screen with an empty Bundle. initView binds the views
 * and builds the steps before attaching the title-bar listener, so the lateinit fields are set
 * before they are used.
 */
package com.lanrorio.sucore.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import com.baoyachi.stepview.HorizontalStepView
import com.baoyachi.stepview.bean.StepBean
import com.lanrorio.R
import com.lanrorio.base.BaseActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar

class NewOrderDetailActivity : BaseActivity() {

    companion object {
        /**
         * Other screens enter through this; the Bundle carries no extras, so every launch shows
         * the same steps.
         */
        fun open(context: Context) {
            val bundle = Bundle()
            start(context, bundle)
        }

        /**
         * putExtras copies the Bundle into the intent. startActivity is called on the given
         * context, so a non-activity context would need a new-task flag.
         */
        private fun start(context: Context, bundle: Bundle) {
            val intent = Intent(context, NewOrderDetailActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    private lateinit var mTitleBar: TitleBar
    private lateinit var mStepsView: HorizontalStepView

    override fun initView() {
        bindingView()
        initData()
        setListener()
    }

    private fun bindingView() {
        mTitleBar = findViewById(R.id.newTitleBar)
        mStepsView = findViewById(R.id.newStepView)
        // Builds the steps right after the views are bound, because initStepsView reads
        // mStepsView.
        initStepsView()
    }

    private fun initStepsView() {
        // step state: 1 done, 0 current, -1 not reached
        val mList: MutableList<StepBean> = ArrayList()
        // With the states 1,1,1,0,-1 the first three stages show as done, delivery as current and
        // finish as not yet reached.
        mList.add(StepBean("接单", 1))
        mList.add(StepBean("打包", 1))
        mList.add(StepBean("出发", 1))
        mList.add(StepBean("送单", 0))
        mList.add(StepBean("完成", -1))

        // Each setter returns the step view, so the styling is applied as one chain. The attention
        // icon marks the current (state 0) step, and the default icon marks steps not yet reached.
        mStepsView.setStepViewTexts(mList)//总步骤
                .setTextSize(12)//set textSize

                .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(this, android.R.color.black))//设置StepsViewIndicator完成线的颜色
                .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(this, R.color.black))//设置StepsViewIndicator未完成线的颜色
                .setStepViewComplectedTextColor(ContextCompat.getColor(this, android.R.color.black))//设置StepsView text完成线的颜色
                .setStepViewUnComplectedTextColor(ContextCompat.getColor(this, R.color.black))//设置StepsView text未完成线的颜色
                .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(this, R.drawable.ic_check))//设置StepsViewIndicator CompleteIcon
                .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(this, R.drawable.ic_pay_suc))//设置StepsViewIndicator DefaultIcon
                .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(this, R.drawable.attention))//设置StepsViewIndicator AttentionIcon
    }

    private fun setListener() {
        mTitleBar.setOnTitleBarListener(object : OnTitleBarListener{
            // Only the left button is handled; finishing the activity returns to the previous
            // screen.
            override fun onLeftClick(titleBar: TitleBar?) {
                finish()
            }
        })
    }

    private fun initData() {

    }

    override fun getLayoutId(): Int {
        return R.layout.new_order_detail_activity
    }
}
