/*
 * Holds an order's number and the total price paid, each with a getter and setter.
 */
package com.belvetor.zhj.tourapp.bean;

public class CampOrderInfo {
    /**
     * A float keeps about seven significant digits and stores many decimal amounts, such as 0.1,
     * only approximately.
     */
    private float CampOrder_TotalPrice; //支付的金额
    private String CampOrder_OrderNo;   //订单号

    public float getCampOrder_TotalPrice() {
        return CampOrder_TotalPrice;
    }

    public void setCampOrder_TotalPrice(float campOrder_TotalPrice) {
        CampOrder_TotalPrice = campOrder_TotalPrice;
    }

    public String getCampOrder_OrderNo() {
        return CampOrder_OrderNo;
    }

    public void setCampOrder_OrderNo(String campOrder_OrderNo) {
        CampOrder_OrderNo = campOrder_OrderNo;
    }
}
