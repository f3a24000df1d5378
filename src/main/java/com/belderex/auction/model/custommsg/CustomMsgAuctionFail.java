/*
 * Room message that stamps type code 33 on construction; with no setters here, desc and user are
 * filled only by deserialization or reflection.
 */
package com.belderex.auction.model.custommsg;

import com.lanrorio.model.UserModel;
import com.lanrorio.model.custommsg.CustomMsg;

/**
 * An auction closed without a sale; user is who opened it.
 */
@SuppressWarnings("serial")
public class CustomMsgAuctionFail extends CustomMsg {

    private String desc;
    private UserModel user;

    public CustomMsgAuctionFail() {
        setType(33);
    }

    public String getDesc() {
        return desc;
    }

    public UserModel getUser() {
        return user;
    }
}
