/*
 * Shows a paged, pull-to-refresh list of repair orders filtered by the state string that each
 * subclass returns from getOrderType, and sends taps on rows and their buttons to the detail,
 * workflow and dialer screens. initData loads the user record that loadData and onReceiving read
 * for the mobile number, so it has to run before either of them. The shared page field ties the
 * callbacks together: loadLazyData and the swipe listener reset it to 1, load-more raises it, and
 * loadData reads it to decide whether to replace or append the rows. onApplyInsurance checks that
 * files exist and then calls onCompleteOrApply, which patches a single row in place rather than
 * reloading.
 */
package com.lanrorio.fragment.accident.state;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.lanrorio.R;
import com.lanrorio.activity.AccidentDetailsActivity;
import com.lanrorio.activity.AccidentReceiverActivity;
import com.lanrorio.activity.FileUploadInvoiceActivity;
import com.lanrorio.activity.FileUploadingActivity;
import com.lanrorio.activity.TellPriceActivity;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.fragment.accident.adapter.RepairOrderStateAdapter;
import com.lanrorio.fragment.accurate.base.BaseFragment;
import com.lanrorio.model.AccidentOrderEntity;
import com.lanrorio.model.FileInfoEntity;
import com.lanrorio.model.UpLoadFileEntity;
import com.lanrorio.presenter.http.AccidentService;
import com.lanrorio.presenter.http.RetrofitClient;
import com.lanrorio.presenter.http.RxScheduler;
import com.lanrorio.presenter.zdw.CustomFlowable;
import com.lanrorio.utils.IntentUtil;
import com.lanrorio.utils.ToastUtil;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.UserVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses only supply getOrderType; its value is given to the adapter once in initView and sent
 * as orderstate with every list request.
 */
