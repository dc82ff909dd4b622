/*
 * Holds one mall order as a single flat record. Order fields (prefix MallOrder_), the ordered
 * item's title, icon and current price (prefix MallTeam_), and the delivery address (prefix
 * UserAddress_) sit side by side, so one object carries all of them without further lookups. It
 * implements Serializable, so the whole object, including the copied item and address fields, can
 * be written out and read back as one unit. Every getter returns its field unchanged and every
 * setter only assigns, with no checks, so keeping the fields consistent is left to whoever fills
 * the object.
 */
package com.belvetor.zhj.tourapp.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding,
 * removing or retyping a member changes that value, and bytes written with the earlier shape then
 * fail to deserialize.
 */
public class MyProductOrder implements Serializable{

    /**
     * Numeric fields start at 0 and text fields at null until a setter runs, so an id of 0 cannot
     * be told apart from one that was never set.
     */
    private int MallOrder_Id;
    private String MallOrder_OrderNo;
    private int MallOrder_User_Id;
    private int MallOrder_Address_Id;
    private int MallOrder_MallTeam_Id;
    private int MallOrder_BuyCount;
    /**
     * The total is stored as given and is not computed here from MallOrder_BuyCount and
     * MallTeam_NowPrice. Being a float, a sum such as 0.1f + 0.2f is not exactly 0.3, so compare
     * or format it with care.
     */
    private float MallOrder_TotalPrice;
    private String MallOrder_Mark;
    private String MallOrder_CreateTime;
    /**
     * Both times are kept as plain text and never parsed here, so ordering or comparing them needs
     * a parse by the caller; PayTime stays null when nothing sets it.
     */
    private String MallOrder_PayTime;
    /**
     * Status is a raw int; this class gives its values no names and no range check.
     */
    private int MallOrder_Status;
    /**
     * Held as a String rather than a boolean, so callers test its text, and it may be null when
     * the field was never set.
     */
    private String MallOrder_IsComments;
    private String MallTeam_Title;
    private String MallTeam_Icon;
    /**
     * A second price field, independent of MallOrder_TotalPrice; setting one never updates the
     * other.
     */
    private float MallTeam_NowPrice;
    private String UserAddress_Name;
    private String UserAddress_Positioning;
    private String UserAddress_AddDetail;
    private String UserAddress_Phone;

    public int getMallOrder_Id() {
        return MallOrder_Id;
    }

    public void setMallOrder_Id(int MallOrder_Id) {
        this.MallOrder_Id = MallOrder_Id;
    }

    public String getMallOrder_OrderNo() {
        return MallOrder_OrderNo;
    }

    public void setMallOrder_OrderNo(String MallOrder_OrderNo) {
        this.MallOrder_OrderNo = MallOrder_OrderNo;
    }

    public int getMallOrder_User_Id() {
        return MallOrder_User_Id;
    }

    public void setMallOrder_User_Id(int MallOrder_User_Id) {
        this.MallOrder_User_Id = MallOrder_User_Id;
    }

    public int getMallOrder_Address_Id() {
        return MallOrder_Address_Id;
    }

    public void setMallOrder_Address_Id(int MallOrder_Address_Id) {
        this.MallOrder_Address_Id = MallOrder_Address_Id;
    }

    public int getMallOrder_MallTeam_Id() {
        return MallOrder_MallTeam_Id;
    }

    public void setMallOrder_MallTeam_Id(int MallOrder_MallTeam_Id) {
        this.MallOrder_MallTeam_Id = MallOrder_MallTeam_Id;
    }

    public int getMallOrder_BuyCount() {
        return MallOrder_BuyCount;
    }

    public void setMallOrder_BuyCount(int MallOrder_BuyCount) {
        this.MallOrder_BuyCount = MallOrder_BuyCount;
    }

    public float getMallOrder_TotalPrice() {
        return MallOrder_TotalPrice;
    }

    public void setMallOrder_TotalPrice(float MallOrder_TotalPrice) {
        this.MallOrder_TotalPrice = MallOrder_TotalPrice;
    }

    public String getMallOrder_Mark() {
        return MallOrder_Mark;
    }

    public void setMallOrder_Mark(String MallOrder_Mark) {
        this.MallOrder_Mark = MallOrder_Mark;
    }

    public String getMallOrder_CreateTime() {
        return MallOrder_CreateTime;
    }

    public void setMallOrder_CreateTime(String MallOrder_CreateTime) {
        this.MallOrder_CreateTime = MallOrder_CreateTime;
    }

    public String getMallOrder_PayTime() {
        return MallOrder_PayTime;
    }

    public void setMallOrder_PayTime(String MallOrder_PayTime) {
        this.MallOrder_PayTime = MallOrder_PayTime;
    }

    public int getMallOrder_Status() {
        return MallOrder_Status;
    }

    public void setMallOrder_Status(int MallOrder_Status) {
        this.MallOrder_Status = MallOrder_Status;
    }

    public String getMallOrder_IsComments() {
        return MallOrder_IsComments;
    }

    public void setMallOrder_IsComments(String MallOrder_IsComments) {
        this.MallOrder_IsComments = MallOrder_IsComments;
    }

    public String getMallTeam_Title() {
        return MallTeam_Title;
    }

    public void setMallTeam_Title(String MallTeam_Title) {
        this.MallTeam_Title = MallTeam_Title;
    }

    public String getMallTeam_Icon() {
        return MallTeam_Icon;
    }

    public void setMallTeam_Icon(String MallTeam_Icon) {
        this.MallTeam_Icon = MallTeam_Icon;
    }

    public float getMallTeam_NowPrice() {
        return MallTeam_NowPrice;
    }

    public void setMallTeam_NowPrice(float MallTeam_NowPrice) {
        this.MallTeam_NowPrice = MallTeam_NowPrice;
    }

    public String getUserAddress_Name() {
        return UserAddress_Name;
    }

    public void setUserAddress_Name(String UserAddress_Name) {
        this.UserAddress_Name = UserAddress_Name;
    }

    public String getUserAddress_Positioning() {
        return UserAddress_Positioning;
    }

    public void setUserAddress_Positioning(String UserAddress_Positioning) {
        this.UserAddress_Positioning = UserAddress_Positioning;
    }

    public String getUserAddress_AddDetail() {
        return UserAddress_AddDetail;
    }

    public void setUserAddress_AddDetail(String UserAddress_AddDetail) {
        this.UserAddress_AddDetail = UserAddress_AddDetail;
    }

    public String getUserAddress_Phone() {
        return UserAddress_Phone;
    }

    public void setUserAddress_Phone(String UserAddress_Phone) {
        this.UserAddress_Phone = UserAddress_Phone;
    }
}
