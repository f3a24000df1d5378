/*
 * Shows a driver's accident orders as five tabs, each a DriverValueStateFragment that receives its
 * tab's status code, and moves to a tab when an AccidentPageEvent1 arrives. onCreateViewLazy
 * registers the fragment with EventBus, sets the layout, finds the views and then builds the
 * pager. The order matters because initData uses the tab layout and pager that initView looks up.
 * onDestroyViewLazy unregisters, so tab changes from events only happen while the view exists.
 */
package com.lanrorio.fragment.accident.order;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.lanrorio.R;
import com.lanrorio.event.AccidentPageEvent1;
import com.lanrorio.fragment.accident.state.DriverValueStateFragment;
import com.lanrorio.fragment.accurate.adapter.AccuratePagerAdapter;
import com.lanrorio.fragment.accurate.mode.TabMode;
import com.shizhefei.fragment.LazyFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DriverAccidentOrderFragment extends LazyFragment {


    private ViewPager mViewPager;
    private TabLayout mTabLayout;

    /**
     * sList and listFragment are filled in the same order, so index i of both lists refers to the
     * same tab and the adapter pairs a title with its page by position.
     */
    private List<TabMode> sList = new ArrayList<>();
    private List<Fragment> listFragment = new ArrayList<>();

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.fragment_accurate_order);
        // Must run before initData, which calls methods on mTabLayout and mViewPager.
        initView();
        initData();
    }

    private void initView() {
        mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
    }

    protected void initData() {
        sList.clear();
        // The second argument is the status code handed to the tab's page; onAccidentPage relies
        // on these positions, for example code "6" sitting at index 3.
        sList.add(new TabMode("待接单", "0"));
        sList.add(new TabMode("待选择", "1"));
        sList.add(new TabMode("拆解定损", "3"));
        sList.add(new TabMode("修复中", "6"));
        sList.add(new TabMode("已完成", "9"));
        //设置Fragmeng所需要的参数
        for (int i = 0; i < sList.size(); i++) {

            TabMode sTab = sList.get(i);
            Bundle bundle = new Bundle();
            DriverValueStateFragment s = new DriverValueStateFragment();
            // DriverValueStateFragment.getOrderType reads this value back, and the list sends it
            // to the server as orderstate.
            bundle.putString("orderType", sTab.getType());
            s.setArguments(bundle);
            listFragment.add(s);
        }
        try {
            AccuratePagerAdapter mAdapter = new AccuratePagerAdapter(getChildFragmentManager(), sList, listFragment);
            mTabLayout.setupWithViewPager(mViewPager);
            mViewPager.setAdapter(mAdapter);
            // A limit equal to the tab count, five here, keeps every page in memory once created,
            // so switching tabs does not rebuild a list.
            mViewPager.setOffscreenPageLimit(sList.size());
        } catch (Exception e) {

        }
    }


    /**
     * Maps an event's status to a tab position: "1" to 1, "3" to 2, "6" to 3, "9" to 4, and
     * anything else to 0. For example, type "9" selects the last tab.
     */
    @Subscribe
    public void onAccidentPage(AccidentPageEvent1 event) {
        String status = event.getType();
        if ("3".equals(status)) {
            if (mViewPager != null) {
                mViewPager.setCurrentItem(2);
            }
        } else if ("1".equals(status)) {
            if (mViewPager != null) {
                mViewPager.setCurrentItem(1);
            }
        } else if ("6".equals(status)) {
            if (mViewPager != null) {
                mViewPager.setCurrentItem(3);
            }
        } else if ("9".equals(status)) {
            if (mViewPager != null) {
                mViewPager.setCurrentItem(4);
            }
        } else {
            mViewPager.setCurrentItem(0);
        }
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Pairs with the register call in onCreateViewLazy.
        EventBus.getDefault().unregister(this);
    }
}
