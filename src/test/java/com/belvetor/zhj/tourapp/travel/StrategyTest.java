/*
 * Exercises the strategy screens under Robolectric against the backend's in-memory tables:
 * browsing categories, then collecting, downloading and sharing from the detail page, and
 * downloads that are cancelled or come from pages that failed to load. Each test opens an
 * activity, waits for text the backend supplied, acts on views, and then checks one of four
 * things: the next started activity, the latest toast, the backend rows read through rows(), or
 * the app's LiteOrm tables. strategy() reads a live row, so a download count can be compared
 * before and after.
 */
package com.belvetor.zhj.tourapp.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.activity.LoginActivity;
import com.belvetor.zhj.tourapp.activity.MainApp;
import com.belvetor.zhj.tourapp.activity.TravelStrategyActivity;
import com.belvetor.zhj.tourapp.activity.TravelDetailActivity;
import com.belvetor.zhj.tourapp.activity.TravelStrategyDetailActivity;
import com.belvetor.zhj.tourapp.bean.StrategyDetailData;
import com.belvetor.zhj.tourapp.bean.StrategyOneBean;
import com.belvetor.zhj.tourapp.bean.TravelShareDetailData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class StrategyTest extends TravelBase {
    private static Intent detail(int id) {
        return new Intent(RuntimeEnvironment.getApplication(), TravelStrategyDetailActivity.class).putExtra("strategyId", id).putExtra("strategyName", "攻略");
    }

    private static JSONObject strategy(int id) throws Exception {
        // Gives the backend's own row, not a copy, so a later read sees the backend's increments;
        // an unknown id gives null, and the caller's getIntValue then throws.
        for (JSONObject s : rows("strategies")) if (s.getIntValue("Strategy_Id") == id) return s;
        return null;
    }

    @Test
    public void categoriesOfEveryLevelShowTheirStrategiesAndOneOpens() throws Exception {
        TravelStrategyActivity a = open(TravelStrategyActivity.class);
        ListView left = (ListView) a.findViewById(R.id.one_list);
        GridView grid = (GridView) a.findViewById(R.id.two_list);
        waitFor(() -> screen(a).contains("泰国"));
        // Under each category the backend lists every strategy filed in that category or one below
        // it, found by walking Category_Pid upward at most 20 levels.
        assertTrue(texts(grid), texts(grid).contains("西湖骑行攻略"));        // 国内: all of its sub-levels
        int beijing = 0;
        while (!"北京".equals(((StrategyOneBean) left.getAdapter().getItem(beijing)).getCategory_Name())) beijing++;
        left.performItemClick(left.getChildAt(beijing), beijing, 0);
        // Waits for the old grid to go, so the next assertion can't read the first category's
        // stale cells.
        waitFor(() -> !texts(grid).contains("西湖骑行攻略"));
        assertTrue(texts(grid), texts(grid).contains("北京三日游攻略") && texts(grid).contains("长城露营指南"));
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        TravelStrategyDetailActivity d = next(TravelStrategyDetailActivity.class);
        waitFor(() -> screen(d).contains("装备"));
        assertTrue(screen(d), screen(d).contains("攻略详情") && screen(d).contains("路线") && screen(d).contains("注意"));
    }

    @Test
    public void detailCollectsDownloadsForOfflineReportsTheDownloadAndShares() throws Exception {
        TravelStrategyDetailActivity d = open(TravelStrategyDetailActivity.class, detail(4));
        waitFor(() -> screen(d).contains("签证"));
        d.findViewById(R.id.iv_collection).performClick();
        // Signed out, the collect button opens login instead of sending a request; the same click
        // is repeated after login().
        assertEquals(LoginActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        login();
        d.findViewById(R.id.iv_collection).performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The backend files class 3 collects against the strategies table, with the strategy id as
        // Collect_Value_Id.
        assertTrue(rows("collects").stream().anyMatch(c -> c.getIntValue("Collect_User_Id") == 1 && c.getIntValue("Collect_Class") == 3 && c.getIntValue("Collect_Value_Id") == 4));

        int downs = strategy(4).getIntValue("Strategy_DownCount");
        d.findViewById(R.id.iv_down).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Confirming the dialog makes the backend add one to the row; the request runs
        // asynchronously, so the live row is polled.
        waitFor(() -> strategy(4).getIntValue("Strategy_DownCount") == downs + 1);

        d.findViewById(R.id.iv_share).performClick();
        Intent share = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        String text = ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("签证,交通,夜市") && text.contains("id=4"));

        // Checked right after opening, with no waitFor, unlike the first visit.
        TravelStrategyDetailActivity offline = open(TravelStrategyDetailActivity.class, detail(4));
        assertEquals(R.mipmap.icon_top_is_down, downIcon(offline));                      // read from the local copy
        assertTrue(screen(offline), screen(offline).contains("签证"));
    }

    @Test
    public void aCancelledDownloadOrOneOfAFailedPageKeepsNothing() throws Exception {
        TravelStrategyDetailActivity d = open(TravelStrategyDetailActivity.class, detail(3));
        waitFor(() -> screen(d).contains("租车"));
        int downs = strategy(3).getIntValue("Strategy_DownCount");
        d.findViewById(R.id.iv_down).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        TravelStrategyDetailActivity again = open(TravelStrategyDetailActivity.class, detail(3));
        assertEquals(R.mipmap.icon_top_down, downIcon(again));
        waitFor(() -> screen(again).contains("租车"));
        // An unchanged count shows the cancelled dialog sent no download request.
        assertEquals(downs, strategy(3).getIntValue("Strategy_DownCount"));
        // No backend row has id 99, so both detail requests answer an error.
        TravelStrategyDetailActivity missing = open(TravelStrategyDetailActivity.class, detail(99)); // pages that failed to load
        TravelDetailActivity travel = open(TravelDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), TravelDetailActivity.class).putExtra("travelShareId", 99));
        for (android.app.Activity page : new android.app.Activity[]{missing, travel}) {
            // Reset per page so the toast checked below belongs to this click.
            ShadowToast.reset();
            page.findViewById(R.id.iv_down).performClick();
            ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
            assertNotEquals("下载成功", ShadowToast.getTextOfLatestToast());
        }
        // Neither the cancelled strategy nor the two failed pages left a local copy.
        assertTrue(MainApp.theApp.liteOrm.query(StrategyDetailData.class).isEmpty());
        assertTrue(MainApp.theApp.liteOrm.query(TravelShareDetailData.class).isEmpty());
    }
}
