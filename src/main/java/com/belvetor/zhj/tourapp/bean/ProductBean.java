/*
 * Describes one mall item: id, title, icon, brief, current price and sale count, with plain
 * accessors and no checks. Its title, icon and price share names with the MallTeam_ fields copied
 * into MyProductOrder, but the two classes hold separate values.
 */
package com.belvetor.zhj.tourapp.bean;

public class ProductBean {

    private int MallTeam_Id;
    private String MallTeam_Title;
    private String MallTeam_Icon;
    private String MallTeam_Brief;
    /**
     * Float arithmetic is not exact in decimal; for example, 19.9f is stored as a nearby binary
     * value.
     */
    private float MallTeam_NowPrice;
    /**
     * The sale count is stored as given and never incremented here.
     */
    private int MallTeam_SaleCount;

    public int getMallTeam_Id() {
        return MallTeam_Id;
    }

    public void setMallTeam_Id(int MallTeam_Id) {
        this.MallTeam_Id = MallTeam_Id;
    }

    public String getMallTeam_Title() {
        return MallTeam_Title;
    }

    public void setMallTeam_Title(String MallTeam_Title) {
        this.MallTeam_Title = MallTeam_Title;
    }

    public String getMallTeam_Icon() {
        return MallTeam_Icon;
    }

    public void setMallTeam_Icon(String MallTeam_Icon) {
        this.MallTeam_Icon = MallTeam_Icon;
    }

    public String getMallTeam_Brief() {
        return MallTeam_Brief;
    }

    public void setMallTeam_Brief(String MallTeam_Brief) {
        this.MallTeam_Brief = MallTeam_Brief;
    }

    public float getMallTeam_NowPrice() {
        return MallTeam_NowPrice;
    }

    public void setMallTeam_NowPrice(float MallTeam_NowPrice) {
        this.MallTeam_NowPrice = MallTeam_NowPrice;
    }

    public int getMallTeam_SaleCount() {
        return MallTeam_SaleCount;
    }

    public void setMallTeam_SaleCount(int MallTeam_SaleCount) {
        this.MallTeam_SaleCount = MallTeam_SaleCount;
    }
}
