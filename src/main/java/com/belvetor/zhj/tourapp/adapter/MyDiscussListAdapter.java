/*
 * Binds topic items into a RecyclerView list showing the title, the creation time formatted by
 * DateUtil.getTimeInterval, the browse count and the reply count. setMode toggles a selection icon
 * and redraws all rows.
 */
package com.belvetor.zhj.tourapp.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvetor.zhj.mylibrary.utils.DateUtil;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.base.BaseRecyclerAdapter;
import com.belvetor.zhj.tourapp.base.RecyclerHolder;
import com.belvetor.zhj.tourapp.bean.DiscussBean;

import java.util.List;

public class MyDiscussListAdapter extends BaseRecyclerAdapter<DiscussBean> {

    private boolean editmode;
    public void setMode(boolean editmode){
        this.editmode = editmode;
        notifyDataSetChanged();
    }

    public MyDiscussListAdapter(RecyclerView view, List<DiscussBean> datas, int itemLayoutId) {
        super(view, datas, itemLayoutId);
    }

    @Override
    public void convert(RecyclerHolder holder, final DiscussBean item, int position,boolean isScrolling) {

         ImageView iv_select = holder.getView(R.id.iv_select);
         TextView tv_title = holder.getView(R.id.tv_title);
         TextView tv_time = holder.getView(R.id.tv_time);
         TextView tv_read = holder.getView(R.id.tv_read);
         TextView tv_comment = holder.getView(R.id.tv_comment);

        tv_title.setText(item.getTopic_Title());
        tv_time.setText(DateUtil.getTimeInterval(item.getTopic_CreateTime()));
        // The counts are joined with an empty string so that setText receives text; a bare int
        // would be taken as a string resource id.
        tv_read.setText(""+item.getTopic_BrowseCount());
        tv_comment.setText(""+item.getTopic_ReplyCount());

        // Here only the icon's visibility follows the mode; no image or click handler is bound to
        // it.
        if(editmode){
            iv_select.setVisibility(View.VISIBLE);
        }else {
            iv_select.setVisibility(View.GONE);
        }

    }
}
