/*
 * Serializable, read-only record of one user's room: room id, live flag, owner id and name, head
 * and cover image URLs, and a recording URL. live_in is an int, so the broadcasting test is
 * live_in == 1, unlike the String flag in JoinLiveData.
 */
package com.lanrorio.model;

import java.io.Serializable;

/**
 * A user's live room: live_in 1 while broadcasting, else video_url holds the last recording.
 */
@SuppressWarnings("serial")
public class LiveRoomModel implements Serializable {

    private int room_id;
    private int live_in;
    private String user_id;
    private String nick_name;
    private String head_image;
    private String live_image;
    private String video_url;

    public int getRoom_id() {
        return room_id;
    }

    public int getLive_in() {
        return live_in;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getHead_image() {
        return head_image;
    }

    public String getLive_image() {
        return live_image;
    }

    public String getVideo_url() {
        return video_url;
    }
}
