/*
 * Carries an address record as plain getter and setter properties: its id, contact name and phone,
 * a positioning string, detail text and a user id.
 */
package com.belvetor.zhj.tourapp.jsonparams;

public class AddAddressJson {
    /**
     * Reads 0 when never set, as int fields do.
     */
    private int address_Id;
    private String name;
    private String phone;
    private String positioning;
    private String addDetail;
    /**
     * Int user id, set separately from the contact fields.
     */
    private int userid;

    public int getAddress_Id() {
        return address_Id;
    }

    public void setAddress_Id(int address_Id) {
        this.address_Id = address_Id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPositioning() {
        return positioning;
    }

    public void setPositioning(String positioning) {
        this.positioning = positioning;
    }

    public String getAddDetail() {
        return addDetail;
    }

    public void setAddDetail(String addDetail) {
        this.addDetail = addDetail;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
