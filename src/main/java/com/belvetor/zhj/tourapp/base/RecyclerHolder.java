/*
 * ViewHolder for BaseRecyclerAdapter that finds each child view by id once and keeps it for later
 * binds.
 */
package com.belvetor.zhj.tourapp.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * BaseRecyclerAdapter的ViewHolder，缓存查找过的子控件
 */
public class RecyclerHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();

    public RecyclerHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        // A miss searches itemView once and stores the result, so later binds skip the search. The
        // unchecked cast means a wrong V type fails only at the caller.
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }
}
