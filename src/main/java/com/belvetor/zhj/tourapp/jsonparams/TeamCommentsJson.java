/*
 * Holds a team id, a comments class and a page index, all ints that start at 0; the setters store
 * any value given, so commentsClass is not limited here.
 */
package com.belvetor.zhj.tourapp.jsonparams;

public class TeamCommentsJson {
    private int teamId;
    private int commentsClass;
    private int pageIndex;

    public int getTeamId() {
        return teamId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public int getCommentsClass() {
        return commentsClass;
    }

    public void setCommentsClass(int commentsClass) {
        this.commentsClass = commentsClass;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
