/*
 * Holds three order lists in a pager under a row of radio tabs and keeps the checked tab and the
 * shown page in step. Page 0 is the general order list under rb_rescue, page 1 the spray paint
 * list under rb_jz_rescue, and page 2 the closed-loop rescue list under rb_maintain. Tab taps move
 * the pager through the group listener. RXBus streams and EventBus handlers switch both the tab
 * and the page from pushed events. Subscriptions and registration start in onViewCreated and are
 * released in onDestroy.
 */
package com.lanrorio.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lanrorio.R;
import com.lanrorio.adapter.BaseFragmentAdapter;
import com.lanrorio.event.AcceptBy;
import com.lanrorio.event.AccurateVagueEvent;
import com.lanrorio.event.EByDriverController;
import com.lanrorio.event.JumpSprayOrderEvent;
import com.lanrorio.event.ReceiverEvent;
import com.lanrorio.rx.RXBus;
import com.lanrorio.sucore.constants.JPushType;
import com.lanrorio.sucore.fragment.NewClosedLoopRescueFragment;
import com.lanrorio.sucore.fragment.NewSprayPaintListFragment;
import com.lanrorio.utils.IntentUtil;
import com.lanrorio.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

public class RepairOrderFragment extends Fragment {

	//主线程通知
	private Subscription subscribe;
	//主线程指定切换页面的通知
	private Subscription subscribeAccurateVague;
	//闭环订单推送的切换页面通知
	private Subscription subscribeChangeOrder;
	private RadioGroup rg;
	private RadioButton rb_maintain;
	private RadioButton rb_order;
	private RadioButton rb_accident;
	private ImageView iv_400;
	private NoScrollViewPager pager;
	private BaseFragmentAdapter adapter;
	private List<Fragment> fragments;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.order_fragment, container, false);
	}

	@Override
	public void onViewCreated(View v, Bundle savedInstanceState) {
		// EventBus throws if the same subscriber registers twice, so this check lets onViewCreated
		// run again for a recreated view.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		rb_maintain = (RadioButton) v.findViewById(R.id.rb_maintain);
		// rb_order holds the rb_jz_rescue button, which is relabelled as the spray paint tab and
		// maps to page 1.
		rb_order = (RadioButton) v.findViewById(R.id.rb_jz_rescue);
		rb_accident = (RadioButton) v.findViewById(R.id.rb_accident);
		rb_accident.setVisibility(View.GONE);
		//更改业务文案
		rb_order.setText("喷漆");
		rb_maintain.setText("闭环救援");
		pager = (NoScrollViewPager) v.findViewById(R.id.viewpager);
		iv_400 = (ImageView) v.findViewById(R.id.iv_400);
		fragments = new ArrayList<>();
		//普通订单
		OrderBisnessListFragment orderBusinessListFragment = OrderBisnessListFragment.newInstance();
		fragments.add(orderBusinessListFragment);
		//喷漆订单
		NewSprayPaintListFragment accidentOrderFragment = NewSprayPaintListFragment.Companion.newInstances();
		fragments.add(accidentOrderFragment);
		//闭环救援订单
		NewClosedLoopRescueFragment maintainFragment = NewClosedLoopRescueFragment.Companion.newInstances();
		fragments.add(maintainFragment);
		adapter = new BaseFragmentAdapter(fragments, getChildFragmentManager());
		// A limit equal to the page count (3) keeps all child fragments alive, so switching tabs
		// does not rebuild their lists.
		pager.setOffscreenPageLimit(fragments.size());
		pager.setAdapter(adapter);
		pager.setCurrentItem(0);
		iv_400.setOnClickListener(v1 -> IntentUtil.get().goServicePhone(getActivity()));
		rg = (RadioGroup) v.findViewById(R.id.rg);
		rg.setOnCheckedChangeListener((group, checkedId) -> {
			rg.check(checkedId);
			switch (checkedId) {
				//喷漆业务
				case R.id.rb_jz_rescue:
					pager.setCurrentItem(1);
					break;
				//闭环救援
				case R.id.rb_maintain:
					pager.setCurrentItem(2);
					break;
				//精准进店
				case R.id.rb_rescue:
					pager.setCurrentItem(0);
					break;
				default: {
					break;
				}
			}
		});
		//主线程通知器
		subscribe = RXBus.getInstance().toObserverable(ReceiverEvent.class).subscribe(result -> {
			String code = result.getCode();
			if("28".equals(code)){
				return;
			}
			// rg.check fires the group listener only when the checked tab changes, so the explicit
			// setCurrentItem keeps the page right when the tab was already checked.
			rg.check(R.id.rb_jz_rescue);
			pager.setCurrentItem(1);
		});

		//主线程通知，跳转到喷漆订单
		subscribeAccurateVague = RXBus.getInstance().toObserverable(AccurateVagueEvent.class)
				.subscribe(result -> {
					String type = result.getType();
					//切换到喷漆接单页面
					if ("6".equals(type)) {
						rg.check(R.id.rb_jz_rescue);
						pager.setCurrentItem(1);
					}
				});
		//主线程通知，跳转到闭环救援订单
		subscribeChangeOrder = RXBus.getInstance().toObserverable(AccurateVagueEvent.class)
				.subscribe(result -> {
					String type = result.getType();
					//切换到闭环救援接单页面
					if (JPushType.JPUSH_CODE_TCLORDER_ACCOUNTING.getTYPE().equals(type)
							|| JPushType.JPUSH_CODE_TCLORDER_APPOINT.getTYPE().equals(type)
							|| JPushType.JPUSH_CODE_TCLORDER_NO_APPOINT.getTYPE().equals(type)
							|| JPushType.JPUSH_CODE_TCLORDER_CANCEL.getTYPE().equals(type)
							|| JPushType.JPUSH_CODE_TCLORDER_COMMENT.getTYPE().equals(type)) {
						rg.check(R.id.rb_maintain);
						pager.setCurrentItem(2);
					}
				});
	}

	//收到接单的消息之后，切换到闭环救援页面
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainThread(AcceptBy accepyBy) {
		// Checking the button inside its group goes through the same group listener as a tap.
		rb_maintain.setChecked(true);
		pager.setCurrentItem(2);
	}

	//接收跳转喷漆列表message
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainThread(JumpSprayOrderEvent event) {
		pager.setCurrentItem(1);
		rg.check(R.id.rb_jz_rescue);
	}
	
	//切换到对应的订单类型
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainThread(EByDriverController event){
				// contral "1", "2" and "3" map to pages 0, 1 and 2; any other value, null
				// included, falls back to page 0.
				if ("1".equals(event.contral)) {
					pager.setCurrentItem(0);
					rg.check(R.id.rb_rescue);
				}
				else if ("2".equals(event.contral)) {
					pager.setCurrentItem(1);
					rg.check(R.id.rb_jz_rescue);
				}
				else if ("3".equals(event.contral)) {
					pager.setCurrentItem(2);
					rg.check(R.id.rb_maintain);
				}
				else{
					pager.setCurrentItem(0);
					rg.check(R.id.rb_rescue);
				}
	}

	/**
	 * Without a thread mode this handler runs on the posting thread. Codes "1000", "1001" and
	 * "1002" all select page 0; other codes leave tab and page as they are.
	 */
	@Subscribe
	public void AccidentReceiver(ReceiverEvent receiverEvent){
		String code = receiverEvent.getCode();
		//事故救援的模块
		if("1002".equals(code)){
			pager.setCurrentItem(0);
			rg.check(R.id.rb_rescue);
		//事故救援的模块
		}else if("1000".equals(code)||"1001".equals(code)) {
			pager.setCurrentItem(0);
			rg.check(R.id.rb_rescue);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// The null checks cover a destroy that comes before onViewCreated has created the
		// subscriptions.
		if (subscribe != null) {
			if (!subscribe.isUnsubscribed()) {
				subscribe.unsubscribe();
			}
		}
		if (subscribeAccurateVague != null) {
			if (!subscribeAccurateVague.isUnsubscribed()) {
				subscribeAccurateVague.unsubscribe();
			}
		}
		if (subscribeChangeOrder != null) {
			if (!subscribeChangeOrder.isUnsubscribed()) {
				subscribeChangeOrder.unsubscribe();
			}
		}
	}
}
