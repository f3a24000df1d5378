/*
 * Custom message whose type is fixed to 59 at construction.
 */
package com.lanrorio.model;

import com.lanrorio.model.custommsg.CustomMsg;

public class CustomMsgCancelPK extends CustomMsg{
    public CustomMsgCancelPK(){
        setType(59);//设置自定义消息类型
    }
}
