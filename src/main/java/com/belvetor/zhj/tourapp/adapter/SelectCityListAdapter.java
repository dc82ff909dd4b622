/*
 * Shows each SelectCityBean in a RecyclerView row as one line of text taken from its
 * Category_Name; the row layout needs a TextView with id text.
 */
package com.belvetor.zhj.tourapp.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.base.BaseRecyclerAdapter;
import com.belvetor.zhj.tourapp.base.RecyclerHolder;
import com.belvetor.zhj.tourapp.bean.SelectCityBean;

import java.util.List;

public class SelectCityListAdapter extends BaseRecyclerAdapter<SelectCityBean> {


    public SelectCityListAdapter(RecyclerView v, List<SelectCityBean> datas, int itemLayoutId) {
        super(v, datas, itemLayoutId);
    }

    @Override
    public void convert(RecyclerHolder holder, SelectCityBean item, int position, boolean isScrolling) {

        // Only the name is bound; the position and scrolling flag go unused.
        TextView tv_title = holder.getView(R.id.text);
        tv_title.setText(item.getCategory_Name());

    }
}
