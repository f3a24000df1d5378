// Stand-in for Tencent IM's message listener: the IM service cannot be reached here.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
