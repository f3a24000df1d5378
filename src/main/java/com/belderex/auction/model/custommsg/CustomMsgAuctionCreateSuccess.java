/*
 * Room message that stamps type code 29 when it is built; desc and user have no setters, so only
 * deserialization or reflection can fill them.
 */
package com.belderex.auction.model.custommsg;

import com.lanrorio.model.UserModel;
import com.lanrorio.model.custommsg.CustomMsg;

/**
 * An auction was opened in the room; user is who opened it.
 */
@SuppressWarnings("serial")
public class CustomMsgAuctionCreateSuccess extends CustomMsg {

    private String desc;
    private UserModel user;

    public CustomMsgAuctionCreateSuccess() {
        setType(29);
    }

    public String getDesc() {
        return desc;
    }

    public UserModel getUser() {
        return user;
    }
}
