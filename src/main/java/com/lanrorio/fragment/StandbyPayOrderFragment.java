/*
 * Shows the signed-in driver's orders that are waiting for payment, in a list that refreshes on a
 * downward swipe. initData requests the orders by the driver's mobile, parses the JSON, and
 * replaces the adapter's data. It runs when the view is created, on every swipe, and whenever
 * EventBus delivers a payment-complete or controller event. The fragment registers with EventBus
 * in onViewCreated and unregisters in onDestroy.
 */
package com.lanrorio.fragment;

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
import io.reactivex.functions.Function;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StandbyPayOrderFragment extends Fragment {

    private RecyclerView rv_order;
    private MaintainOrderAdapter maintainOrderAdapter;
    private SwipeRefreshLayout refreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_order_all, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // onViewCreated can run more than once for the same fragment when its view is rebuilt.
        // EventBus rejects a second registration of the same subscriber, so the check avoids it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        rv_order = (RecyclerView) view.findViewById(R.id.rv_order);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setColorSchemeColors(0xffff0000, 0xff0000ff, 0xff00ff00);
        refreshLayout.setOnRefreshListener(() -> initData());
        rv_order.setLayoutManager(new LinearLayoutManager(getActivity()));
        maintainOrderAdapter = new MaintainOrderAdapter();
        maintainOrderAdapter.setEmptyView(R.layout.include_empty_view, rv_order);
        rv_order.setAdapter(maintainOrderAdapter);
        initData();
    }

    public void initData(){
        refreshLayout.setRefreshing(true);
        // The driver's stored mobile number is sent as the "driverphone" parameter.
        UserVO userVO = UserModelDao.queryUserVO();
        Map<String, String> params = new HashMap<>();
        params.put("driverphone", userVO.getMobile());
        HttpPresenter.getInstance()
                .postObservable("sxdmaintain/queryStandbyPayOrder",params)
                .map(new Function<String, List<AllOrderVO>>() {
                    @Override
                    public List<AllOrderVO> apply(String json) throws Exception {
                        Type type = new TypeToken<Result<List<AllOrderVO>>>() {
                        }.getType();
                        Result<List<AllOrderVO>> result = new Gson().fromJson(json, type);
                        // Missing data becomes an empty list, so the adapter shows its empty view
                        // instead of receiving null.
                        return result.getData() != null ? result.getData() : new ArrayList<AllOrderVO>();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> refreshLayout.setRefreshing(false))
                .subscribe(new ObserverOnce<List<AllOrderVO>>() {
                    @Override
                    protected void onResponse(List<AllOrderVO> list) {
                        refreshLayout.setRefreshing(false);
                        maintainOrderAdapter.setNewData(list);
                        maintainOrderAdapter.notifyDataSetChanged();
                    }
                });
        
    }

    /**
     * Both events reload the whole list. They are delivered on the main thread because initData
     * changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(EWxPayResultCodeComplete eWxPayResultCodeComplete){
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(EByDriverController1 eByDriverController1){
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in onViewCreated.
        EventBus.getDefault().unregister(this);
    }
}
