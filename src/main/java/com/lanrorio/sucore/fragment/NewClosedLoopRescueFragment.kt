/*
 * Shows closed-loop rescue orders in seven tabs of a ViewPager, and each page is a
 * NewClosedLoopListFragment built for one status code. initView must run first: it binds the
 * TabLayout and ViewPager, then initTab builds the pages and initEvent subscribes to
 * AccurateVagueEvent on RXBus. Incoming events with certain JPushType codes switch the visible
 * tab. Every page change posts a new AccurateVagueEvent onto the same bus. The subscription lasts
 * from initView until onDestroyView.
 */
package com.lanrorio.sucore.fragment

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View

import com.lanrorio.R
import com.lanrorio.base.BaseFragment
import com.lanrorio.event.AccurateVagueEvent
import com.lanrorio.fragment.accurate.adapter.AccuratePagerAdapter
import com.lanrorio.fragment.accurate.mode.TabMode
import com.lanrorio.rx.RXBus
import com.lanrorio.sucore.constants.JPushType

import rx.Subscription

/***
 * @description 全部闭环救援订单
 */

class NewClosedLoopRescueFragment : BaseFragment() {

    companion object {
        /**
         * The arguments bundle is empty; the factory sets it so that arguments is non-null from
         * the start.
         */
        fun newInstances(): NewClosedLoopRescueFragment {
            val args = Bundle()
            val fragment = NewClosedLoopRescueFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set by initEvent, it is null before initView and after onDestroyView.
     */
    private var subscribe: Subscription? = null

    //init view
    private lateinit var mTabLayout: TabLayout
    private lateinit var mViewPager: ViewPager


    //tab
    private lateinit var mTabList: ArrayList<TabMode>

    private lateinit var mFragmentList: java.util.ArrayList<Fragment>

    override fun initView(rootView: View?) {
        super.initView(rootView)
        // rootView is forced with !!, so initView throws if it is handed null.
        mTabLayout = rootView!!.findViewById(R.id.newTabLayout)
        mViewPager = rootView!!.findViewById(R.id.newViewPager)
        // initTab needs both views bound first, and initEvent's handler writes
        // mViewPager.currentItem, so these calls must follow the lookups.
        initTab()
        initEvent()
    }

    override fun initData() {
        super.initData()
    }


    private fun initTab() {

        mTabList = ArrayList()
        mFragmentList = ArrayList()
        // A tab's position and its type code differ: positions 0 to 6 carry codes "1" to "6" and
        // then "9". The indexes in initEvent are positions, not codes.
        mTabList.add(TabMode("待接单", "1"))
        mTabList.add(TabMode("待指定", "2"))
        mTabList.add(TabMode("待到场", "3"))
        mTabList.add(TabMode("作业中", "4"))
        mTabList.add(TabMode("待核算", "5"))
        mTabList.add(TabMode("已完工", "6"))
        mTabList.add(TabMode("未指定", "9"))

        // There is one list page per tab, added in the same order, so mTabList and mFragmentList
        // stay index-aligned for the adapter.
        mTabList.forEach {
            mFragmentList.add(NewClosedLoopListFragment.newInstances(it.type))
        }

        mViewPager.adapter = AccuratePagerAdapter(childFragmentManager, mTabList, mFragmentList)
        // This runs after the adapter is assigned, so the tabs are built from the adapter's pages.
        mTabLayout.setupWithViewPager(mViewPager)
        // A limit of 7 for 7 pages keeps every page retained, so switching tabs never recreates a
        // list fragment.
        mViewPager.offscreenPageLimit = mTabList.size
        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Every selection posts an event of type "1", including selections made by initEvent's
            // handler. This fragment's own subscriber receives it too and moves the pager only if
            // "1" equals one of the three codes it handles.
            override fun onPageSelected(position: Int) {
                val event = AccurateVagueEvent()
                event.type = "1"
                RXBus.getInstance().post(event)
            }
        })


    }


    /**
     * The subscription handle is kept in `subscribe`. It is unsubscribed in onDestroyView, so it
     * does not outlive the view.
     */
    private fun initEvent() {
        // Index 2 is the third tab built in initTab. Both the accounting and comment codes go to
        // index 5, the sixth tab. Other types are ignored.
        subscribe = RXBus.getInstance().toObserverable(AccurateVagueEvent::class.java)
                .subscribe { v ->
                    run {
                        //闭环订单
                        when (v.type) {
                            JPushType.JPUSH_CODE_TCLORDER_APPOINT.TYPE -> {
                                //状态更变 待到场
                                mViewPager.currentItem = 2
                            }
                            JPushType.JPUSH_CODE_TCLORDER_ACCOUNTING.TYPE -> {
                                //核算
                                mViewPager.currentItem = 5
                            }
                            JPushType.JPUSH_CODE_TCLORDER_COMMENT.TYPE -> {
                                //评价
                                mViewPager.currentItem = 5
                            }

                        }
                    }

                }
    }

    override fun loadData() {
    }

    override fun onDestroyView() {
        // Unsubscribing here keeps later bus events from setting currentItem on a pager whose view
        // is gone. Nulling the field restores the state before initView.
        subscribe?.unsubscribe()
        subscribe = null
        super.onDestroyView()
    }

    override fun provideContentViewId(): Int {
        return R.layout.new_closed_loop_rescue_fragment
    }
}
