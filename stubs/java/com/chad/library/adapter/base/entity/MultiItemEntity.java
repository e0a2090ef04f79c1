// Stand-in for MultiItemEntity (BaseRecyclerViewAdapterHelper): an item that names its view type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
