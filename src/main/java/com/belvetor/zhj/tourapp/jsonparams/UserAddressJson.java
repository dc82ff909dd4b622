/*
 * Holds a page index and a user id, both ints that default to 0 and are kept as their setters
 * receive them.
 */
package com.belvetor.zhj.tourapp.jsonparams;

public class UserAddressJson {
    private int pageIndex;
    private int userid;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
