/*
 * Turns one answer of the live server's aliyun_sts request into a ready OSS client. The temporary
 * key id, secret and security token become the credential provider, and the endpoint both
 * addresses the client and supplies the host for its header. The single instance keeps no state,
 * so each init call builds a fresh client.
 */
package com.lanrorio.common;

import android.net.Uri;

import com.alibaba.sdk.android.oss.ClientConfiguration;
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

    /**
     * Created lazily on the first call; synchronized so that concurrent first calls still share
     * one instance.
     */
    public static synchronized AliyunOssManage getInstance() {
        if (sInstance == null) {
            sInstance = new AliyunOssManage();
        }
        return sInstance;
    }

    public OSS init(App_aliyun_stsActModel sts) {
        OSSStsTokenCredentialProvider provider = new OSSStsTokenCredentialProvider(
                sts.getAccessKeyId(), sts.getAccessKeySecret(), sts.getSecurityToken());
        // an endpoint given as an IP address needs the Host header named
        ClientConfiguration conf = new ClientConfiguration();
        conf.setIpWithHeader(Uri.parse(sts.getEndpoint()).getHost());
        return new OSSClient(MyApplication.getInstance(), sts.getEndpoint(), provider, conf);
    }
}
