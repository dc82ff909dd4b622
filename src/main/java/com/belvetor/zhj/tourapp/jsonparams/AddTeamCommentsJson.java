/*
 * Holds one comment submission: user, team and order identifiers, a float score, a comment class
 * code, text content and up to six image strings, each as a getter and setter pair.
 */
package com.belvetor.zhj.tourapp.jsonparams;

public class AddTeamCommentsJson {
    private int userId;
    /**
     * A float, so fractional scores such as 4.5 can be kept.
     */
    private float score;
    /**
     * Class kept as an int code; reads 0 when never set.
     */
    private int commentsClass;
    private int teamId;
    private String orderNo;
    private String content;
    /**
     * Images go in six fixed slots, img1 to img6; any slot never set stays null.
     */
    private String img1;
    private String img2;
    private String img3;
    private String img4;
    private String img5;
    private String img6;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public int getCommentsClass() {
        return commentsClass;
    }

    public void setCommentsClass(int commentsClass) {
        this.commentsClass = commentsClass;
    }

    public int getTeamId() {
        return teamId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg1() {
        return img1;
    }

    public void setImg1(String img1) {
        this.img1 = img1;
    }

    public String getImg2() {
        return img2;
    }

    public void setImg2(String img2) {
        this.img2 = img2;
    }

    public String getImg3() {
        return img3;
    }

    public void setImg3(String img3) {
        this.img3 = img3;
    }

    public String getImg4() {
        return img4;
    }

    public void setImg4(String img4) {
        this.img4 = img4;
    }

    public String getImg5() {
        return img5;
    }

    public void setImg5(String img5) {
        this.img5 = img5;
    }

    public String getImg6() {
        return img6;
    }

    public void setImg6(String img6) {
        this.img6 = img6;
    }
}
