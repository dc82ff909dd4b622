/*
 * Gathers one camp booking request: adult and child head counts, team and user ids, arrival date
 * and time, leave date, a list of room-type entries and a remark. Every field is private with a
 * plain getter and setter, so a caller fills the instance field by field before handing it on.
 * Nothing here checks ranges or that the leave date follows the arrival date.
 */
package com.belvetor.zhj.tourapp.jsonparams;

import com.belvetor.zhj.tourapp.bean.CampRoomParam;

import java.util.List;

/**
 * 露营订单信息传递的参数封装类
 */
public class CampOrderJson {


    /**
     * Both head counts are plain ints that default to 0 and accept any value, negatives included.
     */
    private int CampOrder_AdultCount; //成人人数
    private int CampOrder_ChildrenCount; //儿童人数
    private int CampOrder_CampTeam_Id; //露营团队Id
    private int User_Id; //用户Id
    /**
     * Dates and time are strings in whatever format the caller supplies, and they stay null until
     * set.
     */
    private String CampOrder_ArriveDate; //到达日期
    private String CampOrder_ArriveTime; //到达时间
    private String CampOrder_LeaveDate; //离开日期
    /**
     * Stays null until set. The setter stores the given list reference and the getter returns that
     * same reference, so later changes to the list show up here.
     */
    private List<CampRoomParam> listRoomType; //房型列表
    private String CampOrder_Mark;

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

    public int getCampOrder_CampTeam_Id() {
        return CampOrder_CampTeam_Id;
    }

    public void setCampOrder_CampTeam_Id(int campOrder_CampTeam_Id) {
        CampOrder_CampTeam_Id = campOrder_CampTeam_Id;
    }

    public int getUser_Id() {
        return User_Id;
    }

    public void setUser_Id(int user_Id) {
        User_Id = user_Id;
    }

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

    public List<CampRoomParam> getListRoomType() {
        return listRoomType;
    }

    public void setListRoomType(List<CampRoomParam> listRoomType) {
        this.listRoomType = listRoomType;
    }

    public String getCampOrder_Mark() {
        return CampOrder_Mark;
    }

    public void setCampOrder_Mark(String campOrder_Mark) {
        CampOrder_Mark = campOrder_Mark;
    }
}
