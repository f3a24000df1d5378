/*
 * Lists every maintain order for the logged-in repair user. The user's mobile is posted as
 * repairphone to sxdmaintain/queryMaintainAllOrder, and the parsed list replaces the adapter's
 * contents on the main thread. Loads run when the view is created, on a pull-to-refresh, and on an
 * EByController event whose contral is 0. The fragment registers with EventBus in onViewCreated
 * and unregisters in onDestroy.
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

public class RepairAllMaintainFragment extends Fragment {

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
        // The guard keeps the fragment from registering twice when its view is recreated.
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
        // The adapter shows this view when the list is empty, including when the server returns no
        // data.
        maintainOrderAdapter.setEmptyView(R.layout.include_empty_view, rv_order);

        rv_order.setAdapter(maintainOrderAdapter);
        // The initial load runs once the adapter is attached.
        initData();
    }

    /**
     * The spinner is turned on first and is cleared in onResponse.
     */
    private void initData(){
        refreshLayout.setRefreshing(true);
        HashMap<String, String> map = new HashMap<>();
        // The stored user's mobile is sent under the repairphone key, not driverphone.
        map.put("repairphone", UserModelDao.queryUserVO().getMobile());
        HttpPresenter.getInstance()
                .postObservable("sxdmaintain/queryMaintainAllOrder", map)
                .map(new Function<String, List<AllOrderVO>>() {
                    @Override
                    public List<AllOrderVO> apply(String s) throws Exception {
                        // The TypeToken keeps the generic list type, so Gson builds AllOrderVO
                        // items rather than plain maps.
                        Type type = new TypeToken<Result<List<AllOrderVO>>>() {
                        }.getType();
                        Result result = new Gson().fromJson(s, type);
                        // Unchecked cast; null data is passed on to the adapter as an empty list.
                        List<AllOrderVO> maintainOrders = (List<AllOrderVO>) result.getData();
                        return maintainOrders != null ? maintainOrders : new ArrayList<AllOrderVO>();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<List<AllOrderVO>>() {
                    @Override
                    protected void onResponse(List<AllOrderVO> maintainOrders) {
                        refreshLayout.setRefreshing(false);
                        // Each response replaces the whole list, and there is no paging.
                        maintainOrderAdapter.setNewData(maintainOrders);
                        maintainOrderAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(EByController controller) {
        // Only contral equal to 0 triggers a reload. Events with any other value are ignored here.
        if (controller.contral == 0)
            initData();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
