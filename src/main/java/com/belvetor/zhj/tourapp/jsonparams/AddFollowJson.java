/*
 * Holds a topic id and a user id, each with a getter and setter.
 */
package com.belvetor.zhj.tourapp.jsonparams;

public class AddFollowJson {
    /**
     * Both ids read 0 when never set.
     */
    private int topicId;
    private int userid;

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
