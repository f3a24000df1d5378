/*
 * Backs a ranking screen that loads one list with no parameters. The Presenter triggers
 * queryProductAgentVideoList, and the Model emits a Result wrapping a List of ProductVO through a
 * Flowable. The View gets it in onQueryProductAgentVideoList, or a message in onError.
 */
package com.lanrorio.contract;

import com.lanrorio.base.BaseView;
import com.lanrorio.vo.ProductVO;
import com.lanrorio.vo.Result;

import io.reactivex.Flowable;

import java.util.List;

public interface LiveRankingActivityContract {

    interface Model {
        //查询视频
        Flowable<Result<List<ProductVO>>> queryProductAgentVideoList();
    }

    interface View extends BaseView {

        //显示加载
        void showLoading();
        //隐藏加载
        void hideLoading();
        //查询视频列表
        void onQueryProductAgentVideoList(Result<List<ProductVO>> listResult);
        //操作失败
        void onError(String error);
    }

    interface Presenter {
        //查询视频列表
        void queryProductAgentVideoList();

    }

}
