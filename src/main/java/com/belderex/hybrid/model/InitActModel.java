/*
 * Plain data holder: Gson fills these fields from the init answer, and InitActModelDao writes and
 * reads them as JSON.
 */
package com.belderex.hybrid.model;

/**
 * The live server's start-up settings, kept locally by InitActModelDao.
 */
@SuppressWarnings("serial")
public class InitActModel extends BaseActModel {

    /**
     * Int fields missing from the JSON stay 0 and string fields stay null; InitActModelDao.query
     * returns exactly that before anything has been saved.
     */
    private int first_login;
    private int new_level;
    private int is_open_bogo_beauty;
    private String bogo_beauty_key;
    private String tencent_live_sdk_licence;
    private String tencent_live_sdk_key;
    private String tencent_video_sdk_licence;
    private String tencent_video_sdk_key;
    private int video_max_duration;
    private int is_no_light;
    private String ticket_name;

    /**
     * Only first_login and new_level can be changed locally, and neither has a getter here; every
     * other field is read-only.
     */
    public void setFirst_login(int first_login) {
        this.first_login = first_login;
    }

    public void setNew_level(int new_level) {
        this.new_level = new_level;
    }

    public int getIs_open_bogo_beauty() {
        return is_open_bogo_beauty;
    }

    public String getBogo_beauty_key() {
        return bogo_beauty_key;
    }

    public String getTencent_live_sdk_licence() {
        return tencent_live_sdk_licence;
    }

    public String getTencent_live_sdk_key() {
        return tencent_live_sdk_key;
    }

    public String getTencent_video_sdk_licence() {
        return tencent_video_sdk_licence;
    }

    public String getTencent_video_sdk_key() {
        return tencent_video_sdk_key;
    }

    public int getVideo_max_duration() {
        return video_max_duration;
    }

    public int getIs_no_light() {
        return is_no_light;
    }

    public String getTicket_name() {
        return ticket_name;
    }
}
