/*
 * Hosts four order pages in a NoScrollViewPager and switches between them from a RadioGroup and
 * from bus events. Index 0 is the shared OrderBisnessListFragment, 1 is AccurateOrderFragment, 2
 * is MaintainOrderFragment and 3 is DriverAccidentOrderFragment, and each radio id maps to one of
 * these indices. EventBus events and an RXBus ReceiverEvent select tabs from code. The fragment
 * registers with both buses when its view is created and releases both in onDestroy.
 */
package com.lanrorio.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lanrorio.R;
import com.lanrorio.adapter.BaseFragmentAdapter;
import com.lanrorio.event.AccidentPageEvent;
import com.lanrorio.event.AccidentPageEvent1;
import com.lanrorio.event.EByDriverController;
import com.lanrorio.event.EWxPayResultCodeComplete;
import com.lanrorio.event.ReceiverEvent;
import com.lanrorio.fragment.accident.order.DriverAccidentOrderFragment;
import com.lanrorio.fragment.accurate.order.AccurateOrderFragment;
import com.lanrorio.rx.RXBus;
import com.lanrorio.utils.IntentUtil;
import com.lanrorio.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

public class OrderFragment extends Fragment {

    private RadioButton rb_maintain;

    private RadioButton rb_order;

    private RadioButton rb_accident;      //事故车

    private RadioGroup rg;

    private NoScrollViewPager pager;

    private List<Fragment> fragments;

    private BaseFragmentAdapter adapter;

    private Subscription subscribe;

    private ImageView iv_400;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_fragment, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The check prevents a second registration when the view is rebuilt while the fragment is
        // still alive.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        rb_maintain = view.findViewById(R.id.rb_maintain);
        rb_order = view.findViewById(R.id.rb_jz_rescue);
        rb_accident = view.findViewById(R.id.rb_accident);  //事故车

        rb_accident.setVisibility(View.VISIBLE);
        rb_order.setText("精准");
        rb_maintain.setText("保养");

        pager = view.findViewById(R.id.viewpager);
        iv_400 = view.findViewById(R.id.iv_400);
        fragments = new ArrayList<>();
        // The cached instance is reused, so a rebuilt view hosts the same list fragment object as
        // before.
        fragments.add(OrderBisnessListFragment.newInstance());
        fragments.add(new AccurateOrderFragment());
        fragments.add(new MaintainOrderFragment());
        fragments.add(new DriverAccidentOrderFragment());   //事故车

        adapter = new BaseFragmentAdapter(fragments, getChildFragmentManager());

        pager.setAdapter(adapter);
        pager.setCurrentItem(0);
        // Setting the limit to the page count (4) keeps every page alive while the user switches
        // tabs.
        pager.setOffscreenPageLimit(fragments.size());
        rg = view.findViewById(R.id.rg);
        // Calling rg.check from code also fires this listener. The setCurrentItem call that
        // follows such a check in this class then selects the same index again.
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_rescue) {
                pager.setCurrentItem(0);
            } else if (checkedId == R.id.rb_jz_rescue) {
                pager.setCurrentItem(1);
            } else if (checkedId == R.id.rb_maintain) {
                pager.setCurrentItem(2);
            }else if(checkedId==R.id.rb_accident){     //事故车
                pager.setCurrentItem(3);
            }
        });

        iv_400.setOnClickListener(v -> IntentUtil.get().goServicePhone(getActivity()));
        // A ReceiverEvent selects index 1. The subscription is kept so that onDestroy can cancel
        // it.
        subscribe = RXBus.getInstance().toObserverable(ReceiverEvent.class)
                .subscribe(receiverEvent -> {
                    rg.check(R.id.rb_jz_rescue);
                    pager.setCurrentItem(1);
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(EWxPayResultCodeComplete complete) {
        // Types "2" and "3" leave the tab unchanged, and type "1" selects index 1. Any other
        // value, including null, falls through to the rb_maintain tab at index 2.
        if("2".equals(complete.type))
            return;
        if("3".equals(complete.type))
            return;
        if("1".equals(complete.type)){
            rg.check(R.id.rb_jz_rescue);
            pager.setCurrentItem(1);
            return;
        }
        rb_maintain.setChecked(true);
        pager.setCurrentItem(2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(EByDriverController controller) {
        // This event always selects index 2, whatever it carries.
        rb_maintain.setChecked(true);
        pager.setCurrentItem(2);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccidentPage(AccidentPageEvent accidentPageEvent) {
        String type = accidentPageEvent.getType();
        Log.i("OrderFragment", "onAccidentPage: "+type);
        // The page is switched to index 3 first. The same type is then re-posted as an
        // AccidentPageEvent1 for its subscribers.
        rb_maintain.setChecked(true);
        rg.check(R.id.rb_accident);
        pager.setCurrentItem(3);

        AccidentPageEvent1 accidentPageEvent1 = new AccidentPageEvent1(type);
        EventBus.getDefault().post(accidentPageEvent1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registered in onViewCreated and unregistered in onDestroy; a view recreated without a
        // destroy keeps the existing registration.
        EventBus.getDefault().unregister(this);
        // Unsubscribing happens only while the subscription is still active.
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
    }
}
