/*
 * Shows the logged-in repairer's in-progress orders in a pull-to-refresh list. onViewCreated
 * subscribes to EventBus, builds the list and adapter, then starts a load. initData posts the
 * stored mobile number to the reception-orders endpoint, parses the JSON reply inside the stream,
 * and passes the rows to the adapter on the main thread. Unlike the completed and refused tabs, a
 * failed stream also switches the spinner off. A swipe, or an EByController event with contral 2,
 * loads again.
 */
package com.lanrorio.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

/**
 * 维修端-进行中
 */
public class RepairMaintainReceptionFragment extends Fragment {
    /**
     * Set in onViewCreated; both the reply callback and the doOnError step switch its spinner off.
     */
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView rv_order;
    private MaintainOrderAdapter maintainOrderAdapter;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_all, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Registration is guarded because a rebuilt view calls onViewCreated again on the same
        // instance, and EventBus throws on a duplicate registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        rv_order = (RecyclerView) view.findViewById(R.id.rv_order);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        //刷新接单
        refreshLayout.setOnRefreshListener(() -> initData());

        //2. 设置布局管理器
        rv_order.setLayoutManager(new LinearLayoutManager(getActivity()));
        maintainOrderAdapter = new MaintainOrderAdapter();
        // Layout the adapter displays in place of rows whenever it holds none.
        maintainOrderAdapter.setEmptyView(R.layout.include_empty_view, rv_order);
        //4. 设置适配器
        rv_order.setAdapter(maintainOrderAdapter);

        initData();
    }


    private void initData() {
        // onResponse or an error clears this spinner.
        refreshLayout.setRefreshing(true);
        //5. 添加数据
        HashMap<String, String> map = new HashMap<>();
        // The repairer is identified only by the stored user's mobile number, read again on every
        // load.
        map.put("repairphone", UserModelDao.queryUserVO().getMobile());
        //进行中的订单
        HttpPresenter.getInstance().postObservable("/sxdmaintain/queryMaintainReceptionOrder", map)
                .map(new Function<String, List<AllOrderVO>>() {
                    @Override
                    public List<AllOrderVO> apply(String s) throws Exception {
                        // TypeToken keeps the full type Result<List<AllOrderVO>> at runtime, so
                        // Gson can create AllOrderVO objects rather than generic maps.
                        Type type = new TypeToken<Result<List<AllOrderVO>>>() {
                        }.getType();
                        List<AllOrderVO> data = ((Result<List<AllOrderVO>>) new Gson().fromJson(s, type)).getData();
                        // Null data becomes an empty list, so the adapter gets zero rows and shows
                        // its empty view instead of receiving null.
                        return data != null ? data : new ArrayList<AllOrderVO>();
                    }
                }).observeOn(AndroidSchedulers.mainThread())//此处转换线程,下面的onNext会自动转换线程
                .doOnError(e -> refreshLayout.setRefreshing(false))
                .subscribe(new ObserverOnce<List<AllOrderVO>>() {
                    @Override
                    protected void onResponse(List<AllOrderVO> data) {
                        // Runs on the main thread because observeOn sits before the doOnError step
                        // and before subscribe.
                        refreshLayout.setRefreshing(false);
                        maintainOrderAdapter.setNewData(data);


                    }
                });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(EByController event) {
        // Only contral 2 reloads the in-progress list; other values are meant for the other tabs
        // and are ignored here.
        if (event.contral == 2) {
            initData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The subscription is tied to the fragment instance rather than its view, matching the
        // guarded register in onViewCreated.
        EventBus.getDefault().unregister(this);
    }
}
