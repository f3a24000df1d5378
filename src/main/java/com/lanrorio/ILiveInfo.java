/*
 * Read-only access to a live room's state: room data, group, room and creator ids, auction,
 * creator, playback and private flags, and the SDK type.
 */
package com.lanrorio;

import com.lanrorio.model.App_get_videoActModel;

public interface ILiveInfo {
    App_get_videoActModel getRoomInfo();

    String getGroupId();

    int getRoomId();

    String getCreaterId();

    boolean isAuctioning();

    boolean isCreater();

    boolean isPlayback();

    boolean isPrivate();

    int getSdkType();
}
