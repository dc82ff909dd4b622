/*
 * Books camps end to end: from the detail screen through the date picker to one of two confirm
 * screens, then the pay screen, and reads the stored order back from GetUserCampOrderList. book
 * chooses the path: with a leave day it selects a range and lands on CampRealSubmitOrderActivity,
 * whose room rows are chosen through SelectFXListActivity and filled by guest; with leave 0 it
 * adds a child and lands on CampSubmitOrderActivity. Results of screens started for a result are
 * handed back by hand with receiveResult, in pickRoom and payOnce. The tests cover prices, guest
 * validation, an offline retry and order status around payment.
 */
package com.belvetor.zhj.tourapp.camp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belvetor.zhj.tourapp.AppTest;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.activity.CampDetailActivity;
import com.belvetor.zhj.tourapp.activity.CampOrderActivity;
import com.belvetor.zhj.tourapp.activity.CampOrderDetailActivity;
import com.belvetor.zhj.tourapp.activity.CampRealSubmitOrderActivity;
import com.belvetor.zhj.tourapp.activity.CampSubmitOrderActivity;
import com.belvetor.zhj.tourapp.activity.MyOrdersTabActivity;
import com.belvetor.zhj.tourapp.activity.ProductCampPayActivity;
import com.belvetor.zhj.tourapp.activity.SelectFXListActivity;
import com.pingplusplus.android.PaymentActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

