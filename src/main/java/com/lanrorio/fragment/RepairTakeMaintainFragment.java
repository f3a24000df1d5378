/*
 * Shows the repair orders waiting to be accepted for the logged-in user's phone number in a
 * pull-to-refresh list. initData posts the phone number to the server, parses the JSON reply into
 * AllOrderVO items and hands them to the adapter on the main thread. The first view creation, a
 * swipe, and an EByController event with contral 1 all start a reload.
 */
package com.lanrorio.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrorio.R;
import com.lanrorio.adapter.MaintainOrderAdapter;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.event.EByController;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.vo.AllOrderVO;
import com.lanrorio.vo.Result;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RepairTakeMaintainFragment extends Fragment{
	private RecyclerView rv_order;
	private MaintainOrderAdapter maintainOrderAdapter;
	private SwipeRefreshLayout refreshLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_order_all, container, false);
	}

	@Override
	public void onViewCreated(View v, Bundle savedInstanceState) {
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		rv_order = (RecyclerView) v.findViewById(R.id.rv_order);
		refreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.refreshLayout);
		refreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
		refreshLayout.setOnRefreshListener(() -> initData());
		rv_order.setLayoutManager(new LinearLayoutManager(getActivity()));
		maintainOrderAdapter = new MaintainOrderAdapter();
		maintainOrderAdapter.setEmptyView(R.layout.include_empty_view, rv_order);
		rv_order.setAdapter(maintainOrderAdapter);
		initData();
	}

	private void initData() {
		// The spinner is turned on for every load, including the first one from onViewCreated, and
		// turned off in onResponse.
		refreshLayout.setRefreshing(true);
		HashMap<String, String> paramMap = new HashMap<>();
		// The request carries a single parameter, the stored user's mobile number.
		paramMap.put("repairphone", UserModelDao.queryUserVO().getMobile());
		HttpPresenter.getInstance().postObservable("/sxdmaintain/queryMaintainToReceiveOrder", paramMap)
				.map(new Function<String, List<AllOrderVO>>() {
					@Override
					public List<AllOrderVO> apply(String s) throws Exception {
						// The anonymous TypeToken subclass keeps the full generic type, which
						// erasure would otherwise lose, so Gson builds AllOrderVO objects inside
						// the list.
						Type type = new TypeToken<Result<List<AllOrderVO>>>() {
						}.getType();
						Result<List<AllOrderVO>> result = new Gson().fromJson(s, type);
						// Data is handed to the adapter as is; an empty list stands in when the
						// server sends no data field.
						List<AllOrderVO> data = result == null ? null : result.getData();
						return data != null ? data : new ArrayList<AllOrderVO>();
					}
				}).observeOn(AndroidSchedulers.mainThread()).subscribe(new ObserverOnce<List<AllOrderVO>>() {
			@Override
			protected void onResponse(List<AllOrderVO> allOrderVOS) {
				refreshLayout.setRefreshing(false);
				maintainOrderAdapter.setNewData(allOrderVOS);
				maintainOrderAdapter.notifyDataSetChanged();
			}
		});
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainThread(EByController event){
		// Only contral 1 reloads; other values are ignored.
		if (event.contral == 1) {
			initData();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
