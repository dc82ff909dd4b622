/*
 * Checks the list of travels the logged-in user wrote. The list shows that user's own travels in
 * order, leaves out other users' travels and opens a detail page on tap. A user with no travels
 * gets the empty page and an adapter with zero rows.
 */
package com.belvetor.zhj.tourapp.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.activity.MyTravelsListActivity;
import com.belvetor.zhj.tourapp.activity.TravelDetailActivity;

import org.junit.Test;

public class MyTravelsTest extends MineTest {

    @Test
    public void theUsersTravelsAreListedAndOpen() throws Exception {
        login(); // seeded user 1 wrote travels 1 and 3
        MyTravelsListActivity a = open(MyTravelsListActivity.class);
        final RecyclerView rv = (RecyclerView) a.findViewById(R.id.recyclerview);
        row(rv, 2, 0);
        String t = texts(rv);
        // The first title must be present and come before the second. The third title, written by
        // another user, must be absent. Passing t as the message shows the whole list text on
        // failure.
        assertTrue(t, t.indexOf("川西自驾七日") < t.indexOf("白河湾露营记") && t.indexOf("川西自驾七日") >= 0 && !t.contains("千岛湖房车之旅"));
        rv.getChildAt(0).performClick();
        shows(next(TravelDetailActivity.class), "川西自驾七日");
    }

    @Test
    public void aUserWithoutTravelsSeesTheEmptyPage() throws Exception {
        newUser();
        MyTravelsListActivity a = open(MyTravelsListActivity.class);
        waitFor(() -> texts(a.getWindow().getDecorView()).contains("暂无数据"));
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }
}
