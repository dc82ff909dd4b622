/*
 * Holds a user id and a topic title, each with a getter and setter.
 */
package com.belvetor.zhj.tourapp.jsonparams;

public class AddUserTopicJson {
    private int userId;
    private String topicTitle;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }
}
