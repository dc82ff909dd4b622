/*
 * Carries a collect id as a String and inherits the Version field from BaseJson.
 */
package com.belvetor.zhj.tourapp.jsonparams;

/**
 * 删除收藏传递的参数封装类
 */
public class DeleteCollectJson extends BaseJson {

    private String strCollectId; //收藏id

    public String getStrCollectId() {
        return strCollectId;
    }

    public void setStrCollectId(String strCollectId) {
        this.strCollectId = strCollectId;
    }
}
