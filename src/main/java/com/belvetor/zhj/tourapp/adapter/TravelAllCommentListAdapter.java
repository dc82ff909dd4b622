/*
 * Binds top-level travel comments in a RecyclerView, each with avatar, name, relative time,
 * expandable content and a nested list of its second-level replies. For every bind, a fresh
 * TravelAllCommentChildListAdapter is built over a copy of the item's reply list and attached to
 * the row's ListViewForScrollView. A reply trigger in the row reports the row position to an
 * optional OnChildReplyListener.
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
import com.belvetor.zhj.tourapp.bean.TravelAllChildCommentBean;
import com.belvetor.zhj.tourapp.bean.TravelAllCommentBean;

import java.util.ArrayList;
import java.util.List;

public class TravelAllCommentListAdapter extends BaseRecyclerAdapter<TravelAllCommentBean> {

    private TravelAllCommentListAdapter.OnChildReplyListener listener;

    public TravelAllCommentListAdapter(RecyclerView v, List<TravelAllCommentBean> datas, int itemLayoutId) {
        super(v, datas, itemLayoutId);
    }

    @Override
    public void convert(RecyclerHolder holder, final TravelAllCommentBean item, final int position, boolean isScrolling) {
        RoundImageView iv_photo = holder.getView(R.id.iv_photo);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_time = holder.getView(R.id.tv_time);
        ExpandableTextView tv_content = holder.getView(R.id.expand_text_view);
        tv_content.setText(item.getTravelReply_Content());
        tv_name.setText(item.getUser_Name());
        tv_time.setText(DateUtil.getTimeInterval(item.getTravelReply_CreateTime()));
        // Passes R.mipmap.default_photo to the loader as the default image for the avatar.
        PicassoImageLoader.setImageViewByUrl_df(cxt, item.getUser_Avatar(), iv_photo,R.mipmap.default_photo);

        TextView tv_child_reply=holder.getView(R.id.tv_child_reply);
        // The reply trigger is set GONE on every bind.
        tv_child_reply.setVisibility(View.GONE);

        ListViewForScrollView list_reply = holder.getView(R.id.list_reply);

        // Copying into a new list turns a null reply list into an empty one. The child adapter
        // always gets a non-null list, and a comment with no replies shows an empty nested list.
        ArrayList<TravelAllChildCommentBean> rcbList = new ArrayList<>();

        if (item.getListSecReplyInfo() != null) {
            rcbList.addAll(item.getListSecReplyInfo());
        }

        // A new child adapter is made each time the row binds, so the nested replies match the
        // current item even when the holder is recycled.
        TravelAllCommentChildListAdapter childAdapter = new TravelAllCommentChildListAdapter(cxt, rcbList,
                R.layout.list_item_discuss_child_reply);
        list_reply.setAdapter(childAdapter);


        // Reports the position captured at bind time, not one looked up at click time.
        tv_child_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReply(position);
                }
            }
        });

    }

    public void setOnChildReplyListener(TravelAllCommentListAdapter.OnChildReplyListener listener) {
        this.listener = listener;
    }

    public interface OnChildReplyListener {
        void onReply(int position);
    }
}
