/*
 * Shows a paged, pull-to-refresh list of the current user's accident orders, filtered by the
 * status code that a subclass returns from getOrderType. Page 1 replaces the list and later pages
 * are appended. The shared page counter is reset by refresh, lazy load, AccidentPageEvent and a
 * successful cancel, moved forward by load-more, and moved back when a later page fails. Row
 * buttons cancel an order after a confirmation, open AwaitAccidentActivity, or open the dialer
 * with the repair or insurer number. The back key closes the image viewer first when it is
 * showing.
 */
package com.lanrorio.fragment.accident.state;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lanrorio.R;
import com.lanrorio.activity.AwaitAccidentActivity;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.event.AccidentPageEvent;
import com.lanrorio.fragment.accident.adapter.DriverAllOrderAdapter;
import com.lanrorio.fragment.accurate.base.BaseFragment;
import com.lanrorio.model.AccidentOrderEntity;
import com.lanrorio.presenter.http.AccidentService;
import com.lanrorio.presenter.http.RetrofitClient;
import com.lanrorio.presenter.http.RxScheduler;
import com.lanrorio.presenter.zdw.CustomFlowable;
import com.lanrorio.utils.IntentUtil;
import com.lanrorio.utils.ToastUtil;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.UserVO;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.ielse.imagewatcher.ImageWatcherHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class AccidentOrderFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshView)
    SwipeRefreshLayout refreshView;

    private DriverAllOrderAdapter mAdapter;
    private ImageWatcherHelper with;

    /**
     * A 1-based page number; the response handlers read it to decide whether to replace the list
     * (1) or append to it (above 1).
     */
    private int page = 1;
    /**
     * Set in initData and read by every loadData call, which needs the user's mobile number.
     */
    private UserVO userVO;

    @Override
    protected void initView() {
        refreshView.setColorSchemeColors(Color.RED, Color.BLUE, Color.BLUE);
        refreshView.setOnRefreshListener(() -> {
            // Resetting to page 1 makes the response replace the whole list rather than append to
            // it.
            page = 1;
            loadData();
            refreshView.setRefreshing(true);
        });
        // Image loader for the viewer: Glide decodes the uri to a Drawable and hands it to the
        // viewer's callback.
        with = ImageWatcherHelper.with(getActivity(), (context, uri, callback) -> {
            SimpleTarget target = Glide.with(context)
                    .load(uri)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            callback.onResourceReady(resource);
                        }
                    });
        });
        mAdapter = new DriverAllOrderAdapter(with, getOrderType());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        // Shown in place of the rows whenever the adapter's data is empty.
        mAdapter.setEmptyView(R.layout.include_empty_view, recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AccidentOrderEntity accidentVo = (AccidentOrderEntity) mAdapter.getData().get(position);
                String orderid = accidentVo.getOrderid();
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The position indexes the adapter's current data, so the row's order is read at click
            // time.
            AccidentOrderEntity orderVO = (AccidentOrderEntity) mAdapter.getData().get(position);
            String orderId = orderVO.getOrderid();
            String repairName = orderVO.getRepairName();
            String repairMobile = orderVO.getRepairMobile();
            String repairLocation = orderVO.getRepairLocation();
            String insurerMobile = orderVO.getInsurerMobile();

            switch (view.getId()) {
                case R.id.bthCancel:
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("提示")
                            .setContentText("是否确定取消订单？")
                            .setCancelText("取消")
                            .setConfirmText("确定")
                            .showCancelButton(true)
                            .setConfirmClickListener(sDialog -> {
                                // The dialog is closed before the cancel request starts; its
                                // result is reported by a toast.
                                sDialog.cancel();
                                orderCancel(orderId, position, orderVO);
                            })
                            .show();
                    break;
                case R.id.bthSkip:
                    IntentUtil.get()
                            .putString("orderId", orderId)
                            .goActivity(getContext(), AwaitAccidentActivity.class);
                    break;
                case R.id.bthRepair:
                    // An empty number does nothing. ACTION_DIAL only opens the dialer with the
                    // number filled in and does not place the call.
                    if (TextUtils.isEmpty(repairMobile)) {
                        return;
                    }
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + repairMobile)));
                    break;
                case R.id.bthContactInsurance:
                    if (TextUtils.isEmpty(insurerMobile)) {
                        return;
                    }
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + insurerMobile)));

                    break;
            }
        });
        mAdapter.setOnLoadMoreListener(() -> {
            // The counter moves forward before the request and is moved back if the request
            // fails, so a failed page is asked for again on the next load.
            page = page + 1;
            loadData();
        }, recyclerView);
    }

    @Override
    protected void initData() {
        userVO = UserModelDao.queryUserVO();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus is taken so that this view receives key events; the listener consumes back only
        // when handleBackPressed returns true, and otherwise back reaches the activity.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((v, keyCode, event) -> event.getAction() == KeyEvent.ACTION_DOWN
                && keyCode == KeyEvent.KEYCODE_BACK
                && with.handleBackPressed());
    }

    @Override
    protected void loadLazyData() {
        super.loadLazyData();
        // The first visible load always starts from page 1.
        page = 1;
        loadData();
    }

    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", userVO.getMobile());
        map.put("pageNo", page);
        // The page size of 8 is also the threshold in the first-page check below.
        map.put("pageSize", 8);
        map.put("orderstate", getOrderType());

        // The call names the operation "queryAllDriverOrdersByState" and switches threads through
        // RxScheduler, so the callbacks can touch views.
        RetrofitClient.getInstance()
                .getRetrofit(AccidentService.class)
                .getNewAllOrder("queryAllDriverOrdersByState", map)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(new CustomFlowable<Result<List<AccidentOrderEntity>>>() {
                    @Override
                    protected void onNetSucceed(Result<List<AccidentOrderEntity>> accidentVoResult) {
                        // A non-zero code is dropped without a toast; the spinner is stopped and a
                        // pending load-more is failed.
                        if (accidentVoResult.getCode() != 0) {
                            refreshView.setRefreshing(false);
                            if (page > 1) {
                                page = page - 1;
                                mAdapter.loadMoreFail();
                            }
                            return;
                        }
                        List<AccidentOrderEntity> result = accidentVoResult.getData();
                        // For a later page, an empty result ends load-more; otherwise the rows are
                        // appended. A short page, for example 3 rows on page 2, is still appended,
                        // and the next scroll asks for page 3, which then ends load-more if it
                        // comes back empty.
                        if (page > 1) {
                            if (result.isEmpty()) {
                                mAdapter.loadMoreEnd();
                            } else {
                                mAdapter.addData(result);
                                mAdapter.loadMoreComplete();
                            }
                        } else {
                            // On page 1, fewer than 8 rows means there is nothing more to load.
                            // Exactly 8 rows leaves load-more enabled.
                            if (result.size() < 8) {
                                mAdapter.loadMoreEnd();
                            }
                            mAdapter.setNewData(result);
                            refreshView.setRefreshing(false);
                        }
                    }

                    @Override
                    protected void onNetError(String message) {
                        // Network failure: the message is shown, and a failed later page rolls the
                        // counter back so the next scroll asks for the same page again.
                        ToastUtil.show(message);
                        if (page > 1) {
                            page = page - 1;
                            mAdapter.loadMoreFail();
                        }
                        refreshView.setRefreshing(false);
                    }
                });
    }

    /**
     * An empty id sends nothing. On code 0 the list reloads from page 1 and a cancel toast is
     * shown; any other code shows the server's message.
     */
    private void orderCancel(String orderId, int position, AccidentOrderEntity orderVO) {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>(16);
        params.put("orderId", orderId);
        RetrofitClient.getInstance()
                .getRetrofit(AccidentService.class)
                .getCancelOrder(params)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(new CustomFlowable<Result>() {
                    @Override
                    protected void onNetSucceed(Result result) {
                        if (result.getCode() != 0) {
                            ToastUtil.show(result.getMsg());
                            return;
                        }
                        page = 1;
                        loadData();
                        ToastUtil.show("已经取消订单");
                    }

                    @Override
                    protected void onNetError(String message) {
                        ToastUtil.show(message);
                    }
                });
    }

    /**
     * Same request and handling as orderCancel: it calls getCancelOrder, reloads from page 1 on
     * code 0, and otherwise shows the server's message.
     */
    private void orderSelect(String orderId, int position, AccidentOrderEntity orderVO) {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>(16);
        params.put("orderId", orderId);
        RetrofitClient.getInstance()
                .getRetrofit(AccidentService.class)
                .getCancelOrder(params)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(new CustomFlowable<Result>() {
                    @Override
                    protected void onNetSucceed(Result result) {
                        if (result.getCode() != 0) {
                            ToastUtil.show(result.getMsg());
                            return;
                        }
                        page = 1;
                        loadData();
                        ToastUtil.show("已经取消订单");
                    }

                    @Override
                    protected void onNetError(String message) {
                        ToastUtil.show(message);
                    }
                });
    }

    @Subscribe
    public void onRefresh(AccidentPageEvent event) {
        page = 1;
        loadData();
    }

    @Override
    protected int getLayoutView() {
        // The layout must contain the recyclerView and refreshView ids that the binding class
        // looks up.
        return R.layout.fragment_accident_order;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Registration is tied to the view being created but is only removed in onDestroy, so
        // the instance is registered only when it is not registered already.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the registration added in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The status code used as orderstate in each request and passed to the adapter.
     */
    public abstract String getOrderType();
}
