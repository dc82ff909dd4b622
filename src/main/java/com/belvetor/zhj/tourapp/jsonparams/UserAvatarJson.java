/*
 * Pairs a user id with an avatar string; the string is null until set and is stored without any
 * check.
 */
package com.belvetor.zhj.tourapp.jsonparams;

public class UserAvatarJson {
    private int userId;
    private String avatar;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
