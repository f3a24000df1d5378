// Stand-in for the Umeng push SDK's registration callback (the Umeng push service is absent here).
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String msg);
}
