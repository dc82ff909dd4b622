/*
 * Holds the id, picture address and title of one hot-search camp, each with a getter and setter.
 * Unlike CampBean it is not Serializable, so it cannot go through Java serialization as it is.
 */
package com.belvetor.zhj.tourapp.bean;

public class CampHotSearchData {
    private int CampTeam_Id;
    private String CampTeam_Icon;
    private String CampTeam_Title;

    public int getCampTeam_Id() {
        return CampTeam_Id;
    }

    public void setCampTeam_Id(int campTeam_Id) {
        CampTeam_Id = campTeam_Id;
    }

    public String getCampTeam_Icon() {
        return CampTeam_Icon;
    }

    public void setCampTeam_Icon(String campTeam_Icon) {
        CampTeam_Icon = campTeam_Icon;
    }

    public String getCampTeam_Title() {
        return CampTeam_Title;
    }

    public void setCampTeam_Title(String campTeam_Title) {
        CampTeam_Title = campTeam_Title;
    }
}
