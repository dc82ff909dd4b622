/*
 * Describes one feedback entry of the user: its id, the user id, the question, the answer and a
 * creation time string, each held by a plain getter and setter.
 */
package com.belvetor.zhj.tourapp.bean;

/**
 * 我的反馈
 */
public class MyFeedbackBean {
    /**
     * 反馈id
     */
    private int FeekBack_Id;
    private int FeekBack_User_Id;
    /**
     * 反馈的问题
     */
    private String FeekBack_Question;
    /**
     * 反馈的回答
     */
    private String FeekBack_Answer;
    /**
     * 创建时间
     */
    private String FeekBack_CreateTime;

    public int getFeekBack_Id() {
        return FeekBack_Id;
    }

    public void setFeekBack_Id(int feekBack_Id) {
        FeekBack_Id = feekBack_Id;
    }

    public int getFeekBack_User_Id() {
        return FeekBack_User_Id;
    }

    public void setFeekBack_User_Id(int feekBack_User_Id) {
        FeekBack_User_Id = feekBack_User_Id;
    }

    public String getFeekBack_Question() {
        return FeekBack_Question;
    }

    public void setFeekBack_Question(String feekBack_Question) {
        FeekBack_Question = feekBack_Question;
    }

    /**
     * The answer stays null until setFeekBack_Answer is called, so an entry built without one
     * reads back as null rather than an empty string.
     */
    public String getFeekBack_Answer() {
        return FeekBack_Answer;
    }

    public void setFeekBack_Answer(String feekBack_Answer) {
        FeekBack_Answer = feekBack_Answer;
    }

    public String getFeekBack_CreateTime() {
        return FeekBack_CreateTime;
    }

    public void setFeekBack_CreateTime(String feekBack_CreateTime) {
        FeekBack_CreateTime = feekBack_CreateTime;
    }
}
