/*
 * Pairs an image id and URL string with a candel flag; the flag starts false and the id 0 until
 * their setters run, and nothing links the three fields.
 */
package com.belvetor.zhj.tourapp.bean;

public class ImageItem {
    private int imgId;
    private String imgurl;
    private boolean candel;

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public boolean isCandel() {
        return candel;
    }

    public void setCandel(boolean candel) {
        this.candel = candel;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
}
