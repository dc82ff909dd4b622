/*
 * Holds a city id with a page index and page size; each int defaults to 0, so an unset page size
 * reads as 0.
 */
package com.belvetor.zhj.tourapp.jsonparams;

public class MallTypeJson {
    private int cityId;
    private int pageIndex;
    private int pageSize;

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
