/*
 * Serializable, read-only admin row. sex and user_level are ints whose meanings are not defined
 * here, and both default to 0 when unset.
 */
package com.lanrorio.model;

import java.io.Serializable;

/**
 * A room administrator as the admin list shows it.
 */
@SuppressWarnings("serial")
public class App_user_adminModel implements Serializable {

    private String head_image;
    private String nick_name;
    private int sex;
    private int user_level;

    public String getHead_image() {
        return head_image;
    }

    public String getNick_name() {
        return nick_name;
    }

    public int getSex() {
        return sex;
    }

    public int getUser_level() {
        return user_level;
    }
}
