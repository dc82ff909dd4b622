/*
 * Holds a page index and a travel id; both ints start at 0 and their setters accept any value.
 */
package com.belvetor.zhj.tourapp.jsonparams;

public class UserTravelReplyJson {
    private int pageIndex;
    private int travelId;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getTravelId() {
        return travelId;
    }

    public void setTravelId(int travelId) {
        this.travelId = travelId;
    }
}
