/*
 * Drives MainTabActivity's tabs against the test backend and checks each tap by the intent it
 * starts: started takes exactly one queued intent, checks its class and that nothing else was
 * queued. tab taps a header and waits until the fragment tagged with that header's text is resumed
 * and attached, returning its view. find walks a view tree depth first and is also used by
 * AppUpdateTest. Location comes from a last known GPS fix set on the LocationManager shadow. The
 * city tests check the discover tab reloads for a chosen city and is left alone by a keyword
 * search from the camp list.
 */
package com.belvetor.zhj.tourapp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.belvetor.zhj.tourapp.AppTest;
import com.belvetor.zhj.tourapp.MainTabActivity;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.activity.*;
import com.belvetor.zhj.tourapp.bean.CampBean;
import com.belvetor.zhj.tourapp.bean.HomeRecommendBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The main screen's tabs: home, discover (with the city choice) and mine; a home banner opens a web page. */
public class MainTabsTest extends AppTest {
    @Test
    public void homeTabFillsItsSectionsAndOpensTheirScreens() throws Exception {
        MainTabActivity main = open(MainTabActivity.class);
        AdapterView<?> camps = (AdapterView<?>) main.findViewById(R.id.list_view);
        AdapterView<?> menu = (AdapterView<?>) main.findViewById(R.id.gv_menu);
        AdapterView<?> destinations = (AdapterView<?>) main.findViewById(R.id.gv_recomend);
        // All three adapters are awaited: 4 camps, 6 menu entries and 3 destinations.
        waitFor(() -> camps.getCount() == 4 && menu.getCount() == 6 && destinations.getCount() == 3);
        String texts = texts(main.findViewById(R.id.main_content));
        assertTrue(texts, texts.contains("游记") && texts.contains("杭州") && texts.contains(((CampBean) camps.getItemAtPosition(0)).getCampTeam_Title()));
        // Menu entry i must start screens[i] in grid order; started fails if a tap starts nothing
        // or more than one screen.
        Class<?>[] screens = {CampListActivity.class, BusinessCircleActivity.class, ShopTabActivity.class,
                TravelStrategyActivity.class, TravelsListActivity.class, DiscussActivity.class};
        for (int i = 0; i < screens.length; i++) {
            menu.performItemClick(null, i, i);
            started(screens[i]);
        }
        destinations.performItemClick(null, 1, 1);
        // The tapped destination passes its own city id as cityId.
        assertEquals(((HomeRecommendBean) destinations.getItemAtPosition(1)).getDestination_City_Id(), started(CampListActivity.class).getIntExtra("cityId", 0));
        camps.performItemClick(null, 0, 0);
        assertEquals(((CampBean) camps.getItemAtPosition(0)).getCampTeam_Id(), started(CampDetailActivity.class).getIntExtra("campTeamId", 0));
        main.findViewById(R.id.ll_search).performClick();
        Intent search = started(SearchActivity.class);
        // Search opened from home passes from 1 and flag true.
        assertTrue(search.getIntExtra("from", 0) == 1 && search.getBooleanExtra("flag", false));
    }

