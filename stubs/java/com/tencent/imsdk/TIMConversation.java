// Stand-in for a Tencent IM conversation: the IM service cannot be reached here.
package com.tencent.imsdk;

public class TIMConversation {
    private final String peer;

    public TIMConversation(String peer) {
        this.peer = peer;
    }

    public String getPeer() {
        return peer;
    }
}
