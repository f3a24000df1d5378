/*
 * Shows the repairer's full order list in a pull-to-refresh RecyclerView. Once the view exists, it
 * registers with EventBus, sets up the list and loads orders by posting the stored user's mobile
 * as driverphone. Pull-to-refresh and each of two EventBus event types reload the same data. The
 * JSON reply is parsed into AllOrderVO items in a map step, and the list is handed to the adapter
 * on the main thread.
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
import com.lanrorio.event.EByDriverController;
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

/**
 * 维修工全部订单区域
 */
public class AllOrderFragment extends Fragment {
    private RecyclerView rv_order;
    private MaintainOrderAdapter maintainOrderAdapter;
    private SwipeRefreshLayout refreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_all,container,false);
    }

    /**
     * Registers for refresh events here. Unregistering happens only in onDestroy, so a view
     * recreated without a destroy keeps the existing registration.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The check stops a second onViewCreated from registering again, which EventBus would
        // reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        refreshLayout=(SwipeRefreshLayout) view.findViewById(R.id.refreshLayout);
        rv_order=(RecyclerView) view.findViewById(R.id.rv_order);
        // Pulling down reloads through initData, which turns the spinner on by itself.
        refreshLayout.setOnRefreshListener(()->{
            initData();
        });
        refreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        rv_order.setLayoutManager(new LinearLayoutManager(getActivity()));
        maintainOrderAdapter=new MaintainOrderAdapter();
        rv_order.setAdapter(maintainOrderAdapter);
        initData();
    }

    /**
     * Sends the stored user's mobile as driverphone and replaces the adapter's data with the
     * reply.
     */
    public void initData(){
        // The spinner is turned on before the request. It is cleared in onResponse or when the
        // request fails.
        refreshLayout.setRefreshing(true);
        UserVO user = UserModelDao.queryUserVO();
        HashMap<String,String> map=new HashMap<>();
        map.put("driverphone",user.getMobile());
        HttpPresenter.getInstance().postObservable("sxdmaintain/queryAllOrder",map)
                .map(new Function<String, List<AllOrderVO>>() {
                    @Override
                    public List<AllOrderVO> apply(String s) throws Exception {
                        Type type=new TypeToken<Result<List<AllOrderVO>>>(){}.getType();
                        Result<List<AllOrderVO>> result= new Gson().fromJson(s,type);
                        // A missing result or missing data becomes an empty list, so the adapter
                        // shows the empty view instead of receiving null.
                        if (result == null || result.getData() == null) {
                            return new ArrayList<>();
                        }
                        return result.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> refreshLayout.setRefreshing(false))
                .subscribe(new ObserverOnce<List<AllOrderVO>>() {
                    @Override
                    protected void onResponse(List<AllOrderVO> allOrderVOS) {
                        refreshLayout.setRefreshing(false);
                        // The empty view is attached before the data is set, so an empty list
                        // shows the placeholder.
                        maintainOrderAdapter.setEmptyView(R.layout.include_empty_view,rv_order);
                        maintainOrderAdapter.setNewData(allOrderVOS);
                        maintainOrderAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 收到 EventBus 事件后刷新订单
     * @param eByDriverController
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(EByDriverController eByDriverController){
       // Both event types trigger the same reload on the main thread.
       initData();
    }

    @Subscribe(threadMode =ThreadMode.MAIN)
    public void onMainThread(EByDriverController1 eByDriverController1){
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onViewCreated.
        EventBus.getDefault().unregister(this);
    }
}
