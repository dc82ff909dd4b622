package com.belvetor.zhj.tourapp.mine;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.belvetor.zhj.tourapp.AppTest;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.activity.MainApp;

import org.robolectric.shadows.ShadowDialog;

/** The Mine lists' records come from other jobs: made here through the stand-in's endpoints as the app sends them. */
public abstract class MineTest extends AppTest {

    /**
     * Sends the parameters as JSON text.
     */
    static JSONObject call(String name, JSONObject param) throws Exception { return call(name, param.toJSONString()); }

    static JSONObject ok(String name, JSONObject param) throws Exception {
        JSONObject a = call(name, param);
        // Code 0 means success; otherwise the answer's desc becomes the failure message.
        assertEquals(a.getString("desc"), 0, a.getIntValue("code"));
        return a;
    }

    /** Registers a fresh user (code, check, password) and signs it in, so its lists hold only this test's records. */
    public static int newUser() throws Exception {
        // "139" plus eight zero-padded digits makes an 11-digit mobile, e.g. 123 gives
        // 13900000123; a new number each call keeps users apart.
        String m = "139" + String.format("%08d", (int) (Math.random() * 1e8));
        ok("getVerificationCode", new JSONObject().fluentPut("mobile", m).fluentPut("getType", 1));
        // The check must send the code the backend just issued for this number.
        ok("CheckUserCode", new JSONObject().fluentPut("mobile", m).fluentPut("checkCode", backend.lastCode(m)));
        int id = ok("setUserPassword", new JSONObject().fluentPut("mobile", m).fluentPut("userpwd", "123456").fluentPut("setType", 1)).getJSONObject("content").getIntValue("User_Id");
        MainApp.theApp.userId = id; // the Mine lists read only this
        return id;
    }

    @SuppressWarnings("unchecked")
    static <F extends Fragment> F fragment(FragmentActivity a, Class<F> type, int typeId) {
        // Pages share a class, so the "type" argument tells them apart; it must match the typeId
        // each test passes.
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (type.isInstance(f) && f.getArguments().getInt("type") == typeId) return (F) f;
        // When no page matches, the test fails with the class name and type.
        throw new AssertionError(type.getSimpleName() + " " + typeId);
    }

    static RecyclerView list(View root) { return (RecyclerView) root.findViewById(R.id.recyclerview); }

    /** Waits until the list shows at least n rows and returns row i. */
    static View row(final RecyclerView rv, final int n, int i) throws Exception {
        // getChildAt counts laid-out children, so i must be below n.
        waitFor(() -> rv.getChildCount() >= n);
        return rv.getChildAt(i);
    }

    /** Waits until the screen shows the text. */
    static void shows(final android.app.Activity a, final String text) throws Exception {
        waitFor(() -> texts(a.getWindow().getDecorView()).contains(text));
    }

    /**
     * The latest dialog must be a MaterialDialog; its positive button answers the confirmation.
     */
    static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }
}
