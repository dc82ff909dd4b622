/*
 * Runs the app's start path in Robolectric with native graphics. On a first launch the splash
 * leads to the guide pager and then to the tab screen, whose texts are checked and whose drawing
 * is written to target/start.png. On a later launch, once first use is recorded, the guide is
 * skipped. Both tests let real time pass while the main looper is idled, so that the splash's
 * delayed routing can run.
 */
package com.belvetor.zhj.tourapp;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.belvetor.zhj.tourapp.activity.FirstUseViewPagerActivity;
import com.belvetor.zhj.tourapp.activity.MainApp;
import com.belvetor.zhj.tourapp.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The start (README): the splash routes on; the main screen's texts are printed and it is saved as target/start.png. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {
    @Test
    public void firstLaunchGoesThroughTheGuideToTheMainScreen() throws Exception {
        open(WelcomeActivity.class);
        pass(1600);
        FirstUseViewPagerActivity guide = next(FirstUseViewPagerActivity.class);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.view_pager);
        // Jumps to page index 2 without animation, then lets the pager lay that page out.
        pager.setCurrentItem(2, false);
        pass(100);
        // Clicks every page view the pager holds, because child order need not follow page order.
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
        }
        Activity main = next(MainTabActivity.class);
        pass(2000);
        View decor = main.getWindow().getDecorView();
        String texts = texts(decor);
        System.out.println("== " + main.getClass().getSimpleName() + "\n" + texts);
        assertTrue(texts, texts.contains("首页") && texts.contains("发现") && texts.contains("我的") && texts.contains("推荐营地"));
        // The bitmap takes the laid-out decor view's size; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void laterLaunchGoesStraightToTheMainScreen() throws Exception {
        MainApp.theApp.mLoginUtils.saveFirstUse(1001);
        open(WelcomeActivity.class);
        pass(1600);
        next(MainTabActivity.class);
    }

    /**
     * Waits on the real clock through waitFor, which advances the looper 50 ms and sleeps 20 ms
     * per round, so pass(1600) moves the looper clock by at most about 4 s; millis must stay below
     * waitFor's 15 s limit.
     */
    private static void pass(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }
}
