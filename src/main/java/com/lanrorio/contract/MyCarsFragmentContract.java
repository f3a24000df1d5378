/*
 * Lists users linked to a referee mobile number. One mobile goes from the Presenter to the Model's
 * queryDriverByReferee. The Flowable's Result wrapping a List of UserVO reaches the View in
 * onSuccess, and failures go to onError.
 */
package com.lanrorio.contract;

import com.lanrorio.base.BaseView;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.UserVO;

import io.reactivex.Flowable;

import java.util.List;

public interface MyCarsFragmentContract {

    interface Model {
        //查询车主列表
        Flowable<Result<List<UserVO>>> queryDriverByReferee(String mobile);
    }

    interface View extends BaseView {

        //显示加载
        void showLoading();
        //隐藏加载
        void hideLoading();
        //查询车主列表
        void onSuccess(Result<List<UserVO>> listResult);
        //操作失败
        void onError(String error);
    }

    interface Presenter {
        //查询车主列表
        void queryDriverByReferee(String mobile);
    }
}
