/*
 * Lists referees for one mobile number. The Model answers with a Flowable of a Result wrapping a
 * List of UserVO. The View receives it in onSuccess, or an error string in onError.
 */
package com.lanrorio.contract;

import com.lanrorio.base.BaseView;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.UserVO;

import io.reactivex.Flowable;

import java.util.List;

public interface MyRefereesFragmentContract {

    interface Model {
        //查询推荐列表
        Flowable<Result<List<UserVO>>> queryRefereesByMobile(String mobile);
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
        //查询推荐列表
        void queryRefereesByMobile(String mobile);

    }
}
