package com.belvetor.zhj.tourapp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.belvetor.zhj.tourapp.activity.FirstUseViewPagerActivity;
import com.belvetor.zhj.tourapp.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The start: the launcher activity routes on; the screen reached is printed and saved as target/start.png. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTest {
    @Test
    public void start() throws Exception {
        open(WelcomeActivity.class);
        waitFor(() -> true);
        shadowOfMainLooperIdle(2000);
        Activity guide = next(FirstUseViewPagerActivity.class);
        System.out.println("== " + guide.getClass().getSimpleName() + "\n" + texts(guide.getWindow().getDecorView()));
        // the guide's last page opens the main screen
        ((android.support.v4.view.ViewPager) guide.findViewById(R.id.view_pager)).setCurrentItem(2, false);
        shadowOfMainLooperIdle(100);
        android.view.ViewGroup pager = guide.findViewById(R.id.view_pager);
        for (int i = 0; i < pager.getChildCount(); i++) pager.getChildAt(i).performClick();
        Activity main = next(MainTabActivity.class);
        shadowOfMainLooperIdle(3000);
        View decor = main.getWindow().getDecorView();
        System.out.println("== " + main.getClass().getSimpleName() + "\n" + texts(decor));
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void shadowOfMainLooperIdle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }
}
