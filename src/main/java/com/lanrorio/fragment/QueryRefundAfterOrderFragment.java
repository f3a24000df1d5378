/*
 * Lists the completed orders of the logged-in driver. The driver's mobile is posted as driverphone
 * to sxdmaintain/queryCompleteOrder, and the parsed list replaces the adapter's contents on the
 * main thread. Loads start when the view is created, on a pull-to-refresh, and on each
 * EByDriverController1 event. The fragment registers with EventBus in onViewCreated and
 * unregisters in onDestroy.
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
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.vo.AllOrderVO;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.UserVO;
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

public class QueryRefundAfterOrderFragment extends Fragment {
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
        // The check prevents a duplicate EventBus registration when the view is rebuilt.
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
        // The empty view also appears when the server returns no data, because that case becomes
        // an empty list.
        maintainOrderAdapter.setEmptyView(R.layout.include_empty_view, rv_order);

        rv_order.setAdapter(maintainOrderAdapter);
        // The first load runs right after the adapter is attached.
        initData();
    }

    public void initData() {
        // Set to refreshing before the request; a response or a failure turns the spinner off.
        refreshLayout.setRefreshing(true);
        UserVO userVO = UserModelDao.queryUserVO();
        HashMap<String, String> map = new HashMap<>();
        // The stored user's mobile is the only request parameter.
        map.put("driverphone", userVO.getMobile());

        HttpPresenter.getInstance()
                .postObservable("sxdmaintain/queryCompleteOrder", map)
                .map(new Function<String, List<AllOrderVO>>() {
                    @Override
                    public List<AllOrderVO> apply(String s) throws Exception {
                        // The TypeToken keeps the generic list type, so Gson builds AllOrderVO
                        // items rather than plain maps. If parsing throws, the error goes down the
                        // error path.
                        Type type = new TypeToken<Result<List<AllOrderVO>>>() {
                        }.getType();
                        Result result = new Gson().fromJson(s, type);
                        // This is an unchecked cast. Null data is replaced by an empty list so
                        // that the adapter never receives null.
                        List<AllOrderVO> maintainOrders = (List<AllOrderVO>) result.getData();
                        return maintainOrders != null ? maintainOrders : new ArrayList<AllOrderVO>();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> refreshLayout.setRefreshing(false))
                .subscribe(new ObserverOnce<List<AllOrderVO>>() {
                    @Override
                    protected void onResponse(List<AllOrderVO> maintainOrders) {
                        refreshLayout.setRefreshing(false);
                        // The whole list is replaced, and there is no paging.
                        maintainOrderAdapter.setNewData(maintainOrders);
                        maintainOrderAdapter.notifyDataSetChanged();
                    }
                });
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
