/*
 * Aggregate shop reply split into sections: top entries, banners, a recent store, live streams,
 * product agents, middle ads, product categories and bottom images. Each section is a nested bean
 * that is only read, except BannerBean, whose name and select flag can be changed so a screen can
 * relabel a banner and mark which one is chosen. BannerBean reuses
 * ProductCategoryBean.ProductVOSBean for its products, so changes to that bean affect both
 * sections.
 */
package com.lanrorio.zdw.module.Shop.model;

import com.lanrorio.vo.ShopxxStoreVO;
import java.util.List;

public class ShopAllResponse {
    private DataBeanXX data;

    public DataBeanXX getData() {
        return data;
    }

    /**
     * Every list getter returns the held list itself, or null when that section was absent, so
     * callers must null-check before looping, and any edit changes this reply.
     */
    public static class DataBeanXX {
        private List<TopBean> top;
        private List<BannerBean> banner;
        /**
         * Reuses the shared store summary type instead of a nested bean.
         */
        private ShopxxStoreVO recentShop;
        private LivingBean living;
        private ProductAgentBean productAgent;
        private List<MiddleBean> middle;
        private List<ProductCategoryBean> productCategory;
        private List<BottomBean> bottom;

        public List<TopBean> getTop() {
            return top;
        }

        public List<BannerBean> getBanner() {
            return banner;
        }

        public ShopxxStoreVO getRecentShop() {
            return recentShop;
        }

        public LivingBean getLiving() {
            return living;
        }

        public ProductAgentBean getProductAgent() {
            return productAgent;
        }

        public List<MiddleBean> getMiddle() {
            return middle;
        }

        public List<ProductCategoryBean> getProductCategory() {
            return productCategory;
        }

        public List<BottomBean> getBottom() {
            return bottom;
        }

        public static class TopBean {
            private String path;
            private String title;
            private String url;

            public String getPath() {
                return path;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }
        }

        public static class BannerBean {
            private String id;
            private String name;
            private String image;
            /**
             * Uses the product bean of ProductCategoryBean below, so banner products and category
             * products share one field set.
             */
            private List<ProductCategoryBean.ProductVOSBean> productVOS;
            /**
             * Starts false for every banner; the setter marks one banner as chosen, and nothing
             * here clears the others when one is set.
             */
            private boolean select;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            /**
             * The only name setter in this reply, so a banner's label can be replaced after
             * loading.
             */
            public void setName(String name) {
                this.name = name;
            }

            public String getImage() {
                return image;
            }

            public List<ProductCategoryBean.ProductVOSBean> getProductVOS() {
                return productVOS;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }

        /**
         * Wraps the streams in an inner data list, so reading them takes getLiving().getData(),
         * and either level can be null.
         */
        public static class LivingBean {
            private List<DataBean> data;

            public List<DataBean> getData() {
                return data;
            }

            /**
             * Shares liveIn and playFlv with QueryLivingResponse's stream bean but names its
             * avatar headImage, not headimg, and adds title and mobile.
             */
            public static class DataBean {
                private String title;
                private String liveIn;
                private String playFlv;
                private String headImage;
                private String mobile;

                public String getTitle() {
                    return title;
                }

                public String getLiveIn() {
                    return liveIn;
                }

                public String getPlayFlv() {
                    return playFlv;
                }

                public String getHeadImage() {
                    return headImage;
                }

                public String getMobile() {
                    return mobile;
                }
            }
        }

        /**
         * Wrapped like LivingBean, with the agents in an inner data list.
         */
        public static class ProductAgentBean {
            private List<DataBeanX> data;

            public List<DataBeanX> getData() {
                return data;
            }

            /**
             * Not the same class as QueryLivingResponse.DataBeanX despite the shared name.
             */
            public static class DataBeanX {
                private String headImg;
                private String nickname;
                private String mobile;

                public String getHeadImg() {
                    return headImg;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getMobile() {
                    return mobile;
                }
            }
        }

        public static class MiddleBean {
            private String url;
            private List<AdVOListBean> adVOList;

            public String getUrl() {
                return url;
            }

            public List<AdVOListBean> getAdVOList() {
                return adVOList;
            }

            public static class AdVOListBean {
                private String path;
                private String type;
                private String id;

                public String getPath() {
                    return path;
                }

                public String getType() {
                    return type;
                }

                public String getId() {
                    return id;
                }
            }
        }

        public static class ProductCategoryBean {
            private String name;
            private List<ProductVOSBean> productVOS;

            public String getName() {
                return name;
            }

            public List<ProductVOSBean> getProductVOS() {
                return productVOS;
            }

            /**
             * Price, market price and sales are all text, e.g. price "80" and marketprice "100"
             * must be parsed before showing a discount of 20.
             */
            public static class ProductVOSBean {
                private String id;
                private String name;
                private String price;
                private String marketprice;
                private String image;
                private String mobile;
                private String sales;
                /**
                 * A string here while SearchResult.StoreBean keeps its id as int, so matching the
                 * two needs a conversion.
                 */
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

        public static class BottomBean {
            private String path;

            public String getPath() {
                return path;
            }
        }
    }
}
