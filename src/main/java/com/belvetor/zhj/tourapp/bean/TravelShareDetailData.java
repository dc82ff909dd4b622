/*
 * Describes one shared travel post and is also mapped to local storage through LiteOrm. The @Table
 * annotation binds it to the "travel" table, and a separate auto-increment id is the row key,
 * apart from TravelShare_Id. Besides the post's title, author, avatar, time, icon, detail and
 * counts, it carries IsCollect as text and a choose flag. Accessors read and write fields
 * directly, with no validation.
 */
package com.belvetor.zhj.tourapp.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * Table name LiteOrm uses for rows of this class; changing it makes reads and writes go to a
 * different table.
 */
@Table("travel")
public class TravelShareDetailData {

    /**
     * Row key assigned by the database on insert under AUTO_INCREMENT. It is separate from
     * TravelShare_Id, so nothing here stops two rows from carrying the same TravelShare_Id.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public int id;

    private int TravelShare_Id;

    private String TravelShare_Title;

    private int TravelShare_User_Id;

    private String TravelShare_UserName;

    private String TravelShare_Avatar;

    private String TravelShare_CreateTime;

    /**
     * Browse and comment counts are stored ints, not computed from any list in this class.
     */
    private int TravelShare_BrowseCount;

    private String TravelShare_Icon;

    private int TravelShare_Comments;

    private String TravelShare_Detail;

    /**
     * Collection state kept as a String, not a boolean; no accepted values are defined in this
     * class.
     */
    private String IsCollect;

    /**
     * Starts false; unlike IsCollect it is a real boolean, read through isChoose().
     */
    private boolean choose;

    public int getTravelShare_Id() {
        return TravelShare_Id;
    }

    public void setTravelShare_Id(int travelShare_Id) {
        TravelShare_Id = travelShare_Id;
    }

    public String getTravelShare_Title() {
        return TravelShare_Title;
    }

    public void setTravelShare_Title(String travelShare_Title) {
        TravelShare_Title = travelShare_Title;
    }

    public int getTravelShare_User_Id() {
        return TravelShare_User_Id;
    }

    public void setTravelShare_User_Id(int travelShare_User_Id) {
        TravelShare_User_Id = travelShare_User_Id;
    }

    public String getTravelShare_UserName() {
        return TravelShare_UserName;
    }

    public void setTravelShare_UserName(String travelShare_UserName) {
        TravelShare_UserName = travelShare_UserName;
    }

    public String getTravelShare_Avatar() {
        return TravelShare_Avatar;
    }

    public void setTravelShare_Avatar(String travelShare_Avatar) {
        TravelShare_Avatar = travelShare_Avatar;
    }

    public String getTravelShare_CreateTime() {
        return TravelShare_CreateTime;
    }

    public void setTravelShare_CreateTime(String travelShare_CreateTime) {
        TravelShare_CreateTime = travelShare_CreateTime;
    }

    public int getTravelShare_BrowseCount() {
        return TravelShare_BrowseCount;
    }

    public void setTravelShare_BrowseCount(int travelShare_BrowseCount) {
        TravelShare_BrowseCount = travelShare_BrowseCount;
    }

    public String getTravelShare_Icon() {
        return TravelShare_Icon;
    }

    public void setTravelShare_Icon(String travelShare_Icon) {
        TravelShare_Icon = travelShare_Icon;
    }

    public int getTravelShare_Comments() {
        return TravelShare_Comments;
    }

    public void setTravelShare_Comments(int travelShare_Comments) {
        TravelShare_Comments = travelShare_Comments;
    }

    public String getTravelShare_Detail() {
        return TravelShare_Detail;
    }

    public void setTravelShare_Detail(String travelShare_Detail) {
        TravelShare_Detail = travelShare_Detail;
    }

    public String getIsCollect() {
        return IsCollect;
    }

    public void setIsCollect(String isCollect) {
        IsCollect = isCollect;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
