/*
 * Adapter over StrategyThreeBean items whose convert binds nothing, so every row shows the
 * inflated layout unchanged.
 */
package com.belvetor.zhj.tourapp.adapter;

import android.content.Context;

import com.belvetor.zhj.tourapp.base.BaseCommonAdapter;
import com.belvetor.zhj.tourapp.base.ViewHolder;
import com.belvetor.zhj.tourapp.bean.StrategyThreeBean;

import java.util.List;

public class StrategyThreeAdapter extends BaseCommonAdapter<StrategyThreeBean> {
    public StrategyThreeAdapter(Context context, List<StrategyThreeBean> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder helper, StrategyThreeBean item, int position) {

    }
}