    @Test
    public void homeBannerWithALinkOpensTheWebPage() throws Exception {
        MainTabActivity main = open(MainTabActivity.class);
        // The banner's ViewPager is found inside ad_view by type.
        ViewPager pager = find(main.findViewById(R.id.ad_view), ViewPager.class).get(0);
        waitFor(() -> pager.getAdapter().getCount() == 3);
        // Jumping to page 2 without animation leaves two pages attached; each is tapped, and
        // queued intents of other classes are skipped until the WebViewActivity one.
        pager.setCurrentItem(2, false);
        waitFor(() -> pager.getChildCount() == 2);
        for (int i = 0; i < pager.getChildCount(); i++) pager.getChildAt(i).findViewById(R.id.mPlayImage).performClick();
        Intent intent;
        do intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (!intent.getComponent().getClassName().equals(WebViewActivity.class.getName()));
        WebViewActivity page = open(WebViewActivity.class, intent);
        assertTrue(texts(page.getWindow().getDecorView()).contains("露营安全须知"));
        // The page's title text and loaded URL come from the banner's data.
        assertEquals("https://www.example.com/camp-safety.html", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void discoverTabShowsMyLocationAndOpensItsScreensWithTheCity() throws Exception {
        // A GPS fix at 30.27, 120.15 stamped with the current time is set as the last known
        // location before the activity opens, so the discover map can show it.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.27);
        fix.setLongitude(120.15);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        MainTabActivity main = open(MainTabActivity.class);
        View discover = tab(main, 1);
        AdapterView<?> menu = (AdapterView<?>) discover.findViewById(R.id.gv_menu);
        waitFor(() -> menu.getCount() == 8 && texts(discover).contains("千岛湖房车营地") && texts(discover).contains("怀柔白河湾营地"));
        // The shown position sits in a non-public myLocationData field of BaiduMap, so it is read
        // by reflection.
        Field f = com.baidu.mapapi.map.BaiduMap.class.getDeclaredField("myLocationData");
        f.setAccessible(true);
        MyLocationData me = (MyLocationData) f.get(((MapView) discover.findViewById(R.id.bmapView)).getMap());
        assertTrue(me.latitude == 30.27 && me.longitude == 120.15);
        // Entries 5 to 7 all open BusinessCircleActivity and differ by areaId 7, 9 and 8; entries
        // 0, 1 and 5 to 7 pass cityId 0 while no city is chosen.
        Class<?>[] screens = {CampListActivity.class, ShopTabActivity.class, TravelStrategyActivity.class, TravelsListActivity.class,
                DiscussActivity.class, BusinessCircleActivity.class, BusinessCircleActivity.class, BusinessCircleActivity.class};
        for (int i = 0; i < screens.length; i++) {
            menu.performItemClick(null, i, i);
            Intent intent = started(screens[i]);
            if (i < 2 || i >= 5) assertEquals(0, intent.getIntExtra("cityId", -1));
            // For i = 6 the index i - 5 is 1, which gives areaId 9.
            if (i >= 5) assertEquals(new int[]{7, 9, 8}[i - 5], intent.getIntExtra("areaId", 0));
        }
    }

    @Test
    public void cityChosenOnTheDiscoverTabReloadsItForThatCity() throws Exception {
        MainTabActivity main = open(MainTabActivity.class);
        View discover = tab(main, 1);
        waitFor(() -> texts(discover).contains("怀柔白河湾营地"));
        discover.findViewById(R.id.tv_city).performClick();
        SelectCityListActivity cities = next(SelectCityListActivity.class);
        RecyclerView list = find(cities.getWindow().getDecorView(), RecyclerView.class).get(0);
        // The picker lists 北京, 杭州 and 成都 in that order, each row's text ending in a newline.
        waitFor(() -> texts(list).equals("北京\n杭州\n成都\n"));
        // Rows are matched by their text, not their position.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).equals("杭州\n")) list.getChildAt(i).performClick();
        }
        // Choosing a city finishes the picker at once, and the discover tab then reloads for 杭州
        // without 怀柔白河湾营地.
        assertTrue(cities.isFinishing());
        waitFor(() -> !texts(discover).contains("怀柔白河湾营地"));
        assertEquals("杭州", ((TextView) discover.findViewById(R.id.tv_city)).getText().toString());
        assertTrue(texts(discover).contains("千岛湖房车营地"));
        ((AdapterView<?>) discover.findViewById(R.id.gv_menu)).performItemClick(null, 0, 0);
        Intent camps = started(CampListActivity.class);
        // The camp list opened from discover carries cityId 2 and the name 杭州.
        assertTrue(camps.getIntExtra("cityId", 0) == 2 && "杭州".equals(camps.getStringExtra("cityName")));
    }

    @Test
    public void keywordSearchedFromTheCampListLeavesTheDiscoverCity() throws Exception {
        MainTabActivity main = open(MainTabActivity.class);
        View discover = tab(main, 1);
        waitFor(() -> texts(discover).contains("怀柔白河湾营地"));
        ((AdapterView<?>) discover.findViewById(R.id.gv_menu)).performItemClick(null, 0, 0);
        CampListActivity camps = next(CampListActivity.class);
        for (TextView t : find(camps.getWindow().getDecorView(), TextView.class)) {
            // Only a tv_title that has a click listener is tapped; that one opens the search
            // screen.
            if (t.getId() == R.id.tv_title && t.hasOnClickListeners()) t.performClick();
        }
        SearchTest.enter(next(SearchActivity.class), "房车");
        waitFor(() -> texts(camps.getWindow().getDecorView()).contains("千岛湖房车营地") && !texts(camps.getWindow().getDecorView()).contains("怀柔白河湾营地"));
        // The discover tab still shows no chosen city and its first camps, so a keyword search in
        // the camp list does not touch it.
        assertEquals("选择城市", ((TextView) discover.findViewById(R.id.tv_city)).getText().toString());
        assertTrue(texts(discover).contains("怀柔白河湾营地"));
    }

    @Test
    public void mineTabAsksForLoginUntilLoggedInThenOpensEachEntry() throws Exception {
        MainTabActivity main = open(MainTabActivity.class);
        // Before login each of these nine entries starts LoginActivity instead of its own screen.
        int[] entries = {R.id.iv_set, R.id.iv_photo, R.id.tv_name, R.id.tv_my_order, R.id.tv_my_travel, R.id.tv_my_collection,
                R.id.tv_my_down, R.id.tv_my_comments, R.id.tv_my_answer};
        View mine = tab(main, 2);
        assertEquals("登录/注册", ((TextView) mine.findViewById(R.id.tv_name)).getText().toString());
        for (int id : entries) {
            mine.findViewById(id).performClick();
            started(LoginActivity.class);
        }
        login();
        // Tab 0 is shown before tab 2 again, so the mine tab is shown anew after login and carries
        // the logged-in name 露营达人.
        tab(main, 0);
        View mine2 = tab(main, 2);
        assertEquals("露营达人", ((TextView) mine2.findViewById(R.id.tv_name)).getText().toString());
        // iv_photo and tv_name both open AccountManageActivity.
        Class<?>[] screens = {SettingActivity.class, AccountManageActivity.class, AccountManageActivity.class, MyOrdersTabActivity.class,
                MyTravelsListActivity.class, MyCollectionTabActivity.class, MyDownTabActivity.class, MyCommentsTabActivity.class, MyDiscussTabActivity.class};
        for (int i = 0; i < entries.length; i++) {
            mine2.findViewById(entries[i]).performClick();
            started(screens[i]);
        }
    }

    /** Taps the tab and returns its fragment's view once shown. */
    private static View tab(MainTabActivity main, int index) throws Exception {
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.ll_tabs);
        tabs.getChildAt(index).performClick();
        // The headers are TextViews, and a header's text also serves as its fragment's tag.
        String tag = ((TextView) tabs.getChildAt(index)).getText().toString();
        waitFor(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
            // Resumed with a view that has a parent means the fragment's view is in the layout, so
            // finds and clicks reach it.
            return f != null && f.isResumed() && f.getView() != null && f.getView().getParent() != null;
        });
        return main.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    private static Intent started(Class<?> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started, expected " + type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The second take must find nothing, so a tap that started two screens fails here;
        // together the two calls empty the queue for the next check.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null);
        return intent;
    }

    /**
     * Depth first, a parent before its children, and the starting view is included when it matches
     * the type.
     */
    static <T extends View> List<T> find(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(find(((ViewGroup) view).getChildAt(i), type));
        }
        return found;
    }
}
