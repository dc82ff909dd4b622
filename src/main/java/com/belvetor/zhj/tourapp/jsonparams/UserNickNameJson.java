/*
 * Pairs a user id with a nick name; the name stays null until set and is stored without trimming
 * or a length check.
 */
package com.belvetor.zhj.tourapp.jsonparams;

public class UserNickNameJson {
    private int userId;
    private String nickName;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
