/*
 * Adds space pixels on the left, top and right of every item, and none below. In a grid,
 * neighbouring columns are therefore separated by twice space.
 */
package com.belvetor.zhj.mylibrary.hfrecycleview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项四周留出space像素的间距（底边除外）
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, space, space, 0);
    }
}
