/*
 * Contract for one post's detail screen: loading its replies, posting a reply, adding a like and
 * counting a page view, each a Flowable on the Model with its own View success callback.
 */
package com.lanrorio.contract;

import com.lanrorio.base.BaseView;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.TribuneReplyVO;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Map;

public interface TtibuneUserContract {
    interface View extends BaseView {
        @Override
        void showLoading();

        @Override
        void hideLoading();

        @Override
        void onError(String msg);

        void queryTribuneReplyVOListByIdSuccess(Result<ArrayList<TribuneReplyVO>> result);

        /**
         * Unlike the other calls, reply-list failures have their own error callback, so a View can
         * handle them apart from the shared onError.
         */
        void queryTribuneReplyVOListByIdError(String msg);

        /*发表回复返回*/
        void onAddReplySuccess(Result result);

        /*添加赞*/
        void onAddPraiseSuccess(Result result);

        /*添加访问量*/
        void onAddPageViewSuccess(Result result);
    }

    interface Presenter {
        /*根据贴吧ID查询*/
        void queryTribuneReplyVOListById(Map<String, String> params);

        /*发表回复*/
        void addReply(Map<String, String> params);

        /*添加赞*/
        void addPraise(String params, String user_id);

        /*添加访问量*/
        void addPageview(String projectId);

    }

    interface Model {
        Flowable<Result<ArrayList<TribuneReplyVO>>> queryTribuneReplyVOListById(Map<String, String> params);

        Flowable<Result> addReply(Map<String, String> params);

        /**
         * The Presenter's addPraise passes two strings that this method names id and userid.
         */
        Flowable<Result> addPraise(String id, String userid);

        Flowable<Result> addPageview(String id);
    }
}
