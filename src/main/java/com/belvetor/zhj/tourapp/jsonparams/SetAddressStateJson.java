/*
 * Holds a user id and an address id; both default to 0 and are stored unchecked by their setters.
 */
package com.belvetor.zhj.tourapp.jsonparams;

public class SetAddressStateJson {
    private int userid;
    private int addressId;

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }
}
