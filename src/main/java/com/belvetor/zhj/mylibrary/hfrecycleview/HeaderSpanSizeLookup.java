/*
 * Makes header and footer rows of a grid span mSpanSize columns while every other item takes one
 * column, by asking the adapter about each position.
 */
package com.belvetor.zhj.mylibrary.hfrecycleview;

import android.support.v7.widget.GridLayoutManager;

public class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private int mSpanSize = 1;
    private HeaderAndFooterRecyclerViewAdapter adapter;

    public HeaderSpanSizeLookup(HeaderAndFooterRecyclerViewAdapter adapter, int spanSize) {
        this.adapter = adapter;
        this.mSpanSize = spanSize;
    }

    @Override
    public int getSpanSize(int position) {
        boolean isHeaderOrFooter =
                adapter.isHeader(position) || adapter.isFooter(position);
        // With a span size of 3, a header at position 0 gets 3 and an ordinary item gets 1.
        return isHeaderOrFooter ? mSpanSize : 1;
    }
}
