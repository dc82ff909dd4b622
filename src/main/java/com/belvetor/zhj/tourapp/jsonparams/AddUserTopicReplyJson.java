/*
 * Holds reply text, an int reply type, the replying user's id and a value id, each exposed through
 * a getter and setter.
 */
package com.belvetor.zhj.tourapp.jsonparams;

public class AddUserTopicReplyJson {
    private String content;
    /**
     * Type kept as an int code; reads 0 when never set.
     */
    private int replyType;
    private int userId;
    /**
     * Int id that reads 0 until set.
     */
    private int valueId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getReplyType() {
        return replyType;
    }

    public void setReplyType(int replyType) {
        this.replyType = replyType;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getValueId() {
        return valueId;
    }

    public void setValueId(int valueId) {
        this.valueId = valueId;
    }
}
