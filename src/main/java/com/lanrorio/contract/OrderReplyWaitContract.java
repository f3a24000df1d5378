/*
 * Backs a screen waiting on replies to an order. It loads the order by id, loads the reply
 * statuses as a List of OrderReplyVO, and cancels a reply given an order id and a reply id. All
 * three Model calls return Flowable, and each outcome has its own View callback.
 */
package com.lanrorio.contract;

import com.lanrorio.base.BaseView;
import com.lanrorio.vo.OrderReplyVO;
import com.lanrorio.vo.OrderVO;
import com.lanrorio.vo.Result;

import io.reactivex.Flowable;

import java.util.List;

public interface OrderReplyWaitContract {

    interface Model {

        /**
         * Cancel needs both ids and returns an untyped Result, which the View reads in
         * onCancelOrderSuccess.
         */
        Flowable<Result> cancelOrder(String orderId, String replyId);
        Flowable<Result<OrderVO>> queryOrderByidWithMap(String orderId);
        Flowable<Result<List<OrderReplyVO>>> queryOrderReplyStauts(String orderId);
    }

    interface View extends BaseView {

        //显示加载
        void showLoading();
        //隐藏加载
        void hideLoading();
        //查询订单
        void onSuccess(Result<OrderVO> orderVOResult);
        //订单回复状态
        void onOrderReplySuccess(Result<List<OrderReplyVO>> listResult);
        //取消回复订单
        void onCancelOrderSuccess(Result result);
        //操作失败
        void onError(String error);
    }

    interface Presenter {
        //查询订单
        void queryOrderByidWithMap(String orderId);
        //订单回复状态
        void  queryOrderReplyStauts(String orderId);
        //取消回复订单
        void cancelOrder(String orderId, String replyId);

    }
}
