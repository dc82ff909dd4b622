/*
 * Holds a mobile number, a password string and a set type. Under bean naming, getSetType and
 * setSetType expose a property called setType; the int defaults to 0 and no value is checked.
 */
package com.belvetor.zhj.tourapp.jsonparams;

public class UserPasswordJson {
    private String mobile;
    private String userpwd;
    private int setType;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUserpwd() {
        return userpwd;
    }

    public void setUserpwd(String userpwd) {
        this.userpwd = userpwd;
    }

    public int getSetType() {
        return setType;
    }

    public void setSetType(int setType) {
        this.setType = setType;
    }
}
