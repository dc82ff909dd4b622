/*
 * Bundles an order's list position, new state and comment flag into one object whose public fields
 * stay mutable.
 */
package com.belvetor.zhj.tourapp.bean;

/**
 * 订单状态改变
 */
public class ChangeOrder {
    public int position;
    public int state;
    public String isComment;

    public ChangeOrder(int position, int state, String isComment) {
        this.position = position;
        this.state = state;
        this.isComment = isComment;
    }

}
