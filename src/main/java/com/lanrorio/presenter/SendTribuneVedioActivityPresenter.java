/*
 * Builds a multipart upload for a new tribune post with an optional video, its cover image and up
 * to three pictures, then sends it with the title, content and user id. Each of the five files
 * becomes its own MultipartBody.Part before any request starts. The model therefore receives five
 * parts in a fixed order, whichever files are present. The request runs through
 * RxScheduler.Obs_io_main and the view's bindAutoDispose, showing loading first and hiding it in
 * both callbacks.
 */
package com.lanrorio.presenter;

import android.util.Log;

import com.lanrorio.base.BasePresenter;
import com.lanrorio.contract.SendTribuneVedioContract;
import com.lanrorio.model.SendTribuneVedioActivityModel;
import com.lanrorio.presenter.http.RxScheduler;
import com.lanrorio.utils.ExceptionPresenterUtil;
import com.lanrorio.vo.Result;

import io.reactivex.functions.Consumer;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SendTribuneVedioActivityPresenter extends BasePresenter<SendTribuneVedioContract.View>
        implements SendTribuneVedioContract.Presenter {

    private SendTribuneVedioContract.Model model = new SendTribuneVedioActivityModel();

    @Override
    public void addTribune(String title, String content, String userId, File videoFile, File videoImgFile, File picFile1, File picFile2, File picFile3) {
        // Checked before any part is built, so with no attached view no request bodies are
        // created.
        if (!isViewAttached()) return;
        // a missing file is sent as an empty placeholder part
        MultipartBody.Part body1;
        MultipartBody.Part body2;
        MultipartBody.Part body3;
        MultipartBody.Part body4;
        MultipartBody.Part body5;
        // Each file keeps its own name as the part's filename, and the form field name fixes its
        // role: videourl, videopic, picurl1, picurl2 or picurl3. For example, passing only
        // picFile2 gives four placeholder parts plus one picurl2 part in the fourth position.
        if (videoFile != null) {
            // Every file is labelled with the media type multipart/form-data, not a type derived
            // from its extension.
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), videoFile);
            body1 = MultipartBody.Part.createFormData("videourl", videoFile.getName(), requestFile);
        } else {
            body1 = MultipartBody.Part.createFormData("", "");
        }
        if (videoImgFile != null) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), videoImgFile);
            body2 = MultipartBody.Part.createFormData("videopic", videoImgFile.getName(), requestFile);
        } else {
            body2 = MultipartBody.Part.createFormData("", "");
        }
        if (picFile1 != null) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), picFile1);
            body3 = MultipartBody.Part.createFormData("picurl1", picFile1.getName(), requestFile);
        } else {
            body3 = MultipartBody.Part.createFormData("", "");
        }
        if (picFile2 != null) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), picFile2);
            body4 = MultipartBody.Part.createFormData("picurl2", picFile2.getName(), requestFile);
        } else {
            body4 = MultipartBody.Part.createFormData("", "");
        }
        if (picFile3 != null) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), picFile3);
            body5 = MultipartBody.Part.createFormData("picurl3", picFile3.getName(), requestFile);
        } else {
            body5 = MultipartBody.Part.createFormData("", "");
        }
        // Shown only once all five parts exist, just before the request is handed to the model.
        mView.showLoading();
        model.addTribune(title, content, userId, body1, body2, body3, body4, body5)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result result) throws Exception {
                        // The view's callback runs first, then the result is logged under the
                        // Upload tag and loading is hidden.
                        mView.onAddTribuneSuccess(result);
                        Log.d("Upload", result.toString());
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(ExceptionPresenterUtil.getMsg(e));
                        mView.hideLoading();
                    }
                });
    }


}
