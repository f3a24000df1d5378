/*
 * Read-only response model extending BaseActModel. It has only getters, so its values are set
 * reflectively when a response is parsed. Code that uploads reads the credentials together with
 * the endpoint, bucket and folder.
 */
package com.lanrorio.model;

import com.belderex.hybrid.model.BaseActModel;

/**
 * Temporary OSS credentials from the live server, with the bucket and folder uploads go to.
 */
@SuppressWarnings("serial")
public class App_aliyun_stsActModel extends BaseActModel {

    /**
     * The capitalized field names are kept as they stand. A name-based JSON mapper matches fields
     * to keys by these exact names, so renaming them changes what gets filled.
     */
    private String AccessKeyId;
    private String AccessKeySecret;
    private String SecurityToken;
    private String endpoint;
    private String bucket;
    private String dir;
    private String oss_domain;

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getBucket() {
        return bucket;
    }

    public String getDir() {
        return dir;
    }

    public String getOss_domain() {
        return oss_domain;
    }
}
