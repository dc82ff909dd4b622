/*
 * Static helpers that find the HeaderAndFooterRecyclerViewAdapter set on a RecyclerView, then read
 * or change the state of its footer by casting that footer to LoadingFooter. If the list's adapter
 * is of any other type, the setters do nothing and the getter reports Normal.
 */
package com.belvetor.zhj.mylibrary.hfrecycleview;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 读写列表底部LoadingFooter的状态
 */
public class RecyclerViewStateUtils {

    /** 没有底部时先加上，再设置状态；pageSize不影响结果 */
    public static void setFooterViewState(Activity instance, RecyclerView recyclerView, int pageSize,
                                          LoadingFooter.State state, View.OnClickListener errorListener) {
        HeaderAndFooterRecyclerViewAdapter adapter = getAdapter(recyclerView);
        if (adapter == null) {
            return;
        }
        // The cast assumes any footer on this adapter is a LoadingFooter; any other view would
        // throw ClassCastException.
        LoadingFooter footer = (LoadingFooter) adapter.getFooterView();
        if (footer == null) {
            // The activity serves as the Context for the new footer. Adding the footer refreshes
            // the whole adapter.
            footer = new LoadingFooter(instance);
            adapter.addFooterView(footer);
        }
        footer.setState(state);
        // The click listener is attached only for the error state. A listener set earlier stays on
        // the footer when the state later changes.
        if (state == LoadingFooter.State.NetWorkError) {
            footer.setOnClickListener(errorListener);
        }
    }

    /** 只改已有底部的状态 */
    public static void setFooterViewState(RecyclerView recyclerView, LoadingFooter.State state) {
        HeaderAndFooterRecyclerViewAdapter adapter = getAdapter(recyclerView);
        if (adapter != null && adapter.getFooterView() != null) {
            ((LoadingFooter) adapter.getFooterView()).setState(state);
        }
    }

    public static LoadingFooter.State getFooterViewState(RecyclerView recyclerView) {
        HeaderAndFooterRecyclerViewAdapter adapter = getAdapter(recyclerView);
        if (adapter != null && adapter.getFooterView() != null) {
            return ((LoadingFooter) adapter.getFooterView()).getState();
        }
        // Normal is also returned when the adapter exists but no footer has been added yet.
        return LoadingFooter.State.Normal;
    }

    private static HeaderAndFooterRecyclerViewAdapter getAdapter(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // instanceof is false for null, so a list with no adapter also gives null here.
        return adapter instanceof HeaderAndFooterRecyclerViewAdapter ? (HeaderAndFooterRecyclerViewAdapter) adapter : null;
    }
}
