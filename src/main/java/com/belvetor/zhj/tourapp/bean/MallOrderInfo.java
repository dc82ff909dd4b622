/*
 * Carries an order number string and a float total price as one Serializable object, so both
 * fields are written and restored together by Java serialization; the getters and setters pass
 * values through unchanged.
 */
package com.belvetor.zhj.tourapp.bean;

import java.io.Serializable;

/**
 * 
* @describe 用于支付宝/微信订单信息传值 
 */
public class MallOrderInfo implements Serializable{

	private float MallOrder_TotalPrice;
	private String MallOrder_OrderNo;
	public float getMallOrder_TotalPrice() {
		return MallOrder_TotalPrice;
	}
	public void setMallOrder_TotalPrice(float mallOrder_TotalPrice) {
		MallOrder_TotalPrice = mallOrder_TotalPrice;
	}
	public String getMallOrder_OrderNo() {
		return MallOrder_OrderNo;
	}
	public void setMallOrder_OrderNo(String mallOrder_OrderNo) {
		MallOrder_OrderNo = mallOrder_OrderNo;
	}
	
	
}
