/*
 * Room message that stamps type code 28 when it is built and adds no fields.
 */
package com.belderex.games.model.custommsg;

import com.lanrorio.model.custommsg.CustomMsg;

/**
 * The banker of a room game changed.
 */
@SuppressWarnings("serial")
public class CustomMsgGameBanker extends CustomMsg {

    public CustomMsgGameBanker() {
        setType(28);
    }
}
