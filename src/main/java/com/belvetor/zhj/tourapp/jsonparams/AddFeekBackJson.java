/*
 * Holds the user id and question text of one feedback submission as a plain bean, each private
 * field reached only through its getter and setter.
 */
package com.belvetor.zhj.tourapp.jsonparams;

public class AddFeekBackJson {
    private int feekBack_User_Id; //反馈用户Id

    private String feekBack_Question; //反馈问题


    public int getFeekBack_User_Id() {
        return feekBack_User_Id;
    }

    public void setFeekBack_User_Id(int feekBack_User_Id) {
        this.feekBack_User_Id = feekBack_User_Id;
    }

    public String getFeekBack_Question() {
        return feekBack_Question;
    }

    public void setFeekBack_Question(String feekBack_Question) {
        this.feekBack_Question = feekBack_Question;
    }
}
