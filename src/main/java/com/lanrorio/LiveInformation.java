/*
 * Process-wide holder of the current room, created eagerly and reached through getInstance.
 * enterRoom stores the server's room data, SDK type and playback flag. Room id, group id and
 * creator id arrive through their own setters. exitRoom puts every field back to its default.
 */
package com.lanrorio;

import com.lanrorio.dao.UserModelDao;
import com.lanrorio.model.App_get_videoActModel;
import com.lanrorio.model.UserModel;

/**
 * The live room the user is in; there is at most one at a time.
 */
public class LiveInformation {

    private static final LiveInformation sInstance = new LiveInformation();

    private int roomId;
    private String groupId;
    private String createrId;
    private App_get_videoActModel roomInfo;
    private int sdkType;
    private boolean playback;

    public static LiveInformation getInstance() {
        return sInstance;
    }

    /** Called before the room screen opens, with the room as the live server gave it. */
    public void enterRoom(App_get_videoActModel roomInfo, int sdkType, boolean playback) {
        this.roomInfo = roomInfo;
        this.sdkType = sdkType;
        this.playback = playback;
    }

    /**
     * After this, isPrivate, isAuctioning, isPlayback and isCreater all return false.
     */
    public void exitRoom() {
        roomId = 0;
        groupId = null;
        createrId = null;
        roomInfo = null;
        sdkType = 0;
        playback = false;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getCreaterId() {
        return createrId;
    }

    public void setCreaterId(String createrId) {
        this.createrId = createrId;
    }

    public App_get_videoActModel getRoomInfo() {
        return roomInfo;
    }

    public boolean isPrivate() {
        // True only when room data is present and is_private is 1.
        return roomInfo != null && roomInfo.getIs_private() == 1;
    }

    public boolean isPlayback() {
        return playback;
    }

    /**
     * Reads the stored user on each call and compares ids by value; returns false if either id is
     * missing.
     */
    public boolean isCreater() {
        UserModel user = UserModelDao.query();
        return user != null && createrId != null && createrId.equals(user.getUser_id());
    }

    public int getSdkType() {
        return sdkType;
    }

    public boolean isAuctioning() {
        return roomInfo != null && roomInfo.getIs_auction() == 1;
    }
}
