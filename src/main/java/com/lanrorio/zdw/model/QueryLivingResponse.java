/*
 * Nested holders for a live-stream query reply; only the innermost DataBean has fields, giving a
 * live state, FLV play link, video link, avatar and nickname.
 */
package com.lanrorio.zdw.model;

public class QueryLivingResponse {

    /**
     * Has no fields of its own and only scopes DataBean.
     */
    public static class DataBeanX {

        public static class DataBean {
            private String liveIn;
            private String playFlv;
            private String videourl;
            private String headimg;
            private String nickName;

            public String getLiveIn() {
                return liveIn;
            }

            public String getPlayFlv() {
                return playFlv;
            }

            public String getVideourl() {
                return videourl;
            }

            public String getHeadimg() {
                return headimg;
            }

            public String getNickName() {
                return nickName;
            }
        }
    }
}
