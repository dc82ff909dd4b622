/*
 * Posts one comment of each class (1 to 3) for a fresh user. It then checks that each class's tab
 * shows only its own text, and neither the next class's text nor a comment other users wrote.
 */
package com.belvetor.zhj.tourapp.mine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.belvetor.zhj.tourapp.activity.MyCommentsTabActivity;
import com.belvetor.zhj.tourapp.fragment.FragmentCommentList;

import org.junit.Test;

public class MyCommentsTest extends MineTest {

    @Test
    public void eachClassListsTheUsersOwnComments() throws Exception {
        int user = newUser();
        // Index 0 pads the array so that said[k] is the text for class k; appending the user id
        // makes each text unique to this run.
        String[] said = {"", "营地很安静" + user, "帐篷质量好" + user, "故宫值得一去" + user};
        for (int k = 1; k <= 3; k++)
            ok("AddTeamComments", new JSONObject().fluentPut("userId", user).fluentPut("commentsClass", k).fluentPut("teamId", 1)
                    .fluentPut("score", 4).fluentPut("content", said[k]).fluentPut("orderNo", ""));
        MyCommentsTabActivity a = open(MyCommentsTabActivity.class);
        for (int k = 1; k <= 3; k++) {
            View page = fragment(a, FragmentCommentList.class, k).getView();
            row(list(page), 1, 0);
            String t = texts(list(page));
            assertTrue(t, t.contains(said[k]) && t.contains(String.valueOf(user)));
            // k % 3 + 1 picks the next class cyclically: 1 gives 2, 2 gives 3, 3 gives 1.
            assertFalse(t, t.contains(said[k % 3 + 1]) || t.contains("环境很好"));
        }
    }
}
