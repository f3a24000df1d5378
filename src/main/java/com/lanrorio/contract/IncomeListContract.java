/*
 * Loads an income detail list. Query parameters travel as a String map from Presenter to Model.
 * The Model's Flowable yields a Result wrapping a List of IncomeVO, which the View receives in
 * onSuccess, with failures as text in onError.
 */
package com.lanrorio.contract;

import com.lanrorio.base.BaseView;
import com.lanrorio.vo.IncomeVO;
import com.lanrorio.vo.Result;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface IncomeListContract {

    interface Model {
        //查询收入明细
        Flowable<Result<List<IncomeVO>>> queryIncomeListByMobile(Map<String,String> map);
    }

    interface View extends BaseView {

        //显示加载
        void showLoading();
        //隐藏加载
        void hideLoading();
        //操作成功
        void onSuccess(Result<List<IncomeVO>> listResult);
        //操作失败
        void onError(String error);
    }

    interface Presenter {
        //查询收入明细
        void queryIncomeListByMobile(Map<String,String> map);

    }
}
