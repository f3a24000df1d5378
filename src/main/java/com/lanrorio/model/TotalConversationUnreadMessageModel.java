package com.lanrorio.model;

import java.io.Serializable;

/**
 * Unread private messages over all conversations (carried by ERefreshMsgUnReaded).
 */
@SuppressWarnings("serial")
public class TotalConversationUnreadMessageModel implements Serializable {
}
