/*
 * Holds a follow id in the field strCollectId and inherits BaseJson's Version.
 */
package com.belvetor.zhj.tourapp.jsonparams;

/**
 * 删除关注传递的参数封装类
 */
public class DeleteFollowJson extends BaseJson {

    private String strCollectId; //关注id

    public String getStrCollectId() {
        return strCollectId;
    }

    public void setStrCollectId(String strCollectId) {
        this.strCollectId = strCollectId;
    }
}
