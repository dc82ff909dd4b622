/*
 * Drives the camp detail screen and the comment screens through Robolectric, checking what they
 * show, what they start and what the backend then stores, read back through call. The first test
 * walks camp 1's detail screen: collecting before login leads to LoginActivity, then a collect
 * fails offline and succeeds online, then share, navigation and the full comment list with its end
 * footer. The second writes a small PNG, picks it through the photo picker, sees an empty comment
 * refused and a failed send kept, then checks the stored comment for team 2 and its listing. The
 * decor helpers and started serve both tests.
 */
package com.belvetor.zhj.tourapp.camp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.belvetor.zhj.tourapp.AppTest;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.activity.CampDetailActivity;
import com.belvetor.zhj.tourapp.activity.CommentActivity;
import com.belvetor.zhj.tourapp.activity.CommentListActivity;
import com.belvetor.zhj.tourapp.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;

import cn.finalteam.galleryfinal.PhotoSelectActivity;

public class CampDetailTest extends AppTest {
    @Test
    public void detailCollectShareNavigationAndAllComments() throws Exception {
        // Touch mode is set before the activity opens, because a view that takes focus on creation
        // in non-touch mode can scroll to itself; the scrollY check below relies on this.
        new android.app.Instrumentation().setInTouchMode(true); // as after the tap that opens it
        CampDetailActivity a = open(CampDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), CampDetailActivity.class).putExtra("campTeamId", 1));
        // The detail data arrives asynchronously, so the whole window's text is polled until the
        // camp name shows rather than read once.
        waitFor(() -> texts(decor(a)).contains("怀柔白河湾营地"));
        String t = texts(decor(a));
        assertTrue(t, t.contains("￥200.0") && t.contains("环境很好，适合亲子。"));
        assertEquals(0, a.findViewById(R.id.scrollView).getScrollY()); // at its top, the comments list took no focus
        // Before login the collect tap starts LoginActivity instead of sending anything; started()
        // removes that intent from the queue, so later checks only see newer ones.
        a.findViewById(R.id.iv_collection).performClick();
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        login();
        // Offline, then tap, then wait: the toast is read only after the spinner dialog has
        // closed, so it is the one from the failed request.
        offline();
        a.findViewById(R.id.iv_collection).performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // a failed collect closes its spinner
        assertEquals("网络不稳定!", ShadowToast.getTextOfLatestToast());
        online();
        a.findViewById(R.id.iv_collection).performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The collection is checked in the backend itself: GetUserCollectList for user 1, collect
        // class 1 and page size 100 must contain CampTeam_Id 1.
        assertTrue(call("GetUserCollectList", "{\"userid\":1,\"collectClass\":1,\"pageIndex\":1,\"pageSize\":100}").getJSONObject("content")
                .getJSONArray("listCamp").stream().anyMatch(c -> ((JSONObject) c).getIntValue("CampTeam_Id") == 1));
        a.findViewById(R.id.iv_share).performClick();
        // Sharing starts a chooser, so the share intent itself is the chooser's EXTRA_INTENT, and
        // its text must end in campid=1 for this camp.
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("campid=1"));
        a.findViewById(R.id.ll_daohang).performClick();
        // The navigation row is expected to open a dialog carrying the not-installed message
        // rather than start another app.
        assertTrue(texts(decor(ShadowDialog.getLatestDialog())).contains("您尚未安装百度地图app"));
        a.findViewById(R.id.bt_show_all).performClick();
        // next hands back the newly started CommentListActivity so its RecyclerView can be read.
        CommentListActivity list = next(CommentListActivity.class);
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.recyclerview);
        waitFor(() -> texts(rv).contains("环境很好，适合亲子。"));
        // dispatchOnScrolled is not public, so it is called by reflection; a 10-pixel downward
        // scroll fires the list's scroll listeners as a real scroll would, asking for the next
        // page and, with none left, showing 已经到底了.
        ReflectionHelpers.callInstanceMethod(rv, "dispatchOnScrolled", ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 10));
        waitFor(() -> texts(rv).contains("已经到底了"));
    }

    @Test
    public void commentWithAPhotoIsStoredAndListedAndAnEmptyOneIsRefused() throws Exception {
        login();
        // The image goes into the public Pictures folder so the picker can list it by the absolute
        // path that the loop below matches; an 8x8 ARGB bitmap saved as PNG at quality 100 makes a
        // small valid file.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File img = new File(dir, "camp-j7.png");
        try (FileOutputStream out = new FileOutputStream(img)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CommentActivity a = open(CommentActivity.class, new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class)
                .putExtra("teamId", 2).putExtra("commentsClass", 1));
        // Sending with no text is refused with a toast before a photo, rating or text is set.
        a.findViewById(R.id.tv_right).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        GridView pics = (GridView) a.findViewById(R.id.gv_pic);
        // Cell 0 of the photo grid opens a MaterialDialog, and its row at index 1 leads to
        // PhotoSelectActivity.
        pics.performItemClick(null, 0, 0);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        PhotoSelectActivity picker = next(PhotoSelectActivity.class);
        // The picker's views are reached by position: child 0 of its content root is the photo
        // ListView, and child 1 is tapped to finish the choice.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView photos = (ListView) root.getChildAt(0);
        // Only rows whose item equals the written file's absolute path are tapped, so exactly that
        // image is selected.
        for (int i = 0; i < photos.getCount(); i++) {
            if (img.getAbsolutePath().equals(photos.getItemAtPosition(i))) photos.performItemClick(null, i, i);
        }
        root.getChildAt(1).performClick();
        // After one photo is chosen the grid holds two cells.
        assertEquals(2, pics.getAdapter().getCount());
        ((RatingBar) a.findViewById(R.id.rb_score)).setRating(4);
        ((EditText) a.findViewById(R.id.et_content)).setText("房车很干净j7");
        offline(); // a failed send closes the spinner, says so and keeps the comment
        a.findViewById(R.id.tv_right).performClick();
        waitFor(() -> "网络不稳定!".equals(ShadowToast.getTextOfLatestToast()));
        // The spinner is read from the progressBar field by reflection; it must be closed and the
        // activity not finishing, so the rating and text are still there for the retry.
        assertFalse(((MaterialDialog) ReflectionHelpers.getField(a, "progressBar")).isShowing() || a.isFinishing());
        online();
        a.findViewById(R.id.tv_right).performClick();
        waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(a.isFinishing());
        // The first entry of GetTeamCommentsList for team 2 and comment class 1 is taken as the
        // new comment, which relies on the newest one being listed first.
        JSONObject stored = call("GetTeamCommentsList", "{\"teamId\":2,\"commentsClass\":1,\"pageIndex\":1}").getJSONObject("content").getJSONArray("listCommentsInfo").getJSONObject(0);
        assertEquals("房车很干净j7", stored.getString("Comments_Content"));
        // The 4-star rating comes back as a score of 4.0, compared with zero tolerance.
        assertEquals(4.0, stored.getDoubleValue("Comments_Score"), 0);
        // One URL in ListImgUrl, for the single picked photo.
        assertEquals(1, stored.getJSONArray("ListImgUrl").size());
        // A fresh CommentListActivity opened with the same extras must show the new text once
        // loaded.
        CommentListActivity list = open(CommentListActivity.class, new Intent(RuntimeEnvironment.getApplication(), CommentListActivity.class)
                .putExtra("teamId", 2).putExtra("commentsClass", 1));
        waitFor(() -> texts(decor(list)).contains("房车很干净j7"));
    }

    private static android.view.View decor(Activity a) {
        // The decor view is the window's root, so texts covers everything the window draws, not
        // just the content view.
        return a.getWindow().getDecorView();
    }

    private static android.view.View decor(android.app.Dialog d) {
        // A dialog has its own window, so its text is read from that window's root and not the
        // activity's.
        return d.getWindow().getDecorView();
    }

    private static Intent started() {
        // Takes and removes the next queued start intent, so each call sees a later one; null when
        // none is queued.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
