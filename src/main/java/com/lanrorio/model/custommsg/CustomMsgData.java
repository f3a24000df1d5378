/*
 * Type-42 message whose payload is an untyped Object; data_type, compared with the two constants,
 * tells the receiver how to read it.
 */
package com.lanrorio.model.custommsg;

/**
 * A data message: data_type 0 carries the mic-link layout (DataLinkMicInfoModel), 1 the viewer list.
 */
@SuppressWarnings("serial")
public class CustomMsgData extends CustomMsg {

    public static final int DATA_LINK_MIC_INFO = 0;
    public static final int DATA_VIEWER_LIST = 1;

    private int data_type;
    /**
     * Gson fills an Object field with generic maps, lists and numbers, so the receiver must
     * convert it to the concrete model.
     */
    private Object data;

    public CustomMsgData() {
        setType(42);
    }

    public int getData_type() {
        return data_type;
    }

    public Object getData() {
        return data;
    }
}
