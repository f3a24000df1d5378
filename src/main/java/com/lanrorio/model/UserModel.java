/*
 * A user record that is also the entry point for storing the logged-in user. dealLoginSuccess
 * saves through UserModelDao and posts EUserLoginSuccess only when the save reports success and
 * the caller asks for the event, so listeners never hear of a login that was not stored. Sex and
 * level codes map to drawables for display, and a transient selected flag marks list choices.
 */
package com.lanrorio.model;

import com.lanrorio.R;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.event.EUserLoginSuccess;
import com.lanrorio.utils.LiveUtils;
import com.sunday.eventbus.SDEventManager;

import java.io.Serializable;

/**
 * A user of the live server (the logged-in one is kept by UserModelDao).
 */
@SuppressWarnings("serial")
public class UserModel implements Serializable {

    /**
     * User ids are strings here, while RankUserItemModel uses an int.
     */
    private String user_id;
    private String nick_name;
    private String head_image;
    private String signature;
    private String mobile;
    private String v_icon;
    private int sex;
    private int user_level;
    private int follow_id;
    private int is_guardian;
    private long fans_count;
    private long focus_count;
    /**
     * transient, so Java serialization drops it and a deserialized copy always starts unselected.
     */
    private transient boolean selected;

    /** Stores the user as the logged-in live user; with postEvent the login is announced. */
    public static boolean dealLoginSuccess(UserModel user, boolean postEvent) {
        // Save first and post after, so no event goes out for a user the DAO failed to store; the
        // returned flag is the save result either way.
        boolean saved = UserModelDao.insertOrUpdate(user);
        // With postEvent false the user is still saved, only silently; e.g. saved true and
        // postEvent false returns true and posts nothing.
        if (saved && postEvent) {
            SDEventManager.post(new EUserLoginSuccess());
        }
        return saved;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getHead_image() {
        return head_image;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }

    public String getSignature() {
        return signature;
    }

    public String getMobile() {
        return mobile;
    }

    public String getV_icon() {
        return v_icon;
    }

    public int getSex() {
        return sex;
    }

    public int getSexResId() {
        if (sex == 1) {
            return R.drawable.ic_global_male;
        } else if (sex == 2) {
            return R.drawable.ic_global_female;
        }
        // Any code other than 1 or 2, including 0, gives 0, which is never a valid Android
        // resource id, so callers can test for it and hide the icon.
        return 0;
    }

    public int getLevelImageResId() {
        return LiveUtils.getLevelImageResId(user_level);
    }

    public int getFollow_id() {
        return follow_id;
    }

    public void setFollow_id(int follow_id) {
        this.follow_id = follow_id;
    }

    public int getIs_guardian() {
        return is_guardian;
    }

    public long getFans_count() {
        return fans_count;
    }

    public long getFocus_count() {
        return focus_count;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
