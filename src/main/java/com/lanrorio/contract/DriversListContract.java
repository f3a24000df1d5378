/*
 * Loads a list of users from a caller-built String map of query parameters. The Presenter and
 * Model take the same map. The Model's Flowable yields a Result wrapping a List of UserVO, which
 * the View gets in onSuccess, with failures as text in onError.
 */
package com.lanrorio.contract;

import com.lanrorio.base.BaseView;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.UserVO;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface DriversListContract {

    interface Model {
        //查询车主列表
        Flowable<Result<List<UserVO>>> queryDriversListByMobile(Map<String,String> map);
    }

    interface View extends BaseView {

        //显示加载
        void showLoading();
        //隐藏加载
        void hideLoading();
        //操作成功
        void onSuccess(Result<List<UserVO>> listResult);
        //操作失败
        void onError(String error);
    }

    interface Presenter {
        //查询车主列表
        void queryDriversListByMobile(Map<String,String> map);

    }
}
