/*
 * Covers the two order tabs, camp orders (type 1) and product orders (type 2), for a fresh user
 * whose orders are placed through the backend. The tests follow an order through its states:
 * unpaid with a pay button, then paid and awaiting use or receipt, then completed and deletable.
 * At each state they check that the row and its detail screen show the same label. One test pays
 * through the pay screen and feeds the payment screen's result back. Another takes the network
 * offline to see that failed requests hide the progress dialog, and the last scrolls the camp list
 * through two pages.
 */
package com.belvetor.zhj.tourapp.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import com.alibaba.fastjson.JSONObject;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.activity.CampOrderDetailActivity;
import com.belvetor.zhj.tourapp.activity.MyOrdersTabActivity;
import com.belvetor.zhj.tourapp.activity.ProductCampPayActivity;
import com.belvetor.zhj.tourapp.activity.ProductOrderDetailActivity;
import com.belvetor.zhj.tourapp.fragment.FragmentCampOrdersList;
import com.belvetor.zhj.tourapp.fragment.FragmentProductOrdersList;
import com.pingplusplus.android.PaymentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class MyOrdersTest extends MineTest {

    /** A camp order (type 2 route, 2 adults) as CampOrderActivity sends it; returns its order number. */
    static String campOrder(int user) throws Exception {
        // Fields are named as the camp order request carries them; the order number is read from
        // the answer's content.
        return ok("AddUserCampOrder", new JSONObject().fluentPut("User_Id", user).fluentPut("CampOrder_CampTeam_Id", 3).fluentPut("CampOrder_AdultCount", 2)
                .fluentPut("CampOrder_ChildrenCount", 0).fluentPut("CampOrder_ArriveDate", "2030-1-1").fluentPut("CampOrder_LeaveDate", "2030-1-2"))
                .getJSONObject("content").getString("CampOrder_OrderNo");
    }

    static void mallOrder(int user) throws Exception {
        // A mall order needs an address id, so one is added and then read back as the user's
        // common address.
        ok("AddUserAddress", new JSONObject().fluentPut("userid", user).fluentPut("name", "张三").fluentPut("phone", "13900000000").fluentPut("addDetail", "西湖路1号"));
        int address = ok("GetUserCommonAddress", new JSONObject().fluentPut("userid", user)).getJSONObject("content").getJSONObject("addressInfo").getIntValue("UserAddress_Id");
        ok("AddUserMallOrder", new JSONObject().fluentPut("userid", user).fluentPut("addressId", address).fluentPut("buyCount", 2).fluentPut("mallTeamId", 4).fluentPut("mark", ""));
    }

    static RecyclerView camps(MyOrdersTabActivity a) { return list(fragment(a, FragmentCampOrdersList.class, 1).getView()); }

    static RecyclerView products(MyOrdersTabActivity a) { return list(fragment(a, FragmentProductOrdersList.class, 2).getView()); }

    @Test
    public void bothTabsListTheOrdersAndRowsOpenTheirDetail() throws Exception {
        int user = newUser();
        campOrder(user);
        mallOrder(user);
        MyOrdersTabActivity a = open(MyOrdersTabActivity.class);
        View camp = row(camps(a), 1, 0), product = row(products(a), 1, 0);
        // The whole row text is compared in order: state, total, route, counts, dates and the
        // three buttons of an unpaid order.
        assertEquals("未付款\n合计：\n￥2400.0\n川西自驾三日游\n成人：2 儿童：0\n2030-1-1至2030-1-2\n营地详情\n删除\n去付款\n", texts(camp));
        assertTrue(texts(product), texts(product).contains("西湖龙井茶\n数量：2\n") && texts(product).contains("未付款\n合计：\n￥336.0\n"));
        camp.performClick();
        assertTrue(texts(next(CampOrderDetailActivity.class).getWindow().getDecorView()).contains("川西自驾三日游"));
        product.performClick();
        assertTrue(texts(next(ProductOrderDetailActivity.class).getWindow().getDecorView()).contains("西湖龙井茶"));
    }

    @Test
    public void payingFromARowUpdatesThatRowOnly() throws Exception {
        int user = newUser();
        String no = campOrder(user);
        mallOrder(user);
        MyOrdersTabActivity a = open(MyOrdersTabActivity.class);
        final RecyclerView camps = camps(a), products = products(a);
        // Waits for the product tab too, so its unpaid row can be checked after the camp payment.
        row(products, 1, 0);
        // On an unpaid row the right button opens the pay screen for that order.
        row(camps, 1, 0).findViewById(R.id.tv_right).performClick();
        ProductCampPayActivity pay = next(ProductCampPayActivity.class);
        pay.findViewById(R.id.bt_pay).performClick();
        // Waits until an activity start has been recorded after pay is pressed.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ShadowActivity.IntentForResult charge;
        // Started activities are taken until one has a real request code, that is, the screen
        // started for a result.
        do charge = shadowOf(pay).getNextStartedActivityForResult(); while (charge.requestCode == -1); // the pay screen's own start comes first
        // The static answer is success only while this payment screen is built, and is set back to
        // cancel right after.
        PaymentActivity.answer = "success";
        PaymentActivity billing = Robolectric.buildActivity(PaymentActivity.class, charge.intent).create().get();
        PaymentActivity.answer = "cancel";
        // The payment screen's result code and intent are handed back to the pay screen, as on a
        // return.
        shadowOf(pay).receiveResult(charge.intent, shadowOf(billing).getResultCode(), shadowOf(billing).getResultIntent());
        waitFor(() -> texts(camps).contains("已付款"));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // The product order still shows unpaid, so only the paid row changed.
        assertTrue(texts(products).contains("未付款"));
        // ship succeeding here shows that the backend holds the order as paid.
        assertTrue(backend.ship(no)); // only a paid order can be verified
    }

    @Test
    public void verifiedOrderIsConfirmedThenDeleted() throws Exception {
        int user = newUser();
        String no = campOrder(user);
        // Charge, the paid notice and shipping all go straight to the backend, so the list opens
        // with the order awaiting use.
        ok("GetUserCampCharge", new JSONObject().fluentPut("orderNo", no).fluentPut("channel", "alipay"));
        ok("HandleCampPaySuccess", new JSONObject().fluentPut("orderno", no));
        backend.ship(no);
        MyOrdersTabActivity a = open(MyOrdersTabActivity.class);
        final RecyclerView camps = camps(a);
        View r = row(camps, 1, 0);
        assertTrue(texts(r), texts(r).contains("待消费\n") && texts(r).contains("确认消费\n"));
        r.performClick();
        assertEquals("待消费", text(next(CampOrderDetailActivity.class), R.id.tv_state)); // the detail labels it as the list does
        // The row's right button confirms use; the dialog must be accepted before the request goes
        // out.
        r.findViewById(R.id.tv_right).performClick();
        confirm();
        waitFor(() -> texts(camps).contains("已完成"));
        assertEquals("已确认消费", ShadowToast.getTextOfLatestToast());
        camps.getChildAt(0).performClick();
        assertEquals("已完成", text(next(CampOrderDetailActivity.class), R.id.tv_state));
        // On a completed order the left button deletes it, again after a confirming dialog.
        camps.getChildAt(0).findViewById(R.id.tv_left).performClick();
        confirm();
        waitFor(() -> camps.getAdapter().getItemCount() == 0);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // With its only order deleted, the list request answers code -3 instead of 0.
        assertEquals(-3, call("GetUserCampOrderList", new JSONObject().fluentPut("userid", user).fluentPut("pageIndex", 1)).getIntValue("code"));
    }

    @Test
    public void shippedProductIsReceivedAndAFailedRequestLeavesNoSpinner() throws Exception {
        int user = newUser();
        mallOrder(user);
        // The product order number is read from the first entry of the list answer.
        String no = call("GetUserMallOrderList", new JSONObject().fluentPut("userid", user).fluentPut("pageIndex", 1))
                .getJSONObject("content").getJSONArray("listCampOrder").getJSONObject(0).getString("MallOrder_OrderNo");
        ok("GetUserMallCharge", new JSONObject().fluentPut("orderNo", no).fluentPut("channel", "alipay"));
        ok("HandleMallPaySuccess", new JSONObject().fluentPut("orderno", no));
        backend.ship(no);
        // Placed after the paid order, this unpaid one is listed first, so the shipped order is
        // row 1.
        mallOrder(user); // unpaid, listed first
        MyOrdersTabActivity a = open(MyOrdersTabActivity.class);
        final RecyclerView products = products(a);
        View shipped = row(products, 2, 1);
        assertTrue(texts(shipped), texts(shipped).contains("待收货\n") && texts(shipped).contains("确认收货\n"));
        shipped.performClick();
        assertEquals("待收货", text(next(ProductOrderDetailActivity.class), R.id.tv_state));
        offline();
        // The list fragment's progress dialog is read by reflection so the test can watch it show
        // and hide.
        MaterialDialog spinner = ReflectionHelpers.getField(fragment(a, FragmentProductOrdersList.class, 2), "progressBar");
        for (View button : new View[]{shipped.findViewById(R.id.tv_right), products.getChildAt(0).findViewById(R.id.tv_left)}) {
            // Resetting toasts makes the check below see only the toast from this button's
            // request.
            ShadowToast.reset();
            button.performClick();
            confirm();
            // The dialog shows as soon as the confirmed request starts, and must hide once the
            // request fails.
            assertTrue(spinner.isShowing());
            waitFor(() -> !spinner.isShowing()); // receipt and delete alike
            assertEquals("网络不稳定！", ShadowToast.getTextOfLatestToast());
        }
        online();
        shipped.findViewById(R.id.tv_right).performClick();
        confirm();
        // Back online, the receipt succeeds and row 1 turns to completed.
        waitFor(() -> texts(products.getChildAt(1)).contains("已完成"));
        products.getChildAt(1).performClick();
        assertEquals("已完成", text(next(ProductOrderDetailActivity.class), R.id.tv_state));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilNoneIsLeft() throws Exception {
        int user = newUser();
        // Eleven orders are placed against a first page that holds ten, as checked below.
        for (int i = 0; i < 11; i++) campOrder(user);
        final RecyclerView camps = camps(open(MyOrdersTabActivity.class));
        row(camps, 1, 0);
        // Page 1 holds ten rows and no footer yet.
        waitFor(() -> camps.getAdapter().getItemCount() == 10);
        camps.scrollBy(0, 100000);
        // Ten rows, plus page 2's single order, plus the footer row, gives 12.
        waitFor(() -> camps.getAdapter().getItemCount() == 12); // page 2's one order and the footer
        camps.scrollBy(0, 100000);
        // A further scroll finds no more orders, so the footer shows the end text and the count
        // stays 12.
        waitFor(() -> texts(camps).contains("已经到底了"));
        assertEquals(12, camps.getAdapter().getItemCount());
    }
}
