/*
 * Holds one home page carousel entry: an id, a jump type, a title, an image string and a value
 * string, each read and written through plain getters and setters with no checks.
 */
package com.belvetor.zhj.tourapp.bean;

public class HomeBillData {
    private int HomeBill_Id;
//	轮播图片类型：跳转类型，1:单品，2:营地，3:活动，4:图文
//	公司活动时需要关联对应类型的内容跳转
//	单品 – 跳转到单品详情
//	营地 – 跳转到营地详情
//	活动 – 跳转到活动详情
//	图文 – 跳转指定的html网页

    private int HomeBill_JumpType;
    private String HomeBill_Title;
    private String HomeBill_Img;

    /**
     * Carries the jump target as a String; this class never reads it, so how it is interpreted for
     * each HomeBill_JumpType is left to the code that uses the entry.
     */
    private String HomeBill_Value;

    public int getHomeBill_Id() {
        return HomeBill_Id;
    }

    public void setHomeBill_Id(int homeBill_Id) {
        HomeBill_Id = homeBill_Id;
    }

    public int getHomeBill_JumpType() {
        return HomeBill_JumpType;
    }

    public void setHomeBill_JumpType(int homeBill_JumpType) {
        HomeBill_JumpType = homeBill_JumpType;
    }

    public String getHomeBill_Title() {
        return HomeBill_Title;
    }

    public void setHomeBill_Title(String homeBill_Title) {
        HomeBill_Title = homeBill_Title;
    }

    public String getHomeBill_Img() {
        return HomeBill_Img;
    }

    public void setHomeBill_Img(String homeBill_Img) {
        HomeBill_Img = homeBill_Img;
    }

    public String getHomeBill_Value() {
        return HomeBill_Value;
    }

    public void setHomeBill_Value(String homeBill_Value) {
        HomeBill_Value = homeBill_Value;
    }
}
