/*
 * Read-only home response. Callers test has_focus as an int, and user and video are filled only by
 * parsing, since there are no setters.
 */
package com.lanrorio.model;

import com.belderex.hybrid.model.BaseActModel;

/**
 * A user's live home: the user, whether the asker follows them, and their room (null if none).
 */
@SuppressWarnings("serial")
public class App_user_homeActModel extends BaseActModel {

    private UserModel user;
    private LiveRoomModel video;
    private int has_focus;

    public UserModel getUser() {
        return user;
    }

    public LiveRoomModel getVideo() {
        return video;
    }

    public int getHas_focus() {
        return has_focus;
    }
}
