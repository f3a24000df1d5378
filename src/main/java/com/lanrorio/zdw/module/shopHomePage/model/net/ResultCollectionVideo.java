package com.lanrorio.zdw.module.shopHomePage.model.net;

import java.util.List;

public class ResultCollectionVideo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String userId;
        private String type;
        private String data;
        private String photoImage;
        private String videoCount;
        private String diggCount;
        private String nickName;
        private String headImage;
        private String mobile;
        private String productId;

        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getType() {
            return type;
        }

        public String getData() {
            return data;
        }

        public String getPhotoImage() {
            return photoImage;
        }

        public String getVideoCount() {
            return videoCount;
        }

        public String getDiggCount() {
            return diggCount;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadImage() {
            return headImage;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProductId() {
            return productId;
        }
    }
}
