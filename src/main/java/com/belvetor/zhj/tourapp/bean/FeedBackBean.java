/*
 * Holds one common question with its id, question text and answer text, each passed unchanged
 * through its getter and setter; fields never set read as 0 or null.
 */
package com.belvetor.zhj.tourapp.bean;

/**
 * 常见问题及意见反馈实体类
 */
public class FeedBackBean {
    private int CommonQA_Id;            // 常见问题管理ID
    private String CommonQA_Question;   // 问题
    private String CommonQA_Answer;     // 答案

    public int getCommonQA_Id() {
        return CommonQA_Id;
    }

    public void setCommonQA_Id(int commonQA_Id) {
        CommonQA_Id = commonQA_Id;
    }

    public String getCommonQA_Question() {
        return CommonQA_Question;
    }

    public void setCommonQA_Question(String commonQA_Question) {
        CommonQA_Question = commonQA_Question;
    }

    public String getCommonQA_Answer() {
        return CommonQA_Answer;
    }

    public void setCommonQA_Answer(String commonQA_Answer) {
        CommonQA_Answer = commonQA_Answer;
    }
}
