// Stand-in for Tencent IM's callback: the IM service cannot be reached here.
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