public abstract class RepairOrderStateFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshView)
    SwipeRefreshLayout refreshView;

    /**
     * One-based number of the last requested page: reset to 1 on refresh, raised on load-more, and
     * lowered when a later page fails, so the next attempt asks for the same page again.
     */
    private int page = 1;
    private RepairOrderStateAdapter mAdapter;
    /**
     * Has to be set before loadData or onReceiving runs, since both read its mobile number without
     * a null check.
     */
    private UserVO userVO;

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_repair_order_state;
    }

    @Override
    protected void initData() {
        userVO = UserModelDao.queryUserVO();
    }

    /**
     * Called when the adapter is built and again on each request, so it should return the same
     * value each time.
     */
    public abstract String getOrderType();

    @Override
    protected void loadLazyData() {
        super.loadLazyData();
        // Calling setRefreshing(true) from code does not fire the refresh listener, so the spinner
        // is turned on here and page 1 is loaded directly.
        refreshView.setRefreshing(true);
        page = 1;
        loadData();
    }

    @Override
    protected void initView() {
        refreshView.setColorSchemeColors(Color.RED, Color.BLUE, Color.BLUE);
        refreshView.setOnRefreshListener(() -> {
            page = 1;
            loadData();
            refreshView.setRefreshing(true);
        });
        //RecycleView
        mAdapter = new RepairOrderStateAdapter(getOrderType());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        // Shown when the adapter holds no rows, for example when page 1 comes back as an empty
        // list.
        mAdapter.setEmptyView(R.layout.include_empty_view, recyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The click position indexes straight into the adapter's data, so it refers to
            // whatever rows were last set or appended.
            AccidentOrderEntity orderEntity = mAdapter.getData().get(position);
            String orderId = orderEntity.getOrderid();
            IntentUtil.get().putString("orderId", orderId).goActivity(getContext(), AccidentDetailsActivity.class);
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            AccidentOrderEntity orderEntity = mAdapter.getData().get(position);
            String orderId = orderEntity.getOrderid();
            String driverMobile = orderEntity.getDriverMobile();
            String insurerMobile = orderEntity.getInsurerMobile();
            String orderState = orderEntity.getOrderstate();

            switch (view.getId()) {
                //立即接单
                case R.id.bthSkip:
                    // The same button opens a different screen depending on orderstate: 4 or 5
                    // open the receiver screen, 1 or 3 the upload screen, 6 or 8 the price screen,
                    // and 9 the invoice screen; any other state, including null, does nothing.
                    if ("4".equals(orderState) || "5".equals(orderState)) {
                        IntentUtil.get().putString("orderId", orderId).goActivity(getActivity(), AccidentReceiverActivity.class);
                    } else if ("1".equals(orderState) || "3".equals(orderState)) {
                        IntentUtil.get().putString("orderId", orderId).goActivity(getActivity(), FileUploadingActivity.class);
                    } else if ("6".equals(orderState) || "8".equals(orderState)) {
                        IntentUtil.get().putString("orderId", orderId).goActivity(getActivity(), TellPriceActivity.class);
                    } else if ("9".equals(orderState)) {
                        //上传发票
                        IntentUtil.get().putString("orderId", orderId).goActivity(getActivity(), FileUploadInvoiceActivity.class);
                    }
                    break;
                case R.id.bthComplete:
                    IntentUtil.get().putString("orderId", orderId).goActivity(getActivity(), FileUploadInvoiceActivity.class);
                    break;
                //拨打电话
                case R.id.bthDriver:
                    // With an empty or null number the lambda returns and no dialer opens;
                    // ACTION_DIAL only pre-fills the dialer and does not place the call.
                    if (TextUtils.isEmpty(driverMobile)) return;
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + driverMobile));
                    startActivity(intent);
                    break;
                //拨打电话
                case R.id.bthContactInsurance:
                    if (TextUtils.isEmpty(insurerMobile)) return;
                    Intent intent1 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + insurerMobile));
                    startActivity(intent1);
                    break;
            }
        });
        mAdapter.setOnLoadMoreListener(() -> {
            // The page is advanced before the request; an empty page ends load-more, while a
            // failed request steps the page back so it can be retried.
            page++;
            loadData();
        }, recyclerView);
    }

    /**
     * 立即接单
     *
     * @param orderId
     */
    private void onReceiving(String orderId, int position, AccidentOrderEntity accidentOrderEntity) {
        // The progress dialog is dismissed on both the success path and the error path.
        showProgressDialog("正在加载...");
        Map<String, Object> paraMap = new HashMap<>();
        paraMap.put("mobile", userVO.getMobile());
        paraMap.put("orderid", orderId);
        RetrofitClient.getInstance().getRetrofit(AccidentService.class)
                .getReceiveOrder(paraMap)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(new CustomFlowable<Result>() {
                    @Override
                    protected void onNetSucceed(Result result) {
                        dissmissProgressDialog();
                        // Only code 0 counts as success; any other code shows the server's message
                        // and leaves the list unchanged.
                        if (result.getCode() != 0) {
                            ToastUtil.show(result.getMsg());
                        } else {
                            // On success the whole list is reloaded from page 1, so the accepted
                            // order shows its new state or drops out of this filtered list.
                            page = 1;
                            loadData();
                            ToastUtil.show("接单成功");
                        }
                    }

                    @Override
                    protected void onNetError(String errorMsg) {
                        ToastUtil.show(errorMsg);
                        dissmissProgressDialog();
                    }
                });
    }

    /**
     * 点击申请索赔
     */
    private void onApplyInsurance(String orderId, String type, int position, AccidentOrderEntity accidentOrder) {
        showProgressDialog("正在加载...");
        String methodName;
        // Type "1" selects the repair-file query; any other value, null included, selects the
        // insurance-loss query.
        if ("1".equals(type)) {
            methodName = "queryRepairOrderFilesByOrderid";
        } else {
            methodName = "queryInsuranceLossOrderFilesByOrderid";
        }
        RetrofitClient.getInstance()
                .getRetrofit(AccidentService.class)
                .getLossFileList(methodName, orderId)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(new CustomFlowable<Result<UpLoadFileEntity>>() {
                    @Override
                    protected void onNetSucceed(Result<UpLoadFileEntity> result) {
                        if (result.getCode() != 0) return;
                        UpLoadFileEntity upLoadFileEntity = result.getData();
                        List<FileInfoEntity> imageList = upLoadFileEntity.getPic();
                        List<FileInfoEntity> videoList = upLoadFileEntity.getVideo();

                        // The request stops with a toast only when both the image list and the
                        // video list are empty; a single image or video is enough to go on.
                        if (imageList.isEmpty() && videoList.isEmpty()) {
                            dissmissProgressDialog();
                            if ("1".equals(type)) {
                                ToastUtil.show("维修资料为未上传");
                            } else {
                                ToastUtil.show("定损资料为未上传");
                            }
                            return;
                        }

                        // The completion or claim request is sent only after this file check has
                        // succeeded.
                        onCompleteOrApply(orderId, type, position, accidentOrder);

                    }

                    @Override
                    protected void onNetError(String errorMsg) {
                        ToastUtil.show(errorMsg);
                    }
                });
    }

    /**
     * 完成维修或者商家维修完成
     */
    private void onCompleteOrApply(String orderId, String type, int position, AccidentOrderEntity accidentOrder) {
        showProgressDialog("正在加载...");
        Map<String, Object> paraMap = new HashMap<>();
        paraMap.put("orderid", orderId);

        String methodName;
        // The type check mirrors onApplyInsurance, so type "1" pairs the repair-file check with
        // the repair-complete call.
        if ("1".equals(type)) {
            methodName = "repairCompleteOrder";
        } else {
            methodName = "insuranceLossOrder";
        }
        RetrofitClient.getInstance().getRetrofit(AccidentService.class)
                .getApplyInsurance(methodName, paraMap)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(new CustomFlowable<Result>() {
                    @Override
                    protected void onNetSucceed(Result result) {
                        dissmissProgressDialog();
                        if (result.getCode() != 0) return;

                        // The row is patched locally instead of reloaded: type "1" sets state 5
                        // and any other type sets state 2, and setData redraws that row, which
                        // relies on position still matching the entity's index.
                        if ("1".equals(type)) {
                            accidentOrder.setOrderState("5");
                            mAdapter.setData(position, accidentOrder);
                        } else {
                            accidentOrder.setOrderState("2");
                            mAdapter.setData(position, accidentOrder);
                        }
                    }

                    @Override
                    protected void onNetError(String errorMsg) {
                        ToastUtil.show(errorMsg);
                        dissmissProgressDialog();
                    }
                });

    }

    /**
     * Fetches one page for this user and state; the outcome lands in the adapter, either replacing
     * the rows or appending to them depending on page.
     */
    private void loadData() {
        Map<String, Object> paraMap = new HashMap<>();
        paraMap.put("mobile", userVO.getMobile());
        paraMap.put("pageNo", page);
        // Fixed page size of 8, so page 3 asks for rows 17 to 24.
        paraMap.put("pageSize", 8);
        paraMap.put("orderstate", getOrderType());
        RetrofitClient.getInstance().getRetrofit(AccidentService.class)
                .getAllOrder("queryAllRepairOrdersByState", paraMap)
                .compose(RxScheduler.Flo_io_main())
                .subscribe(new CustomFlowable<Result<List<AccidentOrderEntity>>>() {
                    @Override
                    protected void onNetSucceed(Result<List<AccidentOrderEntity>> result) {
                        // A non-zero code is treated like a network failure but without a toast:
                        // the spinner stops, and a later page is rolled back and marked failed.
                        if (result.getCode() != 0) {
                            refreshView.setRefreshing(false);
                            if (page > 1) {
                                page--;
                                mAdapter.loadMoreFail();
                            }
                            return;
                        }
                        List<AccidentOrderEntity> accidentOrderEntityList = result.getData();
                        //加载更多的时候
                        if (page > 1) {
                            if (accidentOrderEntityList.isEmpty()) {
                                mAdapter.loadMoreEnd();
                            } else {
                                mAdapter.addData(accidentOrderEntityList);
                                mAdapter.loadMoreComplete();
                            }
                        } else {
                            // Page 1 replaces all rows, so a refresh drops any pages appended
                            // before it.
                            mAdapter.setNewData(accidentOrderEntityList);
                            refreshView.setRefreshing(false);
                        }
                    }

                    @Override
                    protected void onNetError(String errorMsg) {
                        ToastUtil.show(errorMsg);
                        // On error the refresh spinner is reset, and a pending load-more is
                        // marked failed with its page stepped back.
                        refreshView.setRefreshing(false);
                        if (page > 1) {
                            page--;
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }

}
