// Stand-in for BaseRecyclerViewAdapterHelper 2.x's MultiItemEntity: the library is not served for android.support.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
