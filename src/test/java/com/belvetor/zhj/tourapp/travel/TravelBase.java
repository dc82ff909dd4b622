package com.belvetor.zhj.tourapp.travel;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.belvetor.zhj.mylibrary.hfrecycleview.HeaderAndFooterRecyclerViewAdapter;
import com.belvetor.zhj.tourapp.AppTest;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.activity.SearchKeyActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.backend.Backend;

/** Shared steps of the travel and Q&A tests: the stand-in's live records, lists and search on screen. */
abstract class TravelBase extends AppTest {
    /** The stand-in's live records of a table (read them, or add the test's own rows under its lock). */
    @SuppressWarnings("unchecked")
    static List<JSONObject> rows(String table) throws Exception {
        // The backend keeps its tables in a private field, read here by reflection.
        Field f = Backend.class.getDeclaredField("db");
        f.setAccessible(true);
        // The list returned is the live one; a table not yet present is created empty, as the
        // backend does.
        return ((Map<String, List<JSONObject>>) f.get(backend)).computeIfAbsent(table, k -> new ArrayList<>());
    }

    static String screen(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** The shown row of a RecyclerView that holds the text. */
    static View row(RecyclerView list, String text) {
        // Only attached children are searched, so a row scrolled out of view is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        // Fails with the text that was sought; the return below is never reached.
        assertNotNull("no row " + text, null);
        return null;
    }

    /** Rows in the list, without the loading footer. */
    static int shown(RecyclerView list) {
        HeaderAndFooterRecyclerViewAdapter adapter = (HeaderAndFooterRecyclerViewAdapter) list.getAdapter();
        return adapter.getItemCount() - (adapter.getFooterView() == null ? 0 : 1);
    }

    /** Taps the search entry and types the keyword with Enter in the search screen it opens. */
    static void search(View entry, String keyword) {
        entry.performClick();
        EditText key = (EditText) next(SearchKeyActivity.class).findViewById(R.id.main_search);
        key.setText(keyword);
        key.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    static int downIcon(Activity a) {
        // The resource id the shown drawable was created from.
        return shadowOf(((ImageView) a.findViewById(R.id.iv_down)).getDrawable()).getCreatedFromResId();
    }
}
