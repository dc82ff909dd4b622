/*
 * Holds an int id and a name for one entry, each with a getter and setter.
 */
package com.belvetor.zhj.tourapp.bean;

/**
 * One city of the city choice list (content.listCategory).
 */
public class SelectCityBean {

    /**
     * Unset, the id reads 0 and the name null, as the field defaults give.
     */
    private int Category_Id;
    private String Category_Name;

    public int getCategory_Id() {
        return Category_Id;
    }

    public void setCategory_Id(int Category_Id) {
        this.Category_Id = Category_Id;
    }

    public String getCategory_Name() {
        return Category_Name;
    }

    public void setCategory_Name(String Category_Name) {
        this.Category_Name = Category_Name;
    }
}
