/*
 * Handles replying to a single order: look it up by id, send a reply carrying one file part, or
 * undo a reply given two ids. The lookup and the undo return Flowable. The reply upload returns
 * Observable, with a MultipartBody.Part the presenter side builds from the File. Each action has
 * its own View callback.
 */
package com.lanrorio.contract;

import com.lanrorio.base.BaseView;
import com.lanrorio.vo.OrderVO;
import com.lanrorio.vo.Result;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.io.File;
import java.util.Map;

import okhttp3.MultipartBody;

public interface OrderBisnessReplyContract {

    interface Model {
        //查询订单
        Flowable<Result<OrderVO>> queryOrderById(String sId);
        //锁单
        Observable<Result> sendOrderReplyRecord(Map<String, String> m,MultipartBody.Part part);
        //撤销
        Flowable<Result> unreplyOrder(String sid, String s);
    }

    interface View extends BaseView {

        //显示加载
        void showLoading();
        //隐藏加载
        void hideLoading();
        //回复
        void onOrderReplyRecordSuccess(Result result);
        //撤销
        void onUnreplyOrderSuccess(Result result);
        //操作成功
        void onSuccess(Result<OrderVO> orderVOResult);
        //操作失败
        void onError(String error);
    }

    interface Presenter {
        //查询订单
        void queryOrderById(String sId);
        //回复锁单
        void sendOrderReplyRecord(Map<String, String> map,File file);
        //撤销-
        void unreplyOrder(String sid, String s);
    }
}
