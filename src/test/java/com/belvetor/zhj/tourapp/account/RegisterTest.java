/*
 * Registration, SMS login of an unknown phone, and password recovery, each driven through the real
 * screens with codes read back from the server. newPhone makes a fresh number each run.
 * findPasswordReplacesTheOldOne changes seeded user 2's password and always restores 123456 in a
 * finally block, because other test classes log in with it.
 */
package com.belvetor.zhj.tourapp.account;

import static com.belvetor.zhj.tourapp.account.LoginTest.toastAfter;
import static com.belvetor.zhj.tourapp.account.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.belvetor.zhj.tourapp.AppTest;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.activity.FindPasswordActivity1;
import com.belvetor.zhj.tourapp.activity.FindPasswordActivity2;
import com.belvetor.zhj.tourapp.activity.LoginActivity;
import com.belvetor.zhj.tourapp.activity.MainApp;
import com.belvetor.zhj.tourapp.activity.RegisterActivity1;
import com.belvetor.zhj.tourapp.activity.RegisterActivity2;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RegisterTest extends AppTest {
    /** Logs in with a password from a fresh login screen and returns the toast, or null if it logged in. */
    static String passwordLogin(String phone, String pwd) throws Exception {
        // Each call opens a new login screen, so an earlier finished one does not matter.
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_icon_phone, phone);
        type(login, R.id.et_icon_password, pwd);
        // userId is zeroed before the click, so after a success it holds only what this login
        // stored.
        MainApp.theApp.userId = 0;
        ShadowToast.reset();
        login.findViewById(R.id.bt_login2).performClick();
        // The wait ends on whichever comes first, a finished screen or a toast.
        waitFor(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return login.isFinishing() ? null : ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void registerWithASmsCodeThenLogIn() throws Exception {
        String phone = newPhone();
        LoginActivity login = open(LoginActivity.class);
        login.findViewById(R.id.tv_right).performClick();
        RegisterActivity1 step1 = next(RegisterActivity1.class);
        type(step1, R.id.et_phone, phone);
        assertEquals("验证码已发送", toastAfter(step1.findViewById(R.id.bt_send)));
        // Picks a code certain to differ from the sent one: "111111" if "000000" was sent,
        // otherwise "000000".
        type(step1, R.id.et_code, "000000".equals(backend.lastCode(phone)) ? "111111" : "000000");
        assertEquals("验证码错误", toastAfter(step1.findViewById(R.id.bt_sure)));
        type(step1, R.id.et_code, backend.lastCode(phone));
        step1.findViewById(R.id.bt_sure).performClick();
        // Step 2 starts only after the server accepts the code, so the test waits for the started
        // intent.
        waitFor(() -> shadowOf(step1).peekNextStartedActivity() != null);
        RegisterActivity2 step2 = next(RegisterActivity2.class);
        type(step2, R.id.et_pwd, "pw1234");
        type(step2, R.id.et_code, "pw1235");
        // A mismatched confirmation is refused before anything is sent.
        assertEquals("输入的密码不一致", toastAfter(step2.findViewById(R.id.bt_sure)));
        type(step2, R.id.et_code, "pw1234");
        step2.findViewById(R.id.bt_sure).performClick();
        waitFor(step2::isFinishing);
        // A completed registration finishes both the login screen and step 1.
        assertTrue(login.isFinishing() && step1.isFinishing());
        assertTrue(MainApp.theApp.userId > 2);
        assertEquals(phone, MainApp.theApp.mLoginUtils.getMobile());
        // null means the new password logs in.
        assertEquals(null, passwordLogin(phone, "pw1234"));
    }

    @Test
    public void smsLoginOfAnUnknownPhoneAsksForAPassword() throws Exception {
        String phone = newPhone();
        LoginActivity login = open(LoginActivity.class);
        login.findViewById(R.id.bt_left).performClick();
        type(login, R.id.et_phone, phone);
        toastAfter(login.findViewById(R.id.bt_send));
        type(login, R.id.et_code, backend.lastCode(phone));
        login.findViewById(R.id.bt_login).performClick();
        // For an unknown phone a correct code leads to the password step instead of finishing.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        RegisterActivity2 step2 = next(RegisterActivity2.class);
        type(step2, R.id.et_pwd, "abc123");
        type(step2, R.id.et_code, "abc123");
        step2.findViewById(R.id.bt_sure).performClick();
        waitFor(step2::isFinishing);
        assertTrue(login.isFinishing());
        assertEquals(phone, MainApp.theApp.mLoginUtils.getMobile());
    }

    private static String newPhone() {
        // floorMod keeps the remainder non-negative, and %08d pads it: a remainder of 1234 gives
        // 13900001234, always 11 digits.
        return "139" + String.format("%08d", Math.floorMod(System.nanoTime(), 100000000L));
    }

    @Test
    public void findPasswordReplacesTheOldOne() throws Exception {
        String phone = "13800000002";
        LoginActivity login = open(LoginActivity.class);
        login.findViewById(R.id.tv_forget).performClick();
        FindPasswordActivity1 step1 = next(FindPasswordActivity1.class);
        type(step1, R.id.et_phone, phone);
        assertEquals("验证码已发送", toastAfter(step1.findViewById(R.id.bt_send)));
        type(step1, R.id.et_code, backend.lastCode(phone));
        step1.findViewById(R.id.bt_sure).performClick();
        waitFor(() -> shadowOf(step1).peekNextStartedActivity() != null);
        FindPasswordActivity2 step2 = next(FindPasswordActivity2.class);
        type(step2, R.id.et_pwd, "new789");
        type(step2, R.id.et_code, "new789");
        step2.findViewById(R.id.bt_sure).performClick();
        waitFor(step2::isFinishing);
        assertTrue(login.isFinishing() && step1.isFinishing());
        // Resetting the password also logs in user 2.
        assertEquals(2, MainApp.theApp.userId);
        try {
            assertEquals("密码错误", passwordLogin(phone, "123456"));
            assertEquals(null, passwordLogin(phone, "new789"));
        } finally {
            restorePassword(phone);
        }
    }

    /** Seeded user 2 gets password 123456 back, for the other test classes. */
    private static void restorePassword(String phone) throws Exception {
        // Runs the same two steps as the test, setting the password back to 123456.
        FindPasswordActivity1 step1 = open(FindPasswordActivity1.class);
        type(step1, R.id.et_phone, phone);
        toastAfter(step1.findViewById(R.id.bt_send));
        type(step1, R.id.et_code, backend.lastCode(phone));
        step1.findViewById(R.id.bt_sure).performClick();
        waitFor(() -> shadowOf(step1).peekNextStartedActivity() != null);
        FindPasswordActivity2 step2 = next(FindPasswordActivity2.class);
        type(step2, R.id.et_pwd, "123456");
        type(step2, R.id.et_code, "123456");
        step2.findViewById(R.id.bt_sure).performClick();
        waitFor(step2::isFinishing);
    }
}
