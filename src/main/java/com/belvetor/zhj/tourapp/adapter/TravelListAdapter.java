/*
 * Binds each MyTravelBean to one RecyclerView row through convert, which the BaseRecyclerAdapter
 * subclass overrides to fill a row from its item. convert looks the row's views up by id in the
 * RecyclerHolder and writes every field of the row. The cover image goes through GlideImageLoader
 * and the avatar through PicassoImageLoader, and each has a default picture.
 */
package com.belvetor.zhj.tourapp.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvetor.zhj.mylibrary.imageload.GlideImageLoader;
import com.belvetor.zhj.mylibrary.imageload.PicassoImageLoader;
import com.belvetor.zhj.mylibrary.utils.DateUtil;
import com.belvetor.zhj.mylibrary.utils.StrUtil;
import com.belvetor.zhj.mylibrary.views.RoundImageView;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.base.BaseRecyclerAdapter;
import com.belvetor.zhj.tourapp.base.RecyclerHolder;
import com.belvetor.zhj.tourapp.bean.MyTravelBean;

import java.util.List;

public class TravelListAdapter extends BaseRecyclerAdapter<MyTravelBean> {

    private LayoutInflater mInflater;
    public TravelListAdapter(RecyclerView view, List<MyTravelBean> datas, int itemLayoutId) {
        super(view, datas, itemLayoutId);
        mInflater = LayoutInflater.from(cxt);
    }


    @Override
    public void convert(RecyclerHolder holder, MyTravelBean item, int position, boolean isScrolling) {
        ImageView iv  =   holder.getView(R.id.iv);
        RoundImageView iv_photo =   holder.getView(R.id.iv_photo);
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_read = holder.getView(R.id.tv_read);
        // The cover url is always handed to the loader with icon_df_692_370 as the default, so it
        // has no empty check here, unlike the avatar below.
        GlideImageLoader.setImageViewByUrl_df(cxt, item.getTravelShare_Icon(), iv, R.mipmap.icon_df_692_370);
        // The avatar is loaded only for a non-empty url. Otherwise the default picture is set, so
        // a recycled row does not keep the previous item's avatar.
        if (!StrUtil.isEmpty(item.getTravelShare_Avatar()))
            PicassoImageLoader.setImageViewByUrl_df(cxt, item.getTravelShare_Avatar(), iv_photo, R.mipmap.default_photo);
        else
            iv_photo.setImageResource(R.mipmap.default_photo);
        tv_title.setText(item.getTravelShare_Title());
        tv_name.setText(item.getTravelShare_UserName());
        // The count is joined to a fixed suffix by string concatenation, e.g. 25 gives "25人浏览".
        tv_read.setText(item.getTravelShare_BrowseCount()+"人浏览");
        // The raw create time is passed to DateUtil.getTimeInterval, and the text it returns is
        // shown as it is.
        tv_time.setText(DateUtil.getTimeInterval(item.getTravelShare_CreateTime()));

    }



}
