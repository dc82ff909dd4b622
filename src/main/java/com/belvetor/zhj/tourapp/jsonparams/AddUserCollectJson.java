/*
 * Carries three int inputs for adding a collect or follow entry: the user, a category value and
 * the target id.
 */
package com.belvetor.zhj.tourapp.jsonparams;

/**
 * 添加收藏和关注传递的参数封装类
 */
public class AddUserCollectJson {

    private int userid; //用户id

    /**
     * Any int is accepted here, and nothing in this class checks the category.
     */
    private int collectClass;//收藏分类
    private int valueId; //收藏、关注目标

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getCollectClass() {
        return collectClass;
    }

    public void setCollectClass(int collectClass) {
        this.collectClass = collectClass;
    }

    public int getValueId() {
        return valueId;
    }

    public void setValueId(int valueId) {
        this.valueId = valueId;
    }
}
