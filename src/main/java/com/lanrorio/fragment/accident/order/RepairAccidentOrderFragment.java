/*
 * Shows repair-side accident orders as five tabs, each a ValueStateFragment that receives its
 * tab's status code in the "orderType" argument. onCreateViewLazy registers with EventBus, sets
 * the layout, finds the views and then builds the pager, and onDestroyViewLazy unregisters. A
 * ReceiverEvent whose code is "1001" or "1002" selects a tab without the page animation.
 */
package com.lanrorio.fragment.accident.order;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.lanrorio.R;
import com.lanrorio.event.ReceiverEvent;
import com.lanrorio.fragment.accident.state.ValueStateFragment;
import com.lanrorio.fragment.accurate.adapter.AccuratePagerAdapter;
import com.lanrorio.fragment.accurate.mode.TabMode;
import com.shizhefei.fragment.LazyFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RepairAccidentOrderFragment extends LazyFragment {


    private ViewPager mViewPager;
    private TabLayout mTabLayout;

    /**
     * Titles with their status codes; listFragment is filled in the same order, so both lists are
     * indexed by tab position.
     */
    private List<TabMode> sList = new ArrayList<>();
    private List<Fragment> listFragment = new ArrayList<>();

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.fragment_accurate_order);
        initView();
        initData();
    }

    private void initView() {
        mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
    }

    protected void initData() {
        sList.clear();
        // These codes differ from the driver tabs' codes, so each page queries its own set of
        // states.
        sList.add(new TabMode("待救援", "4"));
        sList.add(new TabMode("勘探", "1"));
        sList.add(new TabMode("拆解定损", "6"));
        sList.add(new TabMode("修复中", "9"));
        sList.add(new TabMode("结算", "10"));
        //设置Fragmeng所需要的参数
        for (int i = 0; i < sList.size(); i++) {

            TabMode sTab = sList.get(i);
            Bundle bundle = new Bundle();
            ValueStateFragment s = new ValueStateFragment();
            bundle.putString("orderType", sTab.getType());
            s.setArguments(bundle);
            listFragment.add(s);
        }
        try {
            AccuratePagerAdapter mAdapter = new AccuratePagerAdapter(getChildFragmentManager(), sList, listFragment);
            mTabLayout.setupWithViewPager(mViewPager);
            mViewPager.setAdapter(mAdapter);
            // An offscreen limit equal to the five tabs keeps every page alive after it is first
            // created.
            mViewPager.setOffscreenPageLimit(sList.size());
        } catch (Exception e) {
        }
    }


    @Subscribe
    public void AccidentReceiver(ReceiverEvent event) {
        String code = event.getCode();
        if (!"1002".equals(code) && !"1001".equals(code)) {
            return;
        }
        String status = event.getType();
        if (mViewPager != null) {
            if ("1".equals(status)) {
                // Passing false switches the page at once, without the smooth scroll.
                mViewPager.setCurrentItem(1, false);
            } else if ("0".equals(status)) {
                mViewPager.setCurrentItem(2, false);
            } else {
                mViewPager.setCurrentItem(0, false);
            }
        }
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Pairs with the register call in onCreateViewLazy.
        EventBus.getDefault().unregister(this);
    }
}
