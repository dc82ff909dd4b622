/*
 * Supplies one centred TextView per string for a dropdown list. The row at checkItemPosition is
 * coloured green and the rest black; setCheckItem moves that mark and redraws.
 */
package com.belvetor.zhj.tourapp.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvetor.zhj.mylibrary.utils.DensityUtils;
import com.belvetor.zhj.tourapp.R;

import java.util.List;

/**
 * 下拉菜单的选项列表，选中的一项显示为绿色
 */
public class ListDropDownAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;
    /**
     * Starts at 0, so the first item shows as checked until setCheckItem is called; an index
     * outside the list marks no row.
     */
    private int checkItemPosition = 0;

    public ListDropDownAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setCheckItem(int position) {
        checkItemPosition = position;
        // notifyDataSetChanged makes the visible rows run getView again and pick up the new
        // colours.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Casting works because this adapter only ever creates TextViews. Padding, gravity and
        // background are set only when the view is new; text and colour are set on every call
        // because a reused view may have shown another item.
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = new TextView(context);
            int padding = DensityUtils.dip2px(context, 12);
            tv.setPadding(padding, padding, padding, padding);
            tv.setGravity(Gravity.CENTER);
            tv.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        tv.setText(list.get(position));
        tv.setTextColor(context.getResources().getColor(position == checkItemPosition ? R.color.color_green : R.color.black_txt));
        return tv;
    }
}
