/*
 * Holds a user's id, phone, name, avatar, gender code and consumption total, each exposed through
 * a getter and setter pair.
 */
package com.belvetor.zhj.tourapp.bean;

/**
 * Signed-in user as the server sends it and as LoginUtils keeps it.
 */
public class UserBean {

    private int User_Id;
    private String User_Phone;
    private String User_Name;
    private String User_Avatar;
    /**
     * Gender is kept as an int code.
     */
    private int User_Gender;
    /**
     * The consumption total is kept as a float and reads 0 until set.
     */
    private float User_ConsumeTotal;

    public int getUser_Id() {
        return User_Id;
    }

    public void setUser_Id(int User_Id) {
        this.User_Id = User_Id;
    }

    public String getUser_Phone() {
        return User_Phone;
    }

    public void setUser_Phone(String User_Phone) {
        this.User_Phone = User_Phone;
    }

    public String getUser_Name() {
        return User_Name;
    }

    public void setUser_Name(String User_Name) {
        this.User_Name = User_Name;
    }

    public String getUser_Avatar() {
        return User_Avatar;
    }

    public void setUser_Avatar(String User_Avatar) {
        this.User_Avatar = User_Avatar;
    }

    public int getUser_Gender() {
        return User_Gender;
    }

    public void setUser_Gender(int User_Gender) {
        this.User_Gender = User_Gender;
    }

    public float getUser_ConsumeTotal() {
        return User_ConsumeTotal;
    }

    public void setUser_ConsumeTotal(float User_ConsumeTotal) {
        this.User_ConsumeTotal = User_ConsumeTotal;
    }
}
