/*
 * Lists camp room types with a quantity stepper on each row and reports each step's price change
 * to an optional listener. The count lives in each CampRoomTypeData item, so it survives
 * rebinding. Each step calls notifyDataSetChanged, so the row's count text is redrawn from the
 * item.
 */
package com.belvetor.zhj.tourapp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.base.BaseCommonAdapter;
import com.belvetor.zhj.tourapp.base.ViewHolder;
import com.belvetor.zhj.tourapp.bean.CampRoomTypeData;

import java.util.List;

public class SelectFxAdapter extends BaseCommonAdapter<CampRoomTypeData> {

    /**
     * Gets a price delta for each click, not a running total, so the receiver must accumulate the
     * deltas.
     */
    private SelectFxAdapter.OnPriceChangeListener listener;

    public SelectFxAdapter(Context context, List<CampRoomTypeData> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder helper, final CampRoomTypeData item, int position) {
        ImageButton ib_minus= helper.getView(R.id.ib_minus);
        ImageButton ib_add= helper.getView(R.id.ib_add);
        TextView tv_count= helper.getView(R.id.tv_count);
        TextView tv_fx= helper.getView(R.id.tv_fx);
        tv_fx.setText(item.getCampRoomType_Brief());
        tv_count.setText(item.getCount() + "");
        ib_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At zero the count stays zero and no price change is reported, so removals never
                // outnumber additions. Example: count 0, minus pressed, count still 0, no
                // callback.
                if (item.getCount() == 0){
                    item.setCount(0);
                    SelectFxAdapter.this.notifyDataSetChanged();
                }else{
                    // Example: with count 2 and price 120, the count becomes 1 and the listener
                    // receives -120.
                    int payCount = item.getCount();
                    --payCount;
                    item.setCount(payCount);
                    SelectFxAdapter.this.notifyDataSetChanged();
                    if (listener != null){
                        listener.onPriceChange(-item.getCampRoomType_Price());
                    }
                }
            }
        });
        ib_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Increment has no upper bound, and each click reports the positive room price.
                int payCount = item.getCount();
                ++payCount;
                item.setCount(payCount);
                SelectFxAdapter.this.notifyDataSetChanged();
                if (listener != null){
                    listener.onPriceChange(item.getCampRoomType_Price());
                }
            }
        });

    }

    public void setOnPriceChangeListener(SelectFxAdapter.OnPriceChangeListener listener){
        this.listener = listener;
    }
    /**
     * price is signed: positive for an added room, negative for a removed one.
     */
    public interface OnPriceChangeListener {
        void onPriceChange(float price);

    }


}
