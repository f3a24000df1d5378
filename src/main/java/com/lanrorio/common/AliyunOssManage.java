package com.lanrorio.common;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.lanrorio.base.MyApplication;
import com.lanrorio.model.App_aliyun_stsActModel;

/**
 * Builds the OSS client for uploads from the temporary credentials the live server hands out.
 */
public class AliyunOssManage {

    private static AliyunOssManage sInstance;

    public static synchronized AliyunOssManage getInstance() {
        if (sInstance == null) {
            sInstance = new AliyunOssManage();
        }
        return sInstance;
    }

    public OSS init(App_aliyun_stsActModel sts) {
        OSSStsTokenCredentialProvider provider = new OSSStsTokenCredentialProvider(
                sts.getAccessKeyId(), sts.getAccessKeySecret(), sts.getSecurityToken());
        return new OSSClient(MyApplication.getInstance(), sts.getEndpoint(), provider);
    }
}
