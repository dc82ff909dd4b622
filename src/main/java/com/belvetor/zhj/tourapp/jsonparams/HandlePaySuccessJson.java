/*
 * Holds one order number string, null until setOrderno stores it.
 */
package com.belvetor.zhj.tourapp.jsonparams;

public class HandlePaySuccessJson {
    private String orderno;

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }
}
