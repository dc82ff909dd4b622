/*
 * Holds a user id, a qa class and a page index, each an int that defaults to 0 and is stored
 * unchecked by its setter.
 */
package com.belvetor.zhj.tourapp.jsonparams;

public class UserQAJson {
    private int userid;
    private int qaClass;
    private int pageIndex;

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getQaClass() {
        return qaClass;
    }

    public void setQaClass(int qaClass) {
        this.qaClass = qaClass;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
