package com.lanrorio.zdw.module.shopHomePage.model.net;

import java.util.List;

public class ResultCollectionGoods {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String price;
        private String marketprice;
        private String image;
        private String mobile;
        private String sales;
        private String storeId;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getMarketprice() {
            return marketprice;
        }

        public String getImage() {
            return image;
        }

        public String getMobile() {
            return mobile;
        }

        public String getSales() {
            return sales;
        }

        public String getStoreId() {
            return storeId;
        }
    }
}
