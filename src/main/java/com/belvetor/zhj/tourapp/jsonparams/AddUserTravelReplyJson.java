/*
 * Mutable holder of a user id, a content string, a value id and a reply type, each read and
 * written through a plain getter and setter that stores the value unchecked.
 */
package com.belvetor.zhj.tourapp.jsonparams;

public class AddUserTravelReplyJson {
    private int userId;
    private String content;
    private int valueId;
    /**
     * Int fields start at 0 and content at null until their setters run.
     */
    private int replyType;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getValueId() {
        return valueId;
    }

    public void setValueId(int valueId) {
        this.valueId = valueId;
    }

    public int getReplyType() {
        return replyType;
    }

    public void setReplyType(int replyType) {
        this.replyType = replyType;
    }
}
