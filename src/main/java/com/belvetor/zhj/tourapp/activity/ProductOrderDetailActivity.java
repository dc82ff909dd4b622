/*
 * Shows a read-only detail page for a product order handed over as the Serializable "order" intent
 * extra. Every field is filled once in initView from that object, so no network request is made
 * and initData and onErrorPagerClick do nothing. If the extra is missing, the views keep their
 * layout defaults.
 */
package com.belvetor.zhj.tourapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvetor.zhj.mylibrary.imageload.GlideImageLoader;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.base.BaseActivity;
import com.belvetor.zhj.tourapp.bean.MyProductOrder;

public class ProductOrderDetailActivity extends BaseActivity {
    private ImageView icon_jiantou,iv;
    private TextView tv_title, tv_price, tv_state, tv_time, tv_num, tv_pro_total, tv_express_total, tv_order_total,
            name, phone, address, tv_pay;

    private MyProductOrder order;

    @Override
    protected void onBeforeSetContentLayout() {
        // Null when the intent carries no "order" extra; initView then skips filling the views.
        order = (MyProductOrder) getIntent().getSerializableExtra("order");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_product_order_detail_layout;
    }

    @Override
    protected void initView(View rootView) {
        setTitle("订单详情");
        tv_right.setVisibility(View.INVISIBLE);
        // The content view is shown right away since nothing is loaded remotely.
        setMyContentView();
        icon_jiantou = (ImageView) rootView.findViewById(R.id.icon_jiantou);
        icon_jiantou.setVisibility(View.INVISIBLE);
        iv = (ImageView) rootView.findViewById(R.id.iv);
        tv_title = (TextView) rootView.findViewById(R.id.tv_title);
        tv_price = (TextView) rootView.findViewById(R.id.tv_price);
        tv_state = (TextView) rootView.findViewById(R.id.tv_state);
        tv_time = (TextView) rootView.findViewById(R.id.tv_time);
        tv_num = (TextView) rootView.findViewById(R.id.tv_num);
        tv_pro_total = (TextView) rootView.findViewById(R.id.tv_pro_total);
        tv_express_total = (TextView) rootView.findViewById(R.id.tv_express_total);
        tv_order_total = (TextView) rootView.findViewById(R.id.tv_order_total);
        name = (TextView) rootView.findViewById(R.id.name);
        phone = (TextView) rootView.findViewById(R.id.phone);
        address = (TextView) rootView.findViewById(R.id.address);
        tv_pay = (TextView) rootView.findViewById(R.id.tv_pay);

        // The shipping total is hidden, and both the product and order totals below show
        // MallOrder_TotalPrice.
        tv_express_total.setVisibility(View.GONE);

        if (order != null) {
            GlideImageLoader.setImageViewByUrl(this, order.getMallTeam_Icon(), iv);
            tv_title.setText(order.getMallTeam_Title());
            // Status codes map to labels: 1 unpaid, 2 paid, 3 and 4 both awaiting receipt, 5
            // completed, 6 refund pending, 7 refunded, 8 cancelled; any other code leaves the
            // layout's text.
            if (order.getMallOrder_Status() == 1) {
                tv_state.setText("未付款");
            } else if (order.getMallOrder_Status() == 2) {
                tv_state.setText("已付款");
            } else if (order.getMallOrder_Status() == 3 || order.getMallOrder_Status() == 4) {
                tv_state.setText("待收货");
            } else if (order.getMallOrder_Status() == 5) {
                tv_state.setText("已完成");
            } else if (order.getMallOrder_Status() == 6) {
                tv_state.setText("待退款");
            } else if (order.getMallOrder_Status() == 7) {
                tv_state.setText("已退款");
            } else if (order.getMallOrder_Status() == 8) {
                tv_state.setText("已取消");
            }
            tv_price.setText("￥" + order.getMallTeam_NowPrice());
            tv_time.setText("下单时间" + order.getMallOrder_CreateTime());
            // Concatenating with an empty string turns a non-String value into text; a null
            // becomes the text "null".
            tv_num.setText("" + order.getMallOrder_OrderNo());
            tv_pro_total.setText("￥" + order.getMallOrder_TotalPrice());
            tv_order_total.setText("￥" + order.getMallOrder_TotalPrice());
            name.setText("" + order.getUserAddress_Name());
            phone.setText("" + order.getUserAddress_Phone());
            // The region and the detailed address are joined with no separator.
            address.setText(order.getUserAddress_Positioning() + order.getUserAddress_AddDetail());
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onErrorPagerClick() {

    }

    /**
     * Clicks on iv_left close the page; other ids fall through to the empty default.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;

            default:
                break;
        }
    }
}
