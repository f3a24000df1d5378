/*
 * Loads order lists through two RetrofitClient API calls, one named for the order mobile and one
 * for the reply mobile.
 */
package com.lanrorio.model;

import com.lanrorio.contract.OrderListContract;
import com.lanrorio.presenter.http.RetrofitClient;
import com.lanrorio.vo.OrderVO;
import com.lanrorio.vo.Result;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * 功能：OrderListModel类
 */

public class OrderListModel implements OrderListContract.Model {
    @Override
    public Flowable<Result<List<OrderVO>>> queryListByMobileOrderStatus3(Map<String, String> map) {
        // Neither method adds anything to the map, so any status or paging filter must already be
        // in it.
        return RetrofitClient.getInstance().getApi().queryListByMobileOrderStatus3(map);
    }

    @Override
    public Flowable<Result<List<OrderVO>>> queryListByReplyMobileOrderStatus3(Map<String, String> map) {
        return RetrofitClient.getInstance().getApi().queryListByReplyMobileOrderStatus3(map);
    }
}
