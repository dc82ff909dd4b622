/*
 * Hosts three tabs in one container and asks the server for a newer app version once data loads.
 * initView registers every child of ll_tabs for clicks and opens tab 0. onClick turns the clicked
 * child's index into a selectTab call, which detaches the visible fragment and then adds or
 * reattaches the chosen one. That one index is used in tabs, fragments and ll_tabs, so their
 * orders must line up.
 */
package com.belvetor.zhj.tourapp;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belvetor.zhj.tourapp.base.BaseActivity;
import com.belvetor.zhj.tourapp.bean.EventBusBean;
import com.belvetor.zhj.tourapp.common.API;
import com.belvetor.zhj.tourapp.fragment.FragmentDiscover;
import com.belvetor.zhj.tourapp.fragment.FragmentHome;
import com.belvetor.zhj.tourapp.fragment.FragmentMine;
import com.belvetor.zhj.tourapp.okhttp.HttpRequest;
import com.belvetor.zhj.tourapp.okhttp.JsonHttpRequestCallback;
import com.belvetor.zhj.tourapp.okhttp.RequestParams;

import de.greenrobot.event.EventBus;
import obtenix.ApkDownLoad;

/**
 * 主界面：首页、发现、我的三个tab，启动时检查新版本
 */
public class MainTabActivity extends BaseActivity {
    /**
     * Tab names also serve as fragment tags, so each must be unique.
     */
    private String[] tabs = {"首页", "发现", "我的"};
    private Class[] fragments = {FragmentHome.class, FragmentDiscover.class, FragmentMine.class};
    private LinearLayout ll_tabs;

    @Override
    protected void onBeforeSetContentLayout() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_main_tab_layout;
    }

    @Override
    protected void initView(View view) {
        top.setVisibility(View.GONE);
        setMyContentView();
        ll_tabs = (LinearLayout) view.findViewById(R.id.ll_tabs);
        // Each child's index selects the tab, so ll_tabs should have exactly as many children as
        // tabs has entries.
        for (int i = 0; i < ll_tabs.getChildCount(); i++) {
            ll_tabs.getChildAt(i).setOnClickListener(this);
        }
        selectTab(0);
    }

    /** 切换tab：离开的页面detach，进入的页面attach，离开发现页时隐藏地图 */
    private void selectTab(int index) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment current = fm.findFragmentById(R.id.realtabcontent);
        // Tapping the tab already shown returns early, leaving its fragment attached as it is.
        if (current != null && tabs[index].equals(current.getTag())) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        if (current != null) {
            // detach keeps the fragment in the manager under its tag, so coming back to the tab
            // reattaches the same instance instead of creating another one.
            ft.detach(current);
            // The event is posted only when the fragment being left is a FragmentDiscover.
            if (current instanceof FragmentDiscover) {
                EventBus.getDefault().post(new EventBusBean(false, 1000));
            }
        }
        Fragment fragment = fm.findFragmentByTag(tabs[index]);
        if (fragment == null) {
            // On a first visit the fragment is created from its class name and added under the tab
            // name, which is the tag findFragmentByTag looks for next time.
            ft.add(R.id.realtabcontent, Fragment.instantiate(this, fragments[index].getName()), tabs[index]);
        } else {
            ft.attach(fragment);
        }
        ft.commit();
        // The chosen label turns green and every other label turns gray.
        for (int i = 0; i < ll_tabs.getChildCount(); i++) {
            ((TextView) ll_tabs.getChildAt(i)).setTextColor(getResources().getColor(i == index ? R.color.color_green : R.color.gray_txt));
        }
    }

    @Override
    protected void initData() {
        // Version check request with an empty "param" value.
        RequestParams params = new RequestParams(this);
        params.put("param", "");
        HttpRequest.post(API.GETAPPVERSION, params, new JsonHttpRequestCallback() {
            @Override
            protected void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                // content may be absent, so it is checked for null before its fields are read.
                JSONObject content = jsonObject.getJSONObject("content");
                try {
                    int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                    // A download starts only when code is 0, content exists and the server code is
                    // greater than the installed versionCode. Server 12 against installed 11
                    // downloads, while 11 against 11 does nothing.
                    if (jsonObject.getIntValue("code") == 0 && content != null && content.getIntValue("AppVersion_Code") > versionCode) {
                        new ApkDownLoad(MainTabActivity.this).download(content.getString("AppVersion_Url"), "tourapp.apk", getString(R.string.app_name), true);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onErrorPagerClick() {

    }

    @Override
    public void onClick(View v) {
        // indexOfChild gives the clicked label's position, which is the tab index.
        selectTab(ll_tabs.indexOfChild(v));
    }
}
