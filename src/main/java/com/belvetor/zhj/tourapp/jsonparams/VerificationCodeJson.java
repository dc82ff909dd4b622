/*
 * Holds a mobile number and an int named getType; under bean naming, the accessors getGetType and
 * setGetType expose a property called getType.
 */
package com.belvetor.zhj.tourapp.jsonparams;

public class VerificationCodeJson {
    private String mobile;
    private int getType;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getGetType() {
        return getType;
    }

    public void setGetType(int getType) {
        this.getType = getType;
    }
}
