/*
 * Response list of history records, each with a head image, nickname, start date-time, location,
 * content and record time. Times are plain Strings, so any ordering or formatting is left to the
 * caller, and the list stays null when the input has no data.
 */
package com.lanrorio.zdw.module.union;

import java.util.List;

public class ResultHistoryList {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String headimg;
        private String nickname;
        private String startdatetime;
        private String location;
        private String content;
        private String recordtime;

        public String getHeadimg() {
            return headimg;
        }

        public String getNickname() {
            return nickname;
        }

        public String getStartdatetime() {
            return startdatetime;
        }

        public String getLocation() {
            return location;
        }

        public String getContent() {
            return content;
        }

        public String getRecordtime() {
            return recordtime;
        }
    }
}
