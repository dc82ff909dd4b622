/*
 * Binds each StrategyTwoBean to a row that shows its name in tv_three and its icon, loaded by URL
 * through GlideImageLoader with the base adapter's context.
 */
package com.belvetor.zhj.tourapp.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvetor.zhj.mylibrary.imageload.GlideImageLoader;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.base.BaseCommonAdapter;
import com.belvetor.zhj.tourapp.base.ViewHolder;
import com.belvetor.zhj.tourapp.bean.StrategyTwoBean;

import java.util.List;

public class StrategyRightAdapter extends BaseCommonAdapter<StrategyTwoBean> {

    public StrategyRightAdapter(Context context, List<StrategyTwoBean> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder helper, StrategyTwoBean item, int position) {
        // Both views are looked up by id through the ViewHolder helper on every bind.
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        TextView tv_three = helper.getView(R.id.tv_three);

        GlideImageLoader.setImageViewByUrl(mContext,item.getStrategy_Icon(),iv_icon);
        tv_three.setText(item.getStrategy_Name());
    }

}
