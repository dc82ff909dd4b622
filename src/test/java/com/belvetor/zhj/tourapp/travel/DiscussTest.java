/*
 * Tests the discussion screens. It covers the topic list with keyword search and paging, a topic's
 * answers and nested replies, following a topic, asking a question, answering and replying, and
 * refusing empty text. Some tests add or read rows directly in the backend's tables, and others go
 * through the screens and then check those tables. Text added by the tests starts with J9, so
 * searches and row lookups don't match seeded data.
 */
package com.belvetor.zhj.tourapp.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.activity.DiscussActivity;
import com.belvetor.zhj.tourapp.activity.DiscussReplyActivity;
import com.belvetor.zhj.tourapp.activity.LoginActivity;
import com.belvetor.zhj.tourapp.activity.MyDiscussTabActivity;
import com.belvetor.zhj.tourapp.activity.ReplyActivity;
import com.belvetor.zhj.tourapp.activity.SubmitDiscussActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DiscussTest extends TravelBase {
    /**
     * Builds the intent that opens a topic's replies by id; the title extra is the same for every
     * id.
     */
    private static Intent topic(int id) {
        return new Intent(RuntimeEnvironment.getApplication(), DiscussReplyActivity.class).putExtra("topicId", id).putExtra("topicTitle", "问题");
    }

    @Test
    public void topicsAreSearchedByKeywordPagedAndOneOpensItsReplies() throws Exception {
        DiscussActivity a = open(DiscussActivity.class);
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recyclerview);
        waitFor(() -> shown(list) > 0);
        // The eleven topics are added while holding the backend lock, as the follow check below
        // also does when it reads.
        synchronized (backend) {
            // Ids 9301 to 9311 give eleven matches, one more than a page, so the list must load a
            // second page.
            for (int i = 1; i <= 11; i++) rows("topics").add(new JSONObject().fluentPut("Topic_Id", 9300 + i).fluentPut("Topic_Class_Id", 1).fluentPut("Topic_User_Id", 2)
                    .fluentPut("Topic_Title", "J9话题" + i).fluentPut("Topic_CreateTime", "2024-09-01 10:00:00").fluentPut("Topic_BrowseCount", 0));
        }
        search(a.findViewById(R.id.ll_search), "J9话题");
        waitFor(() -> screen(a).contains("J9话题11"));
        // Only the first page of 10 is shown before scrolling.
        assertEquals(10, shown(list));
        // Scrolling far past the end makes the list load the next page, which adds the eleventh
        // topic.
        list.scrollBy(0, 100000);
        waitFor(() -> shown(list) == 11);
        list.scrollBy(0, 100000);
        // The trailing newline makes the text match topic 1 only, not 10 or 11, whose titles
        // continue with a digit.
        waitFor(() -> screen(a).contains("J9话题1\n"));
        row(list, "J9话题1\n").performClick();
        DiscussReplyActivity d = next(DiscussReplyActivity.class);
        // A newly added topic has no answers, so the reply page must show a count of zero.
        waitFor(() -> screen(d).contains("共0个回答"));
        assertTrue(screen(d), screen(d).contains("J9话题1\n") && screen(d).contains("背包客小王"));
    }

    @Test
    public void topicShowsAnswersWithRepliesAndIsFollowed() throws Exception {
        DiscussReplyActivity d = open(DiscussReplyActivity.class, topic(1));
        waitFor(() -> screen(d).contains("大部分营地可以，需提前告知。"));
        // The answer row's text must include its author and a reply with that reply's author, so
        // replies are shown nested under their answer.
        String answer = texts(row((RecyclerView) d.findViewById(R.id.recyclerview), "大部分营地可以"));
        assertTrue(answer, answer.contains("露营达人") && answer.contains("好的，谢谢。") && answer.contains("背包客小王"));
        // (?s) lets . match across newlines in the screen text, and \d+ accepts any answer count.
        assertTrue(screen(d), screen(d).contains("营地可以带宠物吗？") && screen(d).matches("(?s).*共\\d+个回答.*"));
        d.findViewById(R.id.bt_attention).performClick();
        // Without a login the follow tap starts LoginActivity instead of following.
        assertEquals(LoginActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        login();
        d.findViewById(R.id.bt_attention).performClick();
        waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (backend) {
            // A follow row must pair user 1 with topic 1.
            assertTrue(rows("follows").stream().anyMatch(f -> f.getIntValue("Follow_User_Id") == 1 && f.getIntValue("Follow_Topic_Id") == 1));
        }
    }

    @Test
    public void anAskedQuestionShowsInTheTopicsAndInMyQuestions() throws Exception {
        login();
        DiscussActivity a = open(DiscussActivity.class);
        waitFor(() -> shown((RecyclerView) a.findViewById(R.id.recyclerview)) > 0);
        a.findViewById(R.id.bt_sure).performClick();
        SubmitDiscussActivity s = next(SubmitDiscussActivity.class);
        ((EditText) s.findViewById(R.id.et_reply)).setText("J9 营地有热水吗？");
        s.findViewById(R.id.tv_right).performClick();
        waitFor(s::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The list screen behind the form must show the new question.
        waitFor(() -> screen(a).contains("J9 营地有热水吗？"));
        MyDiscussTabActivity mine = open(MyDiscussTabActivity.class);
        waitFor(() -> screen(mine).contains("J9 营地有热水吗？"));
    }

    @Test
    public void anAnswerAndAReplyToItShowUnderTheTopic() throws Exception {
        login();
        DiscussReplyActivity d = open(DiscussReplyActivity.class, topic(2));
        waitFor(() -> screen(d).contains("房车营地需要提前多久预订？"));
        d.findViewById(R.id.bt_reply).performClick();
        ReplyActivity r = next(ReplyActivity.class);
        ((EditText) r.findViewById(R.id.et_reply)).setText("J9 旺季提前一个月");
        r.findViewById(R.id.tv_right).performClick();
        waitFor(r::isFinishing);
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());

        // The topic is opened again so its list loads after the answer was stored.
        DiscussReplyActivity again = open(DiscussReplyActivity.class, topic(2));
        RecyclerView list = (RecyclerView) again.findViewById(R.id.recyclerview);
        waitFor(() -> screen(again).contains("J9 旺季提前一个月"));
        row(list, "J9 旺季提前一个月").findViewById(R.id.tv_child_reply).performClick();
        // The child reply tap opens a dialog, and its tv_reply starts a reply form for that
        // answer.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_reply).performClick();
        ReplyActivity r2 = next(ReplyActivity.class);
        ((EditText) r2.findViewById(R.id.et_reply)).setText("J9 谢谢提醒");
        r2.findViewById(R.id.tv_right).performClick();
        waitFor(r2::isFinishing);
        // receiveResult hands the reply form's result to the topic screen, which must then show
        // the reply under its answer.
        shadowOf(again).receiveResult(r2.getIntent(), shadowOf(r2).getResultCode(), shadowOf(r2).getResultIntent());
        waitFor(() -> texts(row(list, "J9 旺季提前一个月")).contains("J9 谢谢提醒"));
        // The second-level reply must be stored with its content in secondReplies.
        assertTrue(rows("secondReplies").stream().anyMatch(x -> "J9 谢谢提醒".equals(x.getString("SecondReply_Content"))));
    }

    @Test
    public void emptyQuestionsAndAnswersAreRefused() throws Exception {
        login();
        SubmitDiscussActivity s = open(SubmitDiscussActivity.class);
        ((EditText) s.findViewById(R.id.et_reply)).setText("  ");
        s.findViewById(R.id.tv_right).performClick();
        assertEquals("请输入提问内容", ShadowToast.getTextOfLatestToast());
        // Both forms give the same message, so without this reset the next assertion would pass
        // even if the reply form showed no toast.
        ShadowToast.reset();
        // The reply form is opened for topic 2 and its field is left empty.
        Activity r = open(ReplyActivity.class, new Intent(RuntimeEnvironment.getApplication(), ReplyActivity.class).putExtra("topicId", 2).putExtra("replyType", 1));
        r.findViewById(R.id.tv_right).performClick();
        assertEquals("请输入提问内容", ShadowToast.getTextOfLatestToast());
        // Neither form may close after refusing.
        assertTrue(!s.isFinishing() && !r.isFinishing());
    }
}
