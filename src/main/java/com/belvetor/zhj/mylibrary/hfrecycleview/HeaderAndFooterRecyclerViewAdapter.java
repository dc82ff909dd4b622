/*
 * Wraps another RecyclerView adapter and appends at most one footer view as an extra last item.
 * Item count, view types, holder creation and binding for all other positions go to the inner
 * adapter at the same index, since no headers shift positions. The observer on the inner adapter
 * overrides only onChanged, so a full refresh of the inner data is mirrored as a full refresh
 * here.
 */
package com.belvetor.zhj.mylibrary.hfrecycleview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 包装一个列表适配器，在列表末尾加一个底部View（加载更多）。
 */
public class HeaderAndFooterRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Reserved view type for the footer, so it must not equal any type the inner adapter returns.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;
    private RecyclerView.Adapter mInnerAdapter;
    private View mFooterView;

    public HeaderAndFooterRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
        // Callers often notify only the inner adapter.
        mInnerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    public void addFooterView(View footer) {
        // Only one footer is kept; a second call replaces the first.
        mFooterView = footer;
        notifyDataSetChanged();
    }

    public View getFooterView() {
        return mFooterView;
    }

    /** 没有调用方添加头部 */
    public boolean isHeader(int position) {
        return false;
    }

    public boolean isFooter(int position) {
        // With 10 inner items and a footer, the count is 11 and only position 10 is the footer.
        // Without a footer, no position is.
        return mFooterView != null && position == getItemCount() - 1;
    }

    @Override
    public int getItemCount() {
        return mInnerAdapter.getItemCount() + (mFooterView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        return isFooter(position) ? TYPE_FOOTER : mInnerAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // The holder wraps the one footer view. The body is empty because ViewHolder is
            // abstract.
            return new RecyclerView.ViewHolder(mFooterView) {
            };
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer has nothing to bind, so only inner positions reach the inner adapter.
        if (!isFooter(position)) {
            mInnerAdapter.onBindViewHolder(holder, position);
        }
    }
}
