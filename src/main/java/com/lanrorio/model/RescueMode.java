/*
 * Plain data holder with no logic. It pairs a star value, a distance and two more string values
 * (fifteen and total) with one nested store record that carries contact, address and coordinate
 * fields. Every value is just what a setter last wrote.
 */
package com.lanrorio.model;

public class RescueMode {

    /**
     * star is kept as text, so any numeric use needs parsing by the caller.
     */
    private String star;
    /**
     * A primitive double, so a record whose distance was never set reads 0.0 rather than null.
     */
    private double distance;


    /**
     * Null until setSxdPrecisionStore is called. The getter returns this same reference, so
     * changes made through it show up here.
     */
    private SxdPrecisionStoreEntity sxdPrecisionStore;

    /**
     * fifteen and total are plain strings like star, and their setters do no parsing or checks.
     */
    private String fifteen;
    private String total;

    public String getFifteen() {
        return fifteen;
    }

    public void setFifteen(String fifteen) {
        this.fifteen = fifteen;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setSxdPrecisionStore(SxdPrecisionStoreEntity sxdPrecisionStore) {
        this.sxdPrecisionStore = sxdPrecisionStore;
    }

    public String getTotal() {
        return total;
    }




    public void setStar(String star) {
        this.star = star;
    }



    public String getStar() {
        return star;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public SxdPrecisionStoreEntity getSxdPrecisionStore() {
        return sxdPrecisionStore;
    }

    /**
     * A non-static inner class, so each instance is bound to an enclosing RescueMode and must be
     * built through one, as in outer.new SxdPrecisionStoreEntity(). The setters store values as
     * given with no validation.
     */
    public class SxdPrecisionStoreEntity  {

        private String area;
        private String city;
        private String mobile;
        private String imagesrc;
        private String trip;
        private String province;
        /**
         * lng and lat are primitives, so an unset coordinate reads 0.0, the same as a real point
         * on the equator or prime meridian. Code that uses them cannot tell the two cases apart.
         */
        private double lng;


        private String businesscontent;
        private String nickname;
        private String location;
        /**
         * id is an int, so a record whose id was never set reads 0.
         */
        private int id;
        /**
         * creationtime is held as plain text and is not parsed into a date type.
         */
        private String creationtime;
        private double lat;

        public void setArea(String area) {
            this.area = area;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setImagesrc(String imagesrc) {
            this.imagesrc = imagesrc;
        }

        public void setTrip(String trip) {
            this.trip = trip;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setBusinesscontent(String businesscontent) {
            this.businesscontent = businesscontent;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setCreationtime(String creationtime) {
            this.creationtime = creationtime;
        }

        public String getArea() {
            return area;
        }

        public String getCity() {
            return city;
        }

        public String getMobile() {
            return mobile;
        }

        public String getImagesrc() {
            return imagesrc;
        }

        public String getTrip() {
            return trip;
        }

        public String getProvince() {
            return province;
        }

        public String getBusinesscontent() {
            return businesscontent;
        }

        public String getNickname() {
            return nickname;
        }

        public String getLocation() {
            return location;
        }

        public int getId() {
            return id;
        }

        public String getCreationtime() {
            return creationtime;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }
    }






}
