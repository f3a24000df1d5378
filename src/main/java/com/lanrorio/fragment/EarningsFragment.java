/*
 * Shows a paged list of RepairIncome entries fetched for the phone number passed in the fragment's
 * arguments. When the lazy view is created, the list and adapter are set up and page 1 is
 * requested. Each load-more asks for the next page. Every response is parsed from JSON inside the
 * stream and handled on the main thread, where page 1 replaces the list and later pages are
 * appended. The pageNum field is the only paging state; the load-more listener and the error
 * handler both change it.
 */
package com.lanrorio.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lanrorio.R;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.utils.ToastUtil;
import com.lanrorio.vo.RepairHomeVO;
import com.lanrorio.vo.RepairIncome;
import com.lanrorio.vo.Result;
import com.lanrorio.zdw.module.shopHomePage.OrderAdapter1;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.fragment.LazyFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class EarningsFragment extends LazyFragment {
    private RecyclerView rv_order;
    private OrderAdapter1 orderAdapter;
    private String phone;
    private int pageNum = 1;
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_earnings);
        rv_order = (RecyclerView) findViewById(R.id.rv_order);
        // initData must run before loadData, because loadData sends phone and its callbacks use
        // orderAdapter.
        initData();
        loadData(pageNum);
    }

    private void initData() {
        Bundle arguments = getArguments();
        // Every request sends this value as repairphone.
        phone = arguments.getString("phone");
        rv_order.setLayoutManager(new LinearLayoutManager(getContext()));
        orderAdapter = new OrderAdapter1();
        rv_order.setAdapter(orderAdapter);
        // The empty layout is shown while the adapter holds no rows, for example when page 1 comes
        // back empty.
        orderAdapter.setEmptyView(R.layout.include_empty_view,rv_order);
        orderAdapter.setOnLoadMoreListener(() -> {
            // The page counter goes up before the request and is rolled back on failure, so a
            // failed page is requested again on the next load-more.
            pageNum++;
            loadData(pageNum);
        },rv_order);
    }

    private void loadData(int pageNum) {
        HashMap<String, String> params = new HashMap<>();
        params.put("repairphone",phone);
        params.put("pageNum",pageNum + "");
        // Each page holds up to 18 rows, and numbering starts at 1.
        params.put("pageSize","18");
        HttpPresenter.getInstance().postObservable("sxdmaintain/queryIncomeDetailsList",params)
                .map(s -> {
                    // Gson needs the TypeToken to keep the generic argument of
                    // Result<RepairHomeVO> at runtime; only the data part of the result goes on
                    // down the stream.
                    Type type = new TypeToken<Result<RepairHomeVO>>() {
                    }.getType();
                    Result<RepairHomeVO> result = new Gson().fromJson(s,type);
                    return result.getData();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<RepairHomeVO>() {
                    @Override
                    public void onNetError(String s) {
                        // pageNum here is the parameter, the page this request asked for, so the
                        // field is set from it rather than decremented. For example, a failed
                        // request for page 3 leaves the field at 2.
                        if(pageNum > 1) {
                            EarningsFragment.this.pageNum = pageNum - 1;
                        }
                        orderAdapter.loadMoreFail();
                        ToastUtil.show(s);
                    }

                    @Override
                    protected void onResponse(RepairHomeVO result) {
                        List<RepairIncome> sxdRepairIncomeList = result.getSxdRepairIncomeList();
                        // For later pages, an empty list tells the adapter there is nothing more
                        // to load, and a non-empty one re-arms load-more before the rows are
                        // appended. Page 1 instead replaces whatever rows the adapter held.
                        if(pageNum > 1) {
                            if(sxdRepairIncomeList.isEmpty()) {
                                orderAdapter.loadMoreEnd();
                            } else {
                                orderAdapter.loadMoreComplete();
                            }
                            orderAdapter.addData(sxdRepairIncomeList);
                        } else {
                            orderAdapter.setNewData(sxdRepairIncomeList);
                        }
                    }
                });
    }
}
