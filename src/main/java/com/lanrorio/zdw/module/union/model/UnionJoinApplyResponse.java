/*
 * Holds one join-apply reply as a status code, a message and a list of DataBean records, with a
 * getter and setter for each field and no other logic. Each DataBean describes one applicant.
 * UnionJoinApplyAdapter reads only its headimg, nickname, location and mobile; the remaining
 * fields are carried unchanged. Most record fields are typed Object, so any reader must check and
 * cast them. Nothing here validates values, so null entries pass straight through to callers.
 */
package com.lanrorio.zdw.module.union.model;

import java.util.List;

public class UnionJoinApplyResponse {

    /**
     * An int, so it reads 0 until set rather than null.
     */
    private int code;
    /**
     * Text accompanying the code; null until set.
     */
    private String msg;
    /**
     * Null until set, which is distinct from an empty list of records.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this reply.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One applicant record. Nine fields are typed String, and four of them (headimg, nickname,
     * location, mobile) feed UnionJoinApplyAdapter.
     */
    public static class DataBean {

        /**
         * Passed as the last argument of the confirm dialog in UnionJoinApplyAdapter; it is
         * separate from the Object-typed phone field below.
         */
        private String mobile;
        private String nickname;
        private Object password;
        /**
         * Avatar source handed to Glide, which shows a default head image when the load fails.
         */
        private String headimg;
        private Object referee;
        private String thumbnail;
        private String videourl;
        /**
         * Coordinates as Strings; lng and lat further down are separate Object fields, so setting
         * one pair leaves the other untouched.
         */
        private String longitude;
        private String latitude;
        /**
         * Shown as the row's content text by UnionJoinApplyAdapter.
         */
        private String location;
        private Object regid;
        private Object regtime;
        /**
         * Typed Object; the adapter does not read it and passes the fixed type "4" to its dialog
         * instead.
         */
        private Object type;
        private Object accumulatepoints;
        private Object status;
        private Object star;
        private Object refereeNickname;
        private Object city;
        private Object address;
        private Object introduction;
        private Object cookie;
        private Object fansNum;
        private Object followNum;
        private Object shopid;
        private Object num;
        /**
         * Differs from callFlag only by letter case; Java treats them as two separate fields with
         * their own accessors.
         */
        private Object callflag;
        private Object brandid;
        private Object insurerid;
        private Object carnum;
        private Object brand;
        private Object mode;
        private Object techniciannum;
        private Object carlicensea;
        private Object carlicenseb;
        private Object license;
        /**
         * Object-typed and independent of the String mobile field.
         */
        private Object phone;
        private Object sales;
        private Object callFlag;
        private Object userId;
        private Object id;
        private Object mainproject;
        private Object storeVO;
        private Object registercity;
        private Object lng;
        private Object lat;
        /**
         * Kept as text and not parsed into a date.
         */
        private String datetime;
        private Object sonType;

        /**
         * Each getter returns its field as stored, with no default when the value is null.
         */
        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public Object getPassword() {
            return password;
        }

