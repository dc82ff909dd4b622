/*
 * Holds one discussion topic with its ids, title, time, counts and a reply's user, content and
 * avatar, each passed unchanged through a getter and setter. Every field is an int or String, so
 * the object can go through Java serialization as a whole.
 */
package com.belvetor.zhj.tourapp.bean;

import java.io.Serializable;

/**
 * 讨论组实体类
 */
public class DiscussBean implements Serializable{
    /**
     * Because no serialVersionUID is declared, Java serialization derives one from the class
     * shape, so adding, removing or retyping a field changes it and data written earlier no longer
     * reads back into this class.
     */
    private int Topic_Id;
    private int Topic_Class_Id;
    private int Topic_User_Id;
    private String Topic_Title;
    private String Topic_CreateTime;
    /**
     * Browse and reply counts are stored as given and never incremented by this class.
     */
    private int Topic_BrowseCount;
    private int Topic_ReplyCount;
    private int Reply_User_Id;
    private String Reply_Content;
    private String User_Avatar;

    public int getTopic_Id() {
        return Topic_Id;
    }

    /**
     * Here the parameter has the same name as the field, so the this prefix is required; without
     * it the parameter would be assigned to itself and the field would stay unchanged.
     */
    public void setTopic_Id(int Topic_Id) {
        this.Topic_Id = Topic_Id;
    }

    public int getTopic_Class_Id() {
        return Topic_Class_Id;
    }

    public void setTopic_Class_Id(int Topic_Class_Id) {
        this.Topic_Class_Id = Topic_Class_Id;
    }

    public int getTopic_User_Id() {
        return Topic_User_Id;
    }

    public void setTopic_User_Id(int Topic_User_Id) {
        this.Topic_User_Id = Topic_User_Id;
    }

    public String getTopic_Title() {
        return Topic_Title;
    }

    public void setTopic_Title(String Topic_Title) {
        this.Topic_Title = Topic_Title;
    }

    public String getTopic_CreateTime() {
        return Topic_CreateTime;
    }

    public void setTopic_CreateTime(String Topic_CreateTime) {
        this.Topic_CreateTime = Topic_CreateTime;
    }

    public int getTopic_BrowseCount() {
        return Topic_BrowseCount;
    }

    public void setTopic_BrowseCount(int Topic_BrowseCount) {
        this.Topic_BrowseCount = Topic_BrowseCount;
    }

    public int getTopic_ReplyCount() {
        return Topic_ReplyCount;
    }

    public void setTopic_ReplyCount(int Topic_ReplyCount) {
        this.Topic_ReplyCount = Topic_ReplyCount;
    }

    public int getReply_User_Id() {
        return Reply_User_Id;
    }

    public void setReply_User_Id(int Reply_User_Id) {
        this.Reply_User_Id = Reply_User_Id;
    }

    public String getReply_Content() {
        return Reply_Content;
    }

    public void setReply_Content(String Reply_Content) {
        this.Reply_Content = Reply_Content;
    }

    public String getUser_Avatar() {
        return User_Avatar;
    }

    public void setUser_Avatar(String User_Avatar) {
        this.User_Avatar = User_Avatar;
    }
}
