/*
 * Handles paying an order. The Presenter declares only the order detail lookup. The Model also
 * offers doUndifinedPayment, which takes seven strings and returns a Flowable of a Result wrapping
 * a String-to-String HashMap. The View has callbacks for the details, that payment map and an
 * offline payment result, plus onError.
 */
package com.lanrorio.contract;

import com.lanrorio.base.BaseView;
import com.lanrorio.vo.OrderVO;
import com.lanrorio.vo.Result;

import io.reactivex.Flowable;

import java.util.HashMap;

public interface OrderPaymentContract {

    interface Model {

        //查询订单详情
        Flowable<Result<OrderVO>> queryOrderDetails(String orderId);

        //统一支付接口
        Flowable<Result<HashMap<String, String>>> doUndifinedPayment(String orderId, String socustomerid, String paidAmount,
                String paySource, String paymentVersion, String paymentid, String dpayname);

    }

    interface View extends BaseView {

        //显示加载
        void showLoading();

        //隐藏加载
        void hideLoading();

        //查询订单详情
        void onQueryOrderDetails(Result<OrderVO> orderVOResult);

        //调起支付
        void onDoUndifinedPayment(Result<HashMap<String, String>> result);

        //线下付款接口
        void onPaymentOffline(Result result);

        //操作失败
        void onError(String error);
    }

    interface Presenter {

        //查询订单详情
        void queryOrderDetails(String orderId);

    }
}
