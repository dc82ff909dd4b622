/*
 * Holds the detail view of one circle team: ids, text, score, counts, a comment list, distance and
 * coordinates. Every field is private and passes unchanged through its getter and setter, so no
 * call order is required. Fields never set read as 0, 0.0 or null.
 */
package com.belvetor.zhj.tourapp.bean;

import java.util.List;

public class CircleTeamDetailData {
    private int CircleTeam_Id;
    private int CircleTeam_Area_Id;
    private int CircleTeam_City_Id;
    private String CircleTeam_Title;
    private String CircleTeam_Icon;
    private String CircleTeam_Brief;
    private String CircleTeam_Address;
    private float CircleTeam_CommentsScore;
    /**
     * The comment count is a number set on its own and is not kept equal to the size of
     * listCommentsInfo, so the two can differ.
     */
    private int CircleTeam_CommentsCount;
    private int CircleTeam_BrowseCount;
    private List<CommentBean> listCommentsInfo;
    private double Distance;
    /**
     * Longitude and latitude share one declaration but are separate doubles with separate
     * accessors.
     */
    private double CircleTeam_Longitude, CircleTeam_Latitude;

    public int getCircleTeam_Id() {
        return CircleTeam_Id;
    }

    /**
     * Setters assign a lowercase-first parameter to a capitalised field, which is why no this
     * prefix is needed; naming the parameter exactly like the field would make the assignment a
     * no-op.
     */
    public void setCircleTeam_Id(int circleTeam_Id) {
        CircleTeam_Id = circleTeam_Id;
    }

    public int getCircleTeam_Area_Id() {
        return CircleTeam_Area_Id;
    }

    public void setCircleTeam_Area_Id(int circleTeam_Area_Id) {
        CircleTeam_Area_Id = circleTeam_Area_Id;
    }

    public int getCircleTeam_City_Id() {
        return CircleTeam_City_Id;
    }

    public void setCircleTeam_City_Id(int circleTeam_City_Id) {
        CircleTeam_City_Id = circleTeam_City_Id;
    }

    public String getCircleTeam_Title() {
        return CircleTeam_Title;
    }

    public void setCircleTeam_Title(String circleTeam_Title) {
        CircleTeam_Title = circleTeam_Title;
    }

    public String getCircleTeam_Icon() {
        return CircleTeam_Icon;
    }

    public void setCircleTeam_Icon(String circleTeam_Icon) {
        CircleTeam_Icon = circleTeam_Icon;
    }

    public String getCircleTeam_Brief() {
        return CircleTeam_Brief;
    }

    public void setCircleTeam_Brief(String circleTeam_Brief) {
        CircleTeam_Brief = circleTeam_Brief;
    }

    public String getCircleTeam_Address() {
        return CircleTeam_Address;
    }

    public void setCircleTeam_Address(String circleTeam_Address) {
        CircleTeam_Address = circleTeam_Address;
    }

    public float getCircleTeam_CommentsScore() {
        return CircleTeam_CommentsScore;
    }

    public void setCircleTeam_CommentsScore(float circleTeam_CommentsScore) {
        CircleTeam_CommentsScore = circleTeam_CommentsScore;
    }

    public int getCircleTeam_CommentsCount() {
        return CircleTeam_CommentsCount;
    }

    public void setCircleTeam_CommentsCount(int circleTeam_CommentsCount) {
        CircleTeam_CommentsCount = circleTeam_CommentsCount;
    }

    public int getCircleTeam_BrowseCount() {
        return CircleTeam_BrowseCount;
    }

    public void setCircleTeam_BrowseCount(int circleTeam_BrowseCount) {
        CircleTeam_BrowseCount = circleTeam_BrowseCount;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the result show up in
     * this object; it is null when never set.
     */
    public List<CommentBean> getListCommentsInfo() {
        return listCommentsInfo;
    }

    public void setListCommentsInfo(List<CommentBean> listCommentsInfo) {
        this.listCommentsInfo = listCommentsInfo;
    }

    public double getDistance() {
        return Distance;
    }

    /**
     * Distance holds only what this setter last stored; the class never computes it from the
     * coordinates.
     */
    public void setDistance(double distance) {
        Distance = distance;
    }

    public double getCircleTeam_Longitude() {
        return CircleTeam_Longitude;
    }

    public void setCircleTeam_Longitude(double circleTeam_Longitude) {
        CircleTeam_Longitude = circleTeam_Longitude;
    }

    public double getCircleTeam_Latitude() {
        return CircleTeam_Latitude;
    }

    public void setCircleTeam_Latitude(double circleTeam_Latitude) {
        CircleTeam_Latitude = circleTeam_Latitude;
    }
}
