/*
 * Loads one order by id. The Presenter forwards the id to the Model, whose Flowable yields a
 * Result wrapping OrderVO. It reaches View.onSuccess, or the failure is reported as text through
 * onError.
 */
package com.lanrorio.contract;

import com.lanrorio.base.BaseView;
import com.lanrorio.vo.OrderVO;
import com.lanrorio.vo.Result;

import io.reactivex.Flowable;

public interface OrderDetailsContract {

    interface Model {
        //查询订单信息
        Flowable<Result<OrderVO>> queryOrderDetails(String orderId);
    }

    interface View extends BaseView {

        //显示加载
        void showLoading();
        //隐藏加载
        void hideLoading();
        //查询成功
        void onSuccess(Result<OrderVO> orderVOResult);
        //操作失败
        void onError(String error);
    }

    interface Presenter {
        //查询订单信息
        void queryOrderDetails(String orderId);

    }
}
