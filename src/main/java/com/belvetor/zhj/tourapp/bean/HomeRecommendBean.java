/*
 * Describes one destination shown on the home page, with its own id, a city id, a name and an
 * image string, kept by plain getters and setters.
 */
package com.belvetor.zhj.tourapp.bean;

public class HomeRecommendBean {
    private int Destination_Id;
    /**
     * Stored separately from Destination_Id; both int ids stay 0 until set, so a 0 cannot tell an
     * unset id from a real one.
     */
    private int Destination_City_Id;
    private String Destination_Name;
    private String Destination_Img;

    public int getDestination_Id() {
        return Destination_Id;
    }

    public void setDestination_Id(int destination_Id) {
        Destination_Id = destination_Id;
    }

    public int getDestination_City_Id() {
        return Destination_City_Id;
    }

    public void setDestination_City_Id(int destination_City_Id) {
        Destination_City_Id = destination_City_Id;
    }

    public String getDestination_Name() {
        return Destination_Name;
    }

    public void setDestination_Name(String destination_Name) {
        Destination_Name = destination_Name;
    }

    public String getDestination_Img() {
        return Destination_Img;
    }

    public void setDestination_Img(String destination_Img) {
        Destination_Img = destination_Img;
    }
}
