// Stand-in for CityPicker's CityConfig: the library is not served for android.support.
package com.lljjcoder.citywheel;

public class CityConfig {
    public String title = "", titleBackgroundColor = "#FFFFFF", titleTextColor = "#333333";
    public String confirmTextColor = "#333333", cancelTextColor = "#333333";
    public String province, city, district;
    public boolean provinceCyclic, cityCyclic, districtCyclic;

    public static class Builder {
        private final CityConfig config = new CityConfig();

        public Builder title(String title) {
            config.title = title;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            config.titleBackgroundColor = color;
            return this;
        }

        public Builder titleTextColor(String color) {
            config.titleTextColor = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            config.confirmTextColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            config.cancelTextColor = color;
            return this;
        }

        public Builder province(String province) {
            config.province = province;
            return this;
        }

        public Builder city(String city) {
            config.city = city;
            return this;
        }

        public Builder district(String district) {
            config.district = district;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            config.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            config.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            config.districtCyclic = cyclic;
            return this;
        }

        /** A NumberPicker always shows three rows. */
        public Builder visibleItemsCount(int count) {
            // The count is ignored in this stub, unlike CityPicker, where it sets how many rows
            // each wheel shows.
            return this;
        }

        public CityConfig build() {
            return config;
        }
    }
}
