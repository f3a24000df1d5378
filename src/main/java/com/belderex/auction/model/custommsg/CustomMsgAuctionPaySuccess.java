/*
 * Room message built with type code 34; desc and user stay null unless deserialization or
 * reflection fills them, because no setter exists.
 */
package com.belderex.auction.model.custommsg;

import com.lanrorio.model.UserModel;
import com.lanrorio.model.custommsg.CustomMsg;

/**
 * The winner paid; user is the winner.
 */
@SuppressWarnings("serial")
public class CustomMsgAuctionPaySuccess extends CustomMsg {

    private String desc;
    private UserModel user;

    public CustomMsgAuctionPaySuccess() {
        setType(34);
    }

    public String getDesc() {
        return desc;
    }

    public UserModel getUser() {
        return user;
    }
}
