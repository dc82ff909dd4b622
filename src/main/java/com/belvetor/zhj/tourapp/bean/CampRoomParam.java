/*
 * Gathers the values for one room in a camp order: room type, room number id, price, the guest's
 * identity, phone, name and car number, and a display name. Each field has a getter and setter,
 * and no value is checked when it is set.
 */
package com.belvetor.zhj.tourapp.bean;

/**
 * 营地订单提交参数类
 */

public class CampRoomParam {
    /**
     * campRoomType_Id, campRoomType_Price and roomName start lower case while the rest start upper
     * case. Each accessor name copies its field name as it stands.
     */
    private int campRoomType_Id;  //房间类型id
    private int OrderRoomInfo_RoomNo_Id; //房间号
    /**
     * A float, like the price in CampRoomTypeData, so it can be copied from there without a cast.
     */
    private float campRoomType_Price; //价格
    private String OrderRoomInfo_IdCard; //身份证号
    private String OrderRoomInfo_Mobile; //手机号码
    private String OrderRoomInfo_Name;  //姓名
    private String OrderRoomInfo_CarNo; //车牌号码
    /**
     * Set separately from campRoomType_Id and OrderRoomInfo_RoomNo_Id and never derived from them
     * here, so it goes stale if only one side changes.
     */
    private String roomName; //type名字+房间号


    public int getCampRoomType_Id() {
        return campRoomType_Id;
    }

    public  void setCampRoomType_Id(int campRoomType_Id) {
        // Needs this. because the parameter has the same name as the field. The setters for the
        // upper-case fields take a lower-case parameter and assign directly.
        this.campRoomType_Id = campRoomType_Id;
    }

    public int getOrderRoomInfo_RoomNo_Id() {
        return OrderRoomInfo_RoomNo_Id;
    }

    public void setOrderRoomInfo_RoomNo_Id(int orderRoomInfo_RoomNo_Id) {
        OrderRoomInfo_RoomNo_Id = orderRoomInfo_RoomNo_Id;
    }

    public float getCampRoomType_Price() {
        return campRoomType_Price;
    }

    public void setCampRoomType_Price(float campRoomType_Price) {
        this.campRoomType_Price = campRoomType_Price;
    }

    public String getOrderRoomInfo_IdCard() {
        return OrderRoomInfo_IdCard;
    }

    public void setOrderRoomInfo_IdCard(String orderRoomInfo_IdCard) {
        OrderRoomInfo_IdCard = orderRoomInfo_IdCard;
    }

    public String getOrderRoomInfo_Mobile() {
        return OrderRoomInfo_Mobile;
    }

    public void setOrderRoomInfo_Mobile(String orderRoomInfo_Mobile) {
        OrderRoomInfo_Mobile = orderRoomInfo_Mobile;
    }

    public String getOrderRoomInfo_Name() {
        return OrderRoomInfo_Name;
    }

    public void setOrderRoomInfo_Name(String orderRoomInfo_Name) {
        OrderRoomInfo_Name = orderRoomInfo_Name;
    }

    public String getOrderRoomInfo_CarNo() {
        return OrderRoomInfo_CarNo;
    }

    public void setOrderRoomInfo_CarNo(String orderRoomInfo_CarNo) {
        OrderRoomInfo_CarNo = orderRoomInfo_CarNo;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
}
