/*
 * Binds destination items into a grid, sizing each image as a square before loading it by URL and
 * setting the destination name.
 */
package com.belvetor.zhj.tourapp.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvetor.zhj.mylibrary.imageload.GlideImageLoader;
import com.belvetor.zhj.mylibrary.utils.DensityUtils;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.activity.MainApp;
import com.belvetor.zhj.tourapp.base.BaseCommonAdapter;
import com.belvetor.zhj.tourapp.base.ViewHolder;
import com.belvetor.zhj.tourapp.bean.HomeRecommendBean;

import java.util.List;

public class HomeRecommendAdapter extends BaseCommonAdapter<HomeRecommendBean> {


    public HomeRecommendAdapter(Context context, List<HomeRecommendBean> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }
    @Override
    public void convert(ViewHolder helper, HomeRecommendBean item, int position) {
        ImageView grid_item = helper.getView(R.id.grid_item);
        TextView tv_item = helper.getView(R.id.tv_item);


        // The side length is a third of MainApp's width minus 3 dp converted by dip2px, and it is
        // used for both width and height. For example, a width of 1080 and a 9 px conversion give
        // 360 - 9 = 351 px squares.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(MainApp.theApp.width /3- DensityUtils.dip2px(mContext,3),MainApp.theApp.width /3- DensityUtils.dip2px(mContext,3));
        grid_item.setLayoutParams(lp);
        GlideImageLoader.setImageViewByUrl(mContext,item.getDestination_Img(),grid_item);
        tv_item.setText(item.getDestination_Name());

    }
}
