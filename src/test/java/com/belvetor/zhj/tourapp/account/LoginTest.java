/*
 * Login tests against the seeded users. type() sets an EditText directly. toastAfter() clears
 * earlier toasts, clicks, and returns the first toast that then appears; if the click shows no
 * toast, waitFor fails after 15 s. Both helpers are shared with the other account test classes.
 * The tests cover password login from the mine tab, SMS-code login, and social login, which does
 * nothing until Platform has a test user.
 */
package com.belvetor.zhj.tourapp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvetor.zhj.tourapp.AppTest;
import com.belvetor.zhj.tourapp.MainTabActivity;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.activity.LoginActivity;
import com.belvetor.zhj.tourapp.activity.MainApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.Platform;

public class LoginTest extends AppTest {
    static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String toastAfter(View button) throws Exception {
        ShadowToast.reset();
        button.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void passwordLoginShowsTheUserOnTheMineTab() throws Exception {
        // Built directly so the test can pause and resume it itself after logging in.
        ActivityController<MainTabActivity> main = Robolectric.buildActivity(MainTabActivity.class).setup();
        ((LinearLayout) main.get().findViewById(R.id.ll_tabs)).getChildAt(2).performClick();
        waitFor(() -> main.get().findViewById(R.id.tv_name) != null);
        TextView name = (TextView) main.get().findViewById(R.id.tv_name);
        assertEquals("登录/注册", name.getText().toString());
        name.performClick();
        LoginActivity login = next(LoginActivity.class);
        type(login, R.id.et_icon_phone, "13800000002");
        type(login, R.id.et_icon_password, "654321");
        // A wrong password leaves userId at 0.
        assertEquals("密码错误", toastAfter(login.findViewById(R.id.bt_login2)));
        assertEquals(0, MainApp.theApp.userId);
        type(login, R.id.et_icon_password, "123456");
        login.findViewById(R.id.bt_login2).performClick();
        // The screen finishes only after a successful answer.
        waitFor(login::isFinishing);
        assertEquals(2, MainApp.theApp.userId);
        // Resuming refreshes the mine tab, which then shows user 2's name.
        main.pause().resume();
        assertEquals("背包客小王", name.getText().toString());
    }

    @Test
    public void smsCodeLoginLogsTheUserIn() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        login.findViewById(R.id.bt_left).performClick();
        type(login, R.id.et_phone, "13800000001");
        assertEquals("验证码已发送", toastAfter(login.findViewById(R.id.bt_send)));
        // Prefixing "x" to the sent code makes it wrong whatever digits were sent.
        type(login, R.id.et_code, "x" + backend.lastCode("13800000001"));
        assertEquals("验证码错误", toastAfter(login.findViewById(R.id.bt_login)));
        type(login, R.id.et_code, backend.lastCode("13800000001"));
        login.findViewById(R.id.bt_login).performClick();
        waitFor(login::isFinishing);
        assertEquals(1, MainApp.theApp.userId);
        assertEquals("露营达人", MainApp.theApp.mLoginUtils.getUserInfo().getUser_Name());
    }

    @Test
    public void weChatOrQqLoginNeedsAUserFromTheSignInService() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        // With no test user set, the button neither finishes the screen nor logs anyone in.
        login.findViewById(R.id.bt_wx).performClick();
        assertFalse(login.isFinishing());
        assertEquals(0, MainApp.theApp.userId);
        try {
            Platform.setTestUser("山野行者", "qq-openid-77", "f", "http://img.example/q.png");
            login.findViewById(R.id.bt_qq).performClick();
            waitFor(login::isFinishing);
        } finally {
            Platform.setTestUser(null, null, null, null);
        }
        int id = MainApp.theApp.userId;
        // Seeded users are 1 and 2, so a new social account gets a larger id.
        assertTrue(id > 2);
        assertEquals("山野行者", MainApp.theApp.mLoginUtils.getUserInfo().getUser_Name());
        // The gender argument "f" is stored as 2.
        assertEquals(2, MainApp.theApp.mLoginUtils.getUserInfo().getUser_Gender());
    }
}
