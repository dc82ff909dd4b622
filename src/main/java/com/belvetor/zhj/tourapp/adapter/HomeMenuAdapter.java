/*
 * Binds menu items into a grid: each cell loads its icon from the item's URL through
 * GlideImageLoader and shows the item's name.
 */
package com.belvetor.zhj.tourapp.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvetor.zhj.mylibrary.imageload.GlideImageLoader;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.base.BaseCommonAdapter;
import com.belvetor.zhj.tourapp.base.ViewHolder;
import com.belvetor.zhj.tourapp.bean.HomeMenuBean;

import java.util.List;

public class HomeMenuAdapter extends BaseCommonAdapter<HomeMenuBean> {

    public HomeMenuAdapter(Context context, List<HomeMenuBean> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }
    @Override
    public void convert(ViewHolder helper, HomeMenuBean item, int position) {
        ImageView grid_item = helper.getView(R.id.grid_item);
        TextView tv_item = helper.getView(R.id.tv_item);
        // No default drawable is passed here, unlike the list adapters that call
        // setImageViewByUrl_df with one.
        GlideImageLoader.setImageViewByUrl(mContext,item.getHomeMenu_Icon(),grid_item);
        tv_item.setText(item.getHomeMenu_Name());

    }
}
