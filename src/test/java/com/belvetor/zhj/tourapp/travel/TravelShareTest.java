/*
 * Exercises the travel-share screens under Robolectric: keyword search with paging, the detail
 * page's reply, collect, offline download and share, the all-replies page with nested replies, a
 * blank comment, and a search that finds nothing. Tests add their own shares and replies straight
 * into the backend's live tables, holding the backend's lock, before a screen asks for them. The
 * paging checks rely on the backend's default page size of 10 and on its newest-first order, which
 * reverses table order so the last row added is shown first.
 */
package com.belvetor.zhj.tourapp.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.activity.TravelAllCommentActivity;
import com.belvetor.zhj.tourapp.activity.TravelDetailActivity;
import com.belvetor.zhj.tourapp.activity.TravelsListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


public class TravelShareTest extends TravelBase {
    private static Intent detail(int id) {
        return new Intent(RuntimeEnvironment.getApplication(), TravelDetailActivity.class).putExtra("travelShareId", id);
    }

    private static void addShare(int id, String title) throws Exception {
        // The backend answers each request inside synchronized(this) on this same object, so
        // inserting under that lock keeps its server thread from reading the list mid-change.
        synchronized (backend) {
            rows("travelShares").add(new JSONObject().fluentPut("TravelShare_Id", id).fluentPut("TravelShare_User_Id", 2).fluentPut("TravelShare_Title", title)
                    .fluentPut("TravelShare_Icon", "").fluentPut("TravelShare_CreateTime", "2024-09-01 10:00:00").fluentPut("TravelShare_Detail", "<p>" + title + "</p>"));
        }
    }

