/*
 * Fills FAQ rows, showing each question with a "Q" prefix above its answer.
 */
package com.belvetor.zhj.tourapp.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.base.BaseRecyclerAdapter;
import com.belvetor.zhj.tourapp.base.RecyclerHolder;
import com.belvetor.zhj.tourapp.bean.FeedBackBean;

import java.util.List;

public class FeedBackListAdapter extends BaseRecyclerAdapter<FeedBackBean> {

    public FeedBackListAdapter(RecyclerView v, List<FeedBackBean> datas, int itemLayoutId) {
        super(v, datas, itemLayoutId);
    }

    @Override
    public void convert(RecyclerHolder holder, final FeedBackBean item, final int position, boolean isScrolling) {
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_content = holder.getView(R.id.tv_content);
        // The prefix is prepended to the question text, and the answer is shown unchanged.
        tv_title.setText("Q  " + item.getCommonQA_Question());
        tv_content.setText(item.getCommonQA_Answer());
    }
}
