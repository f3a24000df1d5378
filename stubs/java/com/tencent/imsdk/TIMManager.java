// Stand-in for Tencent IM's manager: the IM service cannot be reached here, so login and logout
// succeed at once and no message ever arrives.
package com.tencent.imsdk;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public void addMessageListener(TIMMessageListener listener) {
    }

    public void login(String identifier, String userSig, TIMCallBack cb) {
        if (identifier == null || identifier.isEmpty() || userSig == null || userSig.isEmpty()) {
            cb.onError(6017, "invalid identifier or user sig");
            return;
        }
        cb.onSuccess();
    }

    public void logout(TIMCallBack cb) {
        cb.onSuccess();
    }
}
