/*
 * Room message that stamps type code 30 on construction; only deserialization or reflection can
 * fill desc and user, since neither has a setter.
 */
package com.belderex.auction.model.custommsg;

import com.lanrorio.model.UserModel;
import com.lanrorio.model.custommsg.CustomMsg;

/**
 * A bid in an auction; user is the bidder.
 */
@SuppressWarnings("serial")
public class CustomMsgAuctionOffer extends CustomMsg {

    private String desc;
    private UserModel user;

    public CustomMsgAuctionOffer() {
        setType(30);
    }

    public String getDesc() {
        return desc;
    }

    public UserModel getUser() {
        return user;
    }
}
