/*
 * Exercises the camp list screen against the test backend: its three drop-down filters,
 * pull-to-refresh, paging on scroll and the map view of the listed items. Filters are driven
 * through pick, which taps a tab header and then a row of that tab's popup ListView, both found by
 * child position inside dropdownmenu. The first test chains its filter changes, so each step
 * starts from the result of the one before. The keyword test passes a search term as an extra, and
 * the map test checks one marker per camp, that a marker fills the info panel, and that the panel
 * opens its camp.
 */
package com.belvetor.zhj.tourapp.camp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.belvetor.zhj.mylibrary.hfrecycleview.LoadingFooter;
import com.belvetor.zhj.mylibrary.hfrecycleview.RecyclerViewStateUtils;
import com.belvetor.zhj.tourapp.AppTest;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.activity.CampDetailActivity;
import com.belvetor.zhj.tourapp.activity.CampListActivity;
import com.belvetor.zhj.tourapp.activity.CampMapsListActivity;
import com.belvetor.zhj.tourapp.activity.MainApp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class CampListTest extends AppTest {
    @Test
    public void filtersRefreshPagingAndOpeningACamp() throws Exception {
        // With no extras the first load shows both camps but not the route 川西自驾三日游, which only
        // appears after the filters change below.
        CampListActivity a = open(CampListActivity.class);
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.recyclerview);
        waitFor(() -> texts(rv).contains("千岛湖房车营地") && texts(rv).contains("怀柔白河湾营地"));
        assertFalse(texts(rv).contains("川西自驾三日游"));
        ListView cities = popup(a, 1);
        // Tab 1's popup is filled asynchronously; its four rows are awaited before row 2 is
        // picked, which narrows the list to the 杭州 camp and relabels the header.
        waitFor(() -> cities.getAdapter().getCount() == 4);
        pick(a, 1, 2);
        waitFor(() -> !texts(rv).contains("怀柔白河湾营地"));
        assertTrue(texts(rv).contains("千岛湖房车营地"));
        assertEquals("杭州", tab(a, 1).getText().toString());
        // Row 1 of tab 0 together with the 杭州 city gives no items, so the empty layout shows 暂无数据.
        pick(a, 0, 1);
        waitFor(() -> texts(a.findViewById(R.id.empty_layout)).contains("暂无数据"));
        PtrFrameLayout ptr = (PtrFrameLayout) a.findViewById(R.id.rotate_header_list_view_frame);
        pull(ptr);
        waitFor(() -> !ptr.isRefreshing()); // an empty refresh closes its header
        a.findViewById(R.id.iv_right).performClick();
        assertEquals(1, ((ViewGroup) next(CampMapsListActivity.class).findViewById(R.id.bmapView)).getChildCount()); // the ground, no marker
        // Row 0 of tab 1 lifts the city choice; with tab 0 still on row 1 both routes show, and
        // tab 0 row 0 then brings back the camps only.
        pick(a, 1, 0);
        waitFor(() -> texts(rv).contains("川西自驾三日游") && texts(rv).contains("慕田峪长城徒步线路"));
        pick(a, 0, 0);
        waitFor(() -> texts(rv).contains("怀柔白河湾营地") && !texts(rv).contains("川西自驾三日游"));
        // Tab 2 row 2 sorts by distance from the position in MainApp.theApp; 29.6, 119.0 lies by
        // 千岛湖, so that camp must be the first child.
        MainApp.theApp.latitude = 29.6;
        MainApp.theApp.longitude = 119.0;
        pick(a, 2, 2);
        assertEquals("距离最近", tab(a, 2).getText().toString());
        waitFor(() -> texts(rv.getChildAt(0)).contains("千岛湖房车营地"));
        // Moving the position to 40.5, 116.6 and refreshing puts 怀柔白河湾营地 first, so the sort uses
        // the position at refresh time.
        MainApp.theApp.latitude = 40.5;
        MainApp.theApp.longitude = 116.6;
        pull(ptr);
        waitFor(() -> rv.getChildCount() == 2 && texts(rv.getChildAt(0)).contains("怀柔白河湾营地"));
        assertEquals(2, rv.getAdapter().getItemCount());
        offline(); // a failed refresh closes its header, a failed page is asked again
        pull(ptr);
        waitFor(() -> !ptr.isRefreshing());
        // Offline, a 10-pixel scroll asks for the next page; the wait ends once the footer has
        // left Loading, so the failed page can be asked for again.
        ReflectionHelpers.callInstanceMethod(rv, "dispatchOnScrolled", ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 10));
        waitFor(() -> RecyclerViewStateUtils.getFooterViewState(rv) != LoadingFooter.State.Loading);
        online();
        // Online again, the same scroll loads the remaining page, then the footer shows its end
        // text and the adapter count rises from 2 to 3.
        ReflectionHelpers.callInstanceMethod(rv, "dispatchOnScrolled", ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 10));
        waitFor(() -> texts(rv).contains("已经到底了"));
        assertEquals(3, rv.getAdapter().getItemCount());
        // Row 1 opens CampDetailActivity with campTeamId 2.
        rv.getChildAt(1).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CampDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("campTeamId", 0));
    }

    @Test
    public void keywordFromSearchNarrowsTheList() throws Exception {
        // The keyword extra 白河 narrows the first load to a single item, 怀柔白河湾营地.
        CampListActivity a = open(CampListActivity.class, new Intent(RuntimeEnvironment.getApplication(), CampListActivity.class).putExtra("keyword", "白河"));
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.recyclerview);
        waitFor(() -> texts(rv).contains("怀柔白河湾营地"));
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    @Test
    public void mapMarkersOpenTheirCamp() throws Exception {
        CampListActivity a = open(CampListActivity.class);
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.recyclerview);
        // Both camps are awaited before the map button is tapped, so the marker count below is
        // fixed.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        a.findViewById(R.id.iv_right).performClick();
        CampMapsListActivity map = next(CampMapsListActivity.class);
        MapView mv = (MapView) map.findViewById(R.id.bmapView);
        // Three children: the map itself plus one marker per camp; the panel starts on 怀柔白河湾营地 and
        // child 2 switches it to 千岛湖房车营地.
        assertEquals(3, mv.getChildCount());
        assertEquals("怀柔白河湾营地", ((TextView) map.findViewById(R.id.tv_team_title)).getText().toString());
        mv.getChildAt(2).performClick();
        assertEquals("千岛湖房车营地", ((TextView) map.findViewById(R.id.tv_team_title)).getText().toString());
        // The info panel opens the camp it shows, id 2.
        map.findViewById(R.id.ll_info).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CampDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("campTeamId", 0));
    }

    private static TextView tab(CampListActivity a, int tab) {
        // Child 0 of dropdownmenu holds the headers at even indexes, so tab n is child 2n; tab 2,
        // for example, is child 4.
        return (TextView) ((ViewGroup) ((ViewGroup) a.findViewById(R.id.dropdownmenu)).getChildAt(0)).getChildAt(2 * tab);
    }

    private static ListView popup(CampListActivity a, int tab) {
        // The popups sit in child 2 of dropdownmenu, inside its own child 2, one ListView per tab
        // in tab order.
        ViewGroup container = (ViewGroup) ((ViewGroup) a.findViewById(R.id.dropdownmenu)).getChildAt(2);
        return (ListView) ((ViewGroup) container.getChildAt(2)).getChildAt(tab);
    }

    /** Opens a drop-down tab and picks one of its rows. */
    private static void pick(CampListActivity a, int tab, int row) {
        // The header is tapped first so its popup is open; the row is passed as both position and
        // id with a null view, so the listener must not need the row view.
        tab(a, tab).performClick();
        popup(a, tab).performItemClick(null, row, row);
    }
}
