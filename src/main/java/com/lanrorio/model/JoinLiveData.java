/*
 * Serializable description of a live room to join: room id, creator id, live flag, stream URL and
 * two int settings. Only sdkType and create_type have setters, so callers can override those two
 * after the rest arrives read-only.
 */
package com.lanrorio.model;

import java.io.Serializable;

/**
 * The live room the main server points to (apiOthers/getLivePerson, getLivePersonByUser).
 */
@SuppressWarnings("serial")
public class JoinLiveData implements Serializable {

    private int roomId;
    private String createrId;
    /**
     * Kept as a String, so the live check is a string comparison with "1", not an int test as in
     * LiveRoomModel.
     */
    private String liveIn;
    private String url;
    private int sdkType;
    private int create_type;

    public int getRoomId() {
        return roomId;
    }

    public String getCreaterId() {
        return createrId;
    }

    /** "1" while the room is live. */
    public String getLiveIn() {
        return liveIn;
    }

    public String getUrl() {
        return url;
    }

    public int getSdkType() {
        return sdkType;
    }

    public void setSdkType(int sdkType) {
        this.sdkType = sdkType;
    }

    public int getCreate_type() {
        return create_type;
    }

    public void setCreate_type(int create_type) {
        this.create_type = create_type;
    }
}
