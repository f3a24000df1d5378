/*
 * Contract for publishing a post with a creator id, title, text and five file attachments,
 * reported back through onAddTribuneSuccess or onError.
 */
package com.lanrorio.contract;

import com.lanrorio.base.BaseView;
import com.lanrorio.vo.Result;

import io.reactivex.Observable;

import java.io.File;

import okhttp3.MultipartBody;

/**
 * 贴吧视频的发表
 */
public interface SendTribuneVedioContract {
    interface View extends BaseView {
        @Override
        void showLoading();

        @Override
        void hideLoading();

        @Override
        void onError(String msg);

        void onAddTribuneSuccess(Result result);
    }

    interface Presenter {
        /**
         * Takes File objects while the Model takes MultipartBody.Part values, so each file must be
         * wrapped as a part, in the same slot order, before the Model call.
         */
        void addTribune(String createrId, String title, String content, File file1, File file2, File file3, File file4, File file5);
    }

    interface Model {
        Observable<Result> addTribune(String createrId, String title, String content, MultipartBody.Part file1, MultipartBody.Part file2, MultipartBody.Part file3, MultipartBody.Part file4, MultipartBody.Part file5);
    }
}
