/*
 * Mutable holder for a paged team query: page index, city id, keyword, rank type, a latitude and
 * longitude pair and a type. Setters store values without checks, and unset ints read as 0.
 */
package com.belvetor.zhj.tourapp.jsonparams;

public class CampTeamJson {
    private int pageIndex;
    private int cityId;
    /**
     * Null until setKeyword runs; an empty string is stored as is.
     */
    private String keyword;
    private int rankType;
    /**
     * Latitude and longitude default to 0.0 and accept any double.
     */
    private double latitude;
    private double longitude;
    private int type;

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

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getRankType() {
        return rankType;
    }

    public void setRankType(int rankType) {
        this.rankType = rankType;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
