/*
 * Loads an order and the status list of its replies, and cancels an order by id and order mobile,
 * each through the RetrofitClient API without subscribing.
 */
package com.lanrorio.model;

import com.lanrorio.contract.OrderReplyWaitContract;
import com.lanrorio.presenter.http.RetrofitClient;
import com.lanrorio.vo.OrderReplyVO;
import com.lanrorio.vo.OrderVO;
import com.lanrorio.vo.Result;

import io.reactivex.Flowable;

import java.util.List;

public class OrderReplyWaitModel implements OrderReplyWaitContract.Model {

    @Override
    public Flowable<Result<OrderVO>> queryOrderByidWithMap(String id) {
        return RetrofitClient.getInstance().getApi().queryOrderByidWithMap(id);
    }

    @Override
    public Flowable<Result<List<OrderReplyVO>>> queryOrderReplyStauts(String id) {
        return RetrofitClient.getInstance().getApi().queryOrderReplyStauts(id);
    }

    @Override
    public Flowable<Result> cancelOrder(String orderid, String orderMobile) {
        // Arguments are forwarded as orderid, then orderMobile.
        return RetrofitClient.getInstance().getApi().cancelOrder(orderid,orderMobile);
    }
}
