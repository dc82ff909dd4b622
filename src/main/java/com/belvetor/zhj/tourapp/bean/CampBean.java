/*
 * Carries one camp entry: its ids and category, title and picture address, current price with its
 * unit, distance, map coordinates, a collect id and a select flag, each with a getter and setter.
 * It is Serializable with no declared serialVersionUID, so changing the field set changes the
 * computed one.
 */
package com.belvetor.zhj.tourapp.bean;

import java.io.Serializable;

public class CampBean implements Serializable {
    private int CampTeam_Category_Id;
    private int CampTeam_Id; //营地id
    private String CampTeam_Title; //营地标题
    private String CampTeam_Icon; //营地图片地址
    /**
     * Price and distance are doubles. Copying this price into the float price of CampRoomTypeData
     * or CampRoomParam needs an explicit cast and may lose digits.
     */
    private double CampTeam_NowPrice; //营地价格
    private String CampTeam_Unit;   //营地价格单位：间，晚
    /**
     * An int, so it reads 0 when no collect id was set.
     */
    private int Collect_Id; //收藏id
    private double Distance; //距离
    /**
     * The only field that starts lower case. It starts false and is read through isSelect.
     */
    private boolean select;
    /**
     * Both coordinates default to 0.0 when unset. That is also a real position, so 0.0 alone does
     * not show that a value is missing.
     */
    private double CampTeam_Longitude; //营地经度坐标
    private double CampTeam_Latitude;   //营地纬度坐标

    public int getCampTeam_Id() {
        return CampTeam_Id;
    }

    public void setCampTeam_Id(int campTeam_Id) {
        CampTeam_Id = campTeam_Id;
    }

    public String getCampTeam_Title() {
        return CampTeam_Title;
    }

    public void setCampTeam_Title(String campTeam_Title) {
        CampTeam_Title = campTeam_Title;
    }

    public double getDistance() {
        return Distance;
    }

    public void setDistance(double distance) {
        Distance = distance;
    }

    public String getCampTeam_Icon() {
        return CampTeam_Icon;
    }

    public void setCampTeam_Icon(String campTeam_Icon) {
        CampTeam_Icon = campTeam_Icon;
    }

    public double getCampTeam_NowPrice() {
        return CampTeam_NowPrice;
    }

    public void setCampTeam_NowPrice(double campTeam_NowPrice) {
        CampTeam_NowPrice = campTeam_NowPrice;
    }

    public String getCampTeam_Unit() {
        return CampTeam_Unit;
    }

    public void setCampTeam_Unit(String campTeam_Unit) {
        CampTeam_Unit = campTeam_Unit;
    }

    public int getCollect_Id() {
        return Collect_Id;
    }

    public void setCollect_Id(int collect_Id) {
        Collect_Id = collect_Id;
    }

    public int getCampTeam_Category_Id() {
        return CampTeam_Category_Id;
    }

    public void setCampTeam_Category_Id(int campTeam_Category_Id) {
        CampTeam_Category_Id = campTeam_Category_Id;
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

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
