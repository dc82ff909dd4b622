/*
 * Identifies an order to delete by a String id plus an int order type, and does not extend
 * BaseJson.
 */
package com.belvetor.zhj.tourapp.jsonparams;

/**
 * 删除订单传递的参数封装类
 */
public class DeleteUserOrderJson {

    private int orderType; //订单类型


    private String strOrderId; //订单id

    public String getStrOrderId() {
        return strOrderId;
    }

    public void setStrOrderId(String strOrderId) {
        this.strOrderId = strOrderId;
    }


    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }


}
