/*
 * Shows recommended camp entries in a grid. Each cell gets a square icon loaded by
 * GlideImageLoader from the bean's icon URL, with its title underneath.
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
import com.belvetor.zhj.tourapp.bean.RecommendCampData;

import java.util.List;

public class DiscoverRecommendAdapter extends BaseCommonAdapter<RecommendCampData> {
    public DiscoverRecommendAdapter(Context context, List<RecommendCampData> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }


    @Override
    public void convert(ViewHolder helper, RecommendCampData item, int position) {
        ImageView grid_item = helper.getView(R.id.grid_item);
        TextView tv_item = helper.getView(R.id.tv_item);
        // The side is a third of theApp.width minus dip2px(mContext, 3), dividing first. Example:
        // width 1080 with dip2px returning 9 gives 360 - 9 = 351 for both width and height.
        LinearLayout.LayoutParams ll_lp = new LinearLayout.LayoutParams
                (MainApp.theApp.width / 3 - DensityUtils.dip2px(mContext, 3),
                        MainApp.theApp.width / 3 - DensityUtils.dip2px(mContext, 3));
        grid_item.setLayoutParams(ll_lp);
        GlideImageLoader.setImageViewByUrl(mContext, item.getCampTeam_Icon(), grid_item);
        tv_item.setText(item.getCampTeam_Title());
    }
}
