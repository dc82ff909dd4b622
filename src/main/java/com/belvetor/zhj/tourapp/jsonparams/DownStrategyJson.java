/*
 * Names a strategy to download by its int id and inherits BaseJson's Version field.
 */
package com.belvetor.zhj.tourapp.jsonparams;

/**
 * 下载攻略传递的参数封装类
 */
public class DownStrategyJson extends BaseJson {

    private int strategyId; //攻略id

    public int getStrategyId() {
        return strategyId;
    }

    public void setStrategyId(int strategyId) {
        this.strategyId = strategyId;
    }
}
