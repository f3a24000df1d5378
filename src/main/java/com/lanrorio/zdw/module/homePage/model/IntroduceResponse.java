/*
 * Read-only holder of a response's data object, whose eight fields, such as introduction, carnum
 * and license, are all Strings. With no setters or constructors, values arrive only by reflection,
 * as JSON mapping does, and any field missing from the input stays null.
 */
package com.lanrorio.zdw.module.homePage.model;

public class IntroduceResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String introduction;
        private String carnum;
        private String type;
        private String brand;
        private String mode;
        private String carlicensea;
        private String carlicenseb;
        private String license;

        public String getIntroduction() {
            return introduction;
        }

        public String getCarnum() {
            return carnum;
        }

        public String getType() {
            return type;
        }

        public String getBrand() {
            return brand;
        }

        public String getMode() {
            return mode;
        }

        public String getCarlicensea() {
            return carlicensea;
        }

        public String getCarlicenseb() {
            return carlicenseb;
        }

        public String getLicense() {
            return license;
        }
    }
}
