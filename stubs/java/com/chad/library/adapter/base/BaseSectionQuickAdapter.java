// Stand-in for BaseRecyclerViewAdapterHelper 3: a BaseQuickAdapter whose header rows
// (isHeader() true) use the section head layout and convertHeader(); other rows use the normal
// layout and convert().
package com.chad.library.adapter.base;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseSectionQuickAdapter<T extends SectionEntity, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
    private static final int HEADER = 1;
    private final int sectionHeadResId;

    public BaseSectionQuickAdapter(int sectionHeadResId, List<T> data) {
        super(0, data);
        this.sectionHeadResId = sectionHeadResId;
    }

    protected void setNormalLayout(int layoutResId) {
        setLayoutResId(layoutResId);
    }

    protected abstract void convertHeader(VH holder, T item);

    @Override
    public int getItemViewType(int position) {
        return getItem(position).isHeader() ? HEADER : 0;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return viewType == HEADER ? sectionHeadResId : super.getLayoutId(viewType);
    }

    @Override
    protected void bind(VH holder, T item) {
        if (item.isHeader()) convertHeader(holder, item);
        else convert(holder, item);
    }
}
