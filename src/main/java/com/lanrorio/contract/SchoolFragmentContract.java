/*
 * Defines the view, presenter and model roles for looking up school records by an area code: the
 * Model yields a Flowable of the list result, and the View receives it through onSuccess or a
 * message through onError.
 */
package com.lanrorio.contract;

import com.lanrorio.base.BaseView;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.SchoolVO;

import io.reactivex.Flowable;

import java.util.List;

public interface SchoolFragmentContract {
    //View
    interface View extends BaseView {
        @Override
        void showLoading();

        @Override
        void hideLoading();

        @Override
        void onError(String msg);

        //查询成功
        void onSuccess(Result<List<SchoolVO>> schoolVOList);
    }

    //presenter
    interface Presenter {
        //search
        void querySchoolVOs(String area_code);
    }

    //Model
    interface Model {
        //查询学校数据
        Flowable<Result<List<SchoolVO>>> querySchoolVOs(String area_code);
    }
}
