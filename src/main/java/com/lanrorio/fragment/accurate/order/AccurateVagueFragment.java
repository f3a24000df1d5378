/*
 * Shows the vague-mode order list as seven tabs, each an AagueValueFragment given its tab's
 * orderType code. A single RXBus AccurateVagueEvent subscription moves the pager to a tab. Unlike
 * the accurate-mode fragment, it registers nothing with EventBus. The binding and the subscription
 * are released in onDestroyView.
 */
package com.lanrorio.fragment.accurate.order;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanrorio.R;
import com.lanrorio.event.AccurateVagueEvent;
import com.lanrorio.fragment.accurate.adapter.AccuratePagerAdapter;
import com.lanrorio.fragment.accurate.base.AagueValueFragment;
import com.lanrorio.fragment.accurate.base.BaseFragment;
import com.lanrorio.fragment.accurate.mode.TabMode;
import com.lanrorio.rx.RXBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 模糊接单全部订单列表页面
 */
public class AccurateVagueFragment extends BaseFragment {


    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    Unbinder unbinder;
    private AccuratePagerAdapter adapter;
    private List<TabMode> sList;
    private List<Fragment> listFragment;
    /**
     * Kept only so onDestroyView can unsubscribe it.
     */
    private Subscription subscribe;

    public AccurateVagueFragment() {
        sList = new ArrayList<>();
        listFragment = new ArrayList<>();
    }

    @Override
    protected int getLayoutView() {
        // Uses the same layout as AccurateOrderFragment, so that layout must keep the tabLayout
        // and viewPager ids for both binding classes.
        return R.layout.fragment_accurate_order;
    }

    @Override
    protected void initView() {
        subscribe = RXBus.getInstance().toObserverable(AccurateVagueEvent.class).subscribe(new Action1<AccurateVagueEvent>() {
            @Override
            public void call(AccurateVagueEvent o) {
                String type = o.getType();
                if (viewPager == null){
                    return;
                }
                // Event types are not the tabs' orderType codes: type "2" goes to position 3, 待救援,
                // whose code is "4". Type "6" goes to 2, 待付款, and type "7" goes to 6, 已取消.
                if ("0".equals(type)) {
                    viewPager.setCurrentItem( 0,false);
                }else if ("1".equals(type)) {
                    viewPager.setCurrentItem( 1,false);
                }else if ("2".equals(type)) {
                    viewPager.setCurrentItem( 3,false);
                }else if ("3".equals(type)) {
                    viewPager.setCurrentItem( 4,false);
                }else if ("4".equals(type)) {
                    // Types "4" and "5" both go to position 5, the 已完工 tab that covers codes "6"
                    // and "7". Unknown types change nothing.
                    viewPager.setCurrentItem( 5,false);
                }else if ("5".equals(type)) {
                    viewPager.setCurrentItem( 5,false);
                }else if ("6".equals(type)) {
                    viewPager.setCurrentItem( 2,false);
                }else if ("7".equals(type)) {
                    viewPager.setCurrentItem( 6,false);
                }



            }
        });
    }

    @Override
    protected void initData() {
        // Seven tabs, positions 0 to 6; the event handler above uses these positions.
        sList.clear();
        sList.add(new TabMode("全部订单", "1"));
        sList.add(new TabMode( "待接单 ", "3"));
        sList.add(new TabMode( "待付款 ", "2"));
        sList.add(new TabMode( "待救援","4"));
        sList.add(new TabMode( "救援中","5"));
        // "6,7" is passed to the page as one string; what the page does with the comma is up to
        // AagueValueFragment.
        sList.add(new TabMode( "已完工","6,7"));
        sList.add(new TabMode( "已取消","8"));

        for (int i = 0; i < sList.size(); i++) {
            TabMode mode = sList.get(i);
            Bundle bundle = new Bundle();
            AagueValueFragment f = new AagueValueFragment();
            bundle.putString("orderType", mode.getType());
            f.setArguments(bundle);
            listFragment.add(f);
        }
        // If anything here throws, the exception is caught and dropped, and the tabs may be left
        // unlinked to the pager.
        try {
            adapter =
                    new AccuratePagerAdapter(getChildFragmentManager(), sList, listFragment);
            tabLayout.setupWithViewPager(viewPager);
            viewPager.setAdapter(adapter);
            viewPager.setOffscreenPageLimit(sList.size());
        } catch (Exception e) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Ends the subscription so later events no longer run against a view that has been
        // unbound.
        if (subscribe!=null){
            if (!subscribe.isUnsubscribed()){
                subscribe.unsubscribe();
            }
        }
    }

}
