/*
 * Binds discussion replies, each with avatar, name, relative time, text and a nested list of
 * second-level replies. convert copies the bean's child replies into a new list and attaches a
 * fresh DiscussChildReplyListAdapter to the row's ListViewForScrollView. A tap on the row's reply
 * button is passed to the registered OnChildReplyListener with the row position.
 */
package com.belvetor.zhj.tourapp.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.belvetor.zhj.mylibrary.imageload.PicassoImageLoader;
import com.belvetor.zhj.mylibrary.utils.DateUtil;
import com.belvetor.zhj.mylibrary.views.ListViewForScrollView;
import com.belvetor.zhj.mylibrary.views.RoundImageView;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.base.BaseRecyclerAdapter;
import com.belvetor.zhj.tourapp.base.RecyclerHolder;
import com.belvetor.zhj.tourapp.bean.DiscussReplyBean;
import com.belvetor.zhj.tourapp.bean.ReplyChildBean;

import java.util.ArrayList;
import java.util.List;

public class DiscussReplyListAdapter extends BaseRecyclerAdapter<DiscussReplyBean> {

    /**
     * Optional; while it is null, reply taps are ignored.
     */
    private OnChildReplyListener listener;

    public DiscussReplyListAdapter(RecyclerView v, List<DiscussReplyBean> datas, int itemLayoutId) {
        super(v, datas, itemLayoutId);
    }

    @Override
    public void convert(RecyclerHolder holder, final DiscussReplyBean item, final int position, boolean isScrolling) {
        RoundImageView iv_photo = holder.getView(R.id.iv_photo);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_time = holder.getView(R.id.tv_time);
        ExpandableTextView tv_content = holder.getView(R.id.expand_text_view);
        PicassoImageLoader.setImageViewByUrl_df(cxt, item.getUser_Avatar(), iv_photo, R.mipmap.default_photo);
        tv_name.setText(item.getUser_Name());
        tv_content.setText(item.getReply_Content());
        tv_time.setText(DateUtil.getTimeInterval(item.getReply_CreateTime()));

        final TextView tv_child_reply = holder.getView(R.id.tv_child_reply);
        ListViewForScrollView list_reply = holder.getView(R.id.list_reply);
        // A new list per bind; a null child list leaves it empty, so the nested list shows no
        // rows.
        ArrayList<ReplyChildBean> rcbList = new ArrayList<>();
        if (item.getListSecReplyInfo() != null) {
            rcbList.clear();
            rcbList.addAll(item.getListSecReplyInfo());
        }
        // The nested adapter is rebuilt on every bind, so a recycled row shows only this reply's
        // children.
        DiscussChildReplyListAdapter childAdapter = new DiscussChildReplyListAdapter(cxt, rcbList,
                R.layout.list_item_discuss_child_reply);
        list_reply.setAdapter(childAdapter);

        tv_child_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // position is captured when the row binds. The callback receives the index the
                    // item had at that time.
                    listener.onReply(position);
                }
            }
        });

    }

    public void setOnChildReplyListener(OnChildReplyListener listener) {
        this.listener = listener;
    }

    /**
     * Lets the owning screen react when the user asks to answer a specific reply.
     */
    public interface OnChildReplyListener {
        void onReply(int position);
    }
}
