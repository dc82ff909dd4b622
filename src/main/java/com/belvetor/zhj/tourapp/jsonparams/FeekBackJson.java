/*
 * Holds a page index and a user id; both ints default to 0 and the setters accept any value,
 * negatives included.
 */
package com.belvetor.zhj.tourapp.jsonparams;

public class FeekBackJson {
    private int pageIndex;
    private int userId;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
