/*
 * Binds travel-share items into a RecyclerView list with no edit mode or click handling. Each row
 * shows a cover loaded through GlideImageLoader, an avatar through PicassoImageLoader, the title,
 * the user name and the browse count.
 */
package com.belvetor.zhj.tourapp.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvetor.zhj.mylibrary.imageload.GlideImageLoader;
import com.belvetor.zhj.mylibrary.imageload.PicassoImageLoader;
import com.belvetor.zhj.mylibrary.views.RoundImageView;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.base.BaseRecyclerAdapter;
import com.belvetor.zhj.tourapp.base.RecyclerHolder;
import com.belvetor.zhj.tourapp.bean.MyTravelBean;

import java.util.List;

public class MyTravelListAdapter extends BaseRecyclerAdapter<MyTravelBean> {


    public MyTravelListAdapter(RecyclerView view, List<MyTravelBean> datas, int itemLayoutId) {
        super(view, datas, itemLayoutId);
    }

    @Override
    public void convert(RecyclerHolder holder, final MyTravelBean item, int position,boolean isScrolling) {

        final ImageView iv = holder.getView(R.id.iv);
        final TextView tv_title = holder.getView(R.id.tv_title);
        final RoundImageView iv_photo = holder.getView(R.id.iv_photo);
        final TextView tv_name = holder.getView(R.id.tv_name);
        final TextView tv_look = holder.getView(R.id.tv_look);

        // Each image load passes a default drawable: icon_df_240_180 for the cover and
        // default_photo for the avatar.
        GlideImageLoader.setImageViewByUrl_df(cxt,item.getTravelShare_Icon(),iv,R.mipmap.icon_df_240_180);
        PicassoImageLoader.setImageViewByUrl_df(cxt,item.getTravelShare_Avatar(),iv_photo,R.mipmap.default_photo);
        tv_title.setText(item.getTravelShare_Title());
        tv_name.setText(item.getTravelShare_UserName());
        // The browse count is joined with a fixed suffix label, which also turns the number into
        // text for setText.
        tv_look.setText(item.getTravelShare_BrowseCount()+"人浏览");


    }
}
