/*
 * Serializable, read-only member row that also maps its own codes to drawables: the sex code to a
 * gender icon and the level to an image through LiveUtils.
 */
package com.lanrorio.model;

import com.lanrorio.R;
import com.lanrorio.utils.LiveUtils;

import java.io.Serializable;

/**
 * A broadcaster in a society (club) member list.
 */
@SuppressWarnings("serial")
public class SociatyDetailListModel implements Serializable {

    private String user_image;
    private String user_name;
    private int live_in;
    private int user_position;
    private int user_sex;
    private int user_level;

    public String getUser_image() {
        return user_image;
    }

    public String getUser_name() {
        return user_name;
    }

    public int getLive_in() {
        return live_in;
    }

    /** 1 for the society's head. */
    public int getUser_position() {
        return user_position;
    }

    public int getUser_sex() {
        return user_sex;
    }

    public int getSexResId() {
        // Only 2 gives the female icon; 1, 0 and any other code give the male icon, unlike
        // UserModel.getSexResId, which returns 0 for an unknown sex.
        return user_sex == 2 ? R.drawable.ic_global_female : R.drawable.ic_global_male;
    }

    public int getLevelImageResId() {
        return LiveUtils.getLevelImageResId(user_level);
    }
}
