/*
 * Represents one category that holds a list of StrategyTwoBean items, forming a two-level tree of
 * categories and entries. Fields are read and written directly.
 */
package com.belvetor.zhj.tourapp.bean;

import java.util.List;

public class StrategyOneBean {

    private int Category_Id;
    private String Category_Name;
    private String Category_First;
    /**
     * A parent id stored as a plain int with a default of 0; the class does not resolve it to
     * another category.
     */
    private int Category_Pid;
    /**
     * Null until set. The getter returns this same list, so changes made through it affect the
     * object.
     */
    private List<StrategyTwoBean> listStrategyItem;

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

    public String getCategory_First() {
        return Category_First;
    }

    public void setCategory_First(String Category_First) {
        this.Category_First = Category_First;
    }

    public int getCategory_Pid() {
        return Category_Pid;
    }

    public void setCategory_Pid(int Category_Pid) {
        this.Category_Pid = Category_Pid;
    }

    public List<StrategyTwoBean> getListStrategyItem() {
        return listStrategyItem;
    }

    public void setListStrategyItem(List<StrategyTwoBean> listStrategyItem) {
        this.listStrategyItem = listStrategyItem;
    }


}
