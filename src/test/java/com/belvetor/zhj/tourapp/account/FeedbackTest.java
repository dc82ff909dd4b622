/*
 * Checks the feedback screens against the test server. The common-questions list grows a page at a
 * time until its end line. A user's new feedback is sent, listed, and later shown with an answer
 * set on the server. A failed next-page load keeps the list, and a failed pull-to-refresh closes
 * the header and shows the empty layout. Network failures come from offline() and are undone by
 * online().
 */
package com.belvetor.zhj.tourapp.account;

import static com.belvetor.zhj.tourapp.account.LoginTest.toastAfter;
import static com.belvetor.zhj.tourapp.account.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvetor.zhj.tourapp.AppTest;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.activity.FeedBackListActivity;
import com.belvetor.zhj.tourapp.activity.MyFeedbackActivity;
import com.belvetor.zhj.tourapp.mine.MineTest;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class FeedbackTest extends AppTest {
    /**
     * Both feedback screens keep their list under the id recyclerview.
     */
    private static RecyclerView list(android.app.Activity a) {
        return (RecyclerView) a.findViewById(R.id.recyclerview);
    }

    @Test
    public void commonQuestionsArePaged() throws Exception {
        FeedBackListActivity faq = open(FeedBackListActivity.class);
        RecyclerView list = list(faq);
        // texts() joins each visible text with a newline, so a question row reads "Q  " plus the
        // question, with its answer on the next line.
        waitFor(() -> texts(list).contains("Q  如何预订营地？"));
        assertFalse(texts(list).contains("Q  可以用微信或QQ登录吗？"));
        // Each round scrolls far down to trigger the next page, until the end line appears.
        waitFor(() -> {
            list.scrollBy(0, 100000);
            return texts(list).contains("已经到底了");
        });
        assertTrue(texts(list).contains("Q  可以用微信或QQ登录吗？\n可以，在登录页点击微信或QQ图标授权登录。"));
    }

    @Test
    public void myFeedbackIsStoredAndListedWithItsAnswer() throws Exception {
        login();
        // A nanoTime suffix keeps the question unique across runs on the same server.
        String question = "希望增加夜间导航 " + System.nanoTime();
        FeedBackListActivity faq = open(FeedBackListActivity.class);
        faq.findViewById(R.id.tv_right).performClick();
        MyFeedbackActivity mine = next(MyFeedbackActivity.class);
        // An empty comment is refused with a toast.
        assertEquals("请输入您的高见", toastAfter(mine.findViewById(R.id.bt_send)));
        type(mine, R.id.et_comment, question);
        assertEquals("提交成功", toastAfter(mine.findViewById(R.id.bt_send)));
        // The input is cleared after a successful send.
        assertEquals("", ((TextView) mine.findViewById(R.id.et_comment)).getText().toString());
        waitFor(() -> texts(list(mine)).contains(question));
        assertTrue(backend.answer(question, "已收到，我们会尽快上线。"));
        MyFeedbackActivity again = open(MyFeedbackActivity.class);
        // question + "\n" only matches where the question is the whole text of a view.
        waitFor(() -> texts(list(again)).contains(question + "\n"));
        assertTrue(texts(list(again)).contains("已收到，我们会尽快上线。"));
    }

    @Test
    public void aFailedNextPageKeepsTheListAndAFailedRefreshClosesItsHeader() throws Exception {
        // A new user starts with no feedback, so only the eleven entries below are listed.
        int user = MineTest.newUser();
        // Posts the entries straight to the server API, using its field names.
        for (int i = 1; i <= 11; i++) call("AddUserFeekBack", new JSONObject().fluentPut("feekBack_User_Id", user).fluentPut("feekBack_Question", "第" + i + "条").toJSONString());
        MyFeedbackActivity mine = open(MyFeedbackActivity.class);
        RecyclerView list = list(mine);
        waitFor(() -> texts(list).contains("第11条"));
        offline();
        // Scrolling to the end starts a next-page load that fails offline.
        list.scrollBy(0, 100000);
        // isLoadMore drops back to false once the failed load is handled.
        waitFor(() -> !(Boolean) ReflectionHelpers.getField(mine, "isLoadMore"));
        // The empty layout stays hidden, so the rows already loaded are kept.
        assertEquals(View.GONE, mine.findViewById(R.id.empty_layout).getVisibility());
        online();
        waitFor(() -> {
            list.scrollBy(0, -100); // back up and down to the end again
            list.scrollBy(0, 100000);
            // "第11条" and "第10条" do not contain "第1条" as a substring, so this matches only the
            // first entry, which the test expects from the next page.
            return texts(list).contains("第1条");
        });
        PtrFrameLayout ptr = (PtrFrameLayout) mine.findViewById(R.id.rotate_header_list_view_frame);
        offline();
        pull(ptr);
        // The failed refresh must both close the header and show the empty layout.
        waitFor(() -> !ptr.isRefreshing() && mine.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
    }
}
