/*
 * Room message built with type code 32; desc and user have no setters, so they stay null unless
 * deserialization or reflection fills them.
 */
package com.belderex.auction.model.custommsg;

import com.lanrorio.model.UserModel;
import com.lanrorio.model.custommsg.CustomMsg;

/**
 * The winner is asked to pay; user is the winner.
 */
@SuppressWarnings("serial")
public class CustomMsgAuctionNotifyPay extends CustomMsg {

    private String desc;
    private UserModel user;

    public CustomMsgAuctionNotifyPay() {
        setType(32);
    }

    public String getDesc() {
        return desc;
    }

    public UserModel getUser() {
        return user;
    }
}
