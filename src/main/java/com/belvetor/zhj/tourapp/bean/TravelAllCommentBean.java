/*
 * Holds one top-level reply together with its nested replies. It carries the reply id and text,
 * TravelReply_Share_Id, the author's id, name and avatar, browse and reply counts, an IsReply
 * marker, a creation time, and listSecReplyInfo of TravelAllChildCommentBean. Every accessor reads
 * or writes its field directly, with no checks.
 */
package com.belvetor.zhj.tourapp.bean;

import java.util.List;

public class TravelAllCommentBean {

    private int TravelReply_Id;

    private String TravelReply_Content;

    private int TravelReply_Share_Id;

    private int TravelReply_User_Id;

    private String User_Name;

    private String User_Avatar;

    private int TravelReply_BrowseCount;

    /**
     * A stored number, not derived: nothing keeps it equal to listSecReplyInfo.size(), so the two
     * can disagree if only one is set.
     */
    private int TravelReply_ReplyCount;

    /**
     * A String rather than a boolean, so callers must compare text; this class defines no accepted
     * values.
     */
    private String TravelReply_IsReply;

    private String TravelReply_CreateTime;

    /**
     * Null until set. The getter returns the stored reference itself, so edits to the returned
     * list change this bean's list.
     */
    private List<TravelAllChildCommentBean> listSecReplyInfo;

    public int getTravelReply_Id() {
        return TravelReply_Id;
    }

    public void setTravelReply_Id(int travelReply_Id) {
        TravelReply_Id = travelReply_Id;
    }

    public String getTravelReply_Content() {
        return TravelReply_Content;
    }

    public void setTravelReply_Content(String travelReply_Content) {
        TravelReply_Content = travelReply_Content;
    }

    public int getTravelReply_Share_Id() {
        return TravelReply_Share_Id;
    }

    public void setTravelReply_Share_Id(int travelReply_Share_Id) {
        TravelReply_Share_Id = travelReply_Share_Id;
    }

    public int getTravelReply_User_Id() {
        return TravelReply_User_Id;
    }

    public void setTravelReply_User_Id(int travelReply_User_Id) {
        TravelReply_User_Id = travelReply_User_Id;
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

    public int getTravelReply_BrowseCount() {
        return TravelReply_BrowseCount;
    }

    public void setTravelReply_BrowseCount(int travelReply_BrowseCount) {
        TravelReply_BrowseCount = travelReply_BrowseCount;
    }

    public int getTravelReply_ReplyCount() {
        return TravelReply_ReplyCount;
    }

    public void setTravelReply_ReplyCount(int travelReply_ReplyCount) {
        TravelReply_ReplyCount = travelReply_ReplyCount;
    }

    public String getTravelReply_IsReply() {
        return TravelReply_IsReply;
    }

    public void setTravelReply_IsReply(String travelReply_IsReply) {
        TravelReply_IsReply = travelReply_IsReply;
    }

    public String getTravelReply_CreateTime() {
        return TravelReply_CreateTime;
    }

    public void setTravelReply_CreateTime(String travelReply_CreateTime) {
        TravelReply_CreateTime = travelReply_CreateTime;
    }

    public List<TravelAllChildCommentBean> getListSecReplyInfo() {
        return listSecReplyInfo;
    }

    /**
     * Stores the caller's list by reference without copying; later edits the caller makes to that
     * list show up here too.
     */
    public void setListSecReplyInfo(List<TravelAllChildCommentBean> listSecReplyInfo) {
        this.listSecReplyInfo = listSecReplyInfo;
    }
}
