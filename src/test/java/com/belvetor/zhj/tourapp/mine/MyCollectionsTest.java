/*
 * Checks the three tabs of the collections screen against records made through the backend for a
 * fresh user: camps (kind 1), travels (kind 2) and strategies (kind 3). Each tab is the fragment
 * whose type argument matches the kind. One test opens a row from each tab and downloads the
 * opened strategy into the local database. The other switches the top bar into edit mode, deletes
 * selected rows and confirms the deletion on the backend as well. Both rely on newUser, so the
 * lists hold only the rows collected here.
 */
package com.belvetor.zhj.tourapp.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.activity.CampDetailActivity;
import com.belvetor.zhj.tourapp.activity.MainApp;
import com.belvetor.zhj.tourapp.activity.MyCollectionTabActivity;
import com.belvetor.zhj.tourapp.activity.TravelDetailActivity;
import com.belvetor.zhj.tourapp.activity.TravelStrategyDetailActivity;
import com.belvetor.zhj.tourapp.bean.StrategyDetailData;
import com.belvetor.zhj.tourapp.fragment.FragmentMyCampList;
import com.belvetor.zhj.tourapp.fragment.FragmentMyStrategyList;
import com.belvetor.zhj.tourapp.fragment.FragmentMyTravelList;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MyCollectionsTest extends MineTest {

    /** As the camp, travel and strategy screens collect (AddUserCollectJson). */
    static void collect(int user, int kind, int id) throws Exception {
        // A non-zero answer code fails the test at once through ok, with the backend's description
        // as the message.
        ok("AddUserCollect", new JSONObject().fluentPut("userid", user).fluentPut("collectClass", kind).fluentPut("valueId", id));
    }

    @Test
    public void eachKindListsItsCollectionsAndRowsOpenThem() throws Exception {
        int user = newUser();
        collect(user, 1, 1);
        collect(user, 2, 2);
        collect(user, 3, 1);
        // The camp row shows its distance from this position, so the expected distance text holds
        // only for these coordinates.
        MainApp.theApp.latitude = 40.5;
        MainApp.theApp.longitude = 116.6;
        MyCollectionTabActivity a = open(MyCollectionTabActivity.class);
        // row waits for at least one child before returning it, since each tab loads
        // asynchronously.
        View camp = row(list(fragment(a, FragmentMyCampList.class, 1).getView()), 1, 0);
        View travel = row(list(fragment(a, FragmentMyTravelList.class, 2).getView()), 1, 0);
        assertTrue(texts(camp), texts(camp).contains("怀柔白河湾营地") && texts(camp).contains("5.81km")); // from this position
        assertTrue(texts(travel), texts(travel).contains("千岛湖房车之旅"));
        View strategy = row(list(fragment(a, FragmentMyStrategyList.class, 3).getView()), 1, 0);
        assertTrue(texts(strategy), texts(strategy).contains("北京三日游攻略"));
        camp.performClick();
        shows(next(CampDetailActivity.class), "怀柔白河湾营地");
        travel.performClick();
        shows(next(TravelDetailActivity.class), "千岛湖房车之旅");
        strategy.performClick();
        TravelStrategyDetailActivity s = next(TravelStrategyDetailActivity.class);
        // Waits for the detail content before the download button is used.
        shows(s, "第一天");
        s.findViewById(R.id.iv_down).performClick();
        confirm(); // kept for My downloads with the name its row shows
        // The first record in the local database carries the collected strategy's name.
        assertEquals("北京三日游攻略", MainApp.theApp.liteOrm.query(StrategyDetailData.class).get(0).getStrategyName());
    }

    @Test
    public void editModeDeletesTheSelectedRows() throws Exception {
        int user = newUser();
        collect(user, 1, 1);
        collect(user, 1, 2);
        collect(user, 3, 1);
        MyCollectionTabActivity a = open(MyCollectionTabActivity.class);
        View page = fragment(a, FragmentMyCampList.class, 1).getView();
        final RecyclerView rv = list(page);
        View first = row(rv, 2, 0);
        // Outside edit mode the per-row select marker is hidden.
        assertEquals(View.GONE, first.findViewById(R.id.iv_select).getVisibility());
        // The top bar's right button toggles edit mode; its label switching to the cancel text
        // shows the mode is on.
        a.findViewById(R.id.tv_right).performClick();
        assertEquals("取消", ((android.widget.TextView) a.findViewById(R.id.tv_right)).getText().toString());
        // Row 0 is the camp collected second, so selecting it and confirming removes that camp and
        // leaves camp 1.
        rv.getChildAt(0).findViewById(R.id.iv_select).performClick();
        page.findViewById(R.id.bt_sure).performClick();
        waitFor(() -> !texts(rv).contains("千岛湖房车营地"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(rv).contains("怀柔白河湾营地"));
        // The backend is asked directly, so the deletion is shown to reach the server and not only
        // the screen: one camp remains, and none with the deleted name.
        JSONObject left = call("GetUserCollectList", new JSONObject().fluentPut("userid", user).fluentPut("collectClass", 1).fluentPut("pageIndex", 1));
        assertEquals(1, left.getJSONObject("content").getJSONArray("listCamp").size());
        assertFalse(left.toJSONString().contains("千岛湖"));
        View strategies = fragment(a, FragmentMyStrategyList.class, 3).getView();
        final RecyclerView srv = list(strategies);
        // The strategy tab has its own select markers and confirm button; deleting its one row
        // must empty the list.
        row(srv, 1, 0).findViewById(R.id.iv_select).performClick();
        strategies.findViewById(R.id.bt_sure).performClick();
        waitFor(() -> srv.getAdapter().getItemCount() == 0); // the last one: the reloaded list is empty
    }
}
