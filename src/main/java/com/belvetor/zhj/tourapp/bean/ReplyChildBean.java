/*
 * Holds one second-level reply: its own id, a SecondReply_Reply_Id, the author's id, name and
 * avatar, the text and the creation time. Every method is a direct getter or setter, so the class
 * stores whatever it is given without checking it.
 */
package com.belvetor.zhj.tourapp.bean;

public class ReplyChildBean {

    private int SecondReply_Id;
    /**
     * A second id beside SecondReply_Id. The class keeps no link to any object it might name, so
     * matching it to another record is left to callers.
     */
    private int SecondReply_Reply_Id;
    private int SecondReply_User_Id;
    private String SecondReply_UserName;
    private String SecondReply_Avatar;
    /**
     * Content is stored as raw text, with no length limit or trimming here.
     */
    private String SecondReply_Content;
    /**
     * The time stays a String and is not parsed, so sorting by it compares text.
     */
    private String SecondReply_CreateTime;

    public int getSecondReply_Id() {
        return SecondReply_Id;
    }

    public void setSecondReply_Id(int SecondReply_Id) {
        this.SecondReply_Id = SecondReply_Id;
    }

    public int getSecondReply_Reply_Id() {
        return SecondReply_Reply_Id;
    }

    public void setSecondReply_Reply_Id(int SecondReply_Reply_Id) {
        this.SecondReply_Reply_Id = SecondReply_Reply_Id;
    }

    public int getSecondReply_User_Id() {
        return SecondReply_User_Id;
    }

    public void setSecondReply_User_Id(int SecondReply_User_Id) {
        this.SecondReply_User_Id = SecondReply_User_Id;
    }

    public String getSecondReply_UserName() {
        return SecondReply_UserName;
    }

    public void setSecondReply_UserName(String SecondReply_UserName) {
        this.SecondReply_UserName = SecondReply_UserName;
    }

    public String getSecondReply_Avatar() {
        return SecondReply_Avatar;
    }

    public void setSecondReply_Avatar(String SecondReply_Avatar) {
        this.SecondReply_Avatar = SecondReply_Avatar;
    }

    public String getSecondReply_Content() {
        return SecondReply_Content;
    }

    public void setSecondReply_Content(String SecondReply_Content) {
        this.SecondReply_Content = SecondReply_Content;
    }

    public String getSecondReply_CreateTime() {
        return SecondReply_CreateTime;
    }

    public void setSecondReply_CreateTime(String SecondReply_CreateTime) {
        this.SecondReply_CreateTime = SecondReply_CreateTime;
    }
}
