/*
 * Hosts the repair-order screen: five order pages in a NoScrollViewPager with a TabLayout showing
 * a title for each. Pages and titles are rebuilt each time the view is created, and the offscreen
 * limit keeps every page alive once built. While registered on the default EventBus, it switches
 * pages in response to payment-result, accept and status events. It also re-posts EByController or
 * EByDriverController1 events so other subscribers can follow the same switch.
 */
package com.lanrorio.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrorio.R;
import com.lanrorio.event.AcceptBy;
import com.lanrorio.event.EByController;
import com.lanrorio.event.EByDriverController;
import com.lanrorio.event.EByDriverController1;
import com.lanrorio.event.EWxPayResultCodeComplete;
import com.lanrorio.fragment.accurate.adapter.AccuratePagerAdapter;
import com.lanrorio.fragment.accurate.mode.TabMode;
import com.lanrorio.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 车辆维修 订单
 */

public class MaintainOrderFragment extends Fragment {
    /**
     * 所有订单
     */
    private AllOrderFragment allOrderFragment;
    /**
     * 待付款
     */
    private StandbyPayOrderFragment standbyPayOrderFragment;
    /**
     * 正在进行
     */
    private OrderingFragment orderingFragment;

    private QueryRefundAfterOrderFragment queryRefundAfterOrderFragment;
    TabLayout tabLayout;
    private NoScrollViewPager pager;
    private List<Fragment> fragments;
    private AccuratePagerAdapter adapter;

    /**
     * Unlike fragments, this list is created once per instance and survives view re-creation, so
     * initData must clear it.
     */
    private List<TabMode> sList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragmen_maintain, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Registered when the view is created and unregistered only in onDestroy, so a view
        // rebuilt in the same instance keeps the existing registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        pager = view.findViewById(R.id.viewpager);
        tabLayout = view.findViewById(R.id.tabLayout);

        initData();
        // The adapter is built after initData because it takes both lists, which must line up
        // index by index: tab i's title belongs to page i.
        adapter = new AccuratePagerAdapter(getChildFragmentManager(), sList, fragments);
        // Linking the tabs before setAdapter still works, because TabLayout listens for the
        // pager's adapter changes and fills its tabs when the adapter arrives.
        tabLayout.setupWithViewPager(pager);
        pager.setAdapter(adapter);
        // With five pages, a limit of 5 keeps every other page alive, so switching tabs never
        // recreates a page or reloads its data.
        pager.setOffscreenPageLimit(fragments.size());
    }

    private void initData() {
        fragments = new ArrayList<>();
        allOrderFragment = new AllOrderFragment();
        standbyPayOrderFragment = new StandbyPayOrderFragment();
        orderingFragment = new OrderingFragment();
        queryRefundAfterOrderFragment = new QueryRefundAfterOrderFragment();
        // Without this, a view rebuilt from the back stack would append a second set of five
        // titles to the old ones.
        sList.clear();
        // Each TabMode pairs a title with a code; the codes run "1", "2", "3", "4", "7", while the
        // pages are matched to tabs only by position.
        sList.add(new TabMode("全部订单", "1"));

        sList.add(new TabMode("待付款 ", "2"));

        sList.add(new TabMode("待接单 ", "3"));
        sList.add(new TabMode("进行中", "4"));
        sList.add(new TabMode("已完成", "7"));

        fragments.add(allOrderFragment);
        fragments.add(standbyPayOrderFragment);
        // The waiting-order page is created inline, so this class keeps no reference to it.
        fragments.add(new WaitOrderFragment());
        fragments.add(orderingFragment);
        fragments.add(queryRefundAfterOrderFragment);
    }

    /**
     * 支付结果更新订单页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(EWxPayResultCodeComplete completeEvent) {
        // A finished payment returns to the all-orders page, and EByController(0) passes the same
        // reset to other subscribers.
        pager.setCurrentItem(0);
        EventBus.getDefault().post(new EByController(0));
    }

    /**
     * 切换到事件指定的页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(AcceptBy event) {
        // The null code is posted before the page changes, unlike the status handler below, which
        // posts its code after switching.
        EventBus.getDefault().post(new EByDriverController1(null));
        pager.setCurrentItem(event.pageCurrent);
    }

    /**
     * 根据状态切换到对应页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(EByDriverController event) {
        // The me tab's codes "1" to "4" are the tab indexes; anything else or null goes to all
        // orders (0).
        if ("2".equals(event.contral)) {
            pager.setCurrentItem(2);
        } else if ("1".equals(event.contral)) {
            pager.setCurrentItem(1);
        } else if ("3".equals(event.contral)) {
            pager.setCurrentItem(3);
        } else if ("4".equals(event.contral)) {
            pager.setCurrentItem(4);
        } else {
            pager.setCurrentItem(0);
        }
        // This forwards the raw code, including null or any unmatched value, even though those
        // cases were shown as page 0.
        EventBus.getDefault().post(new EByDriverController1(event.contral));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the guarded register in onViewCreated; after this call the handlers
        // receive no more events.
        EventBus.getDefault().unregister(this);
    }
}
