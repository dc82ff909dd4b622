/*
 * Pairs a check code with a mobile number; both are strings that stay null until their setters
 * run, and neither is validated or trimmed here.
 */
package com.belvetor.zhj.tourapp.jsonparams;

public class CheckCodeJson {
    private String checkCode;
    private String mobile;

    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
