/*
 * Shows the second-level replies under a travel comment. Each row gets the replier's name and the
 * reply text, the text going into an ExpandableTextView, which can collapse long content.
 * TravelAllCommentListAdapter builds one of these for each comment it binds.
 */
package com.belvetor.zhj.tourapp.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.base.BaseCommonAdapter;
import com.belvetor.zhj.tourapp.base.ViewHolder;
import com.belvetor.zhj.tourapp.bean.TravelAllChildCommentBean;

import java.util.List;

public class TravelAllCommentChildListAdapter extends BaseCommonAdapter<TravelAllChildCommentBean> {


    public TravelAllCommentChildListAdapter(Context context, List<TravelAllChildCommentBean> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder helper, TravelAllChildCommentBean item, int position) {
        TextView tv_name= helper.getView(R.id.tv_name);
        ExpandableTextView tv_content= helper.getView(R.id.expand_text_view);
        tv_name.setText(item.getTravelSecReply_UserName());
        tv_content.setText(item.getTravelSecReply_Content());
    }
}
