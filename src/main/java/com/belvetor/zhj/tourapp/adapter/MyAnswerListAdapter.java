/*
 * Binds reply items into a RecyclerView list, each row showing a topic title and the reply
 * content, with no selection or click handling.
 */
package com.belvetor.zhj.tourapp.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.base.BaseRecyclerAdapter;
import com.belvetor.zhj.tourapp.base.RecyclerHolder;
import com.belvetor.zhj.tourapp.bean.MyAnswerBean;

import java.util.List;

public class MyAnswerListAdapter extends BaseRecyclerAdapter<MyAnswerBean> {


    public MyAnswerListAdapter(RecyclerView view, List<MyAnswerBean> datas, int itemLayoutId) {
        super(view, datas, itemLayoutId);
    }

    @Override
    public void convert(RecyclerHolder holder, final MyAnswerBean item, int position,boolean isScrolling) {


        final TextView tv_title = holder.getView(R.id.tv_title);
        final TextView tv_content = holder.getView(R.id.tv_content);

        // Only text is set, so the row holds no images or per-item state.
        tv_title.setText(item.getTopic_Title());
        tv_content.setText(item.getReply_Content());


    }
}
