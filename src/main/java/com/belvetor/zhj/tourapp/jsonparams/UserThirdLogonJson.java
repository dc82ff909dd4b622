/*
 * Holds a logon type, a logon UUID string, an avatar, a gender and a nick name, each behind a
 * plain getter and setter with no validation.
 */
package com.belvetor.zhj.tourapp.jsonparams;

public class UserThirdLogonJson {
    private int logonType;
    /**
     * Kept as a plain string; nothing here parses or checks it as a UUID.
     */
    private String logonUUID;
    private String avatar;
    /**
     * An int, 0 until set; no range is enforced.
     */
    private int gender;
    private String nickName;

    public int getLogonType() {
        return logonType;
    }

    public void setLogonType(int logonType) {
        this.logonType = logonType;
    }

    public String getLogonUUID() {
        return logonUUID;
    }

    public void setLogonUUID(String logonUUID) {
        this.logonUUID = logonUUID;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
