/*
 * Contract for uploading a video and an image for a user identified by a string, with success
 * delivered to onUpdeVideoSuccess.
 */
package com.lanrorio.contract;

import com.lanrorio.base.BaseView;
import com.lanrorio.vo.Result;

import io.reactivex.Observable;

import java.io.File;

import okhttp3.MultipartBody;

public interface SendVedioContract {
    interface View extends BaseView {
        @Override
        void showLoading();

        @Override
        void hideLoading();

        @Override
        void onError(String msg);

        void onUpdeVideoSuccess(Result result);
    }

    interface Presenter {
        /**
         * These Files become MultipartBody.Part values for the Model's Observable call, keeping
         * the video-then-image order.
         */
        void updateVideourlByMobile(String localEMUserVO, File video, File image);
    }

    interface Model {
        Observable<Result> updateVideourlByMobile(String localEMUserVO, MultipartBody.Part video, MultipartBody.Part image);
    }
}
