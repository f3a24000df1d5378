/*
 * Queries order lists two ways, each driven by a String map of parameters: by the owner's mobile
 * and by the replying mobile. Both Model calls return Flowable lists of OrderVO, and both share
 * the one View.onSuccess callback, so the View sees the same list type from either query.
 */
package com.lanrorio.contract;

import com.lanrorio.base.BaseView;
import com.lanrorio.vo.OrderVO;
import com.lanrorio.vo.Result;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface OrderListContract {

    interface Model {
        //查询车主已选配件商订单列表
        Flowable<Result<List<OrderVO>>> queryListByMobileOrderStatus3(Map<String,String> map);
        //查询所有解除和安装订单
        Flowable<Result<List<OrderVO>>> queryListByReplyMobileOrderStatus3(Map<String,String> map);
    }

    interface View extends BaseView {

        //显示加载
        void showLoading();
        //隐藏加载
        void hideLoading();
        //查询所有解除和安装订单
        void onSuccess(Result<List<OrderVO>> listResult);
        //操作失败
        void onError(String error);
    }

    interface Presenter {
        //查询车主已选配件商订单列表
        void queryListByMobileOrderStatus3(Map<String,String> map);
        //查询所有解除和安装订单
        void queryListByReplyMobileOrderStatus3(Map<String,String> map);

    }
}
