/*
 * Stores the logged-in user's profile, a first-use flag and three search-keyword histories in
 * separate private SharedPreferences files named login, firstInfo and keyshis. Every method opens
 * its file afresh from the stored Context and writes synchronously with commit(). Logging out
 * saves a newly built UserBean over the login fields and sets MainApp.theApp.userId to 0.
 */
package com.belvetor.zhj.tourapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvetor.zhj.tourapp.activity.MainApp;
import com.belvetor.zhj.tourapp.bean.UserBean;

/**
 * 登陆管理工具类
 */

public class LoginUtils {
    private Context mContext;

    public LoginUtils(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 保存用户信息
     */
    public void saveUserInfo(UserBean bean) {
        // Writes six fields under fixed keys that getUserInfo, getUserid and getMobile read back,
        // so renaming a key here needs the same change there.
        SharedPreferences sp = mContext.getSharedPreferences("login", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("userid", bean.getUser_Id());
        editor.putString("mobile", bean.getUser_Phone());
        editor.putString("name", bean.getUser_Name());
        editor.putString("photo", bean.getUser_Avatar());
        editor.putInt("sex", bean.getUser_Gender());
        editor.putFloat("total", bean.getUser_ConsumeTotal());
        // commit() writes synchronously and blocks the calling thread until the save finishes.
        editor.commit();
    }

    /**
     * 获取用户登录信息
     */
    public UserBean getUserInfo() {
        UserBean bean = new UserBean();
        SharedPreferences sp = mContext.getSharedPreferences("login", Context.MODE_PRIVATE);
        // Absent keys give 0, 0f or "", so before any save the id reads 0, the same value
        // exitLogin puts on MainApp.
        bean.setUser_Id(sp.getInt("userid", 0));
        bean.setUser_Avatar(sp.getString("photo", ""));
        bean.setUser_ConsumeTotal(sp.getFloat("total", 0));
        bean.setUser_Gender(sp.getInt("sex", 0));
        bean.setUser_Name(sp.getString("name", ""));
        bean.setUser_Phone(sp.getString("mobile", ""));
        return bean;
    }

    /**
     * 获取用户ID
     */
    public int getUserid() {
        SharedPreferences sp = mContext.getSharedPreferences("login", Context.MODE_PRIVATE);
        return sp.getInt("userid", 0);
    }

    /**
     * 获取用户手机号
     */
    public String getMobile() {
        SharedPreferences sp = mContext.getSharedPreferences("login", Context.MODE_PRIVATE);
        return sp.getString("mobile", "");
    }

    /**
     * 清除用户登陆数据
     */
    public void exitLogin() {
        UserBean bean = new UserBean();
        // All six keys are overwritten, because saveUserInfo writes every field from the new bean.
        saveUserInfo(bean);
        // The preferences write does not touch this in-memory id, so it is reset separately.
        MainApp.theApp.userId=0;
    }

    /**
     * 保存用户第一次登录标记
     */
    public void saveFirstUse(int type) {
        SharedPreferences sp = mContext.getSharedPreferences("firstInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Stores the caller's value as given, and getFirstUse returns 0 until something has been
        // saved.
        editor.putInt("firstUse", type);
        editor.commit();
    }

    /**
     * 获取用户第一次登录标记
     */
    public int getFirstUse() {
        SharedPreferences sp = mContext.getSharedPreferences("firstInfo", Context.MODE_PRIVATE);
        return sp.getInt("firstUse", 0);
    }

    /**
     * 保存搜索关键字
     */
    public void saveKeyHistory(String keys, int type) {
        SharedPreferences sp = mContext.getSharedPreferences("keyshis", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // The type selects the key: 1 for camp, 2 for travel, 3 for discuss. Any other type writes
        // nothing, though commit() still runs. The stored string replaces the old one and is not
        // appended.
        if (type == 1) {
            editor.putString("campkeys", keys);
        } else if (type == 2) {
            editor.putString("travelkeys", keys);
        } else if (type == 3) {
            editor.putString("discusskeys", keys);
        }
        editor.commit();
    }

    /**
     * 清除搜索关键字
     */
    public void clearKeys(int type) {
        SharedPreferences sp = mContext.getSharedPreferences("keyshis", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        if (type == 1) {
            // Clears a history by writing an empty string rather than removing the key, using the
            // same 1 to 3 mapping.
            editor.putString("campkeys", "");
        } else if (type == 2) {
            editor.putString("travelkeys", "");
        } else if (type == 3) {
            editor.putString("discusskeys", "");
        }
        editor.commit();
    }

    /**
     * 获取搜索关键字
     */
    public String getKey(int type) {
        // Returns "" for an unknown type, and also for a type whose key was never saved or was
        // cleared.
        String keys = "";

        SharedPreferences sp = mContext.getSharedPreferences("keyshis", Context.MODE_PRIVATE);
        if (type == 1) {
            keys = sp.getString("campkeys", "");
        } else if (type == 2) {
            keys = sp.getString("travelkeys", "");
        } else if (type == 3) {
            keys = sp.getString("discusskeys", "");
        }
        return keys;
    }
}
