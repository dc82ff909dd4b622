/*
 * Holds an order's user id, address id, quantity, item id and a free-text mark, each exposed
 * through a getter and setter.
 */
package com.belvetor.zhj.tourapp.jsonparams;

public class AddUserMallOrderJson {
    private int userid;
    private int addressId;
    /**
     * An int quantity; reads 0 when never set.
     */
    private int buyCount;
    private int mallTeamId;
    /**
     * Free text that stays null unless set.
     */
    private String mark;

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

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public int getMallTeamId() {
        return mallTeamId;
    }

    public void setMallTeamId(int mallTeamId) {
        this.mallTeamId = mallTeamId;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }
}
