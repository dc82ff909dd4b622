/*
 * Checks the downloads screen, whose two tabs list strategies (type 0) and travels (type 1) kept
 * in the local database. The download helper saves one of each from its detail screen through the
 * top bar's button and a confirming dialog; no user is signed up for this. One test opens each row
 * and expects its content at once. The other deletes a strategy in edit mode, then checks the
 * local database and the travel tab.
 */
package com.belvetor.zhj.tourapp.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.activity.MainApp;
import com.belvetor.zhj.tourapp.activity.MyDownTabActivity;
import com.belvetor.zhj.tourapp.activity.TravelDetailActivity;
import com.belvetor.zhj.tourapp.activity.TravelStrategyDetailActivity;
import com.belvetor.zhj.tourapp.bean.StrategyDetailData;
import com.belvetor.zhj.tourapp.fragment.FragmentMyDownStrategyList;
import com.belvetor.zhj.tourapp.fragment.FragmentMyDownTravelList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MyDownloadsTest extends MineTest {

    /** Downloads a strategy and a travel from their screens (the top bar's download button). */
    static void download() throws Exception {
        // The strategy screen is started with its id, an empty icon and a name; the downloaded row
        // later shows this name.
        TravelStrategyDetailActivity s = open(TravelStrategyDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), TravelStrategyDetailActivity.class)
                .putExtra("strategyId", 2).putExtra("strategyIcon", "").putExtra("strategyName", "长城露营指南"));
        // The content must be on screen before the download button is pressed.
        shows(s, "装备");
        s.findViewById(R.id.iv_down).performClick();
        confirm();
        TravelDetailActivity t = open(TravelDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), TravelDetailActivity.class).putExtra("travelShareId", 2));
        shows(t, "千岛湖房车之旅");
        t.findViewById(R.id.iv_down).performClick();
        confirm();
        // The toast read here comes from the travel download, the last one shown.
        assertEquals("下载成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadsAreListedAndOpenOffline() throws Exception {
        download();
        MyDownTabActivity a = open(MyDownTabActivity.class);
        View strategy = row(list(fragment(a, FragmentMyDownStrategyList.class, 0).getView()), 1, 0);
        View travel = row(list(fragment(a, FragmentMyDownTravelList.class, 1).getView()), 1, 0);
        assertTrue(texts(strategy), texts(strategy).contains("长城露营指南"));
        assertTrue(texts(travel), texts(travel).contains("千岛湖房车之旅"));
        strategy.performClick(); // shown at once from the kept record, before any answer could arrive
        // There is no wait here: the assertion runs right after the click, so the content must
        // already be shown.
        assertTrue(texts(next(TravelStrategyDetailActivity.class).getWindow().getDecorView()).contains("装备"));
        travel.performClick();
        assertTrue(texts(next(TravelDetailActivity.class).getWindow().getDecorView()).contains("千岛湖房车之旅"));
    }

    @Test
    public void editModeDeletesTheChosenDownloads() throws Exception {
        download();
        MyDownTabActivity a = open(MyDownTabActivity.class);
        View page = fragment(a, FragmentMyDownStrategyList.class, 0).getView();
        final RecyclerView rv = list(page);
        row(rv, 1, 0);
        a.findViewById(R.id.tv_right).performClick();
        rv.getChildAt(0).findViewById(R.id.iv_select).performClick();
        // Confirms deleting the selected strategy; its text leaves the list once the deletion is
        // done.
        page.findViewById(R.id.bt_sure).performClick();
        waitFor(() -> !texts(rv).contains("长城露营指南"));
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        // The record is gone from the local database, not only from the screen.
        assertTrue(MainApp.theApp.liteOrm.query(StrategyDetailData.class).isEmpty());
        // Deleting a strategy leaves the travel tab's download in place.
        assertFalse(texts(list(fragment(a, FragmentMyDownTravelList.class, 1).getView())).isEmpty());
    }
}
