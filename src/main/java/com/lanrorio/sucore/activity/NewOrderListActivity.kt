/*
 * Shows an order list as a ViewPager of fragments under a MagicIndicator tab strip, with a title
 * bar whose left button closes the screen. initView binds the views, and the binding step builds
 * the tabs and pager; then it runs initData and attaches the title bar listener. The fragments
 * list feeds the pager adapter, and titleList feeds the tab navigator, and both are read by
 * position. So page i of the pager matches tab i of the strip only while the two lists stay in the
 * same order.
 */
package com.lanrorio.sucore.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.util.Log
import android.view.View
import com.lanrorio.R
import com.lanrorio.base.BaseActivity
import com.lanrorio.sucore.adapter.OrderFragmentAdapter
import com.lanrorio.sucore.fragment.NewClosedLoopRescueFragment
import com.lanrorio.utils.extension.color
import com.lanrorio.utils.extension.dp2px
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class NewOrderListActivity : BaseActivity() {

    companion object {
        /**
         * Starts the screen with an empty bundle and no intent flags, so the task it opens in
         * depends on the context passed.
         */
        fun open(context: Context) {
            val bundle = Bundle()
            start(context, bundle)
        }

        private fun start(context: Context, bundle: Bundle) {
            val starter = Intent(context, NewOrderListActivity::class.java)
            starter.putExtras(bundle)
            context.startActivity(starter)
        }
    }

    private lateinit var mTitleBar: TitleBar
    private lateinit var mMagicindicator: MagicIndicator
    private lateinit var mFragmentVp: ViewPager
    /**
     * Created on first use and filled once in initTabLayout; the adapter gets this same list, so
     * its order is the page order.
     */
    private val fragments: ArrayList<Fragment> by lazy { ArrayList() }

    override fun initView() {
        bindingView()
        initData()
        setListener()
    }

    private fun bindingView() {
        mTitleBar = findViewById(R.id.newTitleBar)
        mMagicindicator = findViewById(R.id.magicindicator)
        mFragmentVp = findViewById(R.id.fragmentVp)

        // Runs here because it needs mMagicindicator and mFragmentVp assigned just above.
        initTabLayout()
    }

    private fun initTabLayout() {
        // Only one page exists; adding a page means adding a fragment here and a title below at
        // the same position.
        fragments.add(NewClosedLoopRescueFragment.newInstances())
        magicIndicator(mMagicindicator, listOf("保养订单"))
        mFragmentVp.adapter = OrderFragmentAdapter(supportFragmentManager, fragments)
        // Forwards the pager's scroll and selection events to the indicator so the tab highlight
        // follows swipes.
        ViewPagerHelper.bind(mMagicindicator, mFragmentVp);
    }

    private fun setListener() {
        // Only the left button is handled; it closes this screen.
        mTitleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                finish()
            }
        })
    }

    /**
     * Builds a CommonNavigator whose tab count and titles come from titleList. Tab clicks are
     * routed through helper, a FragmentContainerHelper on the same indicator, which passes the
     * clicked index to the indicator.
     */
    private fun magicIndicator(indicator: MagicIndicator, titleList: List<String>) {
        val helper = FragmentContainerHelper(indicator)
        val navigator = CommonNavigator(indicator.context)
        // In adjust mode the tabs share the strip width instead of scrolling.
        navigator.isAdjustMode = true
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titleList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonPagerTitleView = SimplePagerTitleView(context)
                // index runs from 0 to getCount() minus one, so it always falls inside titleList.
                commonPagerTitleView.text = titleList[index]
                commonPagerTitleView.normalColor = color(R.color.colorGray1)
                commonPagerTitleView.selectedColor = color(R.color.colorRed2)
                commonPagerTitleView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        helper.handlePageSelected(index)
                        Log.d("skh","------------点击了:${index}")
                    }

                })
                return commonPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // Width, corner radius and height are passed to dp2px in dp against this activity,
                // and each result is turned into the Float the indicator takes.
                indicator.lineWidth = dp2px(this@NewOrderListActivity, 16f).toFloat()
                //强制指定Indicator宽度
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.setColors(color(R.color.color_53))
                // 设置圆角的弧度
                indicator.roundRadius = dp2px(this@NewOrderListActivity, 1.5f).toFloat()
                // 设置声明的高度
                indicator.lineHeight = dp2px(this@NewOrderListActivity, 2f).toFloat()
                return indicator
            }
        }
        // Once the navigator is set, the indicator calls getCount, getTitleView and getIndicator
        // to draw the tabs.
        indicator.navigator = navigator
    }

    private fun initData() {

    }

    override fun getLayoutId(): Int {
        return R.layout.new_order_list_activity
    }
}
