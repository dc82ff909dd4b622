/*
 * Holds one nested reply: its own id, the TravelSecReply_Reply_Id link, the author's id, name and
 * avatar string, the text, and a creation time kept as a String. TravelAllCommentBean keeps a list
 * of these in listSecReplyInfo, so each instance sits under a top-level reply there. Accessors
 * only read or write the field, with no copying or checks, and fields never set stay 0 or null.
 */
package com.belvetor.zhj.tourapp.bean;

public class TravelAllChildCommentBean {
    private int TravelSecReply_Id;

    /**
     * Links this reply to another record; nothing here checks that it matches the TravelReply_Id
     * of the TravelAllCommentBean whose list holds this bean.
     */
    private int TravelSecReply_Reply_Id;

    private int TravelSecReply_User_Id;

    private String TravelSecReply_UserName;

    private String TravelSecReply_Avatar;

    private String TravelSecReply_Content;

    /**
     * Kept as raw text with no parsing or format check, so any ordering by time has to parse it
     * elsewhere.
     */
    private String TravelSecReply_CreateTime;

    public int getTravelSecReply_Id() {
        return TravelSecReply_Id;
    }

    public void setTravelSecReply_Id(int travelSecReply_Id) {
        TravelSecReply_Id = travelSecReply_Id;
    }

    public int getTravelSecReply_Reply_Id() {
        return TravelSecReply_Reply_Id;
    }

    public void setTravelSecReply_Reply_Id(int travelSecReply_Reply_Id) {
        TravelSecReply_Reply_Id = travelSecReply_Reply_Id;
    }

    public int getTravelSecReply_User_Id() {
        return TravelSecReply_User_Id;
    }

    public void setTravelSecReply_User_Id(int travelSecReply_User_Id) {
        TravelSecReply_User_Id = travelSecReply_User_Id;
    }

    public String getTravelSecReply_UserName() {
        return TravelSecReply_UserName;
    }

    public void setTravelSecReply_UserName(String travelSecReply_UserName) {
        TravelSecReply_UserName = travelSecReply_UserName;
    }

    public String getTravelSecReply_Avatar() {
        return TravelSecReply_Avatar;
    }

    public void setTravelSecReply_Avatar(String travelSecReply_Avatar) {
        TravelSecReply_Avatar = travelSecReply_Avatar;
    }

    public String getTravelSecReply_Content() {
        return TravelSecReply_Content;
    }

    public void setTravelSecReply_Content(String travelSecReply_Content) {
        TravelSecReply_Content = travelSecReply_Content;
    }

    public String getTravelSecReply_CreateTime() {
        return TravelSecReply_CreateTime;
    }

    public void setTravelSecReply_CreateTime(String travelSecReply_CreateTime) {
        TravelSecReply_CreateTime = travelSecReply_CreateTime;
    }
}
