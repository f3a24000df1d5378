/*
 * Product detail reply: GoodsDetail wraps a DataBean holding the product, a favourite flag, an
 * anchor string and categories of related products. DataBean writes its parts to a Parcel in a
 * fixed order and its Parcel constructor reads them back in that same order, while the product and
 * category beans ride inside the parcel through Java serialization.
 */
package com.lanrorio.zdw.module.Shop.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsDetail {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Parcelable so the buy dialog can take it as an argument; its parts travel as Serializable.
     */
    public static class DataBean implements Parcelable {
        private ProductVOBean productVO;
        private int isFav;
        private String anchor;
        private List<ProductCategoryBean> productCategory;

        public ProductVOBean getProductVO() {
            return productVO;
        }

        public int getIsFav() {
            return isFav;
        }

        public String getAnchor() {
            return anchor;
        }

        public List<ProductCategoryBean> getProductCategory() {
            return productCategory;
        }

        @Override
        public int describeContents() {
            // 0 means the parcel carries no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order is product, flag, anchor, categories; DataBean(Parcel) must read in
            // exactly this order, or each read takes the wrong bytes.
            dest.writeSerializable(productVO);
            dest.writeInt(isFav);
            dest.writeString(anchor);
            dest.writeList(productCategory);
        }

        protected DataBean(Parcel in) {
            // The cast fails with ClassCastException if the stream holds another type; a product
            // written as null reads back as null.
            productVO = (ProductVOBean) in.readSerializable();
            isFav = in.readInt();
            anchor = in.readString();
            // A fresh list is made because readList fills an existing list rather than returning
            // one, so a list written as null comes back empty here, not null.
            productCategory = new ArrayList<>();
            // The class loader of ProductCategoryBean lets the parcel load the bean classes while
            // unpacking.
            in.readList(productCategory, ProductCategoryBean.class.getClassLoader());
        }

        /**
         * Android uses this CREATOR to rebuild a DataBean from a parcel; newArray only allocates
         * an empty array of the given size.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public static class ProductVOBean implements Serializable {
            private String skuId;
            private String name;
            private String caption;
            private String price;
            private String sellerCost;
            private String image;
            private List<String> images;
            private String phone;
            private String mobile;

            public String getSkuId() {
                return skuId;
            }

            public String getName() {
                return name;
            }

            public String getCaption() {
                return caption;
            }

            public String getPrice() {
                return price;
            }

            public String getSellerCost() {
                return sellerCost;
            }

            public String getImage() {
                return image;
            }

            public List<String> getImages() {
                return images;
            }

            public String getPhone() {
                return phone;
            }

            public String getMobile() {
                return mobile;
            }
        }

        /**
         * Distinct from the same-named bean in ShopAllResponse: this one is Serializable and its
         * products carry only id, name, price and image.
         */
        public static class ProductCategoryBean implements Serializable {
            private String name;
            private List<ProductVOSBean> productVOS;

            public String getName() {
                return name;
            }

            public List<ProductVOSBean> getProductVOS() {
                return productVOS;
            }

            public static class ProductVOSBean implements Serializable {
                private String id;
                private String name;
                private String price;
                private String image;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getPrice() {
                    return price;
                }

                public String getImage() {
                    return image;
                }
            }
        }
    }
}
