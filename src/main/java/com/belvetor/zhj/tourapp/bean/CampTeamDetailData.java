/*
 * Carries the full detail of one camp team as private fields, each reached only through a matching
 * getter and setter with no checks or conversion between them. Values come back exactly as stored,
 * so the class imposes no call order, and any field never set keeps the Java default of 0, 0.0 or
 * null. The nested room-type and comment collections are stored and handed out by reference, not
 * copied.
 */
package com.belvetor.zhj.tourapp.bean;

import java.util.ArrayList;
import java.util.List;

public class CampTeamDetailData {
    private int CampTeam_Id;
    private String CampTeam_Title;
    private String CampTeam_Brief;
    private double CampTeam_Longitude;
    private double CampTeam_Latitude;
    private String CampTeam_Address;
    private String CampTeam_Tel;
    private String CampTeam_Icon;
    private String CampTeam_TrafficStrategy;
    private String CampTeam_TopImg;
    /**
     * Typed as ArrayList rather than List, so setListRoomType accepts only an ArrayList, while
     * listCommentsInfo takes any List.
     */
    private ArrayList<CampRoomTypeData> listRoomType;
    /**
     * The three prices are float, which cannot hold most decimal fractions exactly: 0.1f widened
     * to double reads 0.10000000149011612, so format prices for display and avoid testing them for
     * exact equality.
     */
    private float CampTeam_NowPrice;
    private float CampTeam_OldPrice;
    private float CampTeam_ChildPrice;
    private String CampTeam_Unit;
    private int CampTeam_PayCount;
    private int CampTeam_CollectCount;
    /**
     * Distance is stored as given; nothing in this class works it out from the longitude and
     * latitude fields, so it only changes through setDistance.
     */
    private double Distance;
    private String CampTeam_RecomReasons;
    private String CampTeam_CostIntruction;
    private float CampTeam_CommentsScore;
    private int CampTeam_CommentsCount;
    private List<CommentBean> listCommentsInfo;
    private int CampTeam_Type;
    private int CampTeam_Days;
    /**
     * IsCollect is a String, not a boolean, so any check on it compares text, and it is null until
     * setIsCollect runs.
     */
    private String IsCollect;

    public int getCampTeam_Id() {
        return CampTeam_Id;
    }

    /**
     * Each setter assigns a lowercase-first parameter to a capitalised field, which is why no this
     * prefix is needed; giving a parameter the field's exact name would turn the line into a
     * self-assignment that leaves the field unchanged.
     */
    public void setCampTeam_Id(int campTeam_Id) {
        CampTeam_Id = campTeam_Id;
    }

    public String getCampTeam_Title() {
        return CampTeam_Title;
    }

    public void setCampTeam_Title(String campTeam_Title) {
        CampTeam_Title = campTeam_Title;
    }

    public String getCampTeam_Brief() {
        return CampTeam_Brief;
    }

    public void setCampTeam_Brief(String campTeam_Brief) {
        CampTeam_Brief = campTeam_Brief;
    }

    public double getCampTeam_Longitude() {
        return CampTeam_Longitude;
    }

    public void setCampTeam_Longitude(double campTeam_Longitude) {
        CampTeam_Longitude = campTeam_Longitude;
    }

    public double getCampTeam_Latitude() {
        return CampTeam_Latitude;
    }

    public void setCampTeam_Latitude(double campTeam_Latitude) {
        CampTeam_Latitude = campTeam_Latitude;
    }

    public double getDistance() {
        return Distance;
    }

    public void setDistance(double distance) {
        Distance = distance;
    }

    public String getCampTeam_Address() {
        return CampTeam_Address;
    }

    public void setCampTeam_Address(String campTeam_Address) {
        CampTeam_Address = campTeam_Address;
    }

    public String getCampTeam_Tel() {
        return CampTeam_Tel;
    }

    public void setCampTeam_Tel(String campTeam_Tel) {
        CampTeam_Tel = campTeam_Tel;
    }

    public String getCampTeam_TrafficStrategy() {
        return CampTeam_TrafficStrategy;
    }

