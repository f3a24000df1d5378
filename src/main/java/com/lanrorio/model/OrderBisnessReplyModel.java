/*
 * Loads one order, sends a reply record with a file part, and withdraws a reply for a mobile and
 * order, all through the RetrofitClient API.
 */
package com.lanrorio.model;

import com.lanrorio.contract.OrderBisnessReplyContract;
import com.lanrorio.presenter.http.RetrofitClient;
import com.lanrorio.vo.OrderVO;
import com.lanrorio.vo.Result;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

public class OrderBisnessReplyModel implements OrderBisnessReplyContract.Model {

    @Override
    public Flowable<Result<OrderVO>> queryOrderById(String id) {
        // Uses queryOrderByidWithMap, the same call OrderReplyWaitModel uses.
        return RetrofitClient.getInstance().getApi().queryOrderByidWithMap(id);
    }

    @Override
    public Observable<Result> sendOrderReplyRecord(Map<String,String> map, MultipartBody.Part par) {
        return RetrofitClient.getInstance().getApi().sendOrderReplyRecord(map,par);
    }

    @Override
    public Flowable<Result> unreplyOrder(String mobile, String orderId) {
        // Arguments are forwarded as mobile, then orderId.
        return RetrofitClient.getInstance().getApi().unreplyOrder(mobile,orderId);
    }
}
