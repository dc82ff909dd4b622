package com.belvetor.zhj.mylibrary.hfrecycleview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 向下滚动到列表末尾（最后一项已可见）时回调onLoadNextPage
 */
public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener implements OnListLoadNextPageListener {

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // dy is 0 when the call comes from a layout pass. The end is checked by scroll range, since
        // a hidden (Normal) footer has no height and never counts as a visible item.
        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
            onLoadNextPage(recyclerView);
        }
    }

    /**
     * Empty by default; override it to load the next page.
     */
    @Override
    public void onLoadNextPage(View view) {
    }
}
