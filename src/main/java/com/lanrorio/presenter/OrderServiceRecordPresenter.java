/*
 * Uploads a service record for an order as a multipart request with eleven file slots: three pic,
 * three video, two record and three video_pic parts. Each file is wrapped in its own part under a
 * fixed form field name. A null file still yields a part, so the model always receives eleven
 * non-null parts in a fixed order. Loading is shown only after every part is built. Success goes
 * to onAddServiceRecord and failure to onError, and both clear the loading state.
 */
package com.lanrorio.presenter;

import com.lanrorio.base.BasePresenter;
import com.lanrorio.contract.OrderServiceRecordContract;
import com.lanrorio.model.OrderServiceRecordModel;
import com.lanrorio.presenter.http.RxScheduler;
import com.lanrorio.utils.ExceptionPresenterUtil;
import com.lanrorio.vo.Result;

import io.reactivex.functions.Consumer;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class OrderServiceRecordPresenter extends BasePresenter<OrderServiceRecordContract.View>
implements OrderServiceRecordContract.Presenter{

    /**
     * Model instance used for the single upload call.
     */
    private OrderServiceRecordContract.Model model = new OrderServiceRecordModel();

    /**
     * orderId, mobileReplyId, recordType and serviceType are forwarded unchanged, and any File
     * argument may be null. For example, with only pic1File and vedio1File set, the model gets a
     * pic1 part and a video1 part with file bodies, plus nine parts built from empty strings.
     */
    @Override
    public void addServiceRecord(String orderId, String mobileReplyId,
                                 File pic1File, File pic2File, File pic3File,
                                 File vedio1File, File vedio2File, File vedio3File,
                                 File recevie1File,File recevie2File,
                                 File vedio_pic1File,File vedio_pic2File,File vedio_pic3File,
                                 int recordType, int serviceType) {
        // Returning here also skips building the parts, so no RequestBody is created when no view
        // is attached.
        if(!isViewAttached()) return;

        // Reused by every slot; each branch assigns it just before building its part, so a part
        // never picks up the previous slot's body.
        RequestBody requestFile;
        MultipartBody.Part photo1Part;
        // A null file still produces a part, made by createFormData with an empty name and value,
        // so each of the model's part parameters is filled.
        if(pic1File == null){
            photo1Part = MultipartBody.Part.createFormData("","");
        }else{
            // OkHttp reads the file's bytes when the request body is written, not at this point,
            // and every file is labelled multipart/form-data whatever its content.
            requestFile = RequestBody.create(
                    MediaType.parse("multipart/form-data"), pic1File
            );
            // The file's own name becomes the part's filename, while the field name pic1 is fixed.
            photo1Part =
                    MultipartBody.Part.createFormData("pic1",pic1File.getName(),requestFile);
        }

        MultipartBody.Part photo2Part;
        if(pic2File == null){
            photo2Part = MultipartBody.Part.createFormData("","");
        }else{
            requestFile = RequestBody.create(
                    MediaType.parse("multipart/form-data"), pic2File
            );
            photo2Part =
                    MultipartBody.Part.createFormData("pic2",pic2File.getName(),requestFile);
        }

        MultipartBody.Part photo3Part;
        if(pic3File == null){
            photo3Part = MultipartBody.Part.createFormData("","");
        }else{
            requestFile = RequestBody.create(
                    MediaType.parse("multipart/form-data"), pic3File
            );
            photo3Part =
                    MultipartBody.Part.createFormData("pic3",pic3File.getName(),requestFile);
        }

        MultipartBody.Part vedio1Part;
        if(vedio1File == null){
            vedio1Part = MultipartBody.Part.createFormData("","");
        }else{
            requestFile = RequestBody.create(
                    MediaType.parse("multipart/form-data"), vedio1File
            );
            // The form field is spelled video1 while the parameter is vedio1File; the field name
            // string is what goes into the request.
            vedio1Part =
                    MultipartBody.Part.createFormData("video1",vedio1File.getName(),requestFile);
        }

        MultipartBody.Part vedio2Part;
        if(vedio2File == null){
            vedio2Part = MultipartBody.Part.createFormData("","");
        }else{
            requestFile = RequestBody.create(
                    MediaType.parse("multipart/form-data"), vedio2File
            );
            vedio2Part =
                    MultipartBody.Part.createFormData("video2",vedio2File.getName(),requestFile);
        }

        MultipartBody.Part vedio3Part;
        if(vedio3File == null){
            vedio3Part = MultipartBody.Part.createFormData("","");
        }else{
            requestFile = RequestBody.create(
                    MediaType.parse("multipart/form-data"), vedio3File
            );
            vedio3Part =
                    MultipartBody.Part.createFormData("video3",vedio3File.getName(),requestFile);
        }

        MultipartBody.Part recevie1Part;
        if(recevie1File == null){
            recevie1Part = MultipartBody.Part.createFormData("","");
        }else{
            requestFile = RequestBody.create(
                    MediaType.parse("multipart/form-data"), recevie1File
            );
            // recevie1File is sent under the field name record1.
            recevie1Part =
                    MultipartBody.Part.createFormData("record1",recevie1File.getName(),requestFile);
        }

        MultipartBody.Part recevie2Part;
        if(recevie2File == null){
            recevie2Part = MultipartBody.Part.createFormData("","");
        }else{
            requestFile = RequestBody.create(
                    MediaType.parse("multipart/form-data"), recevie2File
            );
            recevie2Part =
                    MultipartBody.Part.createFormData("record2",recevie2File.getName(),requestFile);
        }

        MultipartBody.Part vedio_pic1Part;
        if(vedio_pic1File == null){
            vedio_pic1Part = MultipartBody.Part.createFormData("","");
        }else{
            requestFile = RequestBody.create(
                    MediaType.parse("multipart/form-data"), vedio_pic1File
            );
            // Field names in this group use video_pic, not the vedio_pic spelling of the
            // parameters.
            vedio_pic1Part =
                    MultipartBody.Part.createFormData("video_pic1",vedio_pic1File.getName(),requestFile);
        }

        MultipartBody.Part vedio_pic2Part;
        if(vedio_pic2File == null){
            vedio_pic2Part = MultipartBody.Part.createFormData("","");
        }else{
            requestFile = RequestBody.create(
                    MediaType.parse("multipart/form-data"), vedio_pic2File
            );
            vedio_pic2Part =
                    MultipartBody.Part.createFormData("video_pic2",vedio_pic2File.getName(),requestFile);
        }

        MultipartBody.Part vedio_pic3Part;
        if(vedio_pic3File == null){
            vedio_pic3Part = MultipartBody.Part.createFormData("","");
        }else{
            requestFile = RequestBody.create(
                    MediaType.parse("multipart/form-data"), vedio_pic3File
            );
            vedio_pic3Part =
                    MultipartBody.Part.createFormData("video_pic3",vedio_pic3File.getName(),requestFile);
        }

        // Shown only once every part is built, immediately before the request starts.
        mView.showLoading();

        // Parts are passed in the same order as the parameters. This call composes with
        // Obs_io_main where the other presenters use Flo_io_main, since compose only accepts a
        // transformer matching the type that model.addServiceRecord returns.
        model.addServiceRecord(orderId,mobileReplyId,
                photo1Part,photo2Part,photo3Part,
                vedio1Part,vedio2Part,vedio3Part,
                recevie1Part,recevie2Part,
                vedio_pic1Part,vedio_pic2Part,vedio_pic3Part,
                recordType,serviceType)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result result) throws Exception {
                        // The untyped Result is passed on as received, then loading is cleared;
                        // the error path below clears it as well.
                        mView.onAddServiceRecord(result);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(ExceptionPresenterUtil.getMsg(throwable));
                        mView.hideLoading();
                    }
                });
    }
}
