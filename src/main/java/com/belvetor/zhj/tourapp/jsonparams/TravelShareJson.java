/*
 * Holds a search keyword and a page index; the keyword stays null until set and the index defaults
 * to 0.
 */
package com.belvetor.zhj.tourapp.jsonparams;

public class TravelShareJson {
    private String keyword;
    private int pageIndex;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
