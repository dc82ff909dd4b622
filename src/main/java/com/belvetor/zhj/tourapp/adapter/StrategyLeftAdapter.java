/*
 * Left-hand category list for strategies that highlights one selected row. selectPosition starts
 * at 0, so the first row is highlighted until setSelectPosition is called. convert compares each
 * row's position with it.
 */
package com.belvetor.zhj.tourapp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.base.BaseCommonAdapter;
import com.belvetor.zhj.tourapp.base.ViewHolder;
import com.belvetor.zhj.tourapp.bean.StrategyOneBean;

import java.util.List;

public class StrategyLeftAdapter extends BaseCommonAdapter<StrategyOneBean> {

    private int selectPosition;
    /**
     * Rebinds all rows, so the old selection loses its highlight and the new one gains it.
     */
    public void setSelectPosition(int position) {
        selectPosition=position;
        this.notifyDataSetChanged();
    }


    public StrategyLeftAdapter(Context context, List<StrategyOneBean> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder helper, StrategyOneBean item, int position) {
        TextView tv_select= helper.getView(R.id.tv_select);
        TextView tv_class= helper.getView(R.id.tv_class);

        // Both branches set visibility and color, because recycled views keep the last row's
        // styling. INVISIBLE, unlike GONE, keeps the marker's space in the layout.
        if (selectPosition==position){
            tv_select.setVisibility(View.VISIBLE);
            tv_class.setTextColor(mContext.getResources().getColor(R.color.color_orange));
        }else{
            tv_select.setVisibility(View.INVISIBLE);
            tv_class.setTextColor(mContext.getResources().getColor(R.color.black_txt));
        }

        tv_class.setText(item.getCategory_Name());
    }
}
