// Stand-in for Tencent IM's group manager: the IM service cannot be reached here.
package com.tencent.imsdk;

public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    /**
     * Succeeds at once; nothing is sent.
     */
    public void quitGroup(String groupId, TIMCallBack cb) {
        if (cb != null) {
            cb.onSuccess();
        }
    }
}
