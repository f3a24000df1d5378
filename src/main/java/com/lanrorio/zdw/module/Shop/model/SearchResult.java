/*
 * Read-only product search hit with id, name, a path, thumbnail and image links, price text and
 * the owning store, whose id is its only field.
 */
package com.lanrorio.zdw.module.Shop.model;

public class SearchResult {
    private String id;
    private String name;
    private String path1;
    private String thumbnail;
    private String image;
    private String price;
    private StoreBean store;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath1() {
        return path1;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public StoreBean getStore() {
        return store;
    }

    public static class StoreBean {
        /**
         * A primitive int, so an absent id reads as 0, not null.
         */
        private int id;

        public int getId() {
            return id;
        }
    }
}
