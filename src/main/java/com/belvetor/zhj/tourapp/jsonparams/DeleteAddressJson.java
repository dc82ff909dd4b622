/*
 * Wraps the id of an address to delete, carried as a String rather than an int.
 */
package com.belvetor.zhj.tourapp.jsonparams;

/**
 * 删除地址传递的参数封装类
 */
public class DeleteAddressJson {

    private String strAddressId; //地址id

    public String getStrAddressId() {
        return strAddressId;
    }

    public void setStrAddressId(String strAddressId) {
        this.strAddressId = strAddressId;
    }
}
