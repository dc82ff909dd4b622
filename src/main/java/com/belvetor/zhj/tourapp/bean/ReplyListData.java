/*
 * Pairs one topic's header data (title, class id, author id, author name and avatar, view and
 * reply counts, creation time) with a list of DiscussReplyBean entries. Getters and setters read
 * and write fields directly, and the list is the only field holding other objects.
 */
package com.belvetor.zhj.tourapp.bean;

import java.util.List;

public class ReplyListData {

    private int Topic_Id;
    private String Topic_Title;
    private int Topic_Class_Id;
    private int Topic_User_Id;
    private String User_Name;
    private String User_Avatar;
    private int Topic_BrowseCount;
    /**
     * Stored separately from listReplyInfo and not computed from its size, so a count of 5 can sit
     * beside a list of 3 if that is what was set.
     */
    private int Topic_ReplyCount;
    private String Topic_CreateTime;
    /**
     * Null until setListReplyInfo runs, so callers must check it before iterating.
     */
    private List<DiscussReplyBean> listReplyInfo;

    public int getTopic_Id() {
        return Topic_Id;
    }

    public void setTopic_Id(int Topic_Id) {
        this.Topic_Id = Topic_Id;
    }

    public String getTopic_Title() {
        return Topic_Title;
    }

    public void setTopic_Title(String Topic_Title) {
        this.Topic_Title = Topic_Title;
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

    public String getUser_Name() {
        return User_Name;
    }

    public void setUser_Name(String User_Name) {
        this.User_Name = User_Name;
    }

    public String getUser_Avatar() {
        return User_Avatar;
    }

    public void setUser_Avatar(String User_Avatar) {
        this.User_Avatar = User_Avatar;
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

    public String getTopic_CreateTime() {
        return Topic_CreateTime;
    }

    public void setTopic_CreateTime(String Topic_CreateTime) {
        this.Topic_CreateTime = Topic_CreateTime;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing through the result changes
     * this object's list too.
     */
    public List<DiscussReplyBean> getListReplyInfo() {
        return listReplyInfo;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here.
     */
    public void setListReplyInfo(List<DiscussReplyBean> listReplyInfo) {
        this.listReplyInfo = listReplyInfo;
    }


}
