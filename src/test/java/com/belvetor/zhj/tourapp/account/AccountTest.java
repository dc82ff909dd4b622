/*
 * Drives the account screens against the test server. freshUser signs in a brand-new user through
 * the social sign-in hook on Platform, so the seeded users keep their data. The avatar and
 * nickname test runs each change once offline, where failed() checks the notice and the closed
 * spinner, and once online, where the change is stored and shown. The settings test clears the
 * cache, opens feedback and logs out, and then the mine tab shows the logged-out label again.
 */
package com.belvetor.zhj.tourapp.account;

import static com.belvetor.zhj.tourapp.account.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belvetor.zhj.tourapp.AppTest;
import com.belvetor.zhj.tourapp.MainTabActivity;
import com.belvetor.zhj.tourapp.R;
import com.belvetor.zhj.tourapp.activity.AccountManageActivity;
import com.belvetor.zhj.tourapp.activity.AddressManageActivity;
import com.belvetor.zhj.tourapp.activity.FeedBackListActivity;
import com.belvetor.zhj.tourapp.activity.LoginActivity;
import com.belvetor.zhj.tourapp.activity.MainApp;
import com.belvetor.zhj.tourapp.activity.ModifyInfoActivity;
import com.belvetor.zhj.tourapp.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

import cn.finalteam.galleryfinal.PhotoSelectActivity;
import cn.sharesdk.framework.Platform;

public class AccountTest extends AppTest {
    /** Signs in a new user through the WeChat stand-in, so the seeded users stay as they are. */
    private static int freshUser(String nick) throws Exception {
        // The login screen comes from open(), so closeScreens destroys it after the test.
        LoginActivity login = open(LoginActivity.class);
        try {
            // An openid built from System.nanoTime differs on each call, so the server makes a new
            // account every time; the nickname becomes its name.
            Platform.setTestUser(nick, "wx-" + System.nanoTime(), "m", "");
            login.findViewById(R.id.bt_wx).performClick();
            // The login screen finishes only after the answer has been handled, so userId is set
            // by the time this returns.
            waitFor(login::isFinishing);
        } finally {
            // Reset in finally so later social-login clicks find no user, as LoginTest expects.
            Platform.setTestUser(null, null, null, null);
        }
        return MainApp.theApp.userId;
    }

    /** Waits for the failed request's notice, puts the network back, and checks the spinner is gone. */
    private static void failed(MaterialDialog spinner) throws Exception {
        // The constant is compared first, so a null toast just keeps the wait going.
        waitFor(() -> "网络不稳定!".equals(ShadowToast.getTextOfLatestToast()));
        // The network comes back before the spinner check, so the next attempt in the caller goes
        // through.
        online();
        assertFalse(spinner.isShowing());
    }

    @Test
    public void newAvatarAndNicknameAreStoredAndShown() throws Exception {
        freshUser("小鹿");
        // A 40×40 PNG in the public Pictures folder gives the photo picker one image to list.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "me.png"))) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AccountManageActivity account = open(AccountManageActivity.class);
        assertEquals("小鹿", ((TextView) account.findViewById(R.id.tv_name)).getText().toString());
        // The same dialog object, read by reflection, is checked after each failure.
        MaterialDialog spinner = ReflectionHelpers.getField(account, "progressBar");
        offline(); // a failed upload closes the spinner and says so; the next one goes through
        // Round 0 runs offline and fails, and failed() restores the network; round 1 uploads.
        for (int i = 0; i < 2; i++) {
            // Clears toasts so failed() waits for this round's notice, not an older one.
            ShadowToast.reset();
            account.findViewById(R.id.rl_photo).performClick();
            ListView choices = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
            // Choice index 1 of the dialog list is the one that opens PhotoSelectActivity.
            choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
            PhotoSelectActivity picker = next(PhotoSelectActivity.class);
            // The photo list is the first child of the first child of the content view.
            ListView photos = (ListView) ((LinearLayout) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
            // Position 0 is the PNG written above.
            photos.performItemClick(null, 0, 0);
            if (i == 0) failed(spinner);
        }
        // The stored avatar switches to a .jpg address only after the upload is answered.
        waitFor(() -> MainApp.theApp.mLoginUtils.getUserInfo().getUser_Avatar().endsWith(".jpg"));
        java.io.InputStream jpeg = new java.net.URL(MainApp.theApp.mLoginUtils.getUserInfo().getUser_Avatar()).openStream(); // the picture is served
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the served file is a JPEG.
        assertTrue(jpeg.read() == 0xFF && jpeg.read() == 0xD8);
        assertNotNull(((ImageView) account.findViewById(R.id.photo)).getDrawable());

        account.findViewById(R.id.rl_name).performClick();
        ModifyInfoActivity modify = next(ModifyInfoActivity.class);
        // An empty nickname is refused with a toast before anything is sent.
        type(modify, R.id.et_name, "");
        assertEquals("请输入昵称", LoginTest.toastAfter(modify.findViewById(R.id.tv_right)));
        type(modify, R.id.et_name, "林间小鹿");
        modify.findViewById(R.id.tv_right).performClick();
        assertTrue(modify.isFinishing());
        // The request intent is kept so the same result can be delivered twice, offline and then
        // online.
        Intent request = shadowOf(account).getNextStartedActivityForResult().intent;
        offline();
        shadowOf(account).receiveResult(request, Activity.RESULT_OK, shadowOf(modify).getResultIntent());
        failed(spinner);
        shadowOf(account).receiveResult(request, Activity.RESULT_OK, shadowOf(modify).getResultIntent());
        waitFor(() -> "林间小鹿".equals(MainApp.theApp.mLoginUtils.getUserInfo().getUser_Name()));
        // A fresh screen reads the name from the stored user info.
        AccountManageActivity again = open(AccountManageActivity.class);
        assertEquals("林间小鹿", ((TextView) again.findViewById(R.id.tv_name)).getText().toString());
        again.findViewById(R.id.tv_address).performClick();
        next(AddressManageActivity.class);
    }

    @Test
    public void settingsClearTheCacheOpenFeedbackAndLogOut() throws Exception {
        login();
        // Built directly rather than through open(), so its controller stays in this test for
        // pause and resume.
        ActivityController<MainTabActivity> main = Robolectric.buildActivity(MainTabActivity.class).setup();
        ((LinearLayout) main.get().findViewById(R.id.ll_tabs)).getChildAt(2).performClick();
        // The mine tab's views appear only after clicking tab index 2.
        waitFor(() -> main.get().findViewById(R.id.iv_set) != null);
        main.get().findViewById(R.id.iv_set).performClick();
        SettingActivity settings = next(SettingActivity.class);
        settings.findViewById(R.id.rl_clear_memory).performClick();
        assertEquals("清除缓存成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        settings.findViewById(R.id.rl_feedback).performClick();
        next(FeedBackListActivity.class);
        // Logging out finishes settings and sets userId back to 0.
        settings.findViewById(R.id.bt_exit).performClick();
        assertTrue(settings.isFinishing());
        assertEquals(0, MainApp.theApp.userId);
        // Pausing and resuming makes the tab refresh its label from the logged-out state.
        main.pause().resume();
        TextView name = (TextView) main.get().findViewById(R.id.tv_name);
        assertEquals("登录/注册", name.getText().toString());
        name.performClick();
        next(LoginActivity.class);
    }
}
