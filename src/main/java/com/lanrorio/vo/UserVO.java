/*
 * Profile details of a user: account, type, avatar, registration time, media links, rating and
 * level, position and place names, a live id and a free-form config map. Most fields can be read
 * and written, but startImg and liveId are write-only here, and userId, videourl, thumbnail, star,
 * factorypic and level are read-only.
 */
package com.lanrorio.vo;

import java.util.Map;

public class UserVO {
    private String userId;
    private String mobile;
    private String password;
    private String type;
    private String nickname;
    private String headimg;
    private String regtime;
    /**
     * Write-only in this class: set from outside and never returned by any getter here.
     */
    private String startImg;
    private String videourl;
    private String thumbnail;
    private String star;
    private String factorypic;
    private String level;
    /**
     * Latitude and longitude are text, so map code must parse them, e.g. "30.5" to 30.5, and
     * handle null when no position was set.
     */
    private String latitude;
    private String longitude;
    private String location;
    private String province;
    private String city;
    /**
     * Also write-only here; nothing in this class reads liveId back.
     */
    private String liveId;
    /**
     * Values are typed Object, so each reader casts to the type it expects; the setter stores and
     * the getter returns the same map reference, not a copy.
     */
    private Map<String, Object> config;

    public String getUserId() {
        return userId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getRegtime() {
        return regtime;
    }

    public void setRegtime(String regtime) {
        this.regtime = regtime;
    }

    public void setStartImg(String startImg) {
        this.startImg = startImg;
    }

    public String getVideourl() {
        return videourl;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getStar() {
        return star;
    }

    public String getFactorypic() {
        return factorypic;
    }

    public String getLevel() {
        return level;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public Map<String, Object> getConfig() {
        return config;
    }

    public void setConfig(Map<String, Object> config) {
        this.config = config;
    }
}
