/*
 * Binds strategy items into a RecyclerView list with an optional edit mode. setMode switches the
 * mode and redraws all rows. In edit mode each row shows a check icon that reflects the item's
 * select flag. Tapping the icon flips that flag on the item and redraws again, so the selection
 * lives in the data list rather than in the views.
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
import com.belvetor.zhj.tourapp.bean.StrategyBean;
import com.belvetor.zhj.tourapp.views.uibutton.UIRippleButton;

import java.util.List;

public class MyCollectionStrategyListAdapter extends BaseRecyclerAdapter<StrategyBean> {

    private boolean editmode;
    public void setMode(boolean editmode){
        this.editmode = editmode;
        notifyDataSetChanged();
    }

    public MyCollectionStrategyListAdapter(RecyclerView view, List<StrategyBean> datas, int itemLayoutId) {
        super(view, datas, itemLayoutId);
    }

    @Override
    public void convert(RecyclerHolder holder, final StrategyBean item, int position,boolean isScrolling) {

        final ImageView iv = holder.getView(R.id.iv);
        final ImageView iv_select = holder.getView(R.id.iv_select);
        final TextView tv_title = holder.getView(R.id.tv_title);
        final TextView tv_content = holder.getView(R.id.tv_content);
        final UIRippleButton view_bt_down  = holder.getView(R.id.bt_down);
        // Outside edit mode the icon is GONE, so it cannot be tapped and the stored flags stay as
        // they are.
        if(editmode){
            iv_select.setVisibility(View.VISIBLE);
            if(item.isSelect()){
                iv_select.setImageResource(R.mipmap.icon_select);
            }else {
                iv_select.setImageResource(R.mipmap.icon_unselect);
            }
        }else{
            iv_select.setVisibility(View.GONE);
        }
        GlideImageLoader.setImageViewByUrl_df(cxt,item.getStrategy_Icon(),iv,R.mipmap.icon_df_240_180);
        tv_title.setText(item.getStrategy_Name());
        // The content line is always cleared, so a reused row shows no text from an earlier
        // binding.
        tv_content.setText("");
        iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setSelect(!item.isSelect());
                notifyDataSetChanged();
            }
        });

    }
}
