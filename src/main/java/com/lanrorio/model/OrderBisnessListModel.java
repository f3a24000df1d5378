/*
 * Lists finished orders by reply mobile and unfinished orders by order mobile, deletes an order or
 * a reply, and sends a reply record with one file part. The list queries take parameter maps
 * passed through unchanged, and each method returns the RetrofitClient API stream without
 * subscribing.
 */
package com.lanrorio.model;

import com.lanrorio.contract.OrderBisnessListContract;
import com.lanrorio.presenter.http.RetrofitClient;
import com.lanrorio.vo.OrderVO;
import com.lanrorio.vo.Result;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * 功能：OrderBisnessListModel类
 */

public class OrderBisnessListModel implements OrderBisnessListContract.Model {

    @Override
    public Flowable<Result<List<OrderVO>>> queryFinishListByReplyMobile(Map<String, String> map) {
        return RetrofitClient.getInstance().getApi().queryFinishListByReplyMobile(map);
    }

    @Override
    public Flowable<Result<List<OrderVO>>> queryUnFinishOrderListByOrderMobile(Map<String, String> map) {
        return RetrofitClient.getInstance().getApi().queryUnFinishOrderListByOrderMobile(map);
    }

    @Override
    public Flowable<Result> deleteOrderByorderid(String orderid) {

        // The parameter is named orderid here but goes to deleteOrderById.
        return RetrofitClient.getInstance().getApi().deleteOrderById(orderid);
    }

    @Override
    public Observable<Result> sendOrderReplyRecord(Map<String, String> map, MultipartBody.Part par) {
        return RetrofitClient.getInstance().getApi().sendOrderReplyRecord(map,par);
    }

    @Override
    public Flowable<Result> deleteOrderReplyById(String id) {
        return RetrofitClient.getInstance().getApi().deleteOrderReplyById(id);
    }
}
