/*
 * Backs a live viewer screen with three independent requests. A user detail lookup by mobile and a
 * product list filtered by mobile and a productStatus string both return Flowable. A send driven
 * by a String map returns Observable. Each request has its own View callback, and the send's
 * outcome is delivered to onSendOrderTextSuccess.
 */
package com.lanrorio.contract;

import com.lanrorio.base.BaseView;
import com.lanrorio.vo.ProductVO;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.UserVO;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface LivePushViewerContract {

    interface Model {

        //视频查询
        Flowable<Result<UserVO>> getUserDetail(String mobile);

        //查询已售价格
        Flowable<Result<List<ProductVO>>> queryProductByMobile(String mobile, String productStatus);

        //发送点赞视频
        Observable<Result> sendOrderVideo(Map<String, String> map);
    }

    interface View extends BaseView {

        //显示加载
        void showLoading();

        //隐藏加载
        void hideLoading();

        //视频查询
        void onSuccess(Result<UserVO> userVOResult);

        //查询已售价格
        void onQueryProductByMobile(Result<List<ProductVO>> listResult);

        //发送点赞视频
        void onSendOrderTextSuccess(Result addifactRefundResult);

        //操作失败
        void onError(String error);
    }

    interface Presenter {
        //视频查询
        void getUserDetail(String mobile);

        //查询已售价格
        void queryProductByMobile(String mobile, String productStatus);

        //发送点赞视频
        void sendOrderVideo(Map<String, String> map);
    }
}
