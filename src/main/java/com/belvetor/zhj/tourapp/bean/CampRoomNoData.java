/*
 * Describes one room number within a room type, with a select flag, and is Serializable.
 * CampRoomTypeData keeps a list of these in listRoomNo.
 */
package com.belvetor.zhj.tourapp.bean;

import java.io.Serializable;

public class CampRoomNoData implements Serializable{
    private int CampRoomNo_Id;
    /**
     * The room number is text, so it can hold labels that are not plain digits, and it is null
     * until set.
     */
    private String CampRoomNo_RoomNo;
    private int CampRoomNo_RoomType_Id;
    /**
     * Starts false. No rule here links it to other rooms, so any limit such as one selected room
     * must be kept by the code that sets it.
     */
    private boolean select;

    public int getCampRoomNo_Id() {
        return CampRoomNo_Id;
    }

    public void setCampRoomNo_Id(int campRoomNo_Id) {
        CampRoomNo_Id = campRoomNo_Id;
    }

    public int getCampRoomNo_RoomType_Id() {
        return CampRoomNo_RoomType_Id;
    }

    public void setCampRoomNo_RoomType_Id(int campRoomNo_RoomType_Id) {
        CampRoomNo_RoomType_Id = campRoomNo_RoomType_Id;
    }

    public String getCampRoomNo_RoomNo() {
        return CampRoomNo_RoomNo;
    }

    public void setCampRoomNo_RoomNo(String campRoomNo_RoomNo) {
        CampRoomNo_RoomNo = campRoomNo_RoomNo;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
