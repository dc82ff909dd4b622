/*
 * Pairs a mobile number with a check code, both strings stored unchanged by their setters and null
 * until set.
 */
package com.belvetor.zhj.tourapp.jsonparams;

public class QuickLogonJson {
    private String mobile;
    private String checkCode;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }
}
