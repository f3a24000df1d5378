/*
 * Backs an order list used by the replying side. It offers two map-based list queries, a reply
 * sent with one file part, and two deletions, one by order id and one by reply id. Queries and
 * deletions return Flowable. The reply returns Observable because it carries a MultipartBody.Part,
 * which the presenter side builds from the File it receives.
 */
package com.lanrorio.contract;

import com.lanrorio.base.BaseView;
import com.lanrorio.vo.OrderVO;
import com.lanrorio.vo.Result;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public interface OrderBisnessListContract {

    interface Model {
        //查询我的已回复历史记录
        Flowable<Result<List<OrderVO>>> queryFinishListByReplyMobile(Map<String,String> m);
        //查询待签收订单
        Flowable<Result<List<OrderVO>>> queryUnFinishOrderListByOrderMobile(Map<String,String> m);
        //回复锁单
        Observable<Result> sendOrderReplyRecord(Map<String, String> m,MultipartBody.Part part);
        //删除订单
        Flowable<Result> deleteOrderByorderid(String orderId);
        //撤销锁单
        Flowable<Result> deleteOrderReplyById(String replyId);
    }

    /**
     * The View declares one list callback and one delete callback. The Presenter has two list
     * queries and two deletions, so one callback serves more than one request.
     */
    interface View extends BaseView {

        //显示加载
        void showLoading();
        //隐藏加载
        void hideLoading();
        //查询我的已回复历史记录
        void onQueryListByReplyMobileSuccess(Result<List<OrderVO>> listResult);
        //订单删除
        void onDeleteSuccess(Result result);
        //回复tag
        void onOrderReplyRecordSuccess(Result result);
        //操作失败
        void onError(String error);
    }

    interface Presenter {
        //查询我的已回复历史记录
        void queryFinishListByReplyMobile(Map<String, String> map);
        //查询待签收订单
        void queryUnFinishOrderListByOrderMobile(Map<String,String> m);
        //回复锁单
        void sendOrderReplyRecord(Map<String, String> m,File file);
        //删除订单
        void deleteOrderByorderid(String orderId);
        //撤销锁单
        void deleteOrderReplyById(String replyId);
    }
}
