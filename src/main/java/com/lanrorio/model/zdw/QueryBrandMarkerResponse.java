/*
 * Models an answer holding a list of brand markers, each with location, name, distance, star,
 * mobile and type. The fields are private and have only getters, no setters, so only a reflective
 * parser such as the Gson converter set up in RetrofitClient can fill them.
 */
package com.lanrorio.model.zdw;

import java.util.List;

public class QueryBrandMarkerResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String _location;
        private String _name;
        /**
         * Boxed, so it stays null when the answer has no distance; unboxing it into a double would
         * then throw.
         */
        private Double _distance;
        private String star;
        private String mobile;
        private String type;

        public String get_location() {
            return _location;
        }

        public String get_name() {
            return _name;
        }

        public Double get_distance() {
            return _distance;
        }

        public String getStar() {
            return star;
        }

        public String getMobile() {
            return mobile;
        }

        public String getType() {
            return type;
        }
    }
}
