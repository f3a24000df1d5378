// Stand-in for Tencent IM's custom element (the app's JSON messages): the IM service cannot be reached here.
package com.tencent.imsdk;

public class TIMCustomElem extends TIMElem {
    private byte[] data;

    /**
     * Always null here.
     */
    public byte[] getData() {
        return data;
    }
}
