/*
 * Room message that stamps type code 31 when it is built; desc and user have no setters and are
 * filled only by deserialization or reflection.
 */
package com.belderex.auction.model.custommsg;

import com.lanrorio.model.UserModel;
import com.lanrorio.model.custommsg.CustomMsg;

/**
 * An auction closed with a winner; user is the winner.
 */
@SuppressWarnings("serial")
public class CustomMsgAuctionSuccess extends CustomMsg {

    private String desc;
    private UserModel user;

    public CustomMsgAuctionSuccess() {
        setType(31);
    }

    public String getDesc() {
        return desc;
    }

    public UserModel getUser() {
        return user;
    }
}
