/*
 * Holds one reply in a discussion topic together with its list of child replies, every field
 * private and passed unchanged through a getter and setter. Unlike DiscussBean, it does not
 * implement Serializable.
 */
package com.belvetor.zhj.tourapp.bean;

import java.util.List;

/**
 * 讨论组 => 回复实体
 */
public class DiscussReplyBean {
    private int Reply_Id;         	//回复记录ID
    private String Reply_Content;       	//回复内容
    private int Reply_Topic_Id;         //所回复的主题Id
    private int Reply_User_Id;          //回复用户Id
    private String User_Name;         	//回复用户昵称
    private String User_Avatar;       	//回复用户头像
    private int Reply_BrowseCount ;     //条目浏览数
    /**
     * The reply count is stored on its own and is not tied to the size of listSecReplyInfo, so the
     * two may disagree.
     */
    private int Reply_ReplyCount;     	//条目回复数
    /**
     * Reply_IsReply is text rather than a boolean, so checks on it compare strings; it is null
     * until set.
     */
    private String Reply_IsReply;  			// 是否回复
    private String Reply_CreateTime;  		// 创建时
    /**
     * The child list is kept by reference: the getter returns the stored list and the setter
     * stores the caller's list, so later edits on either side show through. It is null until set.
     */
    private List<ReplyChildBean> listSecReplyInfo;      //子回复

    public int getReply_Id() {
        return Reply_Id;
    }

    /**
     * Setters assign a lowercase-first parameter to a capitalised field, so no this prefix is
     * needed; only the list setter uses this, because its parameter name matches the field.
     */
    public void setReply_Id(int reply_Id) {
        Reply_Id = reply_Id;
    }

    public String getReply_Content() {
        return Reply_Content;
    }

    public void setReply_Content(String reply_Content) {
        Reply_Content = reply_Content;
    }

    public int getReply_Topic_Id() {
        return Reply_Topic_Id;
    }

    public void setReply_Topic_Id(int reply_Topic_Id) {
        Reply_Topic_Id = reply_Topic_Id;
    }

    public int getReply_User_Id() {
        return Reply_User_Id;
    }

    public void setReply_User_Id(int reply_User_Id) {
        Reply_User_Id = reply_User_Id;
    }

    public String getUser_Name() {
        return User_Name;
    }

    public void setUser_Name(String user_Name) {
        User_Name = user_Name;
    }

    public String getUser_Avatar() {
        return User_Avatar;
    }

    public void setUser_Avatar(String user_Avatar) {
        User_Avatar = user_Avatar;
    }

    public int getReply_BrowseCount() {
        return Reply_BrowseCount;
    }

    public void setReply_BrowseCount(int reply_BrowseCount) {
        Reply_BrowseCount = reply_BrowseCount;
    }

    public int getReply_ReplyCount() {
        return Reply_ReplyCount;
    }

    public void setReply_ReplyCount(int reply_ReplyCount) {
        Reply_ReplyCount = reply_ReplyCount;
    }

    public List<ReplyChildBean> getListSecReplyInfo() {
        return listSecReplyInfo;
    }

    public void setListSecReplyInfo(List<ReplyChildBean> listSecReplyInfo) {
        this.listSecReplyInfo = listSecReplyInfo;
    }

    public String getReply_IsReply() {
        return Reply_IsReply;
    }

    public void setReply_IsReply(String reply_IsReply) {
        Reply_IsReply = reply_IsReply;
    }

    public String getReply_CreateTime() {
        return Reply_CreateTime;
    }

    public void setReply_CreateTime(String reply_CreateTime) {
        Reply_CreateTime = reply_CreateTime;
    }
}
