/*
 * Read-only room response. It combines the ids needed to join, two int flags, and nested share and
 * debug-output objects from other packages. Only parsing fills the fields, since there are no
 * setters.
 */
package com.lanrorio.model;

import com.lanrorio.presenter.zdw.LiveVideoPresenter;
import com.belderex.hybrid.model.BaseActModel;
import com.belderex.xianrou.model.XRInviteModel;

/**
 * A live room as the live server describes it on entry.
 */
@SuppressWarnings("serial")
public class App_get_videoActModel extends BaseActModel {

    private int room_id;
    /**
     * The room id is an int, while the group and user ids are strings, so these ids are not
     * interchangeable.
     */
    private String group_id;
    private String user_id;
    /**
     * is_private and is_auction are int flags that default to 0 when absent.
     */
    private int is_private;
    private int is_auction;
    private XRInviteModel share;
    /** data.play_url is the room's stream. */
    private LiveVideoPresenter.Response.OutputDebugBean output_debug;

    public int getRoom_id() {
        return room_id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public int getIs_private() {
        return is_private;
    }

    public int getIs_auction() {
        return is_auction;
    }

    public XRInviteModel getShare() {
        return share;
    }

    public LiveVideoPresenter.Response.OutputDebugBean getOutput_debug() {
        return output_debug;
    }
}
