// Stand-in for a Tencent IM conversation: the IM service cannot be reached here.
package com.tencent.imsdk;

public class TIMConversation {
    private String peer;

    /**
     * Always null here.
     */
    public String getPeer() {
        return peer;
    }
}
