/*
 * Binds strategy detail items into a RecyclerView list with an optional edit mode. setMode toggles
 * the mode and redraws all rows. In edit mode each row shows a check icon driven by the item's
 * choose flag. Tapping the icon flips that flag on the item and redraws, so callers read
 * selections from the data list.
 */
package com.belvetor.zhj.tourapp.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvetor.zhj.mylibrary.imageload.GlideImageLoader;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.base.BaseRecyclerAdapter;
import com.belvetor.zhj.tourapp.base.RecyclerHolder;
import com.belvetor.zhj.tourapp.bean.StrategyDetailData;
import com.belvetor.zhj.tourapp.views.uibutton.UIRippleButton;

import java.util.List;

public class MyDownStrategyListAdapter extends BaseRecyclerAdapter<StrategyDetailData> {

    private boolean editmode;
    public void setMode(boolean editmode){
        this.editmode = editmode;
        notifyDataSetChanged();
    }

    public MyDownStrategyListAdapter(RecyclerView view, List<StrategyDetailData> datas, int itemLayoutId) {
        super(view, datas, itemLayoutId);
    }

    @Override
    public void convert(RecyclerHolder holder, final StrategyDetailData item, int position,boolean isScrolling) {

         final ImageView iv = holder.getView(R.id.iv);
         final ImageView iv_select = holder.getView(R.id.iv_select);
         final TextView tv_title = holder.getView(R.id.tv_title);
         final TextView tv_content = holder.getView(R.id.tv_content);
         final UIRippleButton view_bt_down  = holder.getView(R.id.bt_down);
        // Both branches set the icon, and non-edit mode hides it as GONE, so a recycled row never
        // shows a stale check.
        if(editmode){
            iv_select.setVisibility(View.VISIBLE);
            if(item.isChoose()){
                iv_select.setImageResource(R.mipmap.icon_select);
            }else {
                iv_select.setImageResource(R.mipmap.icon_unselect);
            }
        }else{
            iv_select.setVisibility(View.GONE);
        }
        GlideImageLoader.setImageViewByUrl_df(cxt,item.getStrategyIcon(),iv,R.mipmap.icon_df_240_180);
        tv_title.setText(item.getStrategyName());
        tv_content.setText("");
        // The listener is replaced on each bind and captures the current item, so a tap always
        // flips the flag of the item the row shows now.
        iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setChoose(!item.isChoose());
                notifyDataSetChanged();
            }
        });

    }
}
