/*
 * Holds the id, icon and name of one strategy entry inside a StrategyOneBean list, with plain
 * accessors and no checks.
 */
package com.belvetor.zhj.tourapp.bean;

public class StrategyTwoBean {

    /**
     * Defaults to 0 until setStrategy_Id runs.
     */
    private int Strategy_Id;
    private String Strategy_Icon;
    private String Strategy_Name;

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

}
