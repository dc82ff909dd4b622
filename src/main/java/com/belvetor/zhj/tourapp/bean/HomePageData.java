/*
 * Groups the four lists that make up the home page: carousel entries, top menu entries,
 * destinations and recommended camps, each held by reference through its getter and setter.
 */
package com.belvetor.zhj.tourapp.bean;

import java.util.List;

public class HomePageData {
    /**
     * 轮播图片信息
     */
    private List<HomeBillData> listBillInfo;
    /**
     * 菜单信息	顶部图标信息
     */
    private List<HomeMenuBean> listMenuInfo;
    /**
     * 目的地信息
     */
    private List<HomeRecommendBean> listDestinaInfo;
    /**
     * 推荐营地
     */
    private List<CampBean> listRecomCampInfo;

    /**
     * Every list field is null until its setter runs, so callers reading a page built without one
     * must handle null as well as an empty list.
     */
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

    public List<HomeRecommendBean> getListDestinaInfo() {
        return listDestinaInfo;
    }

    public void setListDestinaInfo(List<HomeRecommendBean> listDestinaInfo) {
        this.listDestinaInfo = listDestinaInfo;
    }

    public List<CampBean> getListRecomCampInfo() {
        return listRecomCampInfo;
    }

    public void setListRecomCampInfo(List<CampBean> listRecomCampInfo) {
        this.listRecomCampInfo = listRecomCampInfo;
    }
}