public class CampOrderTest extends AppTest {
    @Test
    public void bookingARoomStoresTheOrderShownInItsDetail() throws Exception {
        login();
        // Camp 1, arriving on day 20 and leaving on day 22 of the current month, which the picker
        // must be showing.
        CampRealSubmitOrderActivity s = (CampRealSubmitOrderActivity) book(1, 20, 22);
        pickRoom(s, 0, 0, 0);
        // Days 20 to 22 are two nights, and ￥300.0 is twice the ￥150.0 that the same room type
        // costs for one night in the next test.
        assertEquals("￥300.0", text(s, R.id.tv_price_bottom));
        guest(s, 0, "张三", "13900000000", "京A12345");
        s.findViewById(R.id.tv_time).performClick();
        // The time field opens a list dialog; row 1 stores 12:00之前 as the arrival time, checked on
        // the order below.
        choose(1);
        ((EditText) s.findViewById(R.id.et_mark)).setText("带帐篷灯");
        s.findViewById(R.id.bt_buy).performClick();
        // A valid form finishes the confirm screen and starts the pay screen, whose orderNo extra
        // identifies the stored order.
        waitFor(s::isFinishing);
        ProductCampPayActivity pay = next(ProductCampPayActivity.class);
        assertEquals("￥300.0", text(pay, R.id.tv_order_price));
        JSONObject o = order(pay.getIntent().getStringExtra("orderNo"));
        assertEquals("12:00之前", o.getString("CampOrder_ArriveTime"));
        assertEquals("张三", o.getJSONArray("listRoomType").getJSONObject(0).getString("OrderRoomInfo_Name"));
        MyOrdersTabActivity orders = open(MyOrdersTabActivity.class);
        // The orders screen's first fragment lists the new order at the top; its detail must show
        // the number, 未付款, room 标准帐篷 A01, the guest, the note and the price.
        RecyclerView rv = (RecyclerView) orders.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerview);
        waitFor(() -> rv.getChildCount() > 0 && texts(rv.getChildAt(0)).contains("怀柔白河湾营地"));
        rv.getChildAt(0).performClick();
        String t = texts(next(CampOrderDetailActivity.class).getWindow().getDecorView());
        assertTrue(t, t.contains(o.getString("CampOrder_OrderNo")) && t.contains("未付款") && t.contains("标准帐篷 A01")
                && t.contains("张三") && t.contains("13900000000") && t.contains("带帐篷灯") && t.contains("￥300.0"));
    }

    @Test
    public void aMissingGuestNameIsRefusedThenOnlyTheChosenRoomIsBooked() throws Exception {
        login();
        CampRealSubmitOrderActivity s = (CampRealSubmitOrderActivity) book(1, 24, 25);
        // Row 0 first gets type 1, then type 0 room 1; the price follows only the last choice,
        // ￥150.0 for the one night from day 24 to day 25.
        pickRoom(s, 0, 1, 0);
        pickRoom(s, 0, 0, 1);
        assertEquals("￥150.0", text(s, R.id.tv_price_bottom));
        s.findViewById(R.id.rl_add).performClick();
        // rl_add adds a second room row; idling the main looper lays the ListView out so guest can
        // reach child 1.
        shadowOf(Looper.getMainLooper()).idle();
        guest(s, 0, "", "13900000001", "京B00001");
        guest(s, 1, "李四", "", "");
        s.findViewById(R.id.bt_buy).performClick();
        // Row 0 has no name, so buying is refused with a toast naming that row's room, 标准帐篷A02
        // (type 0, room 1).
        assertEquals("标准帐篷A02未填写入住人", ShadowToast.getTextOfLatestToast());
        guest(s, 0, "王五", "13900000001", "京B00001");
        // With row 0 filled the order goes through; row 1 has a name but no room was picked for
        // it, and the stored order holds one room, for 王五.
        s.findViewById(R.id.bt_buy).performClick();
        waitFor(s::isFinishing);
        ProductCampPayActivity pay = next(ProductCampPayActivity.class);
        JSONArray rooms = order(pay.getIntent().getStringExtra("orderNo")).getJSONArray("listRoomType");
        assertEquals(1, rooms.size());
        assertEquals("王五", rooms.getJSONObject(0).getString("OrderRoomInfo_Name"));
        assertEquals("￥150.0", text(pay, R.id.tv_order_price));
    }

    @Test
    public void payingARouteOrderIsUnpaidUntilThePaymentSucceeds() throws Exception {
        login();
        // Camp 4 with leave 0 takes the other path: arrival on day 10 plus one added child, hence
        // 1成人,1儿童.
        CampSubmitOrderActivity s = (CampSubmitOrderActivity) book(4, 10, 0);
        assertEquals("1成人,1儿童", text(s, R.id.tv_count));
        ((EditText) s.findViewById(R.id.et_name)).setText("赵六");
        ((EditText) s.findViewById(R.id.et_phone)).setText("13900000002");
        s.findViewById(R.id.tv_time).performClick();
        choose(0);
        // The first buy is sent offline and fails, so buy is pressed twice on the same screen.
        offline();
        s.findViewById(R.id.bt_buy).performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // a failed order closes its spinner
        online();
        s.findViewById(R.id.bt_buy).performClick();
        waitFor(s::isFinishing);
        ProductCampPayActivity pay = next(ProductCampPayActivity.class);
        String orderNo = pay.getIntent().getStringExtra("orderNo");
        assertEquals(1, order(orderNo).getJSONArray("listRoomType").size()); // the guest once, though bought twice
        assertEquals("￥390.0", text(pay, R.id.tv_order_price));
        // ￥390.0 less the childPrice extra of 130 leaves 260 for the adult.
        assertEquals(130f, pay.getIntent().getFloatExtra("childPrice", 0), 0);
        pay.findViewById(R.id.rl_pay2).performClick();
        payOnce(pay);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        // With answer at cancel, the value the finally block restores, the first payment shows
        // 取消支付 and the status stays 1.
        assertEquals(1, order(orderNo).getIntValue("CampOrder_Status"));
        // answer is static and so shared across tests; it is reset in finally even if paying
        // throws.
        PaymentActivity.answer = "success";
        try {
            payOnce(pay);
        } finally {
            PaymentActivity.answer = "cancel";
        }
        waitFor(pay::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // Success finishes the pay screen and moves the status from 1 to 2.
        assertEquals(2, order(orderNo).getIntValue("CampOrder_Status"));
    }

    /** From the camp's detail through the date picker (type 2: leave is 0, one child added) to the confirm screen. */
    private static Activity book(int camp, int arrive, int leave) throws Exception {
        CampDetailActivity d = open(CampDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), CampDetailActivity.class).putExtra("campTeamId", camp));
        // A non-empty pro_name means the detail has loaded, so the buy tap acts on the camp's
        // data.
        waitFor(() -> text(d, R.id.pro_name).length() > 0);
        d.findViewById(R.id.bt_buy).performClick();
        CampOrderActivity o = next(CampOrderActivity.class);
        day(o, arrive);
        if (leave > 0) {
            day(o, leave);
        } else {
            o.findViewById(R.id.ib_add2).performClick();
        }
        o.findViewById(R.id.bt_buy).performClick();
        // The same leave test decides which confirm screen to expect, so the caller's cast must
        // match it.
        return leave > 0 ? next(CampRealSubmitOrderActivity.class) : next(CampSubmitOrderActivity.class);
    }

    private static void day(Activity a, int day) {
        Calendar c = Calendar.getInstance();
        // Day cells are found by the tag year-month-day with an unpadded month; Calendar.MONTH
        // counts from 0, so month index 2 becomes 3 in the tag.
        a.findViewById(R.id.dp).findViewWithTag(c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + day).performClick();
    }

    /** Picks a room for a row through SelectFXListActivity. */
    private static void pickRoom(CampRealSubmitOrderActivity s, int row, int type, int room) {
        // Idling lays the ListView out so its row children exist.
        shadowOf(Looper.getMainLooper()).idle();
        ((ListView) s.findViewById(R.id.lv_fx)).getChildAt(row).findViewById(R.id.tv_fx).performClick();
        // The room tap starts SelectFXListActivity for a result; that intent is opened directly, a
        // type and then a room are tapped, and the result goes back to the confirm screen with the
        // same request.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SelectFXListActivity p = open(SelectFXListActivity.class, request);
        ((GridView) p.findViewById(R.id.gv_fx)).performItemClick(null, type, type);
        ((GridView) p.findViewById(R.id.gv_room)).performItemClick(null, room, room);
        shadowOf(s).receiveResult(request, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
    }

    /** Picks a row of the arrival-time dialog. */
    private static void choose(int row) {
        // Idling lets the dialog opened by the tap be created before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView l = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        // Here the row's own view is passed with its position.
        l.performItemClick(l.getChildAt(row), row, row);
    }

    private static void guest(CampRealSubmitOrderActivity s, int row, String name, String mobile, String car) {
        // Rows are reached by child index, so the row must be laid out; an empty string leaves a
        // field unfilled.
        View r = ((ListView) s.findViewById(R.id.lv_fx)).getChildAt(row);
        ((EditText) r.findViewById(R.id.et_name)).setText(name);
        ((EditText) r.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) r.findViewById(R.id.et_car)).setText(car);
    }

    /** Pay: the charge, then the Ping++ stand-in's answer handed back to the screen. */
    private static void payOnce(ProductCampPayActivity pay) throws Exception {
        pay.findViewById(R.id.bt_pay).performClick();
        // Paying is asynchronous, so this waits until the next queued start is PaymentActivity;
        // peeking leaves it queued for the next line to take.
        waitFor(() -> started() != null && PaymentActivity.class.getName().equals(started().getComponent().getClassName()));
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PaymentActivity ping = open(PaymentActivity.class, request);
        // The payment screen's result goes to the pay screen as the same request, and idling runs
        // whatever that result posts.
        shadowOf(pay).receiveResult(request, shadowOf(ping).getResultCode(), shadowOf(ping).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent started() {
        // Peeks without removing, so polling here consumes no intents, unlike the started helper
        // of the detail test.
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    private static JSONObject order(String orderNo) throws Exception {
        // Page 1 with size 1000 fetches user 1's orders in one call; the wanted one is found by
        // number, or an AssertionError is thrown.
        JSONArray all = call("GetUserCampOrderList", "{\"userid\":1,\"pageIndex\":1,\"pageSize\":1000}").getJSONObject("content").getJSONArray("listCampOrder");
        for (int i = 0; i < all.size(); i++) {
            if (orderNo.equals(all.getJSONObject(i).getString("CampOrder_OrderNo"))) return all.getJSONObject(i);
        }
        throw new AssertionError("no order " + orderNo);
    }
}
