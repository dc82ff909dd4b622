/*
 * Requests a travel share's detail by its int id and inherits the Version field of BaseJson.
 */
package com.belvetor.zhj.tourapp.jsonparams;

/**
 * 游记详情传递的参数封装类
 */
public class TravelShareDetailJson extends BaseJson {

    private int travelShareId; //游记id

    public int getTravelShareId() {
        return travelShareId;
    }

    public void setTravelShareId(int travelShareId) {
        this.travelShareId = travelShareId;
    }
}