        public void setPassword(Object password) {
            this.password = password;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public Object getReferee() {
            return referee;
        }

        public void setReferee(Object referee) {
            this.referee = referee;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getVideourl() {
            return videourl;
        }

        public void setVideourl(String videourl) {
            this.videourl = videourl;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public Object getRegid() {
            return regid;
        }

        public void setRegid(Object regid) {
            this.regid = regid;
        }

        public Object getRegtime() {
            return regtime;
        }

        public void setRegtime(Object regtime) {
            this.regtime = regtime;
        }

        /**
         * Returns whatever object was stored, possibly null, so callers need an instanceof check
         * or a cast before use.
         */
        public Object getType() {
            return type;
        }

        public void setType(Object type) {
            this.type = type;
        }

        public Object getAccumulatepoints() {
            return accumulatepoints;
        }

        public void setAccumulatepoints(Object accumulatepoints) {
            this.accumulatepoints = accumulatepoints;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public Object getStar() {
            return star;
        }

        public void setStar(Object star) {
            this.star = star;
        }

        public Object getRefereeNickname() {
            return refereeNickname;
        }

        public void setRefereeNickname(Object refereeNickname) {
            this.refereeNickname = refereeNickname;
        }

        public Object getCity() {
            return city;
        }

        public void setCity(Object city) {
            this.city = city;
        }

        public Object getAddress() {
            return address;
        }

        public void setAddress(Object address) {
            this.address = address;
        }

        public Object getIntroduction() {
            return introduction;
        }

        public void setIntroduction(Object introduction) {
            this.introduction = introduction;
        }

        public Object getCookie() {
            return cookie;
        }

        public void setCookie(Object cookie) {
            this.cookie = cookie;
        }

        public Object getFansNum() {
            return fansNum;
        }

        public void setFansNum(Object fansNum) {
            this.fansNum = fansNum;
        }

        public Object getFollowNum() {
            return followNum;
        }

        public void setFollowNum(Object followNum) {
            this.followNum = followNum;
        }

        public Object getShopid() {
            return shopid;
        }

        public void setShopid(Object shopid) {
            this.shopid = shopid;
        }

        public Object getNum() {
            return num;
        }

        public void setNum(Object num) {
            this.num = num;
        }

        public Object getCallflag() {
            return callflag;
        }

        public void setCallflag(Object callflag) {
            this.callflag = callflag;
        }

        public Object getBrandid() {
            return brandid;
        }

        public void setBrandid(Object brandid) {
            this.brandid = brandid;
        }

        public Object getInsurerid() {
            return insurerid;
        }

        public void setInsurerid(Object insurerid) {
            this.insurerid = insurerid;
        }

        public Object getCarnum() {
            return carnum;
        }

        public void setCarnum(Object carnum) {
            this.carnum = carnum;
        }

        public Object getBrand() {
            return brand;
        }

        public void setBrand(Object brand) {
            this.brand = brand;
        }

        public Object getMode() {
            return mode;
        }

        public void setMode(Object mode) {
            this.mode = mode;
        }

        public Object getTechniciannum() {
            return techniciannum;
        }

        public void setTechniciannum(Object techniciannum) {
            this.techniciannum = techniciannum;
        }

        public Object getCarlicensea() {
            return carlicensea;
        }

        public void setCarlicensea(Object carlicensea) {
            this.carlicensea = carlicensea;
        }

        public Object getCarlicenseb() {
            return carlicenseb;
        }

        public void setCarlicenseb(Object carlicenseb) {
            this.carlicenseb = carlicenseb;
        }

        public Object getLicense() {
            return license;
        }

        public void setLicense(Object license) {
            this.license = license;
        }

        public Object getPhone() {
            return phone;
        }

        public void setPhone(Object phone) {
            this.phone = phone;
        }

        public Object getSales() {
            return sales;
        }

        public void setSales(Object sales) {
            this.sales = sales;
        }

        /**
         * Reads callFlag, not callflag; the two never share a value unless both setters are
         * called.
         */
        public Object getCallFlag() {
            return callFlag;
        }

        public void setCallFlag(Object callFlag) {
            this.callFlag = callFlag;
        }

        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public Object getMainproject() {
            return mainproject;
        }

        public void setMainproject(Object mainproject) {
            this.mainproject = mainproject;
        }

        public Object getRegistercity() {
            return registercity;
        }

        public void setRegistercity(Object registercity) {
            this.registercity = registercity;
        }

        /**
         * Reads logintime, which is declared further down after the accessors; in Java the
         * position of a field declaration does not affect access to it from methods.
         */
        public Object getLogintime() {
            return logintime;
        }

        public void setLogintime(Object logintime) {
            this.logintime = logintime;
        }

        public Object getStoreVO() {
            return storeVO;
        }

        public void setStoreVO(Object storeVO) {
            this.storeVO = storeVO;
        }

        public Object getLng() {
            return lng;
        }

        public void setLng(Object lng) {
            this.lng = lng;
        }

        public Object getLat() {
            return lat;
        }

        public void setLat(Object lat) {
            this.lat = lat;
        }

        /**
         * Declared after the accessors, outside the main field list, but it is an ordinary member
         * of DataBean like the rest.
         */
        private Object logintime;

        public String getDatetime() {
            return datetime;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        /**
         * sonType is Object-typed like type and is read only through this getter.
         */
        public Object getSonType() {
            return sonType;
        }

        public void setSonType(Object sonType) {
            this.sonType = sonType;
        }
    }
}
