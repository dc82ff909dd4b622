/*
 * Requests a strategy's detail by int id, with the same shape as DownStrategyJson, both extending
 * BaseJson.
 */
package com.belvetor.zhj.tourapp.jsonparams;

/**
 * 攻略详情传递的参数封装类
 */
public class StrategyDetailJson extends BaseJson {

    private int strategyId; //攻略id

    public int getStrategyId() {
        return strategyId;
    }

    public void setStrategyId(int strategyId) {
        this.strategyId = strategyId;
    }
}
