/*
 * Loads order details through two overloads of queryOrderDetails, one by order id alone and one by
 * order id plus reply id. Both Model overloads return a Flowable of a Result wrapping OrderVO, and
 * both outcomes arrive at the same View.onSuccess callback.
 */
package com.lanrorio.contract;

import com.lanrorio.base.BaseView;
import com.lanrorio.vo.OrderVO;
import com.lanrorio.vo.Result;

import io.reactivex.Flowable;

public interface OrderDetailsActivityContract {

    interface Model {
        //查询订单详情
        Flowable<Result<OrderVO>> queryOrderDetails(String orderid);

        //根据orderid,replyid查询订单详情
        Flowable<Result<OrderVO>> queryOrderDetails(String orderid, String repleid);
    }

    interface View extends BaseView {

        //显示加载
        void showLoading();

        //隐藏加载
        void hideLoading();

        //查询订单详情
        void onSuccess(Result<OrderVO> orderVOResult);

        //操作失败
        void onError(String error);
    }

    interface Presenter {
        //根据orderid,replyid查询订单详情
        void queryOrderDetails(String orderid, String repleid);

        //查询订单详情
        void queryOrderDetails(String orderid);

    }
}
