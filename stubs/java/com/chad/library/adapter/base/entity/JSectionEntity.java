// Stand-in for BaseRecyclerViewAdapterHelper 3: the Java base class of a sectioned row.
package com.chad.library.adapter.base.entity;

public abstract class JSectionEntity implements SectionEntity {
}
