/*
 * Shows the details of one camp order, which arrives as the serializable extra "order" and is read
 * before the views are bound. initView binds every field and fills it from that order. The room
 * rows are merged into slash-separated lists of room briefs, guest names and phone numbers. If the
 * extra is missing, every view keeps the text and image from the layout. The only click handled is
 * the left icon, which closes the screen.
 */
package com.belvetor.zhj.tourapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvetor.zhj.mylibrary.imageload.GlideImageLoader;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.base.BaseActivity;
import com.belvetor.zhj.tourapp.bean.MyCampOrder;
import com.belvetor.zhj.tourapp.bean.OrderCampRoom;

public class CampOrderDetailActivity extends BaseActivity {
    private ImageView iv;
    private TextView tv_title;
    private TextView tv_price;
    private TextView tv_state;
    private TextView tv_time;
    private TextView tv_num;
    private TextView tv_union;
    private TextView tv_count;
    private TextView tv_return_time;
    private TextView tv_left_time;
    private TextView tv_room;
    private TextView tv_pay;
    private TextView tv_order_total;
    private TextView tv_mobile;
    private TextView tv_people;
    private MyCampOrder order;

    @Override
    protected void onBeforeSetContentLayout() {
        // A missing extra yields null, and initView then skips all filling.
        order = (MyCampOrder) getIntent().getSerializableExtra("order");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_camp_order_detail_layout;
    }

    @Override
    protected void initView(View view) {
        setTitle("订单详情");
        tv_right.setVisibility(View.INVISIBLE);
        setMyContentView();
        iv = (ImageView) view.findViewById(R.id.iv);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_price = (TextView) view.findViewById(R.id.tv_price);
        tv_state = (TextView) view.findViewById(R.id.tv_state);
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        tv_num = (TextView) view.findViewById(R.id.tv_num);
        tv_count = (TextView) view.findViewById(R.id.tv_count);
        tv_mobile = (TextView) view.findViewById(R.id.tv_mobile);
        tv_return_time = (TextView) view.findViewById(R.id.tv_return_time);
        tv_room = (TextView) view.findViewById(R.id.tv_room);
        tv_left_time = (TextView) view.findViewById(R.id.tv_left_time);
        tv_pay = (TextView) view.findViewById(R.id.tv_pay);
        tv_order_total = (TextView) view.findViewById(R.id.tv_order_total);
        tv_union = (TextView) view.findViewById(R.id.tv_union);
        tv_people = (TextView) view.findViewById(R.id.tv_people);

        if (order != null) {
            GlideImageLoader.setImageViewByUrl(this, order.getCampTeam_Icon(), iv);
            tv_title.setText(order.getCampTeam_Title());
            // Statuses 1 to 7 are labelled as in CampOrderAdapter; any other value leaves the state
            // text as the layout default.
            if (order.getCampOrder_Status() == 1) {
                tv_state.setText("未付款");
            } else if (order.getCampOrder_Status() == 2) {
                tv_state.setText("已付款");
            } else if (order.getCampOrder_Status() == 3) {
                tv_state.setText("待消费");
            } else if (order.getCampOrder_Status() == 4) {
                tv_state.setText("已完成");
            } else if (order.getCampOrder_Status() == 5) {
                tv_state.setText("待退款");
            } else if (order.getCampOrder_Status() == 6) {
                tv_state.setText("已退款");
            } else if (order.getCampOrder_Status() == 7) {
                tv_state.setText("已取消");
            }
            tv_time.setText("下单时间" + order.getCampOrder_CreateTime());
            // Prefixing an empty string turns the value into text, so setText takes it as a string
            // rather than as a string resource id.
            tv_num.setText("" + order.getCampOrder_OrderNo());
            // The parentheses combine the two counts first; only then does the empty-string prefix
            // turn the result into text.
            tv_count.setText("" + (order.getCampOrder_AdultCount() + order.getCampOrder_ChildrenCount()));
            tv_return_time.setText(order.getCampOrder_ArriveDate() + " " + order.getCampOrder_ArriveTime());
            // Room info is filled only when the order has at least one room row; otherwise the
            // room, mobile and people fields keep their layout text.
            if (order.getListRoomType() != null && order.getListRoomType().size() > 0) {
                StringBuilder sb = new StringBuilder();
                StringBuilder sbName = new StringBuilder();
                StringBuilder sbMobile = new StringBuilder();
                // The three builders grow in step, each part followed by "/", so rooms with briefs
                // A and B give "A/B/".
                for (OrderCampRoom bean : order.getListRoomType()) {
                    // Rows whose room type id is 0 or less add nothing to any of the three lists.
                    if (bean.getCampRoomType_Id() > 0) {
                        sb.append(bean.getOrderRoomInfo_Brief()).append("/");
                        sbName.append(bean.getOrderRoomInfo_Name()).append("/");
                        sbMobile.append(bean.getOrderRoomInfo_Mobile()).append("/");
                    }
                }
                // Dropping the last character removes the trailing slash, so "A/B/" becomes "A/B".
                // The length check avoids substring(0, -1) when no row qualified.
                if (sb.length() > 0) {
                    tv_room.setText(sb.toString().substring(0, sb.length() - 1));
                }
                if (sbMobile.length() > 0) {
                    tv_mobile.setText(sbMobile.toString().substring(0, sbMobile.length() - 1));
                }
                if (sbName.length() > 0) {
                    tv_people.setText(sbName.toString().substring(0, sbName.length() - 1));
                }
            }
            // Shows the stay as the arrival date, "至", then the leave date.
            tv_left_time.setText(order.getCampOrder_ArriveDate() + "至" + order.getCampOrder_LeaveDate());
            tv_pay.setText(order.getCampOrder_Mark());
            // The order total and the team's current price both get a leading yuan sign and are
            // shown as the numbers' plain text.
            tv_order_total.setText("￥" + order.getCampOrder_TotalPrice());
            tv_price.setText("￥" + order.getCampTeam_NowPrice());
            tv_union.setText("" + order.getCampTeam_Unit());
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onErrorPagerClick() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The left title icon closes the screen.
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
