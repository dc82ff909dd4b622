/*
 * A staggered grid layout manager that checks a GridLayoutManager.SpanSizeLookup whenever a child
 * view is added, and makes any item whose span size is greater than one span the full row. With no
 * lookup set, every item stays in a single column.
 */
package com.belvetor.zhj.mylibrary.hfrecycleview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * 瀑布流布局：SpanSizeLookup给出多于一列的项（头部、底部）占满整行
 */
public class ExStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
    private GridLayoutManager.SpanSizeLookup mSpanSizeLookup;

    public ExStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    public void setSpanSizeLookup(GridLayoutManager.SpanSizeLookup spanSizeLookup) {
        mSpanSizeLookup = spanSizeLookup;
    }

    @Override
    public void addView(View child) {
        setFullSpan(child);
        super.addView(child);
    }

    @Override
    public void addView(View child, int index) {
        setFullSpan(child);
        super.addView(child, index);
    }

    // Runs before the child is measured and placed, so a full-span item gets the whole row.
    private void setFullSpan(View child) {
        // getPosition gives the child's adapter position. For a footer whose lookup returns the
        // span count, this sets full span; items reporting 1 are left unchanged.
        if (mSpanSizeLookup != null && mSpanSizeLookup.getSpanSize(getPosition(child)) > 1) {
            ((LayoutParams) child.getLayoutParams()).setFullSpan(true);
        }
    }
}
