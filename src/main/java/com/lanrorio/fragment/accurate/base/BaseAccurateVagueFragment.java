/*
 * Shows one category of repair orders in a swipe-refresh list, choosing the server endpoint from
 * the subclass's getOrderType and paging only for some categories. BaseFragment drives the
 * lifecycle: initData wires pull-to-refresh, initView builds the adapter, row-button handling and
 * RXBus subscriptions, and loadLazyData fetches page 1 once the fragment is visible and resumed.
 * Row buttons either call the receive or arrive endpoint and patch that row in place, or open
 * RepairFinalBillActivity, navigation or the dialer. The fields page, accurateOrder and
 * currentPosition are shared by the click handler, the network callbacks and the bus listeners,
 * and each status change is rebroadcast as an AccurateVagueEvent.
 */
package com.lanrorio.fragment.accurate.base;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanrorio.R;
import com.lanrorio.activity.RepairFinalBillActivity;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.event.AccurateVagueEvent;
import com.lanrorio.event.CompleteEvent;
import com.lanrorio.event.ReceiverEvent;
import com.lanrorio.fragment.accurate.adapter.VagueAccurateOrderAdapter;
import com.lanrorio.fragment.accurate.mode.AccurateOrder;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.rx.RXBus;
import com.lanrorio.utils.NaviUtils;
import com.lanrorio.utils.ToastUtil;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.UserVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.maning.mndialoglibrary.MProgressDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

public abstract class BaseAccurateVagueFragment extends BaseFragment {
    @BindView(R.id.contentRecyclerView)
    RecyclerView contentRecyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    Unbinder unbinder;
    /**
     * Created in initView; every list replacement, append, row patch and load-more state change
     * goes through it.
     */
    private VagueAccurateOrderAdapter mAdapter;
    /**
     * Order and row last tapped; the completion listener patches this pair, and they stay null and
     * -1 until a row button is clicked, so an earlier completion event only rebroadcasts.
     */
    private AccurateOrder accurateOrder;
    private int currentPosition = -1;
    //rx
    private Subscription subscribeComplete, subscribePush;


    /**
     * 1-based page; reset to 1 by refresh and lazy load, raised by the load-more callback, and
     * lowered again when a load-more request fails.
     */
    private int page = 1;//当前的页数
    private int pageSize = 10;//每页请求的条数

    /**
     * Category key compared with the literal strings in loadData, including the combined value
     * "6,7"; the adapter, the completion filter and the final-bill intent also receive it.
     */
    public abstract String getOrderType();

    @Override
    protected void initView() {
        mAdapter = new VagueAccurateOrderAdapter(getOrderType());
        contentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        contentRecyclerView.setAdapter(mAdapter);
        //缺省布局
        mAdapter.setEmptyView(R.layout.include_empty_view, contentRecyclerView);
        // initData has already run, but its refresh callback only fires on a later swipe, after
        // the adapter created here exists.
        adapterListener();
        initRx();
    }

