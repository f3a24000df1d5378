/*
 * Lists the in-progress orders of the logged-in driver. The driver's mobile is posted as
 * driverphone, the JSON reply is parsed with Gson into a list of AllOrderVO, and the list replaces
 * the adapter's contents on the main thread. A reload runs when the view is created, on a
 * pull-to-refresh, and on each EWxPayResultCodeComplete or EByDriverController1 event. The
 * fragment registers with EventBus in onViewCreated and unregisters in onDestroy.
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
import com.lanrorio.event.EByDriverController1;
import com.lanrorio.event.EWxPayResultCodeComplete;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.vo.AllOrderVO;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.UserVO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderingFragment extends Fragment {

    private RecyclerView rv_order;

    private MaintainOrderAdapter maintainOrderAdapter;

    private SwipeRefreshLayout refreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_all, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The guard avoids registering twice when the view is recreated without the fragment being
        // destroyed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        rv_order = view.findViewById(R.id.rv_order);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        refreshLayout.setOnRefreshListener(() -> {
            //刷新列表
            initData();
        });
        rv_order.setLayoutManager(new LinearLayoutManager(getActivity()));
        maintainOrderAdapter = new MaintainOrderAdapter();
        // The adapter shows this view whenever the list is empty, which also covers a response
        // that carries no data.
        maintainOrderAdapter.setEmptyView(R.layout.include_empty_view, rv_order);

        rv_order.setAdapter(maintainOrderAdapter);
        // The first load starts as soon as the view is ready.
        initData();
    }

    public void initData() {
        // The spinner is cleared in onResponse, or on a failed request.
        refreshLayout.setRefreshing(true);
        // The stored user's mobile identifies the driver to the server.
        UserVO userVO = UserModelDao.queryUserVO();
        HashMap<String, String> map = new HashMap<>();
        map.put("driverphone", userVO.getMobile());

        HttpPresenter.getInstance()
                .postObservable("sxdmaintain/queryInProgressOrder", map)
                .map(s -> {
                    // The TypeToken keeps the generic types, so Gson builds AllOrderVO items
                    // rather than plain maps. If fromJson throws, the error leaves map and reaches
                    // doOnError.
                    Type type = new TypeToken<Result<List<AllOrderVO>>>() {
                    }.getType();
                    Result result = new Gson().fromJson(s, type);
                    // Unchecked cast of the parsed data. It may be null when the response has no
                    // data, in which case an empty list is passed to the adapter.
                    List<AllOrderVO> maintainOrders = (List<AllOrderVO>) result.getData();
                    return maintainOrders != null ? maintainOrders : new ArrayList<AllOrderVO>();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> refreshLayout.setRefreshing(false))
                .subscribe(new ObserverOnce<List<AllOrderVO>>() {
                    @Override
                    protected void onResponse(List<AllOrderVO> maintainOrders) {
                        refreshLayout.setRefreshing(false);
                        // There is no paging, so each response replaces the whole list.
                        maintainOrderAdapter.setNewData(maintainOrders);
                        maintainOrderAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(EWxPayResultCodeComplete event) {
        // Every pay-result event triggers a reload, whatever its type.
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(EByDriverController1 event) {
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
