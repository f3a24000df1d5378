/*
 * Loads an order together with one reply by both ids, confirms arrival, and finishes the order by
 * id, each through the RetrofitClient API.
 */
package com.lanrorio.model;

import com.lanrorio.contract.OrderSelectedContract;
import com.lanrorio.presenter.http.RetrofitClient;
import com.lanrorio.vo.OrderVO;
import com.lanrorio.vo.Result;

import io.reactivex.Flowable;

public class OrderSelectedModel implements OrderSelectedContract.Model {
    @Override
    public Flowable<Result<OrderVO>> queryOrderByOrderidAndReplyid(String orderid, String replyid) {
        return RetrofitClient.getInstance().getApi().queryOrderByOrderidAndReplyid(orderid,replyid);
    }

    @Override
    public Flowable<Result> confirmOrderArrived(String mobile, String replyid, String orderid) {
        return RetrofitClient.getInstance().getApi().confirmOrderArrived(mobile,replyid,orderid);
    }

    @Override
    public Flowable<Result<OrderVO>> finishOrder(String id) {
        // Unlike confirmOrderArrived, this result carries an OrderVO payload.
        return RetrofitClient.getInstance().getApi().finishOrder(id);
    }
}
