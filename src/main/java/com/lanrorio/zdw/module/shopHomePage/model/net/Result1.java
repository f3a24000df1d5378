/*
 * Read-only response model with an int code, a msg and a data object of nine String fields, from
 * userId and shopid to location, latitude and longitude. The coordinates are Strings, so they must
 * be parsed before any arithmetic. Values arrive only by reflection since there are no setters; a
 * code absent from the input stays 0, and absent strings stay null.
 */
package com.lanrorio.zdw.module.shopHomePage.model.net;

public class Result1 {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String userId;
        private String shopid;
        private String mobile;
        private String nickname;
        private String introduction;
        private String videourl;
        private String location;
        private String latitude;
        private String longitude;

        public String getUserId() {
            return userId;
        }

        public String getShopid() {
            return shopid;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getVideourl() {
            return videourl;
        }

        public String getLocation() {
            return location;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }
}
