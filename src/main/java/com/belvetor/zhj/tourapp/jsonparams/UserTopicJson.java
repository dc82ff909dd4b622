/*
 * Holds a page index and a keyword; the keyword is null until set and the index defaults to 0,
 * with no checks in either setter.
 */
package com.belvetor.zhj.tourapp.jsonparams;

public class UserTopicJson {
    private int pageIndex;
    private String keyword;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
