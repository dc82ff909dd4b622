/*
 * Holds one user address as plain fields, each with a getter and setter, and can go through Java
 * serialization. No serialVersionUID is declared, so the runtime derives one from the class shape.
 * Adding, removing or renaming a field changes that value and makes earlier serialized forms
 * unreadable.
 */
package com.belvetor.zhj.tourapp.bean;

import java.io.Serializable;

/**
 * 用户地址实体类
 */

public class AddressBean implements Serializable{
    /**
     * Both ids are primitive ints, so an address built without them reads 0, not null.
     */
    private int UserAddress_Id;           //地址Id
    private int UserAddress_User_Id;      //用户Id
    private String UserAddress_Name;      //收货人
    private String UserAddress_Positioning;//定位地址
    private String UserAddress_AddDetail;//详细地址
    private String UserAddress_Phone;       //电话号码
    /**
     * The default flag is kept as a String, not a boolean. Its value is whatever text was set, or
     * null if none was.
     */
    private String UserAddress_State;   //默认状态

    public int getUserAddress_Id() {
        return UserAddress_Id;
    }

    public void setUserAddress_Id(int userAddress_Id) {
        UserAddress_Id = userAddress_Id;
    }

    public int getUserAddress_User_Id() {
        return UserAddress_User_Id;
    }

    public void setUserAddress_User_Id(int userAddress_User_Id) {
        UserAddress_User_Id = userAddress_User_Id;
    }

    public String getUserAddress_Name() {
        return UserAddress_Name;
    }

    public void setUserAddress_Name(String userAddress_Name) {
        UserAddress_Name = userAddress_Name;
    }

    public String getUserAddress_Positioning() {
        return UserAddress_Positioning;
    }

    public void setUserAddress_Positioning(String userAddress_Positioning) {
        UserAddress_Positioning = userAddress_Positioning;
    }

    public String getUserAddress_AddDetail() {
        return UserAddress_AddDetail;
    }

    public void setUserAddress_AddDetail(String userAddress_AddDetail) {
        UserAddress_AddDetail = userAddress_AddDetail;
    }

    public String getUserAddress_Phone() {
        return UserAddress_Phone;
    }

    public void setUserAddress_Phone(String userAddress_Phone) {
        UserAddress_Phone = userAddress_Phone;
    }

    public String getUserAddress_State() {
        return UserAddress_State;
    }

    public void setUserAddress_State(String userAddress_State) {
        UserAddress_State = userAddress_State;
    }
}
