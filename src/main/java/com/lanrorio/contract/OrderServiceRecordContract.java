/*
 * Uploads a service record made of eleven image parts and two int flags, type and status. The
 * Model returns an Observable, and the View hears back through onAddServiceRecord or onError.
 */
package com.lanrorio.contract;

import com.lanrorio.base.BaseView;
import com.lanrorio.vo.Result;

import io.reactivex.Observable;

import java.io.File;

import okhttp3.MultipartBody;

public interface OrderServiceRecordContract {

    interface Model {
        /**
         * Takes a mobile and a product name, eleven MultipartBody.Part values in fixed positions
         * and the two ints. Each part has its own parameter rather than a list.
         */
        Observable<Result> addServiceRecord(String mobile, String productName,
                                            MultipartBody.Part part1, MultipartBody.Part part2, MultipartBody.Part part3,
                                            MultipartBody.Part part4, MultipartBody.Part part5,
                                            MultipartBody.Part part6, MultipartBody.Part part7,
                                            MultipartBody.Part part8, MultipartBody.Part part9,
                                            MultipartBody.Part part10,MultipartBody.Part part11,int type,int status);
    }

    interface View extends BaseView {

        //显示加载
        void showLoading();
        //隐藏加载
        void hideLoading();
        //上传图片
        void onAddServiceRecord(Result result);
        //操作失败
        void onError(String error);
    }

    /**
     * The two leading strings here are named orderid and replyid, while the Model's are mobile and
     * productName. This method takes eleven Files where the Model takes eleven parts, so the
     * presenter side does the conversion.
     */
    interface Presenter {
        //上传图片
        void addServiceRecord(String orderid, String replyid, File file1, File file2, File file3,
                              File file4, File file5, File file6, File file7, File file8, File file9, File file10,File file11,int type,int status);

    }
}