    /**
     * Registers the load-more callback; loadData calls this for each request of a paged category,
     * so it is in place before the first scroll reaches the end. With page 2 loaded, reaching the
     * end asks for page 3.
     */
    private void loadMore() {
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                loadData();
            }
        }, contentRecyclerView);
    }


    /**
     * 初始化Rxbus
     */
    private void initRx() {
        //订单完成的时候事件更新
        subscribeComplete = RXBus.getInstance().toObserverable(CompleteEvent.class).subscribe(new Action1<CompleteEvent>() {
            @Override
            public void call(CompleteEvent event) {
                // Only events whose message is "1" count; anything else is dropped before the type
                // check.
                if (!"1".equals(event.getMsg())) {
                    return;
                }
                // Completions for another category are ignored; a matching one rewrites the last
                // tapped row and then posts type "4" even when no row was tapped.
                if (event.getType().equals(getOrderType())) {
                    if (accurateOrder != null) {
                        //当前订单完成，更新当前条目
                        accurateOrder.setType("1","4","1","0");
                        // Replaces the row at the stored position so the adapter redraws just that
                        // item.
                        mAdapter.setData(currentPosition, accurateOrder);
                    }
                    AccurateVagueEvent event1 = new AccurateVagueEvent();
                    event1.setType("4");
                    RXBus.getInstance().post(event1);
                }
            }
        });
        //接收到推送事件
        subscribePush = RXBus.getInstance().toObserverable(ReceiverEvent.class).subscribe(new Action1<ReceiverEvent>() {
            @Override
            public void call(ReceiverEvent event) {
                String code = event.getCode();
                // Push code 27 also reloads the list from page 1, so after scrolling it refreshes
                // the whole list.
                if ("27".equals(code)) {
                    AccurateVagueEvent event1 = new AccurateVagueEvent();
                    event1.setType("5");
                    RXBus.getInstance().post(event1);
                    page = 1;
                    loadData();
                } else if ("28".equals(code)) {
                    AccurateVagueEvent event1 = new AccurateVagueEvent();
                    event1.setType("7");
                    RXBus.getInstance().post(event1);
                } else if ("31".equals(code)) {
                    AccurateVagueEvent event1 = new AccurateVagueEvent();
                    event1.setType("2");
                    RXBus.getInstance().post(event1);
                }
            }
        });
    }

    /**
     * adapter监听
     */
    private void adapterListener() {
        // The lambda's currentPosition parameter shadows the field, hence the explicit this.
        // assignment; each button click records the tapped order before dispatching on the view
        // id.
        mAdapter.setOnItemChildClickListener((adapter, view, currentPosition) -> {
            accurateOrder = (AccurateOrder) mAdapter.getData().get(currentPosition);
            this.currentPosition = currentPosition;
            //请求参数
            int id = view.getId();
            String orderId = accurateOrder.getId();
            String location = accurateOrder.getSlocation();
            String lat = accurateOrder.getSlat();
            String lng = accurateOrder.getSlng();
            String name = accurateOrder.getSnickName();
            String phone = accurateOrder.getSmobile();
            //接单
            if (id == R.id.bthStatement) {
                receiveOrder(currentPosition, accurateOrder);
            }
            //到达
            else if (id == R.id.bthArrive) {
                arrive(currentPosition, accurateOrder);
            }
            //完成
            else if (id == R.id.bthFinished) {
                // The row is not changed here; only a matching CompleteEvent later updates it.
                Intent intent = new Intent(getContext(), RepairFinalBillActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("name", name);
                intent.putExtra("address", location);
                intent.putExtra("phone", phone);
                intent.putExtra("type", getOrderType());
                startActivity(intent);
            }
            //导航
            else if (id == R.id.bthNavigation) {
                NaviUtils.NaviModel model = new NaviUtils.NaviModel(lat, lng, location, location);
                NaviUtils.BaiduGordesAdaptNavi(getContext(), model);
            }
            //联系
            else if (id == R.id.bthContact) {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
            }
        });
    }

    /**
     * 接单
     */
    private void receiveOrder(int position, AccurateOrder accurateOrder) {
        // The dialog is closed in both onNetError and onResponse below.
        showProgressDialog("正在加载...");
        // The mobile of the user stored by UserModelDao is sent with the order id.
        UserVO userVO = UserModelDao.queryUserVO();
        Map<String, String> map = new HashMap<>();
        map.put("orderid", accurateOrder.getId());
        map.put("mobile", userVO.getMobile());
        // Gson parses the raw string into Result<Object>; the TypeToken keeps the generic type,
        // and observeOn moves the callbacks to the main thread so they may touch the adapter.
        HttpPresenter.getInstance().postObservable("precisionController/receiveOrder", map).map(s -> {
            Type type = new TypeToken<Result<Object>>() {
            }.getType();
            Result<Object> result = new Gson().fromJson(s, type);
            return result;
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new ObserverOnce<Result<Object>>() {
            @Override
            public void onNetError(String errorMsg) {
                super.onNetError(errorMsg);
                dissmissProgressDialog();
            }

            @Override
            protected void onResponse(Result<Object> result) {
                dissmissProgressDialog();
                // Code 0 patches the row in place instead of reloading the list and broadcasts
                // type "6"; any other code shows the server message.
                if (result.getCode() == 0) {//已接单
                    accurateOrder.setType("1", "2", "1", null);
                    mAdapter.setData(position, accurateOrder);
                    AccurateVagueEvent event = new AccurateVagueEvent();
                    event.setType("6");
                    RXBus.getInstance().post(event);
                } else {
                    ToastUtil.show(result.getMsg());
                }
            }
        });
    }


    /**
     * 到达
     */
    private void arrive(int position, AccurateOrder accurateOrder) {
        showProgressDialog("正在加载...");
        Map<String, String> map = new HashMap<>();
        map.put("orderid", accurateOrder.getId());
        // Same request pattern as receiveOrder but only the order id is sent; success calls
        // setType("1","3","1",null) on the row and posts type "3".
        HttpPresenter.getInstance().postObservable("precisionController/arrive", map).map(s -> {
            Type type = new TypeToken<Result<Object>>() {
            }.getType();
            Result<Object> result = new Gson().fromJson(s, type);
            return result;
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new ObserverOnce<Result<Object>>() {
            @Override
            public void onNetError(String errorMsg) {
                super.onNetError(errorMsg);
                dissmissProgressDialog();
            }

            @Override
            protected void onResponse(Result<Object> result) {
                dissmissProgressDialog();
                if (result.getCode() == 0) {
                    accurateOrder.setType("1", "3", "1", null);
                    mAdapter.setData(position, accurateOrder);
                    AccurateVagueEvent event = new AccurateVagueEvent();
                    event.setType("3");
                    RXBus.getInstance().post(event);
                } else {
                    ToastUtil.show(result.getMsg());
                }
            }
        });
    }


    @Override
    protected void initData() {
        refreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.BLUE);
        refreshLayout.setOnRefreshListener(() -> {
            //重置页数
            page = 1;
            loadData();
            refreshLayout.setRefreshing(true);
        });
    }

    @Override
    protected void loadLazyData() {
        super.loadLazyData();
        // Lazy load also starts at page 1, so the response replaces whatever the list held.
        page = 1;
        loadData();
    }

    private void loadData() {
        // Rebuilds the request on each call from the current page and order type; only categories
        // "1", "6,7" and "8" send paging fields, the others get their whole list in one response.
        UserVO userVO = UserModelDao.queryUserVO();
        String orderType = getOrderType();
        String url = null;
        Map<String, String> map = new HashMap<>();
        map.put("mobile", userVO.getMobile());
        if ("1".equals(orderType)) {
            //全部订单
            url = "precisionController/maintainAllOrdersByPage";
            // Values go as strings: page 2 sends pageNum "2" with pageSize "10".
            map.put("pageNum", "" + page);
            map.put("pageSize", "" + pageSize);
            loadMore();
        } else if ("2".equals(orderType)) {
            //待付款
            url = "precisionController/maintainPendingPayment";
        } else if ("3".equals(orderType)) {
            //待处理
            url = "precisionController/maintainWaitinglist";
        } else if ("4".equals(orderType)) {
            //待接单
            url = "precisionController/maintainOrderReceiving";
        } else if ("5".equals(orderType)) {
            //进行中
            url = "precisionController/maintainInTheHomework";
        } else if ("6,7".equals(orderType)) {
            //已完成,已取消
            url = "precisionController/maintainCompletedByPage";
            // The type is compared as the whole string "6,7", so only that exact value selects
            // this branch.
            map.put("pageNum", "" + page);
            map.put("pageSize", "" + pageSize);
            loadMore();
        } else if ("8".equals(orderType)) {
            //维修取消订单页面
            url = "precisionController/precisionCancelListByPage";
            map.put("pageNum", "" + page);
            map.put("pageSize", "" + pageSize);
            loadMore();
        }
        // Only the data list of the parsed Result reaches onResponse.
        HttpPresenter.getInstance().postObservable(url, map).map(s -> {
            Type type = new TypeToken<Result<List<AccurateOrder>>>() {
            }.getType();
            Result<List<AccurateOrder>> result = new Gson().fromJson(s, type);
            return result.getData();
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new ObserverOnce<List<AccurateOrder>>() {
            @Override
            protected void onResponse(List<AccurateOrder> accurateOrders) {
                //加载更多
                if (page > 1) {
                    //判断最后一页,没有更多数据
                    if (accurateOrders.isEmpty()) {
                        // An empty later page marks the end so the adapter stops asking; with 25
                        // items, page 3 returns 5 and appends, then page 4 returns none and ends
                        // loading.
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.addData(accurateOrders);
                        mAdapter.loadMoreComplete();
                    }
                } else {
                    // The binding's unbind nulls refreshLayout in onDestroyView, and a response
                    // can arrive after that.
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }
                    // Page 1 replaces the whole list rather than appending.
                    mAdapter.setNewData(accurateOrders);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed load-more steps page back so the next scroll retries it: a failed page
                // 3 leaves page at 2 and the retry asks for 3 again. A failed page 1 only stops
                // the spinner.
                if (page > 1) {
                    page--;
                    mAdapter.loadMoreFail();
                }
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass inflates the layout; the Unbinder kept here is released in this class's
        // onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Ending both bus subscriptions stops events reaching the fields and adapter once the view
        // is gone; the null checks cover subscriptions never created.
        if (subscribeComplete != null && !subscribeComplete.isUnsubscribed()) {
            subscribeComplete.unsubscribe();
        }
        if (subscribePush != null && !subscribePush.isUnsubscribed()) {
            subscribePush.unsubscribe();
        }
    }

    @Override
    public void showProgressDialog(String msg) {
        MProgressDialog.showProgress(getContext(), msg);
    }

    @Override
    public void dissmissProgressDialog() {
        MProgressDialog.dismissProgress();
    }

    @Override
    protected int getLayoutView() {
        // Inflated by BaseFragment.onCreateView; it must contain both views bound by @BindView
        // above.
        return R.layout.fragment_order_accurate;
    }
}
