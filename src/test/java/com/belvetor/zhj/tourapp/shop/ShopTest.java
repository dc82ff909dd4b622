/*
 * Tests the shop's category pages, product detail and collecting. city() changes the city through
 * the shop's city button and the city list, then waits until the tab strip shows a category the
 * new city has. The category test checks, across two city changes, that each page lists only the
 * chosen city's products. Another test holds the product list request inside an OkHttp interceptor
 * while the user pages away and back. The last test checks that collecting asks for login first
 * and that buying opens the order form with the product's data.
 */
package com.belvetor.zhj.tourapp.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belvetor.zhj.tourapp.AppTest;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.activity.LoginActivity;
import com.belvetor.zhj.tourapp.activity.ProductDetailActivity;
import com.belvetor.zhj.tourapp.activity.ProductSubmitOrderActivity;
import com.belvetor.zhj.tourapp.activity.SelectCityListActivity;
import com.belvetor.zhj.tourapp.activity.ShopTabActivity;
import com.belvetor.zhj.tourapp.okhttp.OkHttpFinal;
import com.google.common.util.concurrent.Uninterruptibles;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.CountDownLatch;

import okhttp3.OkHttpClient;

public class ShopTest extends AppTest {

    /** Chooses a city through the shop's city button and waits for its category tabs. */
    private static void city(ShopTabActivity shop, String name, String tab) throws Exception {
        shop.findViewById(R.id.tv_right).performClick();
        final View cities = next(SelectCityListActivity.class).getWindow().getDecorView();
        waitFor(() -> row(cities, name) != null);
        row(cities, name).performClick();
        // Waiting for the tab shows that the shop has reloaded its categories for the new city.
        waitFor(() -> texts(shop.findViewById(R.id.tabs)).contains(tab));
    }

    @Test
    public void categoryTabsListTheCityProductsAndOpenOne() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopTabActivity.class);
        final ShopTabActivity shop = open(ShopTabActivity.class, intent.putExtra("cityId", 1).putExtra("cityName", "北京"));
        final View root = shop.getWindow().getDecorView();
        // A product row on the first page shows that its list has loaded.
        waitFor(() -> row(root, "户外折叠桌椅套装") != null);
        String tabs = texts(shop.findViewById(R.id.tabs));
        assertTrue(tabs.contains("户外装备") && tabs.contains("露营帐篷"));
        assertFalse(tabs.contains("特产美食")); // no Beijing products in it
        ((ViewPager) shop.findViewById(R.id.pager)).setCurrentItem(1);
        waitFor(() -> row(root, "双人露营帐篷") != null);
        assertTrue(texts(row(root, "双人露营帐篷")).contains("￥299.0"));
        // This product belongs to another city, so it must not appear for this one.
        assertNull(row(root, "便携卡式炉"));
        city(shop, "杭州", "特产美食"); // each category page is the new city's
        waitFor(() -> row(root, "西湖龙井茶") != null && row(root, "便携卡式炉") != null);
        // After the switch the earlier city's product must be gone, so the pages reloaded rather
        // than adding rows.
        assertNull(row(root, "双人露营帐篷"));
        // Switching back checks that the reload also works in the other direction.
        city(shop, "北京", "露营帐篷");
        waitFor(() -> row(root, "户外折叠桌椅套装") != null && row(root, "双人露营帐篷") != null);
        assertNull(row(root, "便携卡式炉"));
        row(root, "双人露营帐篷").performClick();
        final ProductDetailActivity d = next(ProductDetailActivity.class);
        waitFor(() -> ((TextView) d.findViewById(R.id.pro_name)).getText().toString().equals("双人露营帐篷"));
        assertEquals("￥299.0", ((TextView) d.findViewById(R.id.pro_curprice)).getText().toString());
    }

    @Test
    public void aPageLeftWhileItsListLoadsShowsItOnReturn() throws Exception {
        // The private singleton's client is replaced by reflection so every request passes the
        // added interceptor.
        Object http = ReflectionHelpers.getStaticField(OkHttpFinal.class, "instance");
        OkHttpClient online = ReflectionHelpers.getField(http, "client");
        CountDownLatch held = new CountDownLatch(1);
        // newBuilder keeps the original settings and adds an interceptor that blocks
        // GetMallTeamList requests until held reaches zero; other requests go straight through.
        ReflectionHelpers.setField(http, "client", online.newBuilder().addInterceptor(chain -> {
            if (chain.request().url().toString().endsWith("GetMallTeamList")) Uninterruptibles.awaitUninterruptibly(held);
            return chain.proceed(chain.request());
        }).build());
        try {
            // With no city extras the shop shows all cities.
            final ShopTabActivity shop = open(ShopTabActivity.class); // all cities: three category pages
            // Waits until at least two fragments exist, so the pages are in place before the jump.
            waitFor(() -> shop.getSupportFragmentManager().getFragments() != null && shop.getSupportFragmentManager().getFragments().size() >= 2);
            ((ViewPager) shop.findViewById(R.id.pager)).setCurrentItem(2, false); // the first page's view goes while its list loads
            // The request is released only after leaving, so its answer arrives while page 0 has
            // no view.
            held.countDown();
            ((ViewPager) shop.findViewById(R.id.pager)).setCurrentItem(0, false);
            // Back on page 0 the held list must still appear, so the late answer must not be lost.
            waitFor(() -> row(shop.getWindow().getDecorView(), "户外折叠桌椅套装") != null);
        } finally {
            // Counting down again does nothing if held is already zero, and frees a blocked
            // request if the try stopped early. Restoring the original client means later tests
            // run without the interceptor.
            held.countDown();
            ReflectionHelpers.setField(http, "client", online);
        }
    }

    @Test
    public void productDetailCollectsAfterLoginAndBuys() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class);
        final ProductDetailActivity d = open(ProductDetailActivity.class, intent.putExtra("mallTeamId", 2));
        waitFor(() -> ((TextView) d.findViewById(R.id.pro_name)).getText().length() > 0);
        d.findViewById(R.id.ll_collect).performClick();
        // With no user logged in, the collect tap starts the login screen instead of collecting.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        login();
        d.findViewById(R.id.ll_collect).performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        ImageView icon = (ImageView) d.findViewById(R.id.iv_collection);
        // getCreatedFromResId shows which mipmap the icon was set from; the collected icon proves
        // the state changed.
        assertEquals(R.mipmap.icon_pro_iscollection, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // collectClass 4 selects collected products, and product 2 must be among them.
        JSONObject collects = call("GetUserCollectList", "{\"userid\":1,\"collectClass\":4,\"pageIndex\":1}");
        assertTrue(collects.getJSONObject("content").getJSONArray("listMallTeam").toJSONString().contains("\"MallTeam_Id\":2"));
        d.findViewById(R.id.bt_buy).performClick();
        ProductSubmitOrderActivity form = next(ProductSubmitOrderActivity.class);
        // The order form must show the title and unit price of the product opened from the detail.
        assertEquals("户外折叠桌椅套装", ((TextView) form.findViewById(R.id.my_view).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("单价：￥159.0", ((TextView) form.findViewById(R.id.tv_price)).getText().toString());
    }
}
