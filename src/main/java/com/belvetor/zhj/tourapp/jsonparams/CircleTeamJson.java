/*
 * Holds an area id, a city id and a latitude and longitude pair, all plain fields behind getters
 * and setters with no validation.
 */
package com.belvetor.zhj.tourapp.jsonparams;

public class CircleTeamJson {
    private int areaId;
    private int cityId;
    /**
     * Unset coordinates read as 0.0, which is also a valid position, so an unset value cannot be
     * told from zero here.
     */
    private double latitude;
    private double longitude;

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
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
