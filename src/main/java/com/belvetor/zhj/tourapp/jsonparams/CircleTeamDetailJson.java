/*
 * Holds a circle team id plus a latitude and longitude, each exposed through a getter and setter
 * that store the value as given.
 */
package com.belvetor.zhj.tourapp.jsonparams;

public class CircleTeamDetailJson {
    private int circleTeamId;
    /**
     * Coordinates default to 0.0 and are not range checked.
     */
    private double latitude;
    private double longitude;

    public int getCircleTeamId() {
        return circleTeamId;
    }

    public void setCircleTeamId(int circleTeamId) {
        this.circleTeamId = circleTeamId;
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
