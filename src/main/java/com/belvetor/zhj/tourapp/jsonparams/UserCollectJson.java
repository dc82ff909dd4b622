package com.belvetor.zhj.tourapp.jsonparams;

public class UserCollectJson {
    private int userid;
    private int collectClass;
    private int pageIndex;

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getCollectClass() {
        return collectClass;
    }

    public void setCollectClass(int collectClass) {
        this.collectClass = collectClass;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
