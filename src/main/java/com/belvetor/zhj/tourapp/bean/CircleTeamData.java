/*
 * Holds a summary of one circle team, kept as plain fields with a getter and setter each and no
 * logic between them.
 */
package com.belvetor.zhj.tourapp.bean;

/**
 * 圈团团抓返回实体
 */
public class CircleTeamData {
    private int CircleTeam_Id;
    private String CircleTeam_Title;
    private String CircleTeam_Icon;
    private String CircleTeam_Brief;
    /**
     * The score is a float, so 4.5 is stored exactly while 4.1 is held only approximately.
     */
    private float CircleTeam_CommentsScore;
    /**
     * The area id and both coordinates are public, so callers may read or write them directly as
     * well as through their accessors; both routes reach the same field.
     */
    public int CircleTeam_Area_Id;
    public double CircleTeam_Longitude,CircleTeam_Latitude;

    public int getCircleTeam_Id() {
        return CircleTeam_Id;
    }

    public void setCircleTeam_Id(int circleTeam_Id) {
        CircleTeam_Id = circleTeam_Id;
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

    /**
     * Declaring Distance here among the methods has the same effect in Java as declaring it at the
     * top; it stays 0.0 until setDistance runs and is never derived from the coordinates.
     */
    private double Distance;

    public double getDistance() {
        return Distance;
    }

    public void setDistance(double distance) {
        Distance = distance;
    }

    public float getCircleTeam_CommentsScore() {
        return CircleTeam_CommentsScore;
    }

    public void setCircleTeam_CommentsScore(float circleTeam_CommentsScore) {
        CircleTeam_CommentsScore = circleTeam_CommentsScore;
    }

    public int getCircleTeam_Area_Id() {
        return CircleTeam_Area_Id;
    }

    public void setCircleTeam_Area_Id(int circleTeam_Area_Id) {
        CircleTeam_Area_Id = circleTeam_Area_Id;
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
