/*
 * Holds a team id together with a latitude and longitude, each behind a getter and setter that
 * keeps the value exactly as passed.
 */
package com.belvetor.zhj.tourapp.jsonparams;

public class CampTeamDetailJson {
    private int campTeamId;
    /**
     * Both coordinates default to 0.0 and take any double, with no range check.
     */
    private double latitude;
    private double longitude;

    public int getCampTeamId() {
        return campTeamId;
    }

    public void setCampTeamId(int campTeamId) {
        this.campTeamId = campTeamId;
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
