/*
 * Sends an order's arrival and service times with order id, reply id and mobile to the
 * RetrofitClient API, returning the result stream unsubscribed.
 */
package com.lanrorio.model;

import com.lanrorio.contract.OrderTaskTimeContract;
import com.lanrorio.presenter.http.RetrofitClient;
import com.lanrorio.vo.Result;

import io.reactivex.Flowable;

/**
 * 功能：OrderTaskTimeModel类
 */

public class OrderTaskTimeModel implements OrderTaskTimeContract.Model {
    @Override
    public Flowable<Result> addTaskTime(String arrivetime, String orderid, String replyid, String servicetime, String mobile) {
        return RetrofitClient.getInstance().getApi().addTaskTime(arrivetime,orderid,replyid,servicetime,mobile);
    }
}
