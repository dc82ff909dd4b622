/*
 * Adapter for rows of bean.TravelCommentBean. The type is written with its full package because
 * this adapter package declares its own empty TravelCommentBean, and the short name would resolve
 * to that one.
 */
package com.belvetor.zhj.tourapp.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.base.BaseRecyclerAdapter;
import com.belvetor.zhj.tourapp.base.RecyclerHolder;

import java.util.List;

public class TravelCommentListAdapter extends BaseRecyclerAdapter<com.belvetor.zhj.tourapp.bean.TravelCommentBean> {

    public TravelCommentListAdapter(RecyclerView v, List<com.belvetor.zhj.tourapp.bean.TravelCommentBean> datas,
            int itemLayoutId) {
        super(v, datas, itemLayoutId);
    }

    @Override
    public void convert(RecyclerHolder holder, final com.belvetor.zhj.tourapp.bean.TravelCommentBean item, int position,
            boolean isScrolling) {
        TextView titleView = holder.getView(R.id.tv_title);
        TextView timeView = holder.getView(R.id.tv_time);
        TextView contentView = holder.getView(R.id.tv_content);
    }
}
