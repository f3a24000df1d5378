/*
 * Shows a pull-to-refresh list of precise-call orders for one order type, which each subclass
 * supplies through getOrderType. initView subscribes to three RXBus event streams and builds the
 * adapter, initData wires the swipe refresh, and loadLazyData makes the first request. loadData
 * posts to the endpoint for that type, parses the reply with Gson and, on the main thread,
 * replaces or appends adapter rows depending on page. A click on a row's button stores that order
 * and its index in accurateOrder and currentPosition. The CompleteEvent handler and the cancel
 * dialog later read that shared state, rewrite the row and post an AccurateDriverEvent through
 * skipPage.
 */
package com.lanrorio.fragment.accurate.base;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lanrorio.R;
import com.lanrorio.activity.EvaluateActivity;
import com.lanrorio.activity.FinalBillActivity;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.event.AccurateDriverEvent;
import com.lanrorio.event.CompleteEvent;
import com.lanrorio.event.ReceiverEvent;
import com.lanrorio.event.RefreshData;
import com.lanrorio.fragment.accurate.adapter.AccurateOrderAdapter;
import com.lanrorio.fragment.accurate.mode.AccurateOrder;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.rx.RXBus;
import com.lanrorio.utils.IntentUtil;
import com.lanrorio.utils.ToastUtil;
import com.lanrorio.utils.WX_Pay;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.UserVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

/**
 * 精确叫车
 */
