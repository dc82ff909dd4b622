/*
 * Draws a row of five star views, each painting its fill colour over only part of its width, so a
 * value like 3.5 shows three full stars and one half star. The constructor adds the five Star
 * children. setStar splits the value among them, and each Star repaints from its own fill field in
 * onDraw.
 */
package com.belvetor.zhj.mylibrary.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 五星评分显示: setStar(0..5), 支持半星等小数
 */
public class RatingBar extends LinearLayout {

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Each star is a 14dp square in pixels. At density 2.0 that is 28 px, with a right margin
        // of 28 / 5 = 5 px after integer division.
        int size = (int) (14 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < 5; i++) {
            LayoutParams lp = new LayoutParams(size, size);
            lp.rightMargin = size / 5;
            addView(new Star(context), lp);
        }
    }

    /**
     * Star i gets star - i clamped to [0, 1]. For 3.5, stars 0 to 2 get 1, star 3 gets 0.5 and
     * star 4 gets 0. Negative input leaves all empty and anything above 5 fills all.
     */
    public void setStar(float star) {
        for (int i = 0; i < 5; i++) {
            Star s = (Star) getChildAt(i);
            s.fill = Math.max(0f, Math.min(1f, star - i));
            // invalidate makes onDraw run again with the new fill.
            s.invalidate();
        }
    }

    private static class Star extends View {
        /**
         * Fraction from 0 to 1 of the width drawn in the fill colour; written only by setStar.
         */
        float fill;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        Star(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth(), h = getHeight(), r = Math.min(w, h) / 2f;
            path.reset();
            // Ten points alternate between the outer radius and 0.4 of it, stepping 36 degrees
            // from straight up (-90 degrees), which traces a five-pointed star.
            for (int i = 0; i < 10; i++) {
                double a = Math.PI * i / 5 - Math.PI / 2;
                float rr = i % 2 == 0 ? r : r * 0.4f;
                float x = w / 2 + (float) (rr * Math.cos(a)), y = h / 2 + (float) (rr * Math.sin(a));
                if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
            }
            path.close();
            paint.setColor(0xFFDDDDDD);
            canvas.drawPath(path, paint);
            canvas.save();
            // The clip keeps the second draw to the left w * fill pixels, so 0.5 fills half the
            // star; save and restore stop the clip from reaching later drawing.
            canvas.clipRect(0, 0, w * fill, h);
            paint.setColor(0xFFFF9900);
            canvas.drawPath(path, paint);
            canvas.restore();
        }
    }
}
