/*
 * Shows one user's orders in a pull-to-refresh list. newInstance stores the mobile and the type as
 * arguments, and onCreate reads them back. initView creates the presenter and the adapter, and
 * loadData queries only while the adapter is still empty. query picks one of two presenter calls
 * by type, and the presenter reports back through onSuccess, showLoading, hideLoading and onError.
 */
package com.lanrorio.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lanrorio.R;
import com.lanrorio.adapter.OrderListAdapter;
import com.lanrorio.base.BaseMvpFragment;
import com.lanrorio.contract.OrderListContract;
import com.lanrorio.presenter.OrderListPresenter;
import com.lanrorio.vo.OrderVO;
import com.lanrorio.vo.Result;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单列表: a driver's own orders, or the orders another user type answered.
 */
public class OrderListFragment extends BaseMvpFragment<OrderListPresenter> implements OrderListContract.View {

    private String mobile;
    private String type;
    private EasyRecyclerView mRecyclerView;
    private OrderListAdapter orderListAdapter;

    /**
     * The values go into arguments, not fields, so they survive when the system recreates the
     * fragment.
     */
    public static OrderListFragment newInstance(String mobile, String type) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putString("mobile", mobile);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is non-null for fragments made by newInstance; a fragment built another way
        // would throw here.
        mobile = getArguments().getString("mobile");
        type = getArguments().getString("type");
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_news_details;
    }

    @Override
    public void initView(View view) {
        // The presenter is created and attached here, so query must not run before initView.
        mPresenter = new OrderListPresenter();
        mPresenter.attachView(this);
        mRecyclerView = (EasyRecyclerView) view.findViewById(R.id.id_stickynavlayout_innerscrollview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Pull-to-refresh reruns the same query, and onSuccess then replaces the list contents.
        mRecyclerView.setRefreshListener(this::query);
        orderListAdapter = new OrderListAdapter(getActivity());
        mRecyclerView.setAdapter(orderListAdapter);
    }

    @Override
    protected void loadData() {
        // Skips the query while rows are already shown, so returning to the page does not reload.
        // A null adapter means initView has not run yet.
        if (orderListAdapter != null && orderListAdapter.getCount() <= 0) {
            query();
        }
    }

    private void query() {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        // Only the exact string "0" selects the by-mobile query; null or any other value takes the
        // reply-mobile query.
        if ("0".equals(type)) {
            mPresenter.queryListByMobileOrderStatus3(params);
        } else {
            mPresenter.queryListByReplyMobileOrderStatus3(params);
        }
    }

    @Override
    public void onSuccess(Result<List<OrderVO>> result) {
        // Clearing first makes each result replace the list instead of appending to it, so a
        // failed code leaves the list empty.
        orderListAdapter.clear();
        if (result.getCode() == 0 && result.getData() != null) {
            orderListAdapter.addAll(result.getData());
        }
        // Covers both a failed code and a successful but empty data list.
        if (orderListAdapter.getCount() == 0) {
            mRecyclerView.showEmpty();
        }
    }

    @Override
    public void showLoading() {
        mRecyclerView.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void onError(String error) {
        showProgressError(error);
    }
}
