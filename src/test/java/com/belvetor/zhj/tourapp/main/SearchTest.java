/*
 * Drives the app's two search entry points through the real screens. The home search bar opens a
 * search screen that starts the camp list. The travel list's own button opens a keyword screen
 * that finishes and leaves the travel list to reload. Each test enters a blank keyword and checks
 * that only a toast follows, then enters a real keyword and checks the filtered rows, then reopens
 * search to find that keyword first in the history list. The enter helper types into the shared
 * search box and sends the keyboard's enter key as a down and up pair.
 */
package com.belvetor.zhj.tourapp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.AdapterView;
import android.widget.EditText;

import com.belvetor.zhj.tourapp.AppTest;
import com.belvetor.zhj.tourapp.MainTabActivity;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.activity.CampListActivity;
import com.belvetor.zhj.tourapp.activity.SearchActivity;
import com.belvetor.zhj.tourapp.activity.SearchKeyActivity;
import com.belvetor.zhj.tourapp.activity.TravelsListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Search: hot keys and history; a keyword (not an empty one) opens the list filtered by it and is kept. */
public class SearchTest extends AppTest {
    @Test
    public void campKeywordFromTheHomeSearchBarOpensTheFilteredCampListAndIsKept() throws Exception {
        MainTabActivity main = open(MainTabActivity.class);
        main.findViewById(R.id.ll_search).performClick();
        SearchActivity search = next(SearchActivity.class);
        AdapterView<?> hot = (AdapterView<?>) search.findViewById(R.id.hot_search_keys);
        // Hot keys arrive asynchronously, so the list is polled until it has rows before its texts
        // are read.
        waitFor(() -> hot.getCount() > 0);
        assertTrue(texts(hot).contains("千岛湖房车营地"));
        // Whitespace alone counts as empty, so the screen must answer with the prompt toast
        // instead of searching.
        enter(search, "  ");
        assertEquals("请输入您要搜索关键词", ShadowToast.getTextOfLatestToast());
        // next() above has already taken the search screen's start, so null here means the blank
        // keyword launched nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        enter(search, "营地");
        CampListActivity camps = next(CampListActivity.class);
        // The camp list is the first RecyclerView found by type under the list screen's window,
        // not by id.
        RecyclerView list = MainTabsTest.find(camps.getWindow().getDecorView(), RecyclerView.class).get(0);
        waitFor(() -> texts(list).contains("怀柔白河湾营地") && texts(list).contains("千岛湖房车营地"));
        // Exactly the two camps whose names hold the keyword are left in the filtered list, and no
        // others.
        assertEquals(2, list.getAdapter().getItemCount());
        main.findViewById(R.id.ll_search).performClick();
        SearchActivity again = next(SearchActivity.class);
        // The new search screen's history list puts the keyword just searched at position 0.
        assertEquals("营地", ((AdapterView<?>) again.findViewById(R.id.my_search_keys)).getItemAtPosition(0));
    }

    @Test
    public void travelKeywordFromTheTravelListFiltersItAndIsKept() throws Exception {
        TravelsListActivity travels = open(TravelsListActivity.class);
        RecyclerView list = MainTabsTest.find(travels.getWindow().getDecorView(), RecyclerView.class).get(0);
        // At least three rows before searching, so the single row expected later shows that a real
        // filter took place.
        waitFor(() -> list.getAdapter().getItemCount() >= 3);
        travels.findViewById(R.id.iv_collection).performClick();
        SearchKeyActivity search = next(SearchKeyActivity.class);
        enter(search, "");
        assertEquals("请输入您要搜索关键词", ShadowToast.getTextOfLatestToast());
        // An empty keyword leaves the keyword screen open; a valid one finishes it, as checked
        // next.
        assertFalse(search.isFinishing());
        enter(search, "房车");
        assertTrue(search.isFinishing());
        // The same travel list instance reloads in place and shows only the matching travel.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && texts(list).contains("千岛湖房车之旅"));
        travels.findViewById(R.id.iv_collection).performClick();
        assertEquals("房车", ((AdapterView<?>) next(SearchKeyActivity.class).findViewById(R.id.my_search_keys)).getItemAtPosition(0));
    }

    /** Types the keyword and presses the keyboard's search key (down and up). */
    static void enter(Activity screen, String keyword) {
        EditText box = (EditText) screen.findViewById(R.id.main_search);
        box.setText(keyword);
        // Both halves of the key press are sent, so a listener that acts on either the down or the
        // up action sees it.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }
}
