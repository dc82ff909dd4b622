/*
 * Checks the version check MainTabActivity makes when opened, with backend.setVersion choosing the
 * server's version against the installed version 1. start swaps the AsyncTask executor for the
 * downloads list, so a download is queued instead of run, then waits up to 1500 ms for a queued
 * task or a toast. The newer-version test runs the queued task on the test thread and pumps main
 * looper tasks until the dialog's bar reaches 100. The After method sets version 1 back for later
 * tests.
 */
package com.belvetor.zhj.tourapp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.widget.ProgressBar;

import com.belvetor.zhj.mylibrary.utils.FileUtils;
import com.belvetor.zhj.tourapp.AppTest;
import com.belvetor.zhj.tourapp.MainTabActivity;
import com.belvetor.zhj.tourapp.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import obtenix.ProgressBarDialog;

/**
 * The update check of the main screen. The download's background part is run by the test itself; its end (which opens the
 * installer and exits the process, as meant for a forced update) stays queued and is never run here.
 */
public class AppUpdateTest extends AppTest {
    /**
     * Tasks given to the AsyncTask executor collect here in order; nothing runs them unless a test
     * does.
     */
    private final List<Runnable> downloads = new ArrayList<>();

    private void start(int version) throws Exception {
        // Set before the activity opens, so the download it starts lands in the list.
        ShadowPausedAsyncTask.overrideExecutor(downloads::add);
        backend.setVersion(version);
        open(MainTabActivity.class);
        // The deadline also ends the wait when neither a task nor a toast comes, as with the
        // current version, 1.5 seconds later.
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> !downloads.isEmpty() || ShadowToast.shownToastCount() > 0 || System.currentTimeMillis() > end);
    }

    @After
    public void installedVersionAgain() {
        // Version 1 matches the installed app, as the current-version test shows, so no later test
        // is offered an update.
        backend.setVersion(1);
    }

    @Test
    public void newerVersionIsDownloadedWithProgressDialogAndNotification() throws Exception {
        // Storage must be mounted; without it the update is refused, as the last test shows.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File apk = new File(FileUtils.getFilePath() + "tourapp.apk");
        start(2);
        assertEquals(1, downloads.size());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProgressBarDialog && dialog.isShowing());
        // Runs the background part here; the progress updates it posts are then run one main task
        // at a time until the bar shows 100.
        downloads.get(0).run();
        ProgressBar bar = MainTabsTest.find(dialog.getWindow().getDecorView(), ProgressBar.class).get(0);
        while (bar.getProgress() < 100) shadowOf(Looper.getMainLooper()).runOneTask();
        // The file holds what the backend serves for version 2.
        assertEquals("tourapp package, version 2", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        // The first notification uses the custom download layout.
        assertEquals(R.layout.download_notification_layout, shown.contentView.getLayoutId());
    }

    @Test
    public void currentVersionDownloadsNothing() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        start(1);
        assertTrue(downloads.isEmpty());
        assertNull(ShadowDialog.getLatestDialog());
        // No apk file was written.
        assertFalse(new File(FileUtils.getFilePath() + "tourapp.apk").exists());
    }

    @Test
    public void newerVersionWithoutStorageIsRefused() throws Exception {
        start(2);
        assertEquals("SD卡不存在无法更新", ShadowToast.getTextOfLatestToast());
        assertTrue(downloads.isEmpty());
    }
}