public abstract class BaseAccurateFragment extends BaseFragment {
    /**
     * Set by ButterKnife in onCreateView and set back to null by the unbinder in onDestroyView, as
     * is refreshLayout.
     */
    @BindView(R.id.contentRecyclerView)
    RecyclerView contentRecyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    Unbinder unbinder;
    /**
     * The three RXBus subscriptions are made in initRx and released only in onDestroy, so they
     * outlive onDestroyView.
     */
    private Subscription subscribeRefresh;
    private Subscription subscribeComplete;
    private Subscription subscribeReceiver;
    /**
     * Created once in setRecycler and used by every load, click and event handler.
     */
    private AccurateOrderAdapter mAdapter;
    /**
     * Index of the last clicked row, or -1 before any click; the CompleteEvent handler uses it to
     * decide whether to patch a row or reload.
     */
    private int currentPosition = -1;
    /**
     * The last clicked order; cancel, pay and the CompleteEvent handler change this same object in
     * place with setType.
     */
    private AccurateOrder accurateOrder;
    /**
     * 1-based page number: refreshes reset it to 1, load-more increments it, and a failed later
     * page decrements it.
     */
    private int page = 1;
    /**
     * Sent as pageSize only for the paged order types "1", "7", "8" and "9".
     */
    private int pageSize = 10;

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_order_accurate;
    }

    /**
     * Returns a string from "1" to "9" that picks the endpoint in loadData and is passed to the
     * adapter; "6" also gates the final-bill event.
     */
    public abstract String getOrderType();

    @Override
    protected void initView() {
        initRx();
        setRecycler();
    }

    private void initRx() {
        /**
         * 刷新数据
         */
        subscribeRefresh = RXBus.getInstance().toObserverable(RefreshData.class)
                .subscribe(refreshData -> {
                    page = 1;
                    loadData();
                });
        /**
         *  接收解决订单信息
         */
        subscribeComplete = RXBus.getInstance().toObserverable(CompleteEvent.class)
                .subscribe(event -> {
                    // Message "2" with a known row sets its types to ("3","4","1","1") and redraws
                    // it; with no click yet it does nothing. If the list has shrunk, for example
                    // currentPosition 5 with only 3 rows (3 <= 5), it reloads page 1 instead.
                    if ("2".equals(event.getMsg())) {
                        if (currentPosition == -1) {
                            return;
                        }
                        if (mAdapter.getData().size() <= currentPosition) {
                            page = 1;
                            loadData();
                            return;
                        }
                        accurateOrder.setType("3", "4", "1", "1");
                        mAdapter.setData(currentPosition, accurateOrder);
                    } else if ("3".equals(event.getMsg())) {
                        if (currentPosition == -1) {
                            page = 1;
                            loadData();
                            return;
                        }
                        if (mAdapter.getData().size() <= currentPosition) {
                            return;
                        }
                        accurateOrder.setType("2", "4", "1", "1");
                        mAdapter.setData(currentPosition, accurateOrder);
                        skipPage("4");
                    }

                });
        subscribeReceiver = RXBus.getInstance().toObserverable(ReceiverEvent.class)
                .subscribe(receiverEvent -> {
                    String code = receiverEvent.getCode();
                    String orderId = receiverEvent.getOrderId();
                    // Code "25" reloads the list; code "26" opens the final bill for the order id
                    // carried by the event; all nine tabs hear it, so only 待结算 (where
                    // AccurateOrderFragment switches on "26") opens it.
                    if ("25".equals(code)) {
                        page = 1;
                        loadData();
                    } else if ("26".equals(code) && "6".equals(getOrderType())) { //最终账单
                        IntentUtil.get().putString("orderId", orderId)
                                .goActivity(getActivity(), FinalBillActivity.class);
                    }
                });
    }

    private void setRecycler() {
        // The adapter receives the same order type string that loadData uses to choose its
        // endpoint.
        mAdapter = new AccurateOrderAdapter(getOrderType());
        contentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        contentRecyclerView.setAdapter(mAdapter);
        // The empty layout is shown by the adapter whenever the data list is empty, including
        // after a page-1 load returns no orders.
        mAdapter.setEmptyView(R.layout.include_empty_view, contentRecyclerView);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Stores the row before any branch runs, so the dialogs and later bus events act on
            // this order and position even if the click does nothing.
            accurateOrder = (AccurateOrder) mAdapter.getData().get(position);
            int id = view.getId();
            currentPosition = position;
            String orderId = accurateOrder.getId(); //订单ID
            String mobile = accurateOrder.getMobile(); //呼车人电话
            String location = accurateOrder.getLocation();//地址
            String nickname = accurateOrder.getNickname();//姓名
            String orderstate = accurateOrder.getOrderstate();
            String replystate = accurateOrder.getReplystate();
            String tripstate = accurateOrder.getTripstate();
            String cost = accurateOrder.getCost();

            // Cancel acts only for orderstate "0" with no cost, and then only when replystate is
            // "2" with tripstate "0", or replystate is "1" with an empty tripstate; other states
            // ignore the tap.
            if (id == R.id.bthCancel) {
                if ("0".equals(orderstate) && "2".equals(replystate) && "0".equals(tripstate) && TextUtils.isEmpty(cost)) {
                    //取消
                    cancelOrder(position);
                } else if ("0".equals(orderstate) && "1".equals(replystate) && TextUtils.isEmpty(tripstate) && TextUtils.isEmpty(cost)) {
                    //取消订单
                    cancelOrder(position);
                }
            } else if (id == R.id.bthPayment) {//支付
                payToll(position, accurateOrder);
            } else if (id == R.id.bthComplaint) {//投诉
                IntentUtil.get().goServicePhone(getActivity());
            } else if (id == R.id.bthSettlement) { //结算
                IntentUtil.get().putString("orderId", orderId)
                        .goActivity(getActivity(), FinalBillActivity.class);
            } else if (id == R.id.bthRefund) {//退款
                refund();
            } else if (id == R.id.bthEvaluate) {//评价
                IntentUtil.get().putString("orderId", orderId)
                        .putString("phone", mobile)
                        .putString("name", nickname)
                        .putString("address", location)
                        .goActivity(getActivity(), EvaluateActivity.class);
            } else if (id == R.id.bthContact) {//联系客户
                // ACTION_DIAL opens the dialer with the customer's number filled in and does not
                // place the call by itself.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile)));
            }
        });
    }

    //加载更多
    private void loadMore() {
        // Registers the adapter's load-more callback against the recycler view; loadData calls
        // this on every request for the paged types.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page advances before the request is sent; refreshes reset it to 1.
                page++;
                loadData();
            }
        }, contentRecyclerView);
    }

    /**
     * 取消订单
     */
    private void cancelOrder(int position) {
        // The confirm action cancels the order in the accurateOrder field, which the click handler
        // set just before opening this dialog.
        SweetAlertDialog dialog = new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE);
        dialog.setTitleText("提示").setContentText("是否确定取消订单？")
                .setCancelText("取消").setConfirmText("确定").showCancelButton(true)
                .setConfirmClickListener(sweetAlertDialog -> {
                    sweetAlertDialog.cancel();
                    // Passes a null status, so cancelLoad's setType writes null into that third
                    // slot.
                    cancelLoad(null, "precisionController/cancelOrder", position, accurateOrder);
                }).show();
    }

    /**
     * 退款
     */
    private void refund() {
        // Refund is not requested from the app; confirming only opens the service phone through
        // IntentUtil.
        SweetAlertDialog dialog = new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE);
        dialog.setTitleText("提示").setContentText("申请退款，请联系400客服电话？")
                .setCancelText("取消").setConfirmText("拨打").showCancelButton(true)
                .setConfirmClickListener(sweetAlertDialog -> {
                    sweetAlertDialog.cancel();
                    IntentUtil.get().goServicePhone(getActivity());
                }).show();
    }

    @Override
    protected void initData() {
        refreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.BLUE);
        // A swipe reloads page 1; setRefreshing(true) keeps the spinner on until onResponse or
        // onError turns it off.
        refreshLayout.setOnRefreshListener(() -> {
            page = 1;
            loadData();
            refreshLayout.setRefreshing(true);
        });
    }

    @Override
    protected void loadLazyData() {
        // The first lazy load always starts from page 1.
        super.loadLazyData();
        page = 1;
        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Every list request carries the mobile stored in the UserVO that UserModelDao returns.
        UserVO userVO = UserModelDao.queryUserVO();
        String orderType = getOrderType();
        String url = null;
        Map<String, String> mapLoad = new HashMap<>();
        mapLoad.put("mobile", userVO.getMobile());
        // Types "1", "7", "8" and "9" are paged and add pageNum and pageSize plus the load-more
        // hook; types "2" to "6" post only the mobile and get the whole list in one reply.
        if ("1".equals(orderType)) { //全部订单
            url = "precisionController/allOrdersByPage";
            mapLoad.put("pageNum", page + "");
            mapLoad.put("pageSize", pageSize + "");
            //加载更多
            loadMore();
        } else if ("2".equals(orderType)) {
            url = "precisionController/pendingPayment";  //待支付
        } else if ("3".equals(orderType)) {
            url = "precisionController/orderReceiving";  //待接单
        } else if ("4".equals(orderType)) {
            url = "precisionController/formyHomework";  //待作业
        } else if ("5".equals(orderType)) { //作业中
            url = "precisionController/inTheHomework";
        } else if ("6".equals(orderType)) { //待结算
            url = "precisionController/toBeSettled";
        } else if ("7".equals(orderType)) { //待评价
            url = "precisionController/beEvaluatedByPage";
            mapLoad.put("pageNum", page + "");
            mapLoad.put("pageSize", pageSize + "");
            //加载更多
            loadMore();
        } else if ("8".equals(orderType)) {
            url = "precisionController/cancelledByPage";  //已取消
            mapLoad.put("pageNum", page + "");
            mapLoad.put("pageSize", pageSize + "");
            //加载更多
            loadMore();
        } else if ("9".equals(orderType)) {
            url = "precisionController/reimburseByPage";  //待退款
            mapLoad.put("pageNum", page + "");
            mapLoad.put("pageSize", pageSize + "");
            //加载更多
            loadMore();
        }
        // Gson parses the body as Result<List<AccurateOrder>> and only its data list goes on;
        // observeOn moves the callbacks to the main thread, where the adapter and views may be
        // changed.
        HttpPresenter.getInstance().postObservable(url, mapLoad)
                .map(s -> {
                    Type type = new TypeToken<Result<List<AccurateOrder>>>() {
                    }.getType();
                    Gson gson = new Gson();
                    Result<List<AccurateOrder>> result = gson.fromJson(s, type);
                    return result.getData();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<List<AccurateOrder>>() {
                    @Override
                    protected void onResponse(List<AccurateOrder> result) {
                        // A later page appends its rows, and an empty one ends load-more; for
                        // example, page 3 returning [] calls loadMoreEnd and leaves page at 3.
                        // Page 1 replaces all rows.
                        if (page > 1) {
                            if (result.isEmpty()) {
                                mAdapter.loadMoreEnd();
                            } else {
                                mAdapter.addData(result);
                                mAdapter.loadMoreComplete();
                            }
                        } else {
                            // The null check covers a reply that arrives after onDestroyView,
                            // because the binding's unbind sets refreshLayout to null.
                            if (refreshLayout != null) {
                                refreshLayout.setRefreshing(false);
                            }
                            mAdapter.setNewData(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed later page rolls page back so the next scroll retries it; for
                        // example, page 2 fails, page becomes 1, and the next load-more asks for 2
                        // again.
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


    /**
     * 取消订单
     *
     */
    private void cancelLoad(String status, String url, int position, AccurateOrder order) {
        // The cancel endpoint gets only the order id, under the key "orderId".
        Map<String, String> mapCancel = new HashMap<>();
        mapCancel.put("orderId", order.getId());
        HttpPresenter.getInstance().postObservable(url, mapCancel)
                .map(s -> {
                    Type type = new TypeToken<Result<Object>>() {
                    }.getType();
                    return (Result<Object>) new Gson().fromJson(s, type);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<Result<Object>>() {
                    @Override
                    protected void onResponse(Result<Object> result) {
                        // Code 0 marks the row with types ("5", null, status, null), redraws it
                        // and posts AccurateDriverEvent "2"; any other code shows the server's msg
                        // in a toast.
                        if (result.getCode() == 0) {
                            order.setType("5", null, status, null);
                            mAdapter.setData(position, order);
                            //跳转到下一页
                            skipPage("2");
                        } else {
                            ToastUtil.show(result.getMsg());
                        }
                    }
                });
    }

    /**
     * 缴费
     */
    private void payToll(int position, AccurateOrder order) {

        // The pay endpoint expects the id under the lowercase key "orderid", unlike the "orderId"
        // key used by cancelLoad.
        HashMap<String, String> map = new HashMap<>(16);
        map.put("orderid", order.getId());
        HttpPresenter.getInstance().postObservable("precisionController/payforthetrip", map)
                .map(s -> {
                    Type type = new TypeToken<Result<HashMap<String, String>>>() {
                    }.getType();
                    Gson gson = new Gson();
                    Result<HashMap<String, String>> result = gson.fromJson(s, type);
                    // On code 0 the data map goes on to WX_Pay; otherwise the server message is
                    // shown and null is returned.
                    if (result.getCode() == 0) {
                        HashMap<String, String> data = result.getData();
                        return data;
                    }

                    ToastUtil.show(result.getMsg());
                    return null;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<HashMap<String, String>>() {
                    @Override
                    protected void onResponse(HashMap<String, String> map) {
                        // A payment starts only when the map step passed a non-null map on.
                        if (map != null) {
                            WX_Pay wxPay = new WX_Pay(getContext());
                            wxPay.pay(map);
                        }
                    }
                });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow super.onCreateView, because the views are looked up in the view it
        // inflates.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // unbind sets contentRecyclerView and refreshLayout to null, which is why the load
            // callbacks null-check refreshLayout.
            unbinder.unbind();
        }
    }

    private void skipPage(String index) {
        // Posts an AccurateDriverEvent carrying the given type string on RXBus; this class passes
        // "2" after a successful cancel and "4" after CompleteEvent "3".
        AccurateDriverEvent event = new AccurateDriverEvent();
        event.setType(index);
        RXBus.getInstance().post(event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each subscription is released once, and only if it is still active.
        if (subscribeRefresh != null && !subscribeRefresh.isUnsubscribed()) {
            subscribeRefresh.unsubscribe();
        }
        if (subscribeComplete != null && !subscribeComplete.isUnsubscribed()) {
            subscribeComplete.unsubscribe();
        }
        if (subscribeReceiver != null && !subscribeReceiver.isUnsubscribed()) {
            subscribeReceiver.unsubscribe();
        }
    }
}
