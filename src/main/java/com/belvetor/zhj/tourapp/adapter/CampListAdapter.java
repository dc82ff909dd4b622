/*
 * Binds camp rows with image, title, price, unit and distance, in a normal mode or an edit mode.
 * In edit mode each row shows a select icon. Tapping it flips the bean's own select flag and
 * redraws the list, so the selection lives in the data list and the host reads it from there.
 */
package com.belvetor.zhj.tourapp.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.base.BaseRecyclerAdapter;
import com.belvetor.zhj.tourapp.base.RecyclerHolder;
import com.belvetor.zhj.tourapp.bean.CampBean;

import java.util.List;

public class CampListAdapter extends BaseRecyclerAdapter<CampBean> {

    /**
     * Changing the mode rebinds every row, which shows or hides all select icons at once.
     */
    public void setMode(boolean b) {
        editmode = b;
        notifyDataSetChanged();
    }

    /**
     * Defaults to false, so the list starts with no select icons.
     */
    private boolean editmode;

    public CampListAdapter(RecyclerView v, List<CampBean> datas, int itemLayoutId) {
        super(v, datas, itemLayoutId);

    }

    @Override
    public void convert(RecyclerHolder holder, final CampBean item, final int position, boolean isScrolling) {
        ImageView iv = holder.getView(R.id.iv);
        ImageView iv_select = holder.getView(R.id.iv_select);
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_price = holder.getView(R.id.tv_price);
        TextView tv_union = holder.getView(R.id.tv_union);
        TextView tv_distance = holder.getView(R.id.tv_distance);
        // The icon follows item.isSelect() only while in edit mode; otherwise it is removed from
        // layout.
        if (editmode) {
            iv_select.setVisibility(View.VISIBLE);
            if (item.isSelect()) {
                iv_select.setImageResource(R.mipmap.icon_select);
            } else {
                iv_select.setImageResource(R.mipmap.icon_unselect);
            }
        } else {
            iv_select.setVisibility(View.GONE);
        }
        // The same image is used as placeholder and error image, so a failed load looks the same
        // as one still loading.
        Glide.with(cxt)
                .load(item.getCampTeam_Icon())
                .centerCrop()
                .placeholder(R.mipmap.icon_df_240_180)
                .error(R.mipmap.icon_df_240_180)
                .crossFade()
                .into(iv);
        tv_title.setText(item.getCampTeam_Title());
        // Appending an empty string turns the price into text, so the CharSequence form of setText
        // is used.
        tv_price.setText(item.getCampTeam_NowPrice() + "");
        tv_union.setText(item.getCampTeam_Unit());
        // Distance is shown with a "km" suffix and no space, for example 3.5 gives "3.5km".
        tv_distance.setText(item.getDistance() + "km");
        iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This flips the flag on the bean itself and then redraws the whole list to update
                // the icon; it is reachable only when the icon is visible in edit mode.
                item.setSelect(!item.isSelect());
                notifyDataSetChanged();
            }
        });

    }
}
