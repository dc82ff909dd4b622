/*
 * Describes one camp room type: its id, team id, brief text, price, a count and the list of its
 * room numbers. It serializes together with that list, since ArrayList and CampRoomNoData are both
 * Serializable.
 */
package com.belvetor.zhj.tourapp.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CampRoomTypeData implements Serializable{
    private int CampRoomType_Id;
    private int CampRoomType_Team_Id;
    private String CampRoomType_Brief;
    private float CampRoomType_Price;
    /**
     * An int that starts at 0. Nothing in this class ties it to the size of listRoomNo.
     */
    private int count;
    /**
     * Public as well as reachable through the accessors, so code can replace it without the
     * setter. It stays null until set.
     */
    public ArrayList<CampRoomNoData> listRoomNo;

    public int getCampRoomType_Id() {
        return CampRoomType_Id;
    }

    public void setCampRoomType_Id(int campRoomType_Id) {
        CampRoomType_Id = campRoomType_Id;
    }

    public int getCampRoomType_Team_Id() {
        return CampRoomType_Team_Id;
    }

    public void setCampRoomType_Team_Id(int campRoomType_Team_Id) {
        CampRoomType_Team_Id = campRoomType_Team_Id;
    }

    public String getCampRoomType_Brief() {
        return CampRoomType_Brief;
    }

    public void setCampRoomType_Brief(String campRoomType_Brief) {
        CampRoomType_Brief = campRoomType_Brief;
    }

    public float getCampRoomType_Price() {
        return CampRoomType_Price;
    }

    public void setCampRoomType_Price(float campRoomType_Price) {
        CampRoomType_Price = campRoomType_Price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ArrayList<CampRoomNoData> getListRoomNo() {
        // Returns the stored list itself, not a copy, so changes made through it show in this
        // object.
        return listRoomNo;
    }

    public void setListRoomNo(ArrayList<CampRoomNoData> listRoomNo) {
        this.listRoomNo = listRoomNo;
    }
}
