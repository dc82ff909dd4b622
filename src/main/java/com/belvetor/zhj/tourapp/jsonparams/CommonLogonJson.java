/*
 * Carries a mobile number and a password string, stored exactly as set and null until then;
 * nothing here hashes or checks them.
 */
package com.belvetor.zhj.tourapp.jsonparams;

public class CommonLogonJson {
    private String mobile;
    private String userpwd;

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
}
