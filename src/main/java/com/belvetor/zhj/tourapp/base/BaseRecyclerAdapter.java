/*
 * RecyclerView adapter base: it inflates itemLayoutId for each new holder, lets the subclass fill
 * it in convert, and sends row clicks to one OnItemClickListener together with the item and its
 * position.
 */
package com.belvetor.zhj.tourapp.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView适配器基类：子类只需实现convert
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerHolder> {
    protected Context cxt;
    private List<T> datas;
    private int itemLayoutId;
    private OnItemClickListener listener;

    public BaseRecyclerAdapter(RecyclerView v, List<T> datas, int itemLayoutId) {
        // The RecyclerView's context is used to inflate every row.
        this.cxt = v.getContext();
        // The list is kept by reference: callers change it and then notify.
        this.datas = datas;
        this.itemLayoutId = itemLayoutId;
    }

    public abstract void convert(RecyclerHolder holder, T item, int position, boolean isScrolling);

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerHolder(LayoutInflater.from(cxt).inflate(itemLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, final int position) {
        // This method always passes isScrolling as false.
        convert(holder, datas.get(position), position, false);
        // A new listener is set on every bind. It reads the item at click time using the position
        // captured when the row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, clicks are ignored.
                if (listener != null) {
                    listener.onItemClick(v, datas.get(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return datas == null ? 0 : datas.size();
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.listener = l;
    }

    /** position是数据列表中的下标 */
    public interface OnItemClickListener {
        void onItemClick(View view, Object data, int position);
    }
}