    @Test
    public void sharesAreSearchedByKeywordPagedAndOneOpens() throws Exception {
        TravelsListActivity a = open(TravelsListActivity.class);
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recyclerview);
        waitFor(() -> shown(list) > 0);
        // Eleven matches, one more than the page size of 10: the first page holds titles 11 down
        // to 2, and the second page holds only title 1.
        for (int i = 1; i <= 11; i++) addShare(9100 + i, "J9分页游记" + i);
        search(a.findViewById(R.id.iv_collection), "J9分页");
        // Newest first, title 11 heads the results; the seeded share's title being absent shows
        // the keyword filter took effect.
        waitFor(() -> screen(a).contains("J9分页游记11") && !screen(a).contains("白河湾露营记"));
        RecyclerView.ViewHolder first = list.getChildViewHolder(list.getChildAt(0));
        ImageView avatar = (ImageView) first.itemView.findViewById(R.id.iv_photo);
        avatar.setImageResource(R.mipmap.icon_df_692_370); // the avatar of the share it showed before
        list.getAdapter().bindViewHolder(first, 0); // bound again to a share without avatar
        // The avatar was set to another image first, so this proves that binding replaces it
        // rather than leaving the old one.
        assertEquals(R.mipmap.default_photo, shadowOf(avatar.getDrawable()).getCreatedFromResId());
        assertEquals(10, shown(list));
        // Scrolling to the end asks for page 2, which adds the one remaining share.
        list.scrollBy(0, 100000);
        waitFor(() -> shown(list) == 11);
        // Scrolls again so the new last row is laid out, since row() only searches shown children.
        list.scrollBy(0, 100000);
        // The trailing newline keeps titles 10 and 11, which start with the same text, from
        // matching.
        waitFor(() -> screen(a).contains("J9分页游记1\n"));
        row(list, "J9分页游记1\n").performClick();
        TravelDetailActivity d = next(TravelDetailActivity.class);
        waitFor(() -> screen(d).contains("J9分页游记1") && screen(d).contains("背包客小王"));
    }

    @Test
    public void detailRepliesCollectsDownloadsForOfflineAndShares() throws Exception {
        // The backend refuses replies and collects without a user, so login comes first.
        login();
        TravelDetailActivity d = open(TravelDetailActivity.class, detail(2));
        waitFor(() -> screen(d).contains("千岛湖房车之旅"));
        EditText comment = (EditText) d.findViewById(R.id.et_comment);
        comment.setText("J9 房车很方便");
        assertEquals("发布", ((TextView) d.findViewById(R.id.bt_send)).getText().toString());
        d.findViewById(R.id.bt_send).performClick();
        // The cleared field marks a finished post; the toast is checked only after it.
        waitFor(() -> comment.getText().length() == 0);
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        // A first-level reply is stored with the share's id as its parent key.
        assertTrue(rows("travelReplies").stream().anyMatch(r -> r.getIntValue("TravelReply_Share_Id") == 2 && "J9 房车很方便".equals(r.getString("TravelReply_Content"))));

        d.findViewById(R.id.iv_collection).performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // Class 2 is the backend's travel-share class.
        assertTrue(rows("collects").stream().anyMatch(c -> c.getIntValue("Collect_User_Id") == 1 && c.getIntValue("Collect_Class") == 2 && c.getIntValue("Collect_Value_Id") == 2));

        d.findViewById(R.id.iv_down).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Checked at once, with no waitFor, unlike the strategy download count.
        assertEquals("下载成功", ShadowToast.getTextOfLatestToast());

        d.findViewById(R.id.iv_share).performClick();
        Intent share = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        String text = ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("千岛湖房车之旅游记查看") && text.contains("shareid=2"));

        TravelDetailActivity offline = open(TravelDetailActivity.class, detail(2));
        assertEquals(R.mipmap.icon_top_is_down, downIcon(offline));      // read from the local copy
        assertTrue(screen(offline), screen(offline).contains("千岛湖房车之旅") && screen(offline).contains("背包客小王"));
    }

    @Test
    public void allRepliesArePagedWithTheirRepliesToReplies() throws Exception {
        // One share with 11 replies (ids 9201 to 9211) and a nested reply under 9211, which is
        // added last, so it is the newest and heads page 1.
        addShare(9200, "J9回复多的游记");
        synchronized (backend) {
            for (int i = 1; i <= 11; i++) rows("travelReplies").add(new JSONObject().fluentPut("TravelReply_Id", 9200 + i).fluentPut("TravelReply_Share_Id", 9200)
                    .fluentPut("TravelReply_User_Id", 2).fluentPut("TravelReply_Content", "J9回复" + i).fluentPut("TravelReply_CreateTime", "2024-09-02 10:00:00"));
            rows("travelSecReplies").add(new JSONObject().fluentPut("TravelSecReply_Id", 9200).fluentPut("TravelSecReply_Reply_Id", 9211)
                    .fluentPut("TravelSecReply_User_Id", 1).fluentPut("TravelSecReply_Content", "J9楼中楼").fluentPut("TravelSecReply_CreateTime", "2024-09-03 10:00:00"));
        }
        TravelAllCommentActivity a = open(TravelAllCommentActivity.class, new Intent(RuntimeEnvironment.getApplication(), TravelAllCommentActivity.class).putExtra("travelShareId", 9200));
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recyclerview);
        waitFor(() -> screen(a).contains("J9回复11"));
        assertEquals(10, shown(list));
        String first = texts(row(list, "J9回复11"));
        // The backend nests second-level replies inside each reply and fills in both authors'
        // names from the users table.
        assertTrue(first, first.contains("背包客小王") && first.contains("J9楼中楼") && first.contains("露营达人"));
        list.scrollBy(0, 100000);
        waitFor(() -> shown(list) == 11);
        list.scrollBy(0, 100000);
        waitFor(() -> screen(a).contains("J9回复1\n"));
    }

    @Test
    public void anEmptyCommentIsNotPostedButOpensAllReplies() throws Exception {
        login();
        TravelDetailActivity d = open(TravelDetailActivity.class, detail(1));
        waitFor(() -> screen(d).contains("白河湾露营记"));
        int replies = rows("travelReplies").size();
        ((EditText) d.findViewById(R.id.et_comment)).setText("   ");
        d.findViewById(R.id.bt_send).performClick();
        TravelAllCommentActivity all = next(TravelAllCommentActivity.class);
        waitFor(() -> screen(all).contains("照片拍得真好！") && screen(all).contains("谢谢！"));
        assertEquals(replies, rows("travelReplies").size());
    }

    @Test
    public void aKeywordWithoutSharesShowsTheEmptyPage() throws Exception {
        TravelsListActivity a = open(TravelsListActivity.class);
        waitFor(() -> shown((RecyclerView) a.findViewById(R.id.recyclerview)) > 0);
        search(a.findViewById(R.id.iv_collection), "J9没有这篇");
        // An empty first page makes the backend answer code -3 with this text, which the list
        // screen shows.
        waitFor(() -> screen(a).contains("暂无数据"));
    }
}
