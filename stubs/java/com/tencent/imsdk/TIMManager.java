// Stand-in for Tencent IM's manager: the IM service cannot be reached here, so login and logout
// succeed at once and received messages are handed to the listeners when something delivers them.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();
    private final List<TIMMessageListener> listeners = new ArrayList<>();

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public void addMessageListener(TIMMessageListener listener) {
        listeners.add(listener);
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

    /** Hands a received message to the listeners, as the service's push would. */
    public void deliver(TIMMessage message) {
        for (TIMMessageListener l : listeners) {
            if (l.onNewMessages(Collections.singletonList(message))) {
                break;
            }
        }
    }
}
