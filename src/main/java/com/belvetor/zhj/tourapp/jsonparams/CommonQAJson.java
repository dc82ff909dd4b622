/*
 * Holds a single page index, 0 until setPageIndex is called.
 */
package com.belvetor.zhj.tourapp.jsonparams;

public class CommonQAJson {
    private int pageIndex;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
