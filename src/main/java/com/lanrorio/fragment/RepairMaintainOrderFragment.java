/*
 * Hosts five repair order tabs in a NoScrollViewPager and switches between them in response to
 * EventBus events. onViewCreated fills the tab titles and page fragments through initData, then
 * builds the pager adapter from both lists, so initData must come first. AcceptBy events move the
 * pager to the tab that matches an order's new state. An EByDriverController event with contral
 * "1" returns to the first tab and posts EByController(0).
 */
package com.lanrorio.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrorio.R;
import com.lanrorio.event.AcceptBy;
import com.lanrorio.event.EByController;
import com.lanrorio.event.EByDriverController;
import com.lanrorio.fragment.accurate.adapter.AccuratePagerAdapter;
import com.lanrorio.fragment.accurate.mode.TabMode;
import com.lanrorio.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RepairMaintainOrderFragment extends Fragment {
    /**
     * Page fragments, kept in the same order as the titles in sList; both lists are indexed by tab
     * position 0 to 4.
     */
    private List<Fragment> fragments;
    private List<TabMode> sList = new ArrayList<>();
    private TabLayout tabLayout;
    private NoScrollViewPager pager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.repait_fragment_maintain, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        pager = (NoScrollViewPager) view.findViewById(R.id.viewpager);
        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        initData();
        // Built after initData because it needs both lists filled; fragments is still null before
        // initData runs.
        AccuratePagerAdapter adapter = new AccuratePagerAdapter(getChildFragmentManager(), sList, fragments);
        tabLayout.setupWithViewPager(pager);
        pager.setAdapter(adapter);
        // With five pages, a limit of 5 keeps every page alive, so each tab's fragment registers
        // its EventBus subscriber and loads its list without being opened first.
        pager.setOffscreenPageLimit(fragments.size());

    }

    private void initData() {
        // Cleared first because sList is a field that outlives the view, so a second onViewCreated
        // would otherwise add the five titles again.
        sList.clear();
        sList.add(new TabMode("全部订单", "1"));
        sList.add(new TabMode("待接单", "1"));
        sList.add(new TabMode("进行中", "1"));
        sList.add(new TabMode("已完成", "1"));
        sList.add(new TabMode("不接单", "1"));


        fragments = new ArrayList<>();
        fragments.add(new RepairAllMaintainFragment());
        fragments.add(new RepairTakeMaintainFragment());
        fragments.add(new RepairMaintainReceptionFragment());
        fragments.add(new RepairCompletedFragment());
        fragments.add(new RepairCancelledFragment());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(AcceptBy v) {
        // Tab indexes follow initData: accept 1 opens 进行中 (2), accept 2 opens 不接单 (4), accept 4
        // opens 已完成 (3); any other value leaves the tab as it is.
        if (v.accept == 1) {
            pager.setCurrentItem(2);
        } else if (v.accept == 2) {
            pager.setCurrentItem(4);
        } else if (v.accept == 4) {
            pager.setCurrentItem(3);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(EByDriverController event) {
        if ("1".equals(event.contral)) {
            pager.setCurrentItem(0);
            // Value 0 matches none of the contral checks in the in-progress, completed or refused
            // tabs (2, 3, 4), so those lists do not reload on this event.
            EventBus.getDefault().post(new EByController(0));
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
