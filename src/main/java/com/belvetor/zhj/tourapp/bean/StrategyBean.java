/*
 * Holds one collected strategy entry: id, icon, name, a numeric status, detail text and a
 * Collect_Id, plus a select flag not tied to the other fields. Accessors assign and return fields
 * without checks.
 */
package com.belvetor.zhj.tourapp.bean;

/**
 * 收藏的 app 攻略
 */
public class StrategyBean {

    private int Strategy_Id;
    private String Strategy_Icon;
    private String Strategy_Name;
    /**
     * Status is a raw int, with no named values or range check in this class.
     */
    private int Strategy_Status;
    private String Strategy_Detail;
    /**
     * Separate from Strategy_Id; both default to 0.
     */
    private int Collect_Id;
    /**
     * Starts false and changes only through setSelect, so a new object reads as unselected.
     */
    private boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getStrategy_Id() {
        return Strategy_Id;
    }

    public void setStrategy_Id(int Strategy_Id) {
        this.Strategy_Id = Strategy_Id;
    }

    public String getStrategy_Icon() {
        return Strategy_Icon;
    }

    public void setStrategy_Icon(String Strategy_Icon) {
        this.Strategy_Icon = Strategy_Icon;
    }

    public String getStrategy_Name() {
        return Strategy_Name;
    }

    public void setStrategy_Name(String Strategy_Name) {
        this.Strategy_Name = Strategy_Name;
    }

    public int getStrategy_Status() {
        return Strategy_Status;
    }

    public void setStrategy_Status(int Strategy_Status) {
        this.Strategy_Status = Strategy_Status;
    }

    public String getStrategy_Detail() {
        return Strategy_Detail;
    }

    public void setStrategy_Detail(String Strategy_Detail) {
        this.Strategy_Detail = Strategy_Detail;
    }

    public int getCollect_Id() {
        return Collect_Id;
    }

    public void setCollect_Id(int Collect_Id) {
        this.Collect_Id = Collect_Id;
    }
}
