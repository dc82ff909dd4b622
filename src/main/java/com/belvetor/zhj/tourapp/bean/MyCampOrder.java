/*
 * Holds one camp booking: the order's ids, guest counts, stay dates, note, deposit, times, status
 * and comment flag. It also carries the booked team's title, icon, price, unit and type, plus the
 * booked room types. It implements Serializable, so it can go through Java serialization, though a
 * non-empty room list serializes only if OrderCampRoom does too. Every getter and setter passes
 * its value through unchanged, and no field is derived from another.
 */
package com.belvetor.zhj.tourapp.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MyCampOrder implements Serializable {
    /**
     * Numeric id kept alongside the string order number below; the two are stored separately and
     * nothing ties one to the other.
     */
    private int CampOrder_Id;
    private String CampOrder_OrderNo;
    //  成人数量
    private int CampOrder_AdultCount;
    // 儿童数量
    private int CampOrder_ChildrenCount;
    // 人住时间
    private String CampOrder_ArriveTime;
    // 人住日期
    private String CampOrder_ArriveDate;
    // 离开日期
    private String CampOrder_LeaveDate;
    // 营地活动ID
    private int CampOrder_CampTeam_Id;
    //  预定留言
    private String CampOrder_Mark;
    // 订金金额
    private float CampOrder_TotalPrice;
    // 创建时间
    private String CampOrder_CreateTime;
    // 支付时间
    private String CampOrder_PayTime;
    // 支付状态
    private int CampOrder_Status;
    /**
     * The CampTeam_ fields hold data of the booked camp team inside the order itself. They are set
     * independently of CampOrder_CampTeam_Id, so nothing here checks that they describe that same
     * team.
     */
    private String CampTeam_Title;
    private String CampTeam_Icon;

    /**
     * Unit price of the team as a float, separate from CampOrder_TotalPrice; this class never
     * multiplies it by counts or days, so any total comes only from the value set.
     */
    private float CampTeam_NowPrice;
    private String CampTeam_Unit;
    private int CampTeam_Type;

    // 标记是否评论
    private String CampOrder_IsComments;

    /**
     * Declared as ArrayList rather than List, so setListRoomType accepts only an ArrayList; it
     * stays null until set.
     */
    private ArrayList<OrderCampRoom> listRoomType;

    public float getCampTeam_NowPrice() {
        return CampTeam_NowPrice;
    }

    public void setCampTeam_NowPrice(float campTeam_NowPrice) {
        CampTeam_NowPrice = campTeam_NowPrice;
    }

    public String getCampTeam_Unit() {
        return CampTeam_Unit;
    }

    public void setCampTeam_Unit(String campTeam_Unit) {
        CampTeam_Unit = campTeam_Unit;
    }

    public int getCampTeam_Type() {
        return CampTeam_Type;
    }

    public void setCampTeam_Type(int campTeam_Type) {
        CampTeam_Type = campTeam_Type;
    }

    public ArrayList<OrderCampRoom> getListRoomType() {
        return listRoomType;
    }

    public void setListRoomType(ArrayList<OrderCampRoom> listRoomType) {
        this.listRoomType = listRoomType;
    }

    public int getCampOrder_Id() {
        return CampOrder_Id;
    }

    public void setCampOrder_Id(int campOrder_Id) {
        CampOrder_Id = campOrder_Id;
    }

    public String getCampOrder_OrderNo() {
        return CampOrder_OrderNo;
    }

    public void setCampOrder_OrderNo(String campOrder_OrderNo) {
        CampOrder_OrderNo = campOrder_OrderNo;
    }

    public int getCampOrder_AdultCount() {
        return CampOrder_AdultCount;
    }

    public void setCampOrder_AdultCount(int campOrder_AdultCount) {
        CampOrder_AdultCount = campOrder_AdultCount;
    }

    public int getCampOrder_ChildrenCount() {
        return CampOrder_ChildrenCount;
    }

    public void setCampOrder_ChildrenCount(int campOrder_ChildrenCount) {
        CampOrder_ChildrenCount = campOrder_ChildrenCount;
    }

    /**
     * Arrival date, arrival time and leave date are three separate strings; nothing here parses
     * them or checks that the leave date comes after arrival.
     */
    public String getCampOrder_ArriveDate() {
        return CampOrder_ArriveDate;
    }

    public void setCampOrder_ArriveDate(String campOrder_ArriveDate) {
        CampOrder_ArriveDate = campOrder_ArriveDate;
    }

    public String getCampOrder_ArriveTime() {
        return CampOrder_ArriveTime;
    }

    public void setCampOrder_ArriveTime(String campOrder_ArriveTime) {
        CampOrder_ArriveTime = campOrder_ArriveTime;
    }

    public String getCampOrder_LeaveDate() {
        return CampOrder_LeaveDate;
    }

    public void setCampOrder_LeaveDate(String campOrder_LeaveDate) {
        CampOrder_LeaveDate = campOrder_LeaveDate;
    }

    public int getCampOrder_CampTeam_Id() {
        return CampOrder_CampTeam_Id;
    }

    public void setCampOrder_CampTeam_Id(int campOrder_CampTeam_Id) {
        CampOrder_CampTeam_Id = campOrder_CampTeam_Id;
    }

    public String getCampOrder_Mark() {
        return CampOrder_Mark;
    }

    public void setCampOrder_Mark(String campOrder_Mark) {
        CampOrder_Mark = campOrder_Mark;
    }

    public float getCampOrder_TotalPrice() {
        return CampOrder_TotalPrice;
    }

    public void setCampOrder_TotalPrice(float campOrder_TotalPrice) {
        CampOrder_TotalPrice = campOrder_TotalPrice;
    }

    public String getCampOrder_CreateTime() {
        return CampOrder_CreateTime;
    }

    public void setCampOrder_CreateTime(String campOrder_CreateTime) {
        CampOrder_CreateTime = campOrder_CreateTime;
    }

    public String getCampOrder_PayTime() {
        return CampOrder_PayTime;
    }

    public void setCampOrder_PayTime(String campOrder_PayTime) {
        CampOrder_PayTime = campOrder_PayTime;
    }

    /**
     * Payment status is an int with no meaning encoded here; it is 0 until setCampOrder_Status
     * runs, so an unset order reads as status 0.
     */
    public int getCampOrder_Status() {
        return CampOrder_Status;
    }

    public void setCampOrder_Status(int campOrder_Status) {
        CampOrder_Status = campOrder_Status;
    }

    /**
     * The comment flag is a String, unlike the int status, so callers compare it as text; it is
     * null until set.
     */
    public String getCampOrder_IsComments() {
        return CampOrder_IsComments;
    }

    public void setCampOrder_IsComments(String campOrder_IsComments) {
        CampOrder_IsComments = campOrder_IsComments;
    }

    public String getCampTeam_Title() {
        return CampTeam_Title;
    }

    public void setCampTeam_Title(String campTeam_Title) {
        CampTeam_Title = campTeam_Title;
    }

    public String getCampTeam_Icon() {
        return CampTeam_Icon;
    }

    public void setCampTeam_Icon(String campTeam_Icon) {
        CampTeam_Icon = campTeam_Icon;
    }
}
