/*
 * Fills discussion topic rows: title, browse count and reply count. When a topic has replies, the
 * row also shows a reply avatar and reply text; otherwise both are hidden.
 */
package com.belvetor.zhj.tourapp.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvetor.zhj.mylibrary.imageload.PicassoImageLoader;
import com.belvetor.zhj.mylibrary.views.RoundImageView;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.base.BaseRecyclerAdapter;
import com.belvetor.zhj.tourapp.base.RecyclerHolder;
import com.belvetor.zhj.tourapp.bean.DiscussBean;

import java.util.List;

public class DiscussListAdapter extends BaseRecyclerAdapter<DiscussBean> {

    public DiscussListAdapter(RecyclerView v, List<DiscussBean> datas, int itemLayoutId) {
        super(v, datas, itemLayoutId);

    }

    @Override
    public void convert(RecyclerHolder holder, final DiscussBean item, final int position, boolean isScrolling) {
        RoundImageView iv_photo = holder.getView(R.id.iv_photo);
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_content = holder.getView(R.id.tv_content);
        TextView tv_read = holder.getView(R.id.tv_read);
        TextView tv_comment = holder.getView(R.id.tv_comment);
        tv_title.setText(item.getTopic_Title());
        // String concatenation turns the counts into text, so setText gets a CharSequence rather
        // than a number it could treat as a resource id.
        tv_read.setText(item.getTopic_BrowseCount() + "");
        tv_comment.setText(item.getTopic_ReplyCount() + "");
        // Zero replies hide the avatar and reply text with GONE, so recycled rows never keep a
        // previous topic's reply.
        if (item.getTopic_ReplyCount() > 0) {
            iv_photo.setVisibility(View.VISIBLE);
            tv_content.setVisibility(View.VISIBLE);
            // If the avatar cannot be loaded from the URL, the default_photo mipmap is passed as
            // the fallback image.
            PicassoImageLoader.setImageViewByUrl_df(cxt, item.getUser_Avatar(), iv_photo, R.mipmap.default_photo);
            tv_content.setText(item.getReply_Content());
        } else {
            iv_photo.setVisibility(View.GONE);
            tv_content.setVisibility(View.GONE);
        }
    }
}
