/*
 * Holds the full detail of one single item: ids, title, image strings, old and current prices,
 * sale, stock and view counts, a collect flag, a service phone number and its comments list. Each
 * field goes in and out through a matching getter and setter without checks. Nothing here derives
 * one field from another, such as stock from sales.
 */
package com.belvetor.zhj.tourapp.bean;

import java.util.List;

public class MallTeamDetailData {
	//单品id
	private int MallTeam_Id;
	//分类
	private int MallTeam_Category_Id;
	//城市id
	private int MallTeam_City_Id;
    //  标题
    private String MallTeam_Title;
    //  图标
    private String MallTeam_Icon;
    //  列表展示图(top)
    private String MallTeam_TopImg;
    //  详情轮播图
    private String MallTeam_Detail;
    //  原价
    private float MallTeam_OldPrice;

    //  简介
    private String MallTeam_Brief;
    //  现价
    private float MallTeam_NowPrice;
    // 已售数量
    private int MallTeam_SaleCount;
    //  库存数量
    private int MallTeam_InventoryCount;
    // 浏览量
    private int MallTeam_BrowseCount;
    //是否收藏 0否  1是
    private String IsCollect;
    //客服电话
    private String CustomTel;
    //  评论
    private List<CommentBean> listCommentsInfo;
    
    
    
    
	public int getMallTeam_Id() {
		return MallTeam_Id;
	}
	public void setMallTeam_Id(int mallTeam_Id) {
		MallTeam_Id = mallTeam_Id;
	}
	public int getMallTeam_Category_Id() {
		return MallTeam_Category_Id;
	}
	public void setMallTeam_Category_Id(int mallTeam_Category_Id) {
		MallTeam_Category_Id = mallTeam_Category_Id;
	}
	public int getMallTeam_City_Id() {
		return MallTeam_City_Id;
	}
	public void setMallTeam_City_Id(int mallTeam_City_Id) {
		MallTeam_City_Id = mallTeam_City_Id;
	}
	public String getMallTeam_Title() {
		return MallTeam_Title;
	}
	public void setMallTeam_Title(String mallTeam_Title) {
		MallTeam_Title = mallTeam_Title;
	}
	public String getMallTeam_Icon() {
		return MallTeam_Icon;
	}
	public void setMallTeam_Icon(String mallTeam_Icon) {
		MallTeam_Icon = mallTeam_Icon;
	}
	public String getMallTeam_TopImg() {
		return MallTeam_TopImg;
	}
	public void setMallTeam_TopImg(String mallTeam_TopImg) {
		MallTeam_TopImg = mallTeam_TopImg;
	}
	
	/**
	 * Returns the carousel image data as one String exactly as it was set; this class does no
	 * splitting into separate images.
	 */
	public String getMallTeam_Detail() {
		return MallTeam_Detail;
	}
	public void setMallTeam_Detail(String mallTeam_Detail) {
		MallTeam_Detail = mallTeam_Detail;
	}
	public float getMallTeam_OldPrice() {
		return MallTeam_OldPrice;
	}
	public void setMallTeam_OldPrice(float mallTeam_OldPrice) {
		MallTeam_OldPrice = mallTeam_OldPrice;
	}
	public String getMallTeam_Brief() {
		return MallTeam_Brief;
	}
	public void setMallTeam_Brief(String mallTeam_Brief) {
		MallTeam_Brief = mallTeam_Brief;
	}
	/**
	 * Old and current prices are independent floats; nothing checks that the current price is
	 * lower, so a discount such as 100 old against 80 now comes purely from the values set.
	 */
	public float getMallTeam_NowPrice() {
		return MallTeam_NowPrice;
	}
	public void setMallTeam_NowPrice(float mallTeam_NowPrice) {
		MallTeam_NowPrice = mallTeam_NowPrice;
	}
	public int getMallTeam_SaleCount() {
		return MallTeam_SaleCount;
	}
	public void setMallTeam_SaleCount(int mallTeam_SaleCount) {
		MallTeam_SaleCount = mallTeam_SaleCount;
	}
	public int getMallTeam_InventoryCount() {
		return MallTeam_InventoryCount;
	}
	public void setMallTeam_InventoryCount(int mallTeam_InventoryCount) {
		MallTeam_InventoryCount = mallTeam_InventoryCount;
	}
	public int getMallTeam_BrowseCount() {
		return MallTeam_BrowseCount;
	}
	public void setMallTeam_BrowseCount(int mallTeam_BrowseCount) {
		MallTeam_BrowseCount = mallTeam_BrowseCount;
	}
	/**
	 * The collect flag is a String holding 0 or 1 per the field comment, so callers compare text,
	 * for example "1".equals(getIsCollect()), rather than test a boolean; it is null until set.
	 */
	public String getIsCollect() {
		return IsCollect;
	}
	public void setIsCollect(String isCollect) {
		IsCollect = isCollect;
	}
	public String getCustomTel() {
		return CustomTel;
	}
	public void setCustomTel(String customTel) {
		CustomTel = customTel;
	}
	
	/**
	 * Returns the stored list reference itself, so changes a caller makes to it show up in this
	 * object; it is null until setListCommentsInfo runs.
	 */
	public List<CommentBean> getListCommentsInfo() {
		return listCommentsInfo;
	}
	public void setListCommentsInfo(List<CommentBean> listCommentsInfo) {
		this.listCommentsInfo = listCommentsInfo;
	}
	
    
}
