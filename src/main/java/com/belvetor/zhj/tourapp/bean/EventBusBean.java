/*
 * Packs an event's mode flag and type, set by the constructor, with optional address, id, order
 * and message fields that callers assign directly.
 */
package com.belvetor.zhj.tourapp.bean;

public class EventBusBean {
    public AddressBean address;
    public boolean mode; // 删除or保存
    public int type;
    public int id;
    public ChangeOrder order;
    public String msg;

    public EventBusBean(boolean mode, int type) {
        this.mode = mode;
        this.type = type;
    }
}
