/*
 * Groups three lists for one page, bills, menu entries and recommended camps, each stored and
 * returned by reference through its setter and getter.
 */
package com.belvetor.zhj.tourapp.bean;

import java.util.List;

/**
 * 旅行发现
 */
public class FoundPageData {
    /**
     * Each list stays null until its setter runs, so readers must handle null as well as an empty
     * list.
     */
    private List<HomeBillData> listBillInfo;
    private List<HomeMenuBean> listMenuInfo;
    private List<RecommendCampData> listRecomCampInfo;

    public List<HomeBillData> getListBillInfo() {
        return listBillInfo;
    }

    public void setListBillInfo(List<HomeBillData> listBillInfo) {
        this.listBillInfo = listBillInfo;
    }

    public List<HomeMenuBean> getListMenuInfo() {
        return listMenuInfo;
    }

    public void setListMenuInfo(List<HomeMenuBean> listMenuInfo) {
        this.listMenuInfo = listMenuInfo;
    }

    public List<RecommendCampData> getListRecomCampInfo() {
        return listRecomCampInfo;
    }

    public void setListRecomCampInfo(List<RecommendCampData> listRecomCampInfo) {
        this.listRecomCampInfo = listRecomCampInfo;
    }
}
