/*
 * Holds a channel name, an amount and an order number behind getters and setters; amount is a
 * whole int, the strings stay null until set, and no value is checked.
 */
package com.belvetor.zhj.tourapp.jsonparams;

public class PaymentRequest {
    private String channel;
    private int amount;
    private String orderNo;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
