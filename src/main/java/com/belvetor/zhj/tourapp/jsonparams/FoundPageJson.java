/*
 * Holds one city id, which reads as 0 until set.
 */
package com.belvetor.zhj.tourapp.jsonparams;

public class FoundPageJson {
    private int cityId;

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }
}
