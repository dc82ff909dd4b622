/*
 * Holds an order type and an order id; both ints default to 0 and are stored exactly as given.
 */
package com.belvetor.zhj.tourapp.jsonparams;

public class UpdateUserOrderJson {
    private int orderType;
    private int orderId;

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}
