/*
 * Binds room-type items into a grid. Each cell is a quarter of MainApp's width value and shows a
 * brief label and a price. setPosition stores one highlighted index and redraws every cell, and
 * convert compares each cell's position with it to choose a green or gray price background.
 */
package com.belvetor.zhj.tourapp.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.activity.MainApp;
import com.belvetor.zhj.tourapp.base.BaseCommonAdapter;
import com.belvetor.zhj.tourapp.base.ViewHolder;
import com.belvetor.zhj.tourapp.bean.CampRoomTypeData;

import java.util.List;

public class FxGridAdapter extends BaseCommonAdapter<CampRoomTypeData> {
    /**
     * Index of the highlighted cell. As an int field it starts at 0, so the first cell is green
     * until setPosition is called.
     */
    private int curPosition;

    public void setPosition(int curPosition){
        this.curPosition = curPosition;
        notifyDataSetChanged();
    }
    public FxGridAdapter(Context context, List<CampRoomTypeData> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }
    @Override
    public void convert(ViewHolder helper, CampRoomTypeData item, int position) {
        ImageView view = helper.getView(R.id.iv_fx);
        TextView tv_fx = helper.getView(R.id.tv_fx);
        TextView tv_fx_price = helper.getView(R.id.tv_fx_price);
        LinearLayout ll_item = helper.getView(R.id.ll_item);

        // For example, a width of 1080 gives 270 px per cell.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(MainApp.theApp.width /4, ViewGroup.LayoutParams.WRAP_CONTENT);
        ll_item.setLayoutParams(lp);
        tv_fx.setText(item.getCampRoomType_Brief());
        tv_fx_price.setText("￥"+item.getCampRoomType_Price());

        if(curPosition == position){
            tv_fx_price.setBackgroundResource(R.drawable.round_p_green_bg);
        }else {
            tv_fx_price.setBackgroundResource(R.drawable.round_p_gray_bg);

        }
    }
}
