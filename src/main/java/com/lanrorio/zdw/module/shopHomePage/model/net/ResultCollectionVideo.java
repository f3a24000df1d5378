/*
 * Response list whose entries carry Result3.DataBean's fields unchanged under a DataBean of their
 * own.
 */
package com.lanrorio.zdw.module.shopHomePage.model.net;

import java.util.List;

public class ResultCollectionVideo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends Result3.DataBean {
    }
}
