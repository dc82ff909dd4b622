package com.belvetor.zhj.tourapp.bean;

/**
 * 第三层没有数据
 */
public class StrategyThreeBean {
}
