/*
 * Holds a user id, a comments class and a page index; all three are ints defaulting to 0, and
 * their setters store any value without checks.
 */
package com.belvetor.zhj.tourapp.jsonparams;

public class UserCommentsJson {
    private int userid;
    private int commentsClass;
    private int pageIndex;

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getCommentsClass() {
        return commentsClass;
    }

    public void setCommentsClass(int commentsClass) {
        this.commentsClass = commentsClass;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
