/*
 * Holds one strategy's full detail: a name and three fixed title/detail pairs. Its annotations
 * also map it through LiteOrm to the table named strategy. Beside the prefixed fields it keeps its
 * own icon, name, choose flag and IsCollect text, plus an auto-increment id used as the table key.
 * Accessors do no checks, and no field is derived from another.
 */
package com.belvetor.zhj.tourapp.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * 攻略详情类
 */
@Table("strategy")
public class StrategyDetailData {

    private int Strategy_Id;
    /**
     * Independent of strategyName below. Setting one leaves the other unchanged, so code must fill
     * the one it later reads.
     */
    private String Strategy_Name;

    /**
     * Exactly three title/detail slots exist; a fourth section has no field to go into.
     */
    private String Strategy_Titile1;
    private String Strategy_Detail1;
    private String Strategy_Titile2;
    private String Strategy_Detail2;
    private String Strategy_Titile3;
    private String Strategy_Detail3;

    /**
     * With AUTO_INCREMENT the database assigns this key when a row is inserted, so a new object
     * holds 0 until then.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public int id;

    public String getStrategyIcon() {
        return strategyIcon;
    }

    public void setStrategyIcon(String strategyIcon) {
        this.strategyIcon = strategyIcon;
    }

    public String getStrategyName() {
        return strategyName;
    }

    public void setStrategyName(String strategyName) {
        this.strategyName = strategyName;
    }

    private String strategyIcon;

    private String strategyName;

    /**
     * Starts false and is changed only through setChoose.
     */
    private boolean choose;

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    /**
     * Kept as text rather than a boolean, so callers compare its string value and must allow for
     * null.
     */
    private String IsCollect;

    public int getStrategy_Id() {
        return Strategy_Id;
    }

    public void setStrategy_Id(int Strategy_Id) {
        this.Strategy_Id = Strategy_Id;
    }

    public String getStrategy_Name() {
        return Strategy_Name;
    }

    public void setStrategy_Name(String Strategy_Name) {
        this.Strategy_Name = Strategy_Name;
    }

    public String getStrategy_Titile1() {
        return Strategy_Titile1;
    }

    public void setStrategy_Titile1(String Strategy_Titile1) {
        this.Strategy_Titile1 = Strategy_Titile1;
    }

    public String getStrategy_Detail1() {
        return Strategy_Detail1;
    }

    public void setStrategy_Detail1(String Strategy_Detail1) {
        this.Strategy_Detail1 = Strategy_Detail1;
    }

    public String getStrategy_Titile2() {
        return Strategy_Titile2;
    }

    public void setStrategy_Titile2(String Strategy_Titile2) {
        this.Strategy_Titile2 = Strategy_Titile2;
    }

    public String getStrategy_Detail2() {
        return Strategy_Detail2;
    }

    public void setStrategy_Detail2(String Strategy_Detail2) {
        this.Strategy_Detail2 = Strategy_Detail2;
    }

    public String getStrategy_Titile3() {
        return Strategy_Titile3;
    }

    public void setStrategy_Titile3(String Strategy_Titile3) {
        this.Strategy_Titile3 = Strategy_Titile3;
    }

    public String getStrategy_Detail3() {
        return Strategy_Detail3;
    }

    public void setStrategy_Detail3(String Strategy_Detail3) {
        this.Strategy_Detail3 = Strategy_Detail3;
    }

    public String getIsCollect() {
        return IsCollect;
    }

    public void setIsCollect(String IsCollect) {
        this.IsCollect = IsCollect;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
