/*
 * Holds a page index and a topic id, both ints defaulting to 0 and stored unchecked.
 */
package com.belvetor.zhj.tourapp.jsonparams;

public class UserTopicReplyJson {
    private int pageIndex;
    private int topicId;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }
}
