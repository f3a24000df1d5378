/*
 * Lists the signed-in driver's orders that are waiting for maintenance, in a pull-to-refresh list.
 * onViewCreated registers the fragment on the default EventBus, wires the views and adapter and
 * makes the first request. initData posts the user's mobile number, turns the JSON reply into
 * order objects and hands them to the adapter on the main thread. The same reload runs on a swipe
 * and on either of two EventBus events, and the fragment leaves the bus in onDestroy.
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
import io.reactivex.functions.Function;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaitOrderFragment extends Fragment {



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
        // Registered in onViewCreated but unregistered only in onDestroy. If the view is created
        // again while the fragment lives, the existing registration is kept.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        rv_order = view.findViewById(R.id.rv_order);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);//小圈圈的颜色
        // A swipe reruns the full request, and its result replaces the whole list.
        refreshLayout.setOnRefreshListener(() -> initData());
        rv_order.setLayoutManager(new LinearLayoutManager(getActivity()));
        maintainOrderAdapter = new MaintainOrderAdapter();
        maintainOrderAdapter.setEmptyView(R.layout.include_empty_view,rv_order);
        rv_order.setAdapter(maintainOrderAdapter);
        initData();
    }


    /**
     * Shows the refresh spinner at once; a response or a failure hides it again.
     */
    public void initData() {
        refreshLayout.setRefreshing(true);
        // The request is keyed by the mobile number of the user that UserModelDao returns.
        UserVO vo = UserModelDao.queryUserVO();
        HashMap<String, String> map = new HashMap<>();
        map.put("driverphone", vo.getMobile());
        HttpPresenter.getInstance().postObservable("sxdmaintain/queryWaitMaintainOrder", map)
                .map(new Function<String, List<AllOrderVO>>() {
                    @Override
                    public List<AllOrderVO> apply(String s) throws Exception {
                        // The anonymous TypeToken subclass keeps the full generic type, so Gson
                        // builds AllOrderVO objects inside the list rather than generic maps.
                        Type type = new TypeToken<Result<List<AllOrderVO>>>() {
                        }.getType();
                        Result<List<AllOrderVO>> result = new Gson().fromJson(s, type);
                        // Substitutes an empty list when the reply carries no data, so setNewData
                        // always receives a list and old rows are cleared.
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
     * Both handlers ignore the event's content and only reload the list. ThreadMode.MAIN lets
     * initData touch the views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(EWxPayResultCodeComplete wxPayResultEvent) {
        initData();

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(EByDriverController1 wxPayResultEvent) {
        initData();

    }

    /**
     * Matches the registration in onViewCreated, so events stop reaching this fragment once it is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
