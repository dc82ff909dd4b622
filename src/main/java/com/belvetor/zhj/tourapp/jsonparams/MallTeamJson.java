/*
 * Holds a page index, a city id and a category id for a paged query; all three are ints that
 * default to 0 and are stored unchecked.
 */
package com.belvetor.zhj.tourapp.jsonparams;

public class MallTeamJson {
    private int pageIndex;
    private int cityId;
    private int categoryId;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }
}
