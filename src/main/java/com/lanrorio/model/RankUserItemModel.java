/*
 * Mutable ranking row. Every field has a setter; head image, nickname, ticket and user level also
 * have getters.
 */
package com.lanrorio.model;

/**
 * One row of a ranking list.
 */
public class RankUserItemModel {

    /**
     * An int here, while UserModel keeps user ids as strings, so copying an id between the two
     * needs a conversion.
     */
    private int user_id;
    private String head_image;
    private String nick_name;
    /**
     * A long, so ticket totals past the int limit of 2147483647 stay exact instead of overflowing.
     */
    private long ticket;
    private int sex;
    private int is_authentication;
    private int user_level;

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getHead_image() {
        return head_image;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public long getTicket() {
        return ticket;
    }

    public void setTicket(long ticket) {
        this.ticket = ticket;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setIs_authentication(int is_authentication) {
        this.is_authentication = is_authentication;
    }

    public int getUser_level() {
        return user_level;
    }

    public void setUser_level(int user_level) {
        this.user_level = user_level;
    }
}
