/*
 * Holds the id, category id, title and icon of one camp entry, each read and written directly with
 * no validation.
 */
package com.belvetor.zhj.tourapp.bean;

public class RecommendCampData {

    private int CampTeam_Id;
    /**
     * Kept apart from CampTeam_Id. Both read 0 until set, so 0 does not mark a real category as
     * distinct from a missing one.
     */
    private int CampTeam_Category_Id;
    private String CampTeam_Title;
    private String CampTeam_Icon;

    public int getCampTeam_Id() {
        return CampTeam_Id;
    }

    public void setCampTeam_Id(int CampTeam_Id) {
        this.CampTeam_Id = CampTeam_Id;
    }

    public int getCampTeam_Category_Id() {
        return CampTeam_Category_Id;
    }

    public void setCampTeam_Category_Id(int CampTeam_Category_Id) {
        this.CampTeam_Category_Id = CampTeam_Category_Id;
    }

    public String getCampTeam_Title() {
        return CampTeam_Title;
    }

    public void setCampTeam_Title(String CampTeam_Title) {
        this.CampTeam_Title = CampTeam_Title;
    }

    public String getCampTeam_Icon() {
        return CampTeam_Icon;
    }

    public void setCampTeam_Icon(String CampTeam_Icon) {
        this.CampTeam_Icon = CampTeam_Icon;
    }
}
