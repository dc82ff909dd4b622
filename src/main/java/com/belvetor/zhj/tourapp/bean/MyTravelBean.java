/*
 * Carries one shared travel entry (title, author name and avatar, creation time, icon, view count)
 * together with a Collect_Id and a select flag. Unlike the order beans it is not Serializable. All
 * accessors are plain reads and writes with no validation.
 */
package com.belvetor.zhj.tourapp.bean;

public class MyTravelBean {

    /**
     * TravelShare_Id and Collect_Id are separate ids held side by side; the class does not relate
     * them, and both read 0 until set.
     */
    private int TravelShare_Id;
    private int TravelShare_User_Id;
    private String TravelShare_Title;
    private String TravelShare_UserName;
    private String TravelShare_Avatar;
    /**
     * Creation time is kept as text and is never parsed here.
     */
    private String TravelShare_CreateTime;
    private String TravelShare_Icon;
    /**
     * Stored as given; nothing in this class increments it.
     */
    private int TravelShare_BrowseCount;
    private int Collect_Id;
    /**
     * The only field without a prefix. It starts false and changes only through setSelect, so a
     * fresh object always reads as unselected.
     */
    private boolean select;

    public int getTravelShare_Id() {
        return TravelShare_Id;
    }

    public void setTravelShare_Id(int TravelShare_Id) {
        this.TravelShare_Id = TravelShare_Id;
    }

    public int getTravelShare_User_Id() {
        return TravelShare_User_Id;
    }

    public void setTravelShare_User_Id(int TravelShare_User_Id) {
        this.TravelShare_User_Id = TravelShare_User_Id;
    }

    public String getTravelShare_Title() {
        return TravelShare_Title;
    }

    public void setTravelShare_Title(String TravelShare_Title) {
        this.TravelShare_Title = TravelShare_Title;
    }

    public String getTravelShare_UserName() {
        return TravelShare_UserName;
    }

    public void setTravelShare_UserName(String TravelShare_UserName) {
        this.TravelShare_UserName = TravelShare_UserName;
    }

    public String getTravelShare_Avatar() {
        return TravelShare_Avatar;
    }

    public void setTravelShare_Avatar(String TravelShare_Avatar) {
        this.TravelShare_Avatar = TravelShare_Avatar;
    }

    public String getTravelShare_CreateTime() {
        return TravelShare_CreateTime;
    }

    public void setTravelShare_CreateTime(String TravelShare_CreateTime) {
        this.TravelShare_CreateTime = TravelShare_CreateTime;
    }

    public String getTravelShare_Icon() {
        return TravelShare_Icon;
    }

    public void setTravelShare_Icon(String TravelShare_Icon) {
        this.TravelShare_Icon = TravelShare_Icon;
    }

    public int getTravelShare_BrowseCount() {
        return TravelShare_BrowseCount;
    }

    public void setTravelShare_BrowseCount(int TravelShare_BrowseCount) {
        this.TravelShare_BrowseCount = TravelShare_BrowseCount;
    }

    public int getCollect_Id() {
        return Collect_Id;
    }

    public void setCollect_Id(int Collect_Id) {
        this.Collect_Id = Collect_Id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
