/*
 * Holds one public MsgModel msg; no constructor sets it, so it starts null.
 */
package com.lanrorio.event;

import com.lanrorio.model.custommsg.MsgModel;

public class EImOnNewMessages {

    public MsgModel msg;

}
