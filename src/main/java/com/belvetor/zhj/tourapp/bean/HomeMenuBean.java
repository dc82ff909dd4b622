/*
 * Describes one home menu entry with an id, a column class, a jump type, an icon string and a
 * name. It also keeps a separate int icon and a plain name, stored independently of HomeMenu_Icon
 * and HomeMenu_Name. Setters copy values in unchanged, and nothing checks that the class or jump
 * type fall in the commented ranges.
 */
package com.belvetor.zhj.tourapp.bean;

public class HomeMenuBean {
    private int HomeMenu_Id;
    /**
     * 配置所属栏目 ：
     * 1：顶部商城栏目
     * 2：底部应用模块（暂不弄）
     */
    private int HomeMenu_Class;
//	本状态代表该商城栏目跳转的内容类型（需要做特定的处理）
//	4 – 指定一级分类商家类型（商家入驻）
//	5 – 指定营地分类
//	6 – 指定营地标签
//	7 – 指定单品分类
//	8 – 指定单品标签
//	9 – 图文所跳转（独立功能）

    private int HomeMenu_JumpType;

    /**
     * Kept apart from HomeMenu_Icon, so setting one never changes the other; it stays 0 until
     * setIcon is called.
     */
    private int icon;

    /**
     * Independent of HomeMenu_Name and null until setName runs, so reading one name tells nothing
     * about the other.
     */
    private String name;

    private String HomeMenu_Icon;
    private String HomeMenu_Name;

    public int getHomeMenu_Id() {
        return HomeMenu_Id;
    }

    public void setHomeMenu_Id(int homeMenu_Id) {
        HomeMenu_Id = homeMenu_Id;
    }

    public int getHomeMenu_Class() {
        return HomeMenu_Class;
    }

    public void setHomeMenu_Class(int homeMenu_Class) {
        HomeMenu_Class = homeMenu_Class;
    }

    public int getHomeMenu_JumpType() {
        return HomeMenu_JumpType;
    }

    public void setHomeMenu_JumpType(int homeMenu_JumpType) {
        HomeMenu_JumpType = homeMenu_JumpType;
    }

    public String getHomeMenu_Icon() {
        return HomeMenu_Icon;
    }

    public void setHomeMenu_Icon(String homeMenu_Icon) {
        HomeMenu_Icon = homeMenu_Icon;
    }

    public String getHomeMenu_Name() {
        return HomeMenu_Name;
    }

    public void setHomeMenu_Name(String homeMenu_Name) {
        HomeMenu_Name = homeMenu_Name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
