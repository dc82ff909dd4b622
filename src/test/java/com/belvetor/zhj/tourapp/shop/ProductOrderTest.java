/*
 * Covers buying a product. address() stores a uniquely named address for user 1. payScreen creates
 * an order directly through call and opens the pay screen with the extras the order form would
 * send. pay taps pay, builds the PaymentActivity the screen started for a result, and passes that
 * activity's result back. The screen then reacts as it would after a real payment. The tests check
 * that the order form uses the picked address and quantity and refuses to proceed without an
 * address. They also check that an order stays unpaid until the payment answer is success, and
 * that the order list opens the detail. Stored orders are read through newestOrder.
 */
package com.belvetor.zhj.tourapp.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belvetor.zhj.tourapp.AppTest;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.activity.AddressManageActivity;
import com.belvetor.zhj.tourapp.activity.MainApp;
import com.belvetor.zhj.tourapp.activity.MyOrdersTabActivity;
import com.belvetor.zhj.tourapp.activity.ProductOrderDetailActivity;
import com.belvetor.zhj.tourapp.activity.ProductPayActivity;
import com.belvetor.zhj.tourapp.activity.ProductSubmitOrderActivity;
import com.belvetor.zhj.tourapp.activity.ShopTabActivity;
import com.pingplusplus.android.PaymentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class ProductOrderTest extends AppTest {

    /** Stores an address for user 1 through the stand-in and returns its name. */
    private static String address() throws Exception {
        // nanoTime keeps each name unique, so lookups by name find this address and no other.
        String name = "收货人" + System.nanoTime();
        call("AddUserAddress", "{\"userid\":1,\"name\":\"" + name + "\",\"phone\":\"13955556666\",\"positioning\":\"杭州市\",\"addDetail\":\"2号\"}");
        return name;
    }

    /** The newest product order of user 1 as the stand-in keeps it. */
    private static JSONObject newestOrder() throws Exception {
        // Entry 0 is treated as the newest, so the tests rely on the list putting the latest order
        // first.
        return call("GetUserMallOrderList", "{\"userid\":1,\"pageIndex\":1}").getJSONObject("content").getJSONArray("listCampOrder").getJSONObject(0);
    }

    /** Opens the pay screen for a new order of product 4, as the order form does. */
    private static ProductPayActivity payScreen(int count) throws Exception {
        address();
        // The order is placed against the address id this returns, so an address must exist first.
        int addressId = call("GetUserCommonAddress", "{\"userid\":1}").getJSONObject("content").getJSONObject("addressInfo").getIntValue("UserAddress_Id");
        // count feeds both buyCount here and payCount in the intent below.
        JSONObject order = call("AddUserMallOrder", "{\"userid\":1,\"addressId\":" + addressId + ",\"buyCount\":" + count + ",\"mallTeamId\":4,\"mark\":\"\"}").getJSONObject("content");
        // orderPrice comes from the stored total, so the pay screen shows what the backend
        // computed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductPayActivity.class).putExtra("orderNo", order.getString("MallOrder_OrderNo"))
                .putExtra("orderPrice", order.getFloatValue("MallOrder_TotalPrice")).putExtra("MallTeam_Title", "西湖龙井茶").putExtra("payCount", count);
        return open(ProductPayActivity.class, intent);
    }

    /** Taps pay and hands the Ping++ stand-in's answer back to the pay screen. */
    private static void pay(final ProductPayActivity pay) throws Exception {
        pay.findViewById(R.id.bt_pay).performClick();
        final ShadowActivity shadow = shadowOf(pay);
        // Waits until the pay screen has started an activity for a result.
        waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        Intent request = shadow.getNextStartedActivityForResult().intent;
        // setup runs the payment activity through its lifecycle so it sets a result code and
        // intent, which are read from its shadow.
        Activity ping = Robolectric.buildActivity(PaymentActivity.class, request).setup().get();
        // receiveResult delivers that result to the pay screen as a reply to the original request
        // intent.
        shadow.receiveResult(request, shadowOf(ping).getResultCode(), shadowOf(ping).getResultIntent());
    }

    @Test
    public void orderFormTakesPickedAddressAndQuantity() throws Exception {
        login();
        address();
        // Two addresses are stored, so picking must choose the second rather than take the only
        // one.
        String picked = address();
        // The shop is opened first so the test can later check that picking an address leaves its
        // city unchanged.
        ShopTabActivity shop = open(ShopTabActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShopTabActivity.class).putExtra("cityId", 1).putExtra("cityName", "北京"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductSubmitOrderActivity.class).putExtra("MallTeam_Id", 1)
                .putExtra("MallTeam_Title", "双人露营帐篷").putExtra("MallTeam_NowPrice", 299f).putExtra("MallTeam_InventoryCount", 50);
        final ProductSubmitOrderActivity form = open(ProductSubmitOrderActivity.class, intent);
        // A non-empty name means the form has loaded an address before the pick.
        waitFor(() -> text(form, R.id.name).length() > 0);
        form.findViewById(R.id.ll_address).performClick();
        final AddressManageActivity list = next(AddressManageActivity.class);
        final View root = list.getWindow().getDecorView();
        final RecyclerView rv = (RecyclerView) list.findViewById(R.id.recyclerview);
        waitFor(() -> {
            // Scrolling to the last position makes the RecyclerView bind the newest row, so row()
            // can find it.
            rv.scrollToPosition(Math.max(0, rv.getAdapter().getItemCount() - 1)); // the newest comes last
            return row(root, picked) != null;
        });
        row(root, picked).performClick();
        // Tapping a row finishes the list, and the picked name must then show on the form.
        assertTrue(list.isFinishing());
        assertEquals(picked, text(form, R.id.name));
        assertEquals("北京", text(shop, R.id.tv_right)); // the shop behind keeps its city
        // Starting from 1, two adds and one minus leave 2, so 2 × 299 gives the ￥598.0 asserted
        // below.
        form.findViewById(R.id.ib_add).performClick();
        form.findViewById(R.id.ib_add).performClick();
        form.findViewById(R.id.ib_minus).performClick();
        assertEquals("￥598.0", text(form, R.id.tv_price_bottom));
        form.findViewById(R.id.bt_buy).performClick();
        waitFor(form::isFinishing);
        ProductPayActivity pay = next(ProductPayActivity.class);
        assertEquals("￥598.0", text(pay, R.id.tv_order_price));
        JSONObject order = newestOrder();
        // The order number passed to the pay screen must match the newest stored order, linking
        // the screen to the order the form created.
        assertEquals(pay.getIntent().getStringExtra("orderNo"), order.getString("MallOrder_OrderNo"));
        assertEquals(picked, order.getString("UserAddress_Name"));
        assertEquals(2, order.getIntValue("MallOrder_BuyCount"));
        assertEquals(598.0, order.getDoubleValue("MallOrder_TotalPrice"), 0.001);
    }

    @Test
    public void orderFormRefusesWithoutAddress() throws Exception {
        // Sets the user id directly instead of calling login().
        MainApp.theApp.userId = 2; // the seeded user 2 has no address
        String before = call("GetUserMallOrderList", "{\"userid\":2,\"pageIndex\":1}").toJSONString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductSubmitOrderActivity.class).putExtra("MallTeam_Id", 1);
        final ProductSubmitOrderActivity form = open(ProductSubmitOrderActivity.class, intent);
        // Waits for the no-address view so the refusal is tested after the form has loaded.
        waitFor(() -> form.findViewById(R.id.tv_noaddress).getVisibility() == View.VISIBLE);
        form.findViewById(R.id.bt_buy).performClick();
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        // An unchanged order list proves no order was created.
        assertEquals(before, call("GetUserMallOrderList", "{\"userid\":2,\"pageIndex\":1}").toJSONString());
    }

    @Test
    public void payIsUnpaidUntilPingAnswersSuccess() throws Exception {
        login();
        final ProductPayActivity pay = payScreen(1);
        pay(pay);
        // By default the payment answer is cancel: the screen shows the cancel toast and the order
        // keeps status 1.
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        assertEquals(1, newestOrder().getIntValue("MallOrder_Status"));
        // answer is static, so the finally resets it to cancel even if pay throws, keeping later
        // tests on the default.
        PaymentActivity.answer = "success";
        try {
            pay(pay);
        } finally {
            PaymentActivity.answer = "cancel";
        }
        waitFor(pay::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // Status 2 after success, against 1 before, shows that the payment updated the stored
        // order.
        assertEquals(2, newestOrder().getIntValue("MallOrder_Status"));
    }

    @Test
    public void orderListOpensTheOrderDetail() throws Exception {
        login();
        // Three units make an order whose detail must show ￥504.0, that is 3 × 168.0.
        String orderNo = payScreen(3).getIntent().getStringExtra("orderNo");
        final MyOrdersTabActivity orders = open(MyOrdersTabActivity.class);
        ((ViewPager) orders.findViewById(R.id.pager)).setCurrentItem(1);
        final View root = orders.getWindow().getDecorView();
        waitFor(() -> row(root, "西湖龙井茶") != null);
        row(root, "西湖龙井茶").performClick();
        ProductOrderDetailActivity d = next(ProductOrderDetailActivity.class);
        assertEquals(orderNo, text(d, R.id.tv_num));
        assertEquals("未付款", text(d, R.id.tv_state));
        assertEquals("￥504.0", text(d, R.id.tv_order_total));
        // The address name is taken from the stored order because payScreen does not return it.
        assertEquals(newestOrder().getString("UserAddress_Name"), text(d, R.id.name));
    }
}
