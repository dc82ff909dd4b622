/*
 * Binds second-level replies under a discussion reply. Each row shows the replying user's name and
 * the reply text in an ExpandableTextView. DiscussReplyListAdapter builds one of these per parent
 * reply.
 */
package com.belvetor.zhj.tourapp.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.base.BaseCommonAdapter;
import com.belvetor.zhj.tourapp.base.ViewHolder;
import com.belvetor.zhj.tourapp.bean.ReplyChildBean;

import java.util.List;

public class DiscussChildReplyListAdapter extends BaseCommonAdapter<ReplyChildBean> {
    public DiscussChildReplyListAdapter(Context context, List<ReplyChildBean> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder helper, ReplyChildBean item, int position) {
        // The name view is looked up by tv_other_name, so the row layout must define that id
        // alongside expand_text_view.
        TextView tv_name = helper.getView(R.id.tv_other_name);
        ExpandableTextView tv_content = helper.getView(R.id.expand_text_view);
        tv_name.setText(item.getSecondReply_UserName());
        tv_content.setText(item.getSecondReply_Content());
    }
}
