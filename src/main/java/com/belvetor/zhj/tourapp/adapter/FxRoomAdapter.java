/*
 * Binds room-number items as labelled chips whose look follows each item's own isSelect flag, so
 * callers change selection on the item and then refresh the adapter.
 */
package com.belvetor.zhj.tourapp.adapter;

import android.content.Context;
import android.widget.TextView;

import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.base.BaseCommonAdapter;
import com.belvetor.zhj.tourapp.base.ViewHolder;
import com.belvetor.zhj.tourapp.bean.CampRoomNoData;

import java.util.List;

public class FxRoomAdapter extends BaseCommonAdapter<CampRoomNoData> {

    public FxRoomAdapter(Context context, List<CampRoomNoData> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }
    @Override
    public void convert(ViewHolder helper, CampRoomNoData item, int position) {
        TextView tv_room = helper.getView(R.id.tv_room);
        tv_room.setText("房间"+item.getCampRoomNo_RoomNo());
        // Both branches set the text colour and the background, so a reused view never keeps the
        // previous item's style.
        if(item.isSelect()){
            tv_room.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_room.setBackgroundResource(R.drawable.round_corner_green_white_bg);
        }else {
            tv_room.setTextColor(mContext.getResources().getColor(R.color.color_green));
            tv_room.setBackgroundResource(R.drawable.round_corner_white_green_bg);
        }
    }
}
