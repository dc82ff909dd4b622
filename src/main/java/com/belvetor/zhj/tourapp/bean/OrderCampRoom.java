/*
 * Gathers one room line of a camp order: the room type's id and price, a room number id, and the
 * guest's name, ID card, mobile, car number and a brief note. It is Serializable, so the filled
 * object can be written and read back whole. Accessors do no checks.
 */
package com.belvetor.zhj.tourapp.bean;

import java.io.Serializable;

public class OrderCampRoom implements Serializable{

    /**
     * The lower-case start makes the bean property name campRoomType_Id, while the OrderRoomInfo_
     * fields start upper-case. Getter and setter names follow each spelling exactly.
     */
    private int campRoomType_Id;
    /**
     * Defaults to 0 when no room number has been set.
     */
    private int OrderRoomInfo_RoomNo_Id;
    /**
     * The price is a float held as supplied; it is not multiplied or summed here.
     */
    private float campRoomType_Price;
    private String OrderRoomInfo_Brief;
    /**
     * Identity number and mobile are Strings, so leading zeros and non-digit characters survive
     * that an int would drop or reject.
     */
    private String OrderRoomInfo_IdCard;
    private String OrderRoomInfo_Mobile;
    private String OrderRoomInfo_Name;
    private String OrderRoomInfo_CarNo;

    public int getCampRoomType_Id() {
        return campRoomType_Id;
    }

    public void setCampRoomType_Id(int campRoomType_Id) {
        this.campRoomType_Id = campRoomType_Id;
    }

    public int getOrderRoomInfo_RoomNo_Id() {
        return OrderRoomInfo_RoomNo_Id;
    }

    public void setOrderRoomInfo_RoomNo_Id(int OrderRoomInfo_RoomNo_Id) {
        this.OrderRoomInfo_RoomNo_Id = OrderRoomInfo_RoomNo_Id;
    }

    public float getCampRoomType_Price() {
        return campRoomType_Price;
    }

    public void setCampRoomType_Price(float campRoomType_Price) {
        this.campRoomType_Price = campRoomType_Price;
    }

    public String getOrderRoomInfo_Brief() {
        return OrderRoomInfo_Brief;
    }

    public void setOrderRoomInfo_Brief(String OrderRoomInfo_Brief) {
        this.OrderRoomInfo_Brief = OrderRoomInfo_Brief;
    }

    public String getOrderRoomInfo_IdCard() {
        return OrderRoomInfo_IdCard;
    }

    public void setOrderRoomInfo_IdCard(String OrderRoomInfo_IdCard) {
        this.OrderRoomInfo_IdCard = OrderRoomInfo_IdCard;
    }

    public String getOrderRoomInfo_Mobile() {
        return OrderRoomInfo_Mobile;
    }

    public void setOrderRoomInfo_Mobile(String OrderRoomInfo_Mobile) {
        this.OrderRoomInfo_Mobile = OrderRoomInfo_Mobile;
    }

    public String getOrderRoomInfo_Name() {
        return OrderRoomInfo_Name;
    }

    public void setOrderRoomInfo_Name(String OrderRoomInfo_Name) {
        this.OrderRoomInfo_Name = OrderRoomInfo_Name;
    }

    public String getOrderRoomInfo_CarNo() {
        return OrderRoomInfo_CarNo;
    }

    public void setOrderRoomInfo_CarNo(String OrderRoomInfo_CarNo) {
        this.OrderRoomInfo_CarNo = OrderRoomInfo_CarNo;
    }
}
