/*
 * Represents one comment: its author, target team, score, text, time, image lists and admin id,
 * all private fields behind plain getters and setters. Two pairs of fields look alike by name, the
 * author name and avatar pair and the two image lists. Each setter writes only its own field and
 * nothing keeps a pair in step, so readers must use whichever field their data actually fills.
 */
package com.belvetor.zhj.tourapp.bean;

import java.util.List;

public class CommentBean {
    private int Comments_Id;
    private int Comments_User_Id;
    private String Comments_User_Name;
    private String Comments_User_Advatar;
    private String Comments_Team_Title;
    private int Comments_Team_Id;
    private int Comments_Class;
    /**
     * Score is a float; a value such as 4.5 is exact, while 3.7 is held only approximately.
     */
    private float Comments_Score;
    private String Comments_Content;
    /**
     * The creation time is kept as text exactly as set, with no parsing or format check here.
     */
    private String Comments_CreateTime;
    /**
     * Comments_ImgUrlList and ListImgUrl are independent lists; setting one leaves the other as it
     * was, or null if it was never set.
     */
    private List<String> Comments_ImgUrlList;
    /**
     * Comments_Display is a String rather than a boolean, so any test on it compares text.
     */
    private String Comments_Display;
    private int Comments_AdminId;    //管理员ID
    /**
     * User_Avatar and User_Name are separate from Comments_User_Advatar and Comments_User_Name,
     * and each setter changes only its own field.
     */
    private String User_Avatar;
    private String User_Name;
    private List<String> ListImgUrl;

    public int getComments_Id() {
        return Comments_Id;
    }

    public void setComments_Id(int comments_Id) {
        Comments_Id = comments_Id;
    }

    public String getComments_Team_Title() {
        return Comments_Team_Title;
    }

    public void setComments_Team_Title(String comments_Team_Title) {
        Comments_Team_Title = comments_Team_Title;
    }

    public int getComments_Team_Id() {
        return Comments_Team_Id;
    }

    public void setComments_Team_Id(int comments_Team_Id) {
        Comments_Team_Id = comments_Team_Id;
    }

    public int getComments_User_Id() {
        return Comments_User_Id;
    }

    public void setComments_User_Id(int comments_User_Id) {
        Comments_User_Id = comments_User_Id;
    }

    public int getComments_Class() {
        return Comments_Class;
    }

    public void setComments_Class(int comments_Class) {
        Comments_Class = comments_Class;
    }

    public float getComments_Score() {
        return Comments_Score;
    }

    public void setComments_Score(float comments_Score) {
        Comments_Score = comments_Score;
    }

    public String getComments_Content() {
        return Comments_Content;
    }

    public void setComments_Content(String comments_Content) {
        Comments_Content = comments_Content;
    }

    public String getComments_CreateTime() {
        return Comments_CreateTime;
    }

    public void setComments_CreateTime(String comments_CreateTime) {
        Comments_CreateTime = comments_CreateTime;
    }

    /**
     * Returns the stored list by reference, so edits made through it change this comment.
     */
    public List<String> getComments_ImgUrlList() {
        return Comments_ImgUrlList;
    }

    public void setComments_ImgUrlList(List<String> comments_ImgUrlList) {
        Comments_ImgUrlList = comments_ImgUrlList;
    }

    public String getComments_Display() {
        return Comments_Display;
    }

    public void setComments_Display(String comments_Display) {
        Comments_Display = comments_Display;
    }

    public int getComments_AdminId() {
        return Comments_AdminId;
    }

    public void setComments_AdminId(int comments_AdminId) {
        Comments_AdminId = comments_AdminId;
    }

    public String getUser_Avatar() {
        return User_Avatar;
    }

    public void setUser_Avatar(String user_Avatar) {
        User_Avatar = user_Avatar;
    }

    public String getUser_Name() {
        return User_Name;
    }

    public void setUser_Name(String user_Name) {
        User_Name = user_Name;
    }

    public List<String> getListImgUrl() {
        return ListImgUrl;
    }

    public void setListImgUrl(List<String> listImgUrl) {
        ListImgUrl = listImgUrl;
    }

    public String getComments_User_Name() {
        return Comments_User_Name;
    }

    public void setComments_User_Name(String comments_User_Name) {
        Comments_User_Name = comments_User_Name;
    }

    public String getComments_User_Advatar() {
        return Comments_User_Advatar;
    }

    public void setComments_User_Advatar(String comments_User_Advatar) {
        Comments_User_Advatar = comments_User_Advatar;
    }
}
