/*
 * Exercises the three discussion tabs for a fresh user: questions asked (type 1), topics followed
 * (type 2) and answers given (type 3). The first test creates one of each through the backend,
 * then checks that each row shows its text and opens the reply screen for its topic. The second
 * removes a follow directly from the backend's record store, pulls to refresh and expects the list
 * to empty rather than keep the old row.
 */
package com.belvetor.zhj.tourapp.mine;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.activity.DiscussReplyActivity;
import com.belvetor.zhj.tourapp.activity.MyDiscussTabActivity;
import com.belvetor.zhj.tourapp.fragment.FragmentMyAnswerList;
import com.belvetor.zhj.tourapp.fragment.FragmentMyDiscussList;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import in.srain.cube.views.ptr.PtrFrameLayout;
import stubs.backend.Backend;

public class MyDiscussTest extends MineTest {

    @Test
    public void questionsFollowsAndAnswersAreListedAndOpenTheTopic() throws Exception {
        int user = newUser();
        String asked = "露营要带什么灯？" + user;
        ok("AddUserTopic", new JSONObject().fluentPut("userId", user).fluentPut("topicTitle", asked));
        // Follows topic 1 and answers it, so both the followed row and the answer row show that
        // topic's title.
        ok("AddUserFollow", new JSONObject().fluentPut("userid", user).fluentPut("topicId", 1));
        ok("AddUserTopicReply", new JSONObject().fluentPut("userId", user).fluentPut("valueId", 1).fluentPut("replyType", 1).fluentPut("content", "狗狗要拴绳" + user));
        MyDiscussTabActivity a = open(MyDiscussTabActivity.class);
        View mine = row(list(fragment(a, FragmentMyDiscussList.class, 1).getView()), 1, 0);
        View followed = row(list(fragment(a, FragmentMyDiscussList.class, 2).getView()), 1, 0);
        View answer = row(list(fragment(a, FragmentMyAnswerList.class, 3).getView()), 1, 0);
        assertTrue(texts(mine), texts(mine).contains(asked));
        assertTrue(texts(followed), texts(followed).contains("营地可以带宠物吗？"));
        // The answer row shows the topic title, a line break, then the reply text.
        assertTrue(texts(answer), texts(answer).contains("营地可以带宠物吗？\n狗狗要拴绳" + user));
        mine.performClick();
        shows(next(DiscussReplyActivity.class), asked);
        answer.performClick();
        shows(next(DiscussReplyActivity.class), "狗狗要拴绳" + user);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void pullingWhenNoFollowIsLeftEmptiesTheList() throws Exception {
        int user = newUser();
        ok("AddUserFollow", new JSONObject().fluentPut("userid", user).fluentPut("topicId", 1));
        View page = fragment(open(MyDiscussTabActivity.class), FragmentMyDiscussList.class, 2).getView();
        final RecyclerView rv = list(page);
        // The follow row must be showing before it is removed, so the later empty list comes from
        // the refresh.
        row(rv, 1, 0);
        // The backend's private db map is reached by reflection; its follows list is filtered by
        // the follower's id.
        Field db = Backend.class.getDeclaredField("db");
        db.setAccessible(true);
        // Holding the backend's monitor keeps the removal from interleaving with any code that
        // locks the backend.
        synchronized (backend) { // the follow is gone, as after an unfollow elsewhere
            ((Map<String, List<JSONObject>>) db.get(backend)).get("follows").removeIf(f -> f.getIntValue("Follow_User_Id") == user);
        }
        PtrFrameLayout ptr = (PtrFrameLayout) page.findViewById(R.id.rotate_header_list_view_frame);
        // The pull starts a reload, and an answer with no follows must clear the rows already
        // shown.
        pull(ptr);
        waitFor(() -> rv.getAdapter().getItemCount() == 0);
    }
}
