/*
 * Submits a repair record. Order id, reply id, start time, end time and mileage all travel as
 * strings from Presenter to Model. The Model's Flowable of an untyped Result is reported through
 * onAddTaskTimeSuccess or onError.
 */
package com.lanrorio.contract;

import com.lanrorio.base.BaseView;
import com.lanrorio.vo.Result;

import io.reactivex.Flowable;

public interface OrderTaskTimeContract {

    interface Model {
        ////维修记录提交
        Flowable<Result> addTaskTime(String orderId, String replyId, String startTime, String endTime, String mileage);
    }

    interface View extends BaseView {

        //显示加载
        void showLoading();
        //隐藏加载
        void hideLoading();
        //维修记录提交
        void onAddTaskTimeSuccess(Result result);
        //操作失败
        void onError(String error);
    }

    interface Presenter {
        //维修记录提交
        void addTaskTime(String orderid, String replyid, String startTime, String endTime, String mileage);

    }
}
