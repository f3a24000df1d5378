/*
 * Mutable holder a caller fills before opening a recording: a user id, a room id and a creation
 * type; roomId reads 0 until setRoomId is called.
 */
package com.lanrorio.model;

/**
 * What is needed to open the recording of a live room.
 */
public class JoinPlayBackData {

    private String use_id;
    private int roomId;
    private int create_type;

    public void setUse_id(String use_id) {
        this.use_id = use_id;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setCreate_type(int create_type) {
        this.create_type = create_type;
    }
}
