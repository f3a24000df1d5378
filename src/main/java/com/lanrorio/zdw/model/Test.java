/*
 * Holds a response with a numeric code, a message string and a nested DataBean payload; every
 * getter and setter reads or writes its field directly, with no checks or conversion.
 */
package com.lanrorio.zdw.model;

public class Test {

    private int code;
    private String msg;
    private DataBean data;

    /**
     * code starts at 0 until setCode runs, because int fields default to zero.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * msg stays null until setMsg is called.
     */
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns null until setData has been called, so callers must check before reading the
     * payload.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean is static, so it can be created without an enclosing Test instance.
     */
    public static class DataBean {

        /**
         * Only mobile, headimg, thumbnail and videourl are typed String; every other field is
         * Object, so callers must check or cast what they read back.
         */
        private String mobile;
        /**
         * An Object field keeps no type information: the getter returns exactly what was set, and
         * casting it to a different type throws ClassCastException.
         */
        private Object nickname;
        private Object password;
        private String headimg;
        private Object referee;
        private String thumbnail;
        private String videourl;
        /**
         * Longitude and latitude are Object rather than numeric, so no range or unit is enforced
         * here.
         */
        private Object longitude;
        private Object latitude;
        private Object location;
        private Object regid;
        private Object regtime;
        private Object type;
        private Object accumulatepoints;
        private Object status;
        private Object star;
        private Object refereeNickname;
        private Object city;
        private Object address;
        private Object introduction;
        private Object cookie;
        /**
         * Counts such as fansNum and followNum are also Object, so this class does no arithmetic
         * on them.
         */
        private Object fansNum;
        private Object followNum;
        private Object shopid;
        private Object num;
        /**
         * callflag and callFlag are separate fields whose names differ only in case; a value set
         * through one pair of accessors is not seen through the other.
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
        private Object phone;
        private Object sales;
        private Object callFlag;
        private Object userId;
        /**
         * id and userId are independent fields; nothing here keeps them consistent.
         */
        private Object id;
        private Object mainproject;
        private Object registercity;
        private Object logintime;
        /**
         * Setters store the given reference as is, so a nested structure assigned here is the same
         * object the getter returns, not a copy.
         */
        private Object storeVO;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public Object getNickname() {
            return nickname;
        }

        public void setNickname(Object nickname) {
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

        public Object getLongitude() {
            return longitude;
        }

        public void setLongitude(Object longitude) {
            this.longitude = longitude;
        }

        public Object getLatitude() {
            return latitude;
        }

        public void setLatitude(Object latitude) {
            this.latitude = latitude;
        }

        public Object getLocation() {
            return location;
        }

        public void setLocation(Object location) {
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
    }
}
