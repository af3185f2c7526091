// Stand-in for BaseRecyclerViewAdapterHelper 3: a row of a sectioned list.
package com.chad.library.adapter.base.entity;

public interface SectionEntity {
    boolean isHeader();
}
