/*
 * Serializable forum post for a multi-type list: id, type, title, video and cover links, poster
 * details, counts of praise, replies and views, and time. It implements MultiItemEntity so a
 * multi-item adapter can ask each row for its view type, and getItemType always answers with the
 * same fixed value.
 */
package com.lanrorio.vo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

public class TribuneVO implements MultiItemEntity, Serializable {
    private String tribuneid;
    /**
     * Not consulted by getItemType, so a post's type here never changes which row layout is used.
     */
    private String type;
    private String title;
    private String videourl;
    private String videopic;
    private String recommendedHeadimg;
    private String headimg;
    private String nickname;
    private String mobile;
    private String usertype;
    /**
     * The three counts are text, so sorting or adding them needs parsing first.
     */
    private String praiseCount;
    private String replyCount;
    private String pageview;
    private String datetime;

    public String getTribuneid() {
        return tribuneid;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getVideourl() {
        return videourl;
    }

    public String getVideopic() {
        return videopic;
    }

    public String getRecommendedHeadimg() {
        return recommendedHeadimg;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUsertype() {
        return usertype;
    }

    public String getPraiseCount() {
        return praiseCount;
    }

    public String getReplyCount() {
        return replyCount;
    }

    public String getPageview() {
        return pageview;
    }

    public String getDatetime() {
        return datetime;
    }

    // NewsCommonAdapter has a holder for video rows only.
    @Override
    public int getItemType() {
        return 0;
    }
}
