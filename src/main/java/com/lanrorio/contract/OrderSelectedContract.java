/*
 * Covers the step after a supplier is chosen on an order. It confirms arrival with an order id, a
 * reply id and a third string; finishes the order from one id; and fetches the order by order id
 * and reply id. All three Model calls return Flowable. Finishing and fetching yield a Result
 * wrapping OrderVO, arrival only an untyped Result, and each has its own View callback.
 */
package com.lanrorio.contract;

import com.lanrorio.base.BaseView;
import com.lanrorio.vo.OrderVO;
import com.lanrorio.vo.Result;

import io.reactivex.Flowable;

public interface OrderSelectedContract {

    interface Model {
        //配件商确认到达
        Flowable<Result> confirmOrderArrived(String orderId, String replyId, String reforce);
        //车主确认选择的配件商
        Flowable<Result<OrderVO>> finishOrder(String s);
        //根据orderid,replyid查询订单详情
        Flowable<Result<OrderVO>> queryOrderByOrderidAndReplyid(String orderid, String repleid);
    }

    interface View extends BaseView {

        //显示加载
        void showLoading();
        //隐藏加载
        void hideLoading();
        //配件商确认到达
        void onConfirmOrderArrived(Result result);
        //车主确认选择的配件商
        void onFinishOrder(Result<OrderVO> result);
        //根据orderid,replyid查询订单详情
        void onQueryOrderByOrderidAndReplyid(Result<OrderVO> result);
        //操作失败
        void onError(String error);
    }

    interface Presenter {
        //配件商确认到达
        void confirmOrderArrived(String orderId, String replyId, String reforce);
        //车主确认选择的配件商
        void finishOrder(String s);
        //根据orderid,replyid查询订单详情
        void queryOrderByOrderidAndReplyid(String orderid, String repleid);

    }
}
