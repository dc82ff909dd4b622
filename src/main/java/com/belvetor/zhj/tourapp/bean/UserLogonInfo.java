/*
 * Pairs a String isExistPhone marker with a UserBean for the user's details; both start null and
 * are set and read without checks.
 */
package com.belvetor.zhj.tourapp.bean;

public class UserLogonInfo {

    private String isExistPhone;
    private UserBean userInfo;

    public String getIsExistPhone() {
        return isExistPhone;
    }

    public void setIsExistPhone(String isExistPhone) {
        this.isExistPhone = isExistPhone;
    }

    public UserBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserBean userInfo) {
        this.userInfo = userInfo;
    }
}
