/*
 * A Serializable copy of a Video, so a list of them can be put into an Intent extra. The
 * constructor maps each Video getter onto a snake_case field, and the fields are read-only
 * afterwards.
 */
package com.belderex.xianrou.model;

import com.lanrorio.zdw.module.shopHomePage.model.ui.Video;

import java.io.Serializable;

/**
 * One short video as the full-screen short-video player takes it (extra VIDEO_LIST).
 */
@SuppressWarnings("serial")
public class QKSmallVideoListModel implements Serializable {

    private String weibo_id;
    private String user_id;
    private String type;
    private String video_url;
    private String photo_image;
    private String video_count;
    private String digg_count;
    private String nick_name;
    private String head_image;
    private String mobile;
    private String create_time;

    /**
     * Copies values as they are, nulls included. Counts stay strings, so any number formatting is
     * left to the reader. The Video id becomes weibo_id and the Video data becomes video_url.
     */
    public QKSmallVideoListModel(Video video) {
        weibo_id = video.getId();
        user_id = video.getUserId();
        type = video.getType();
        video_url = video.getData();
        photo_image = video.getPhotoImage();
        video_count = video.getVideoCount();
        digg_count = video.getDiggCount();
        nick_name = video.getNickName();
        head_image = video.getHeadImage();
        mobile = video.getMobile();
        create_time = video.getCreatetime();
    }

    public String getWeibo_id() {
        return weibo_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getType() {
        return type;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getPhoto_image() {
        return photo_image;
    }

    public String getVideo_count() {
        return video_count;
    }

    public String getDigg_count() {
        return digg_count;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getHead_image() {
        return head_image;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCreate_time() {
        return create_time;
    }
}
