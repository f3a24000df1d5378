/*
 * Base of the live-room messages: type is the integer MsgModel uses to pick the subclass, and each
 * subclass constructor sets its own code. Gson runs that no-argument constructor, so type is
 * preset and then overwritten by the JSON's own type, which parse has already matched.
 */
package com.lanrorio.model.custommsg;

import com.lanrorio.model.UserModel;

import java.io.Serializable;

/**
 * A live-room IM message: its type tells the kind (each subclass sets its own), sender is who sent it.
 */
@SuppressWarnings("serial")
public class CustomMsg implements Serializable {

    private int type;
    private UserModel sender;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public UserModel getSender() {
        return sender;
    }
}
