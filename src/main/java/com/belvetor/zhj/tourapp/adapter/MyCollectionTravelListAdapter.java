/*
 * Binds travel-share items into a RecyclerView list with an optional edit mode. Each row shows a
 * cover through GlideImageLoader, an avatar through PicassoImageLoader, the title, the user name
 * and the browse count. setMode toggles a check icon whose state is read from and written back to
 * each item's select flag.
 */
package com.belvetor.zhj.tourapp.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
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

public class MyCollectionTravelListAdapter extends BaseRecyclerAdapter<MyTravelBean> {

    private boolean editmode;
    public void setMode(boolean editmode){
        this.editmode = editmode;
        notifyDataSetChanged();
    }

    public MyCollectionTravelListAdapter(RecyclerView view, List<MyTravelBean> datas, int itemLayoutId) {
        super(view, datas, itemLayoutId);
    }

    @Override
    public void convert(RecyclerHolder holder, final MyTravelBean item, int position,boolean isScrolling) {

        final ImageView iv = holder.getView(R.id.iv);
        final ImageView iv_select = holder.getView(R.id.iv_select);
        final TextView tv_title = holder.getView(R.id.tv_title);
        final RoundImageView iv_photo = holder.getView(R.id.iv_photo);
        final TextView tv_name = holder.getView(R.id.tv_name);
        final TextView tv_look = holder.getView(R.id.tv_look);
        // The icon image is set in both branches of the select check, so a recycled row never
        // keeps another item's check state.
        if(editmode){
            iv_select.setVisibility(View.VISIBLE);
            if(item.isSelect()){
                iv_select.setImageResource(R.mipmap.icon_select);
            }else {
                iv_select.setImageResource(R.mipmap.icon_unselect);
            }
        }else{
            iv_select.setVisibility(View.GONE);
        }
        GlideImageLoader.setImageViewByUrl_df(cxt,item.getTravelShare_Icon(),iv,R.mipmap.icon_df_240_180);
        tv_title.setText(item.getTravelShare_Title());
        // Each load is given a default drawable: icon_df_240_180 for the cover and default_photo
        // for the avatar.
        PicassoImageLoader.setImageViewByUrl_df(cxt,item.getTravelShare_Avatar(),iv_photo,R.mipmap.default_photo);
        tv_name.setText(item.getTravelShare_UserName());
        tv_look.setText(item.getTravelShare_BrowseCount()+"人浏览");
        // A new listener is set on every bind and captures this row's item, so a recycled view
        // always toggles the item it currently shows. notifyDataSetChanged then redraws the whole
        // list.
        iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setSelect(!item.isSelect());
                notifyDataSetChanged();
            }
        });


    }
}
