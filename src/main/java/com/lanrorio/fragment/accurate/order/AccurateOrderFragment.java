/*
 * Shows the accurate-mode order list as nine tabs in a ViewPager, each page a ValueFragment given
 * its tab's orderType code. Outside events move the pager to a tab: RXBus AccurateDriverEvent and
 * ReceiverEvent subscriptions, and an EventBus payment handler. The jumps use page positions in
 * sList, not orderType codes, so reordering sList changes where each event lands. The view
 * binding, the EventBus registration and both subscriptions are released in onDestroyView.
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
import com.lanrorio.event.AccurateDriverEvent;
import com.lanrorio.event.EWxPayResultCodeComplete;
import com.lanrorio.event.ReceiverEvent;
import com.lanrorio.fragment.accurate.adapter.AccuratePagerAdapter;
import com.lanrorio.fragment.accurate.base.BaseFragment;
import com.lanrorio.fragment.accurate.base.ValueFragment;
import com.lanrorio.fragment.accurate.mode.TabMode;
import com.lanrorio.rx.RXBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 精准接单模式全部订单列表页面
 */
public class AccurateOrderFragment extends BaseFragment {


    /**
     * Set by AccurateOrderFragment_ViewBinding and set back to null on unbind, which is why every
     * event handler checks viewPager first.
     */
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    Unbinder unbinder;
    private AccuratePagerAdapter adapter;
    private List<TabMode> sList;
    private List<Fragment> listFragment;
    /**
     * Both kept only so onDestroyView can unsubscribe them.
     */
    private Subscription subscribeAccurate;
    private Subscription subscribeReceiver;

    public AccurateOrderFragment() {
        sList = new ArrayList<>();
        listFragment = new ArrayList<>();
    }


    @Override
    protected int getLayoutView() {
        return R.layout.fragment_accurate_order;
    }

    @Override
    protected void initView() {

        subscribeAccurate = RXBus.getInstance().toObserverable(AccurateDriverEvent.class).subscribe(new Action1<AccurateDriverEvent>() {
            @Override
            public void call(AccurateDriverEvent o) {
                String type = o.getType();
                // Type "0" changes no page; the null check below only guards the other types.
                if ("0".equals(type)){

                }else{
                    if (viewPager == null){
                        return;
                    }
                    if ("1".equals(type)){
                        // Type "1" goes to position 3, 待救援 (orderType "4"); type "2" goes to
                        // position 7, 已取消; type "4" goes to position 6, 已完成. Any other type is
                        // ignored.
                        viewPager.setCurrentItem(3,false);
                    }else if ("2".equals(type)){
                        viewPager.setCurrentItem(7,false);
                    }else if ("4".equals(type)){
                        viewPager.setCurrentItem(6,false);
                    }
                }

            }
        });
        subscribeReceiver = RXBus.getInstance().toObserverable(ReceiverEvent.class).subscribe(new Action1<ReceiverEvent>() {
            @Override
            public void call(ReceiverEvent o) {
                if (viewPager == null){
                    return;
                }
                String code = o.getCode();
                // Code "25" goes to position 2, 待付款; "26" goes to 5, 待结算; "29" goes to 4, 救援中.
                // Other codes leave the page as it is.
                if ("25".equals(code)) {
                    viewPager.setCurrentItem(2, false);
                }else if ("26".equals(code)) {
                    viewPager.setCurrentItem(5, false);
                }else if ("29".equals(code)) {
                    viewPager.setCurrentItem(4, false);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Position in sList is the pager position: index 0 is 全部订单 with code "1", index 1 is 待接单
        // with code "3", and so on up to index 8, 退款 "9".
        sList.clear();
        sList.add(new TabMode("全部订单", "1"));
        sList.add(new TabMode( "待接单 ", "3"));
        sList.add(new TabMode( "待付款 ", "2"));
        sList.add(new TabMode( "待救援","4"));
        sList.add(new TabMode( "救援中","5"));
        sList.add(new TabMode( "待结算","6"));
        sList.add(new TabMode( "已完成","7"));
        sList.add(new TabMode( "已取消","8"));
        sList.add(new TabMode( "退款","9"));

        // listFragment is filled in the same order as sList, so fragment i belongs to title i.
        for (int i = 0; i < sList.size(); i++) {
            TabMode mode = sList.get(i);
            Bundle bundle = new Bundle();
            ValueFragment f = new ValueFragment();
            // Each page reads its filter from the "orderType" argument; for example, the page at
            // index 2 gets "2".
            bundle.putString("orderType", mode.getType());
            f.setArguments(bundle);
            listFragment.add(f);
        }
        // If anything here throws, the exception is caught and dropped, and the pager may be left
        // without an adapter or linked tabs.
        try {
            adapter =
                    new AccuratePagerAdapter(getChildFragmentManager(), sList, listFragment);
            // setupWithViewPager runs before setAdapter; TabLayout follows the pager's adapter
            // changes, so its tabs are built when setAdapter runs.
            tabLayout.setupWithViewPager(viewPager);
            viewPager.setAdapter(adapter);
            // A limit of 9 keeps every page alive, so an event that jumps across tabs does not
            // rebuild the pages in between.
            viewPager.setOffscreenPageLimit(sList.size());
        } catch (Exception e) {
        }
    }
    /**
     * EventBus handler that ignores events once viewPager is cleared; a successful WeChat payment (code 0) of
     * type "1" or "2" jumps to index 3 (待救援).
     */
    @Subscribe
    public void onWX(EWxPayResultCodeComplete event){
        //支付成功
        if (viewPager != null && event.WxPayResultCode==0&&("2".equals(event.type)||"1".equals(event.type))) {
            viewPager.setCurrentItem( 3,false);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // The guard avoids EventBus rejecting a second registration when the view is recreated;
        // the fragment unregisters in onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Pairs with the guarded register in onCreateView, so a recreated view can register again.
        EventBus.getDefault().unregister(this);
        // Ends both RXBus subscriptions so events arriving after the view is gone no longer reach
        // this fragment.
        if (subscribeAccurate!=null){
            if (!subscribeAccurate.isUnsubscribed()){
                subscribeAccurate.unsubscribe();
            }
        }
        if (subscribeReceiver!=null){
            if (!subscribeReceiver.isUnsubscribed()){
                subscribeReceiver.unsubscribe();
            }
        }
    }
}
