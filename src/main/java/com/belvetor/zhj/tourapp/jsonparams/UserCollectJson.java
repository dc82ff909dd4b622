/*
 * Holds a user id, a collect class, a page index and a latitude and longitude pair for a paged
 * query, each behind a plain getter and setter.
 */
package com.belvetor.zhj.tourapp.jsonparams;

public class UserCollectJson {
    private int userid;
    private int collectClass;
    private int pageIndex;
    /**
     * Coordinates default to 0.0 and any double is accepted, so a missing position reads the same
     * as a real one at 0,0.
     */
    private double latitude;
    private double longitude;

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

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
