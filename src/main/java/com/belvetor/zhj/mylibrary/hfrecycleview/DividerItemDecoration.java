/*
 * Draws a thin horizontal line under each visible RecyclerView child and reserves the same height
 * below every item, so the line sits in the gap instead of over the next item.
 */
package com.belvetor.zhj.mylibrary.hfrecycleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 竖直列表的项间分割线（调用方只用VERTICAL_LIST）
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int VERTICAL_LIST = 1;
    private final Paint mPaint = new Paint();
    private final int mHeight;

    public DividerItemDecoration(Context context, int orientation) {
        mPaint.setColor(0xFFE0E0E0);
        // Half a dp, but never under one pixel: density 1 gives 0, raised to 1; density 3 gives 1.
        mHeight = Math.max(1, (int) (0.5f * context.getResources().getDisplayMetrics().density));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding translationY keeps each line attached to its item while the item is animated.
            int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + mHeight, mPaint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item, including the last, gets a bottom gap equal to the line height and no other
        // offset.
        outRect.set(0, 0, 0, mHeight);
    }
}
