/*
 * A read-only driver profile: name, city, address and vehicle details, all strings. There are no
 * setters, so values are set only by reflection.
 */
package com.lanrorio.vo;

public class DriverVO {
    private String nickname;
    private String city;
    private String address;
    /**
     * The vehicle fields follow: plate, brand, mode, vin and the two carlicense values.
     */
    private String carnum;
    private String brand;
    private String mode;
    private String vin;
    private String carlicensea;
    private String carlicenseb;

    public String getNickname() {
        return nickname;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public String getCarnum() {
        return carnum;
    }

    public String getBrand() {
        return brand;
    }

    public String getMode() {
        return mode;
    }

    public String getVin() {
        return vin;
    }

    public String getCarlicensea() {
        return carlicensea;
    }

    public String getCarlicenseb() {
        return carlicenseb;
    }
}
