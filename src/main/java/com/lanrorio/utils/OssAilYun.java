/*
 * A single shared uploader. upLoad first requests an STS grant, builds an OSS client from it, and
 * then puts the file under a time-based key. Results for every upload go to the one callback set
 * last, so setOnCallBack must come before upLoad.
 */
package com.lanrorio.utils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.belderex.hybrid.http.AppRequestCallback;
import com.fanwe.library.adapter.http.model.SDResponse;
import com.lanrorio.common.AliyunOssManage;
import com.lanrorio.common.CommonInterface;
import com.lanrorio.model.App_aliyun_stsActModel;

import java.util.List;

/**
 * Uploads files to Aliyun OSS with a fresh STS grant; each result goes to the callback from an
 * OSS thread.
 */
public class OssAilYun {
    private static final OssAilYun instance = new OssAilYun();
    /**
     * Shared by all uploads in flight; a later setOnCallBack also redirects earlier uploads that
     * are still pending.
     */
    private CallBack callBack;

    public static OssAilYun getInstance() {
        return instance;
    }

    public OssAilYun setOnCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    /**
     * @param type handed back with the file's address in onSuccessType
     */
    public void upLoad(String path, String type) {
        CommonInterface.requestAliyunSts(new AppRequestCallback<App_aliyun_stsActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                // Only status 1 counts as a usable grant; any other status is reported as a
                // failure.
                if (actModel.getStatus() == 1) {
                    put(AliyunOssManage.getInstance().init(actModel), actModel, path, type);
                } else {
                    callBack.onFailure("上传失败");
                }
            }

            @Override
            protected void onError(SDResponse resp) {
                callBack.onFailure("网络异常");
            }
        });
    }

    private void put(OSS oss, App_aliyun_stsActModel sts, String path, String type) {
        int dot = path.lastIndexOf('.');
        // The key is the grant's directory, then the current milliseconds, then the file's
        // extension; for example, "/a/b.jpg" at 123 ms gives dir + "123.jpg". A path with no dot
        // gets no extension.
        String key = sts.getDir() + System.currentTimeMillis() + (dot >= 0 ? path.substring(dot) : "");
        oss.asyncPutObject(new PutObjectRequest(sts.getBucket(), key, path),
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // The address handed back is a fixed prefix plus the key, and type is
                        // passed through unchanged.
                        callBack.onSuccessType("http://media-bucket.example/" + key, type);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException e, ServiceException se) {
                        callBack.onFailure("上传失败");
                    }
                });
    }

    public interface CallBack {
        void onSuccess(List<String> list);

        void onSuccessType(String result, String type);

        void onFailure(String error);
    }
}
