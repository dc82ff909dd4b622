/*
 * Mutable holder for one area record: an int id, a name, a category id and Area_Pid. Each field
 * has a plain getter and setter with no validation, so unset ints read as 0 and the name as null.
 */
package com.belvetor.zhj.tourapp.bean;

public class TopTypeBean {

    private int Area_Id;

    private String Area_Name;

    private int Area_Category_Id;

    private int Area_Pid;

    public int getArea_Id(){
        return this.Area_Id;
    }
    public void setArea_Id(int Area_Id){
        this.Area_Id = Area_Id;
    }
    public String getArea_Name(){
        return this.Area_Name;
    }
    public void setArea_Name(String Area_Name){
        this.Area_Name = Area_Name;
    }
    public int getArea_Category_Id(){
        return this.Area_Category_Id;
    }

    public void setArea_Category_Id(int area_Category_Id) {
        Area_Category_Id = area_Category_Id;
    }

    public int getArea_Pid() {
        return Area_Pid;
    }

    public void setArea_Pid(int area_Pid) {
        Area_Pid = area_Pid;
    }

}