    public void setCampTeam_TrafficStrategy(String campTeam_TrafficStrategy) {
        CampTeam_TrafficStrategy = campTeam_TrafficStrategy;
    }

    public String getCampTeam_TopImg() {
        return CampTeam_TopImg;
    }

    public void setCampTeam_TopImg(String campTeam_TopImg) {
        CampTeam_TopImg = campTeam_TopImg;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this object's list; the result is null if the setter was never called.
     */
    public ArrayList<CampRoomTypeData> getListRoomType() {
        return listRoomType;
    }

    public void setListRoomType(ArrayList<CampRoomTypeData> listRoomType) {
        this.listRoomType = listRoomType;
    }

    public float getCampTeam_NowPrice() {
        return CampTeam_NowPrice;
    }

    public void setCampTeam_NowPrice(float campTeam_NowPrice) {
        CampTeam_NowPrice = campTeam_NowPrice;
    }

    public float getCampTeam_OldPrice() {
        return CampTeam_OldPrice;
    }

    public void setCampTeam_OldPrice(float campTeam_OldPrice) {
        CampTeam_OldPrice = campTeam_OldPrice;
    }

    public float getCampTeam_ChildPrice() {
        return CampTeam_ChildPrice;
    }

    public void setCampTeam_ChildPrice(float campTeam_ChildPrice) {
        CampTeam_ChildPrice = campTeam_ChildPrice;
    }

    public String getCampTeam_Unit() {
        return CampTeam_Unit;
    }

    public void setCampTeam_Unit(String campTeam_Unit) {
        CampTeam_Unit = campTeam_Unit;
    }

    public int getCampTeam_PayCount() {
        return CampTeam_PayCount;
    }

    public void setCampTeam_PayCount(int campTeam_PayCount) {
        CampTeam_PayCount = campTeam_PayCount;
    }

    public int getCampTeam_CollectCount() {
        return CampTeam_CollectCount;
    }

    public void setCampTeam_CollectCount(int campTeam_CollectCount) {
        CampTeam_CollectCount = campTeam_CollectCount;
    }

    public String getCampTeam_RecomReasons() {
        return CampTeam_RecomReasons;
    }

    public void setCampTeam_RecomReasons(String campTeam_RecomReasons) {
        CampTeam_RecomReasons = campTeam_RecomReasons;
    }

    public String getCampTeam_CostIntruction() {
        return CampTeam_CostIntruction;
    }

    public void setCampTeam_CostIntruction(String campTeam_CostIntruction) {
        CampTeam_CostIntruction = campTeam_CostIntruction;
    }

    public float getCampTeam_CommentsScore() {
        return CampTeam_CommentsScore;
    }

    public void setCampTeam_CommentsScore(float campTeam_CommentsScore) {
        CampTeam_CommentsScore = campTeam_CommentsScore;
    }

    public int getCampTeam_CommentsCount() {
        return CampTeam_CommentsCount;
    }

    public void setCampTeam_CommentsCount(int campTeam_CommentsCount) {
        CampTeam_CommentsCount = campTeam_CommentsCount;
    }

    /**
     * Same reference handling as getListRoomType: the caller gets the stored list, or null if it
     * was never set.
     */
    public List<CommentBean> getListCommentsInfo() {
        return listCommentsInfo;
    }

    public void setListCommentsInfo(List<CommentBean> listCommentsInfo) {
        this.listCommentsInfo = listCommentsInfo;
    }

    public String getCampTeam_Icon() {
        return CampTeam_Icon;
    }

    public void setCampTeam_Icon(String campTeam_Icon) {
        CampTeam_Icon = campTeam_Icon;
    }

    public String getIsCollect() {
        return IsCollect;
    }

    public void setIsCollect(String isCollect) {
        IsCollect = isCollect;
    }

    public int getCampTeam_Type() {
        return CampTeam_Type;
    }

    public void setCampTeam_Type(int campTeam_Type) {
        CampTeam_Type = campTeam_Type;
    }

    public int getCampTeam_Days() {
        return CampTeam_Days;
    }

    public void setCampTeam_Days(int campTeam_Days) {
        CampTeam_Days = campTeam_Days;
    }
}
