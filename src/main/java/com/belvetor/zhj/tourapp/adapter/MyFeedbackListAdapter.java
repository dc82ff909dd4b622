/*
 * Binds feedback items into a RecyclerView list as a question-and-answer pair. The question and
 * its time formatted by DateUtil.getTimeInterval always show, while the answer text and its avatar
 * appear only when StrUtil.isEmpty reports an answer.
 */
package com.belvetor.zhj.tourapp.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvetor.zhj.mylibrary.utils.DateUtil;
import com.belvetor.zhj.mylibrary.utils.StrUtil;
import com.belvetor.zhj.mylibrary.views.RoundImageView;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.base.BaseRecyclerAdapter;
import com.belvetor.zhj.tourapp.base.RecyclerHolder;
import com.belvetor.zhj.tourapp.bean.MyFeedbackBean;

import java.util.List;

public class MyFeedbackListAdapter extends BaseRecyclerAdapter<MyFeedbackBean> {


    public MyFeedbackListAdapter(RecyclerView view, List<MyFeedbackBean> datas, int itemLayoutId) {
        super(view, datas, itemLayoutId);
    }

    @Override
    public void convert(RecyclerHolder holder, final MyFeedbackBean item, int position,boolean isScrolling) {


        final RoundImageView iv_photo1 = holder.getView(R.id.iv_photo1);
        final RoundImageView iv_photo2 = holder.getView(R.id.iv_photo2);
        final TextView tv_time1 = holder.getView(R.id.tv_time1);
        final TextView tv_time2 = holder.getView(R.id.tv_time2);
        final TextView tv_answer = holder.getView(R.id.tv_answer);
        final TextView tv_question = holder.getView(R.id.tv_question);

        tv_time1.setText(DateUtil.getTimeInterval(item.getFeekBack_CreateTime()));
        // The second time field is hidden on every bind, so only the first time is shown.
        tv_time2.setVisibility(View.GONE);
        // Visibility is set in both branches because rows are recycled; an answered row reused for
        // an unanswered item would otherwise keep showing the old answer.
        if(StrUtil.isEmpty(item.getFeekBack_Answer())){
            tv_answer.setVisibility(View.GONE);
            iv_photo2.setVisibility(View.GONE);
        }else {
            tv_answer.setVisibility(View.VISIBLE);
            iv_photo2.setVisibility(View.VISIBLE);
            tv_answer.setText(item.getFeekBack_Answer());
        }
        tv_question.setText(item.getFeekBack_Question());


    }
}
