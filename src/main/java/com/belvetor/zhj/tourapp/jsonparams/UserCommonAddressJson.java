/*
 * Holds a single user id, 0 until setUserid runs.
 */
package com.belvetor.zhj.tourapp.jsonparams;

public class UserCommonAddressJson {
    private int userid;

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
