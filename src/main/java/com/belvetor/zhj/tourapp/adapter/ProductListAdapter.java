/*
 * Binds each ProductBean to a product row in a RecyclerView: BaseRecyclerAdapter supplies the
 * holder and context and calls convert for each item it binds, which fills the icon, title, price
 * and sold-count views.
 */
package com.belvetor.zhj.tourapp.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvetor.zhj.mylibrary.imageload.GlideImageLoader;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.base.BaseRecyclerAdapter;
import com.belvetor.zhj.tourapp.base.RecyclerHolder;
import com.belvetor.zhj.tourapp.bean.ProductBean;

import java.util.List;

public class ProductListAdapter extends BaseRecyclerAdapter<ProductBean> {

    public ProductListAdapter(RecyclerView v, List<ProductBean> datas, int itemLayoutId) {
        super(v, datas, itemLayoutId);
    }

    @Override
    public void convert(RecyclerHolder holder, ProductBean item, final int position, boolean isScrolling) {
        ImageView pro_iv= holder.getView(R.id.pro_iv);
        // Loads the item's icon URL into pro_iv through GlideImageLoader, using the context held
        // by the base adapter.
        GlideImageLoader.setImageViewByUrl_Fit(cxt,item.getMallTeam_Icon(),pro_iv);
        TextView pro_content=holder.getView(R.id.pro_content);
        TextView pro_price=holder.getView(R.id.pro_price);
        TextView pro_count=holder.getView(R.id.pro_count);
        pro_content.setText(item.getMallTeam_Title());
        // Price and sale count are built by string concatenation, so each getter's value appears
        // in its default string form after the fixed prefix, with no number formatting.
        pro_price.setText("￥"+item.getMallTeam_NowPrice());
        pro_count.setText("已售"+item.getMallTeam_SaleCount());
    }
}
