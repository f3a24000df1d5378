/*
 * Pairs a TotalConversationUnreadMessageModel with the isFromSetLocalReaded flag, which defaults
 * to false and model to null.
 */
package com.lanrorio.event;

import com.lanrorio.model.TotalConversationUnreadMessageModel;

/**
 * 收到了消息，或者收到了回执，或者收到了本地设置已读的数量，可以刷新角标
 */
public class ERefreshMsgUnReaded
{
    public boolean isFromSetLocalReaded;
    public TotalConversationUnreadMessageModel model;
}
